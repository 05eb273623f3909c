/*
 * Resolves strings, colour state lists and styleable attributes that come from Play Services and
 * ads libraries, checking that they load and parse correctly inside this app. Attribute tests
 * build a Robolectric AttributeSet from raw strings and read it back through a styleable array.
 * This checks that each value is converted according to its attribute's declared format. The ad
 * test reads one set through two separately generated AdsAttrs tables and confirms that both index
 * it the same way.
 */
package com.ht.multilevel.classic.car.parking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlayServicesResourcesTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void playServicesMessagesFillInTheAppName() {
        String name = app.getString(R.string.app_name);
        String message = app.getString(R.string.common_google_play_services_install_text, name);
        // The app name is passed as the format argument, so the message must begin with it
        // substituted into the template.
        assertTrue(message, message.startsWith(name + " won't run without Google Play services"));
    }

    @Test
    public void signInTextColoursFollowTheButtonState() {
        int[] pressed = {android.R.attr.state_enabled, android.R.attr.state_pressed};
        // A negative state id means the state is absent, so this describes a not-enabled button.
        int[] disabled = {-android.R.attr.state_enabled};
        ColorStateList dark = app.getColorStateList(R.color.common_google_signin_btn_text_dark);
        // The default 0 is returned only if no state entry matches, which would fail against a
        // real colour.
        assertEquals(app.getColor(R.color.common_google_signin_btn_text_dark_pressed), dark.getColorForState(pressed, 0));
        assertEquals(app.getColor(R.color.common_google_signin_btn_text_dark_disabled), dark.getColorForState(disabled, 0));
        ColorStateList light = app.getColorStateList(R.color.common_google_signin_btn_text_light);
        assertEquals(app.getColor(R.color.common_google_signin_btn_text_light_pressed), light.getColorForState(pressed, 0));
        assertEquals(app.getColor(R.color.common_google_signin_btn_text_light_disabled), light.getColorForState(disabled, 0));
    }

    @Test
    public void signInButtonEnumsReadBack() {
        // String values are converted according to each attribute's format, so enum names become
        // their declared integers.
        TypedArray button = app.obtainStyledAttributes(Robolectric.buildAttributeSet()
                .addAttribute(R.attr.buttonSize, "icon_only")
                .addAttribute(R.attr.colorScheme, "auto")
                .build(), R.styleable.SignInButton);
        // Both enum names, icon_only and auto, are expected to resolve to 2.
        assertEquals(2, button.getInt(R.styleable.SignInButton_buttonSize, -1));
        assertEquals(2, button.getInt(R.styleable.SignInButton_colorScheme, -1));
    }

    @Test
    public void adViewAttributesReadBackThroughBothAdsTables() {
        AttributeSet set = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.adSize, "BANNER")
                .addAttribute(R.attr.adUnitId, "unit")
                .build();
        // The same AttributeSet is read through both ads R tables, so each table's AdsAttrs
        // indices must point at the same attributes.
        assertAdsAttrs(app.obtainStyledAttributes(set, com.google.android.gms.ads.R.styleable.AdsAttrs),
                com.google.android.gms.ads.R.styleable.AdsAttrs_adSize,
                com.google.android.gms.ads.R.styleable.AdsAttrs_adSizes,
                com.google.android.gms.ads.R.styleable.AdsAttrs_adUnitId);
        assertAdsAttrs(app.obtainStyledAttributes(set, com.google.android.gms.ads.impl.R.styleable.AdsAttrs),
                com.google.android.gms.ads.impl.R.styleable.AdsAttrs_adSize,
                com.google.android.gms.ads.impl.R.styleable.AdsAttrs_adSizes,
                com.google.android.gms.ads.impl.R.styleable.AdsAttrs_adUnitId);
    }

    private static void assertAdsAttrs(TypedArray ads, int adSize, int adSizes, int adUnitId) {
        assertEquals("BANNER", ads.getString(adSize));
        // adSizes was never added to the set, so its slot is empty and getString returns null.
        assertNull(ads.getString(adSizes));
        assertEquals("unit", ads.getString(adUnitId));
    }

    @Test
    public void loadingImageAttributesReadBack() {
        TypedArray image = app.obtainStyledAttributes(Robolectric.buildAttributeSet()
                .addAttribute(R.attr.imageAspectRatioAdjust, "adjust_width")
                .addAttribute(R.attr.imageAspectRatio, "1.5")
                .addAttribute(R.attr.circleCrop, "true")
                .build(), R.styleable.LoadingImageView);
        // The enum name adjust_width is expected to resolve to 1.
        assertEquals(1, image.getInt(R.styleable.LoadingImageView_imageAspectRatioAdjust, -1));
        // A zero delta works because 1.5 is exactly representable as a float, so parsing "1.5"
        // yields exactly 1.5f.
        assertEquals(1.5f, image.getFloat(R.styleable.LoadingImageView_imageAspectRatio, 0f), 0f);
        // The default false makes this pass only if the string "true" was actually parsed as a
        // boolean.
        assertTrue(image.getBoolean(R.styleable.LoadingImageView_circleCrop, false));
    }
}
