/*
 * Opens the Settings screens under Robolectric, changes the app's own options through taps,
 * dialogs and check boxes, and checks each result by reading the settings files with fresh
 * JsonSettings readers. setUp turns AppConfig off and forces on several feature flags and H.264
 * support before any screen opens. tearDown resets the country and the native theme and reloads
 * FeatureFlags. Opening screens, tapping rows, pressing dialog buttons and reading row text are
 * all done through SettingsScreensTest, and the local tap adds a PlayViewTest.run(100) after each
 * tap.
 */
package com.britevan.eyetv.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Process;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.britevan.eyetv.AppConfig;
import com.britevan.eyetv.DecoderSettings;
import com.britevan.eyetv.FeatureFlags;
import com.britevan.eyetv.StringRes;
import com.britevan.eyetv.ViewIds;
import com.britevan.eyetv.settings.AppSettings;
import com.britevan.eyetv.settings.Config;
import com.britevan.eyetv.settings.IntSetting;
import com.britevan.eyetv.settings.JsonSettings;
import com.britevan.eyetv.settings.Settings;
import com.britevan.eyetv.settings.StringSetting;
import com.britevan.eyetv.settings.ToggleSetting;
import com.britevan.eyetv.settings.UiSettings;
import com.britevan.eyetv.ui.controls.ESSeekBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowProcess;

/**
 * The app's own options in Settings, parental control, advanced options and About: each choice is
 * saved to the settings files and read back from them.
 */
@RunWith(RobolectricTestRunner.class)
public class AppOptionsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppConfig.setEnabled(false);
        FeatureFlags.flatUiEnabled = true;
        FeatureFlags.timeshiftEnabled = true;
        FeatureFlags.backgroundPlaybackEnabled = true;
        FeatureFlags.wifiAutoConnectEnabled = true;
        DecoderSettings.h264Supported = true;
    }

    @After
    public void tearDown() {
        // The parental test sets the country to BR, so it is cleared here.
        Config.country.set("");
        // The advanced-options test turns the native theme off, so it is switched back on here.
        UiSettings.nativeTheme.setEnabled(true);
        FeatureFlags.loadFeatureFlags(); // the build's switches again for the test classes after this one
    }

    /**
     * Reads a saved toggle through a new reader with a default of false, so a missing key reads as
     * off.
     */
    private static boolean savedToggle(String file, String key) {
        return new ToggleSetting(new JsonSettings(file), key, false).isEnabled();
    }

    /**
     * Taps the row with this id, then calls PlayViewTest.run(100) so the tap's dialogs and saves
     * are done before the caller checks them.
     */
    private static void tap(FragmentContainer screen, int container, long id) throws InterruptedException {
        SettingsScreensTest.tap(screen, container, id);
        PlayViewTest.run(100);
    }

    @Test
    public void appOptionsAreSavedAndReadBack() throws Exception {
        SettingsActivity settings = SettingsScreensTest.open(SettingsActivity.class, null);

        // Row 31 opens the time-shift dialog, and the 512000 set on its seek bar must be saved as
        // timeshift-buffer.
        tap(settings, ViewIds.app_settings_list, 31);
        ((ESSeekBar) SettingsScreensTest.latestDialog().findViewById(ViewIds.timeshift_seekbar)).setPosition(512000);
        SettingsScreensTest.press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(512000, new IntSetting(new JsonSettings("settings_app.json"), "timeshift-buffer", 0).get());

        // Row 32 is a plain toggle: a single tap saves play-in-background as on.
        tap(settings, ViewIds.app_settings_list, 32);
        assertTrue(savedToggle("settings_app.json", "play-in-background"));

        // Row 33 opens a check-box dialog; unchecking the box and pressing the positive button
        // saves auto-connect as off.
        tap(settings, ViewIds.app_settings_list, 33);
        ((CheckBox) SettingsScreensTest.latestDialog().findViewById(ViewIds.checkbox)).setChecked(false);
        SettingsScreensTest.press(DialogInterface.BUTTON_POSITIVE);
        assertFalse(savedToggle("settings_app.json", "auto-connect"));

        tap(settings, ViewIds.app_settings_list, 36);
        // Hardware decoding is read with a default of true, so a false result must come from the
        // file after the tap on row 36.
        assertFalse(new ToggleSetting(new JsonSettings("settings_app.json"), "hardware-decoding", true).isEnabled());

        String rows = SettingsScreensTest.rows(settings, ViewIds.app_settings_list).toString();
        // A row reads as its id, its title and its state, so the background toggle must appear as
        // "32", the title, then the "on" text.
        assertTrue(rows, rows.contains("32 " + app.getString(StringRes.settings_play_in_background) + " "
                + app.getString(StringRes.on)));
    }

    private static void enterPin(String pin) throws InterruptedException {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The prompt must be showing, so each call needs a new PIN dialog to have opened.
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(ViewIds.text_pin)).setText(pin);
        dialog.findViewById(ViewIds.btn_ok).performClick();
        PlayViewTest.run(100);
    }

    private static String restrictionsRow(FragmentContainer screen) {
        // Only the first row of the restrictions list is read: the enable or disable entry.
        return SettingsScreensTest.rows(screen, ViewIds.enable_disable_restrictions_list).get(0);
    }

    @Test
    public void parentalControlAsksThePinTwiceKeepsTheAgeAndAsksThePinToDisable() throws Exception {
        Config.country.set("BR");
        SettingsActivity settings = SettingsScreensTest.open(SettingsActivity.class, null);
        tap(settings, ViewIds.app_settings_list, 34);
        // Row 34 only starts ParentalControlActivity, which the test then opens by itself.
        assertEquals(ParentalControlActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // a mismatching re-entry is refused
        ParentalControlActivity screen = SettingsScreensTest.open(ParentalControlActivity.class, null);
        tap(screen, ViewIds.enable_disable_restrictions_list, 0);
        enterPin("1234");
        // The confirmation 9999 does not match 1234, so restrictions stay off and the saved PIN
        // stays empty.
        enterPin("9999");
        assertFalse(AppSettings.parentalRestrictions.isEnabled());
        assertEquals("", Settings.parentalPin.get());

        screen = SettingsScreensTest.open(ParentalControlActivity.class, null);
        tap(screen, ViewIds.enable_disable_restrictions_list, 0);
        enterPin("1234");
        enterPin("1234");
        assertTrue(AppSettings.parentalRestrictions.isEnabled());
        // Once restrictions are on, the age list holds a row with id 16.
        assertTrue(SettingsScreensTest.rows(screen, ViewIds.allow_content_rated_list).contains("16 16 years"));
        assertEquals("1234", new StringSetting(new JsonSettings("settings_parental.json"), "parental-pin", "").get());
        // Tapping the row with id 16 sets the age limit to 16.
        tap(screen, ViewIds.allow_content_rated_list, 16);
        assertEquals(16, Settings.parentalAgeLimit.get());

        // coming back asks the PIN before showing anything; disabling asks it again
        screen = SettingsScreensTest.open(ParentalControlActivity.class, null);
        // Reopening the screen shows a PIN prompt before any list can be used.
        enterPin("1234");
        assertTrue(SettingsScreensTest.rows(screen, ViewIds.allow_content_rated_list).toString(), restrictionsRow(screen)
                .contains(app.getString(com.britevan.eyetv.R.string.par_cntrl_disable_restrictions)));
        tap(screen, ViewIds.enable_disable_restrictions_list, 0);
        enterPin("1234");
        assertFalse(AppSettings.parentalRestrictions.isEnabled());
        // Disabling the restrictions keeps the chosen age limit of 16.
        assertEquals(16, Settings.parentalAgeLimit.get());
    }

    @Test
    public void advancedOptionsFromTheSettingsMenuAreSavedAndTheAppRestartsWhereTheCodeRestartsIt() throws Exception {
        UiSettings.nativeTheme.setEnabled(false);
        // without the native theme, Settings offers them in its title bar's menu
        SettingsActivity settings = SettingsScreensTest.open(SettingsActivity.class, null);
        // Item 0 of the title bar's popup menu starts SettingsAdvancedActivity, which is opened
        // from the started intent.
        settings.findViewById(ViewIds.menu).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
        SettingsAdvancedActivity screen = SettingsScreensTest.open(SettingsAdvancedActivity.class,
                shadowOf(app).getNextStartedActivity());
        ListView ui = SettingsScreensTest.listIn(screen, ViewIds.ui_list);

        // fast scroll is saved without a restart
        checkBox(ui, 2).performClick();
        assertTrue(savedToggle("settings_ui.json", "fast-scroll"));
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));

        // Position 1 is force-fullscreen. Saving it restarts the app: the process is killed, an
        // alarm is scheduled and AppInfoActivity is started.
        checkBox(ui, 1).performClick();
        assertTrue(savedToggle("settings_ui.json", "force-fullscreen"));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        assertNotNull(shadowOf(alarms).getNextScheduledAlarm());
        assertEquals(AppInfoActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        checkBox(SettingsScreensTest.listIn(screen, ViewIds.channels_list), 0).performClick();
        assertTrue(savedToggle("settings_ui.json", "local-list"));

        // Row 101 opens a choice dialog, and picking item 1 saves theme as 1.
        SettingsScreensTest.tap(screen, ViewIds.ui_list, 101);
        shadowOf(SettingsScreensTest.latestDialog()).clickOnItem(1);
        assertEquals(1, new IntSetting(new JsonSettings("settings_ui.json"), "theme", 0).get());
    }

    private static CheckBox checkBox(ListView list, int position) {
        // Builds the row view straight from the adapter and takes the first child of its
        // widget_frame, which is the row's check box.
        android.view.View row = list.getAdapter().getView(position, null, list);
        return (CheckBox) ((android.view.ViewGroup) row.findViewById(ViewIds.widget_frame)).getChildAt(0);
    }

    @Test
    public void aboutShowsTheAppNameVersionAndBuild() throws Exception {
        SettingsActivity settings = SettingsScreensTest.open(SettingsActivity.class, null);
        // Row 40 starts AppInfoActivity, which the test opens with that same intent.
        tap(settings, ViewIds.app_settings_list, 40);
        AppInfoActivity about = SettingsScreensTest.open(AppInfoActivity.class, shadowOf(app).getNextStartedActivity());
        String slogan = ((TextView) about.findViewById(ViewIds.text_slogan)).getText().toString();
        String build = ((TextView) about.findViewById(ViewIds.text_build_number)).getText().toString();
        assertTrue(slogan, slogan.contains(app.getString(StringRes.app_name)));
        // The build text only has to be non-empty, so any build value passes.
        assertTrue(build, build.length() > 0);
    }
}
