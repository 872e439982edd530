/*
 * Robolectric tests for what MainActivity does on launch. When the main app package is installed
 * above a version threshold, it starts that app's launcher activity. Otherwise it shows an
 * install-or-update dialog whose positive button opens a store listing. Each test registers fake
 * packages through install, builds the activity with launch, then checks the next started intent
 * and the latest alert dialog.
 */
package com.ObdaNor.fonts.pack.Christmas;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
    /**
     * Registers the package with the given versionCode and gives it an activity with a
     * MAIN/LAUNCHER filter, so launch-intent lookups can resolve it. Returns that component so
     * tests can compare it with the started intent.
     */
    private static ComponentName install(String packageName, int versionCode)
    {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionCode = versionCode;
        pm.installPackage(info);
        ComponentName launcher = new ComponentName(packageName, packageName + ".Launcher");
        pm.addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(launcher, filter);
        return launcher;
    }

    private static ShadowActivity launch()
    {
        // setup() runs create, start and resume, so anything done on launch has already happened.
        return shadowOf(Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    @Test
    public void startsMainAppAboveVersion900099()
    {
        // An unrelated package is present, so the match must come from the package name alone.
        install("com.Another", 1);
        ComponentName mainApp = install("com.ObdaNor", 900100);
        ShadowActivity activity = launch();
        assertEquals(mainApp, activity.getNextStartedActivity().getComponent());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void showsDialogWhenMainAppIsAtVersion900099()
    {
        // With 900100 the app is started, but with 900099 the dialog path is taken.
        install("com.ObdaNor", 900099);
        ShadowActivity activity = launch();
        assertNotNull(activity.getContentView());
        assertNull(activity.getNextStartedActivity());
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("Install or Update Required App", dialog.getTitle());
        assertEquals("In order to use this Content Pack, please install or update ObdaNor app first. Thank you!", dialog.getMessage());
    }

    @Test
    public void dialogButtonOpensStoreListing()
    {
        // No package is installed, so the dialog appears.
        ShadowActivity activity = launch();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs queued main-thread work so the click's effects happen before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = activity.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.ObdaNor", intent.getDataString());
        assertEquals("com.android.vending", intent.getPackage());
        // Masks the flags so only this bit is checked and other flags may also be set.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }
}
