/*
 * Tests the registration screens with DRM turned on: the terms and licence screens lead to a form
 * whose activate button sends the entered data, and an activate-later button opens the main
 * screen. enableDrm sets system properties, turns on the DRM flag, puts a new registration manager
 * into the application's static handler field through reflection, and clears every saved
 * registration setting, so each test starts unregistered. stopDrm stops that manager and restores
 * the system properties copied when the test object was built.
 */
package com.britevan.eyetv.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.britevan.eyetv.AppConfig;
import com.britevan.eyetv.DyleFeatures;
import com.britevan.eyetv.EyeTVApp;
import com.britevan.eyetv.ViewIds;
import com.britevan.eyetv.portablelib.swig.RegistrationData;
import com.britevan.eyetv.settings.RegistrationSettings;
import com.britevan.eyetv.settings.RegistrationState;

import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class DyleRegistrationTest {
    /**
     * Copied when the test object is created, before enableDrm changes any property, so stopDrm
     * can put every property back.
     */
    private final Properties properties = (Properties) System.getProperties().clone();

    @Before
    public void enableDrm() throws Exception {
        ShadowChoreographer.setPaused(true); // the welcome text's fade would otherwise draw frames forever
        System.setProperty("eyetv.keyserver.url", "http://127.0.0.1:9/keymanagement_url");
        System.setProperty("eyetv.probe.url", "http://localhost");
        DyleFeatures.drmEnabled = true;
        // Reflection reaches a constructor and a static field that need not be public, and each
        // test gets a new manager instead of one left by an earlier test.
        Constructor<?> create = Class.forName("com.britevan.eyetv.DyleManager").getDeclaredConstructor();
        create.setAccessible(true);
        Field handler = EyeTVApp.class.getDeclaredField("handler");
        handler.setAccessible(true);
        handler.set(null, create.newInstance());
        // -1 and the empty string are the unset values, so the form opens with nothing chosen.
        RegistrationState.registrationSubmitted.set(false);
        RegistrationSettings.yearOfBirth.set(-1);
        RegistrationSettings.gender.set(-1);
        RegistrationSettings.zipCode.set("");
        RegistrationSettings.email.set("");
        RegistrationSettings.serviceType.set(-1);
    }

    @After
    public void stopDrm() {
        // Stops the manager installed in enableDrm before the DRM flag is turned off again.
        EyeTVApp.getDyleManager().stop();
        DyleFeatures.drmEnabled = false;
        System.setProperties(properties);
    }

    /**
     * A null intent builds the activity with its default intent, as when it is opened directly.
     */
    private static DyleRegistrationActivity openForm(Intent intent) {
        return (intent == null ? Robolectric.buildActivity(DyleRegistrationActivity.class)
                : Robolectric.buildActivity(DyleRegistrationActivity.class, intent)).setup().get();
    }

    private static DyleRegistrationFragment form(DyleRegistrationActivity activity) {
        return (DyleRegistrationFragment) activity.getSupportFragmentManager().findFragmentById(ViewIds.fragment);
    }

    /**
     * Clicks a row in the picker popup's list, passing the position as the row id too.
     */
    private static void pick(StdListPopupWindow picker, int position) {
        ListView list = (ListView) picker.getContentView().findViewById(ViewIds.stdlist);
        list.performItemClick(null, position, position);
    }

    @Test
    public void termsThenRegistrationActivatesWithFiveDigitZip() {
        DyleRegistrationTermsActivity welcome = Robolectric.buildActivity(DyleRegistrationTermsActivity.class).setup().get();
        // The right button on the welcome screen starts the licence screen.
        welcome.findViewById(ViewIds.btn_right).performClick();
        Intent eulaIntent = shadowOf(welcome).getNextStartedActivity();
        DyleRegistrationTermsActivity eula = Robolectric.buildActivity(DyleRegistrationTermsActivity.class, eulaIntent).setup().get();
        assertEquals(View.VISIBLE, eula.findViewById(ViewIds.terms_conditions_eula).getVisibility());
        eula.findViewById(ViewIds.pre_registration_button_next).performClick();
        Intent formIntent = shadowOf(eula).getNextStartedActivity();
        assertEquals(DyleRegistrationActivity.class.getName(), formIntent.getComponent().getClassName());

        DyleRegistrationActivity activity = openForm(formIntent);
        DyleRegistrationFragment form = form(activity);
        View activate = activity.findViewById(ViewIds.button_activate);
        activity.findViewById(ViewIds.button_year_of_birth).performClick();
        // Per the assertion below, row 30 of the year picker is the year 30 years before the
        // current one.
        pick(form.yearPicker, 30);
        activity.findViewById(ViewIds.button_gender).performClick();
        // Row 1 of the gender picker is sent as "Female".
        pick(form.genderPicker, 1);
        EditText zip = (EditText) activity.findViewById(ViewIds.edit_zipcode);
        zip.setText("1234");
        // Four digits leave activate disabled; the fifth enables it.
        assertFalse(activate.isEnabled());
        zip.setText("12345");
        assertTrue(activate.isEnabled());

        // Activation hands the form's data to the engine, where getLastRegistration reads it back.
        activate.performClick();

        RegistrationData sent = AppConfig.getEngine().getLastRegistration();
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 30), sent.getYearOfBirth());
        assertEquals("Female", sent.getGender());
        assertEquals("12345", sent.getZipCode());
        assertEquals(EyeTVMain.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void activateLaterOpensMainUntilNoRetriesAreLeft() {
        DyleRegistrationActivity activity = openForm(null);
        View later = activity.findViewById(ViewIds.button_activate_later);
        assertTrue(later.isEnabled());
        // Choosing later neither submits a registration nor asks for a retry yet.
        later.performClick();
        assertFalse(RegistrationState.registrationSubmitted.get());
        assertEquals(EyeTVMain.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(EyeTVApp.getDyleManager().registrationHelper.shouldRetry());

        // After two more increments the form opened next disables the later button.
        EyeTVApp.getDyleManager().registrationHelper.incrementRetryCount();
        EyeTVApp.getDyleManager().registrationHelper.incrementRetryCount();
        assertFalse(openForm(null).findViewById(ViewIds.button_activate_later).isEnabled());
    }
}
