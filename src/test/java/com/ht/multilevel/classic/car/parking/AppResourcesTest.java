/*
 * Checks that the app's packaged resources, manifest entries and themes match what the generated R
 * classes and the merged Play Services ad tables declare, using Robolectric's loaded application.
 * One test walks every R nested type by reflection and asks Resources to name each id back; one
 * reads the manifest's ApplicationInfo; one resolves window attributes through two themes via the
 * flags helper.
 */
package com.ht.multilevel.classic.car.parking;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppResourcesTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void everyIdInTheThreeRClassesNamesAPackagedResourceOfItsTypeAndName() throws Exception {
        Resources res = app.getResources();
        // Library R classes are included because their ids resolve inside the app's own package,
        // which the package-name assertion relies on.
        Class<?>[] tables = {R.class, com.google.android.gms.ads.R.class, com.google.android.gms.ads.impl.R.class};
        for (Class<?> table : tables) {
            for (Class<?> type : table.getDeclaredClasses()) {
                // Styleable fields hold attribute arrays and index offsets rather than resource
                // ids, so they cannot be looked up by id.
                if (type.getSimpleName().equals("styleable")) {
                    continue;
                }
                for (Field field : type.getFields()) {
                    int id = field.getInt(null);
                    String where = table.getName() + "." + type.getSimpleName() + "." + field.getName();
                    assertEquals(where, app.getPackageName() + ":" + type.getSimpleName(),
                            res.getResourcePackageName(id) + ":" + res.getResourceTypeName(id));
                    // Resource names containing dots, such as style Theme.IAPTheme, appear in R as
                    // underscores (Theme_IAPTheme), so the entry name is normalized before
                    // comparing.
                    assertEquals(where, field.getName(), res.getResourceEntryName(id).replace('.', '_'));
                }
            }
        }
    }

    @Test
    public void theAppStartsWithItsLabelIconThemeAndPlayServicesVersion() throws Exception {
        ApplicationInfo info = app.getPackageManager()
                .getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
        assertEquals(R.string.app_name, info.labelRes);
        assertEquals(R.drawable.app_icon, info.icon);
        assertEquals(R.style.UnityThemeSelector, info.theme);
        // Meta-data is read with GET_META_DATA; without that flag info.metaData would not be
        // filled.
        assertEquals(app.getResources().getInteger(R.integer.google_play_services_version),
                info.metaData.getInt("com.google.android.gms.version"));
    }

    @Test
    public void theGameThemeIsFullScreenAndThePurchaseThemeTranslucent() {
        // in ascending id order, as a theme reads them
        int[] window = {android.R.attr.windowNoTitle, android.R.attr.windowIsTranslucent,
                android.R.attr.windowFullscreen};
        // Expected flags follow the window array: the game theme has no title, is opaque and
        // fullscreen.
        assertArrayEquals(new boolean[] {true, false, true}, flags(R.style.UnityThemeSelector, window));
        assertArrayEquals(new boolean[] {true, true, false}, flags(R.style.Theme_IAPTheme, window));
    }

    /**
     * Returns one boolean per attribute from a fresh theme with only the given style applied; an
     * attribute the style leaves unset reads as false.
     */
    private boolean[] flags(int style, int[] attrs) {
        Resources.Theme theme = app.getResources().newTheme();
        // Force is true so the style overrides anything already in the new theme.
        theme.applyStyle(style, true);
        TypedArray values = theme.obtainStyledAttributes(attrs);
        boolean[] flags = new boolean[attrs.length];
        for (int i = 0; i < attrs.length; i++) {
            flags[i] = values.getBoolean(i, false);
        }
        values.recycle();
        return flags;
    }
}
