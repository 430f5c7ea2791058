/*
 * Runs a registration form that collects birth year, gender, a five-digit zip code, an optional
 * email and an optional TV service and provider. Each choice is stored in RegistrationSettings as
 * soon as it changes. onCreate fills the label tables. onSetupUi binds the views, restores stored
 * values and builds one popup list per picker, and the separate click and select listener classes
 * open those popups and write picks back. Every change calls updateActivateButtons to revalidate.
 * completeSetup ends the flow, optionally sending the stored data to the engine before the Dyle
 * manager starts the main activity.
 */
package com.britevan.eyetv.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.britevan.eyetv.AppConfig;
import com.britevan.eyetv.DyleManager;
import com.britevan.eyetv.EyeTVApp;
import com.britevan.eyetv.LayoutIds;
import com.britevan.eyetv.StringRes;
import com.britevan.eyetv.ViewIds;
import com.britevan.eyetv.portablelib.swig.RegistrationData;
import com.britevan.eyetv.settings.RegistrationSettings;
import com.britevan.eyetv.settings.RegistrationState;
import com.britevan.eyetv.ui.controls.TiledListItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DyleRegistrationFragment extends BaseDeviceFragment {

	/**
	 * Popup lists bound to the picker buttons. The first three are built in onSetupUi, while
	 * providerPicker is rebuilt for each service that offers providers and stays null until then.
	 */
	protected StdListPopupWindow yearPicker = null;
	protected StdListPopupWindow genderPicker = null;
	protected StdListPopupWindow servicePicker = null;
	protected StdListPopupWindow providerPicker = null;

	protected Button providerButton = null;
	protected Button activateButton = null;
	protected Button activateLaterButton = null;
	protected EditText zipcodeEdit = null;
	protected EditText emailEdit = null;
	/**
	 * Normal text colour of the zip field, read in onSetupUi and restored by validateInput when a
	 * field that was shown in red becomes valid.
	 */
	protected int defaultTextColor;

	/**
	 * Label tables filled in onCreate; providerOptions is indexed first by service index and then
	 * by provider index.
	 */
	protected String[] genderOptions = new String[2];
	protected String[] serviceOptions = new String[4];
	protected String[][] providerOptions = new String[5][];

	/**
	 * Highest valid service index (3 after onCreate) and, for services 0 to 2 only, the highest
	 * valid provider index; service 3 has no slot here.
	 */
	protected int lastServiceIndex = -1;
	protected int lastProviderIndexes[] = null;

	public DyleRegistrationFragment() {
		super(LayoutIds.frag_dyle_registration);
	}

	/**
	 * Reruns validation, which also recolours the text fields, and enables activate only for
	 * complete input; activate-later depends on the manager's helper alone. Needs the views from
	 * onSetupUi, because validation writes to the text fields.
	 */
	final void updateActivateButtons() {
		DyleManager dyleHandler = EyeTVApp.getDyleManager();
		activateButton.setEnabled(validateInput());
		activateLaterButton.setEnabled(dyleHandler.registrationHelper.isActivateLaterAllowed());
	}

	/**
	 * Builds the payload from stored settings, not from widgets, and turns the gender, service and
	 * provider indices into labels. With no service chosen (-1), the provider index is -1 and the
	 * provider label becomes the select prompt.
	 */
	private void submitRegistration() {

		if (true == validateInput()) {
			RegistrationData regData = new RegistrationData();
			int num = RegistrationSettings.yearOfBirth.get();
			regData.setYearOfBirth(String.valueOf(num));
			regData.setGender(genderLabel(RegistrationSettings.gender.get()));
			regData.setZipCode(RegistrationSettings.zipCode.get());
			regData.setEmail(RegistrationSettings.email.get());
			int n = RegistrationSettings.serviceType.get();
			regData.setServiceType(serviceLabel(n));
			int providerIndex = n >= 0 ? RegistrationSettings.providerIndexes.get(n) : -1;
			regData.setProvider(providerLabel(providerIndex, n));

			// The flag is set before the engine is called; nothing here waits for or checks the
			// engine's result.
			RegistrationState.registrationSubmitted.set(true);
			AppConfig.getEngine().sendRegistration(regData);
		}
	}

	/**
	 * Offers 100 years counting down from the current one. Item id i is the offset, so id 0 is
	 * this year and id 99 is 99 years back; YearSelectListener reverses this by subtracting the id
	 * from the current year.
	 */
	private List yearItems() {
		List itemList = new ArrayList();
		Calendar cal = Calendar.getInstance();
		int currentYear = cal.get(Calendar.YEAR);

		for (int i = 0; i < 100; i++) {
			itemList.add(new TiledListItem(i, String.valueOf(currentYear - i)));
		}

		return itemList;
	}

	private List genderItems() {
		List itemList = new ArrayList();

		for (int i = 0; i < genderOptions.length; i++) {
			itemList.add(new TiledListItem(i, genderLabel(i)));
		}

		return itemList;
	}

	private List serviceItems() {
		List itemList = new ArrayList();

		for (int i = 0; i < serviceOptions.length; i++) {
			itemList.add(new TiledListItem(i, serviceLabel(i)));
		}

		return itemList;
	}

	/**
	 * Returns null for a negative service index; otherwise it returns one item per provider of
	 * that service, with the item id as the provider index.
	 */
	private List providerItems(int serviceIndex) {
		List itemList = null;

		if (serviceIndex >= 0) {
			itemList = new ArrayList();

			int numProviderOptions = providerOptions[serviceIndex].length;
			for (int i = 0; i < numProviderOptions; i++) {
				itemList.add(new TiledListItem(i, providerLabel(i, serviceIndex)));
			}
		}

		return itemList;
	}

	/**
	 * Maps a stored gender index to text: any negative value gives the select prompt, 0 and 1 give
	 * the table labels, and 2 or more gives an empty string.
	 */
	String genderLabel(int selectedGenderIndex) {
		String title = "";
		if (selectedGenderIndex >= genderOptions.length) {
			title = "";
		}
		else if (selectedGenderIndex < 0) {

			title = getString(StringRes.first_run_registration_gender_select);
		}
		else {
			title = genderOptions[selectedGenderIndex];
		}
		return title;
	}

	/**
	 * Same scheme as genderLabel, bounded by lastServiceIndex. For example, 1 gives the satellite
	 * label, -1 gives the prompt and 4 gives an empty string.
	 */
	String serviceLabel(int selectedServiceIndex) {
		String title = "";
		if (selectedServiceIndex > lastServiceIndex) {
			title = "";
		}
		else if (selectedServiceIndex < 0) {

			title = getString(StringRes.first_run_registration_service_select);
		}
		else {
			title = serviceOptions[selectedServiceIndex];
		}
		return title;
	}

	/**
	 * A negative index on either side gives the provider prompt; otherwise an index beyond the
	 * service or provider bounds gives an empty string. Example: service 1 with provider 1 passes
	 * 1 <= lastProviderIndexes[1] = 1 and returns the second satellite label.
	 */
	String providerLabel(int selectedProviderIndex, int selectedServiceIndex) {
		String title = "";

		if (selectedProviderIndex < 0 || selectedServiceIndex < 0) {
			title = getString(StringRes.first_run_registration_provider_select);
		}
		else {
			if (selectedServiceIndex > lastServiceIndex) {
				title = "";
			}
			else if (selectedProviderIndex > lastProviderIndexes[selectedServiceIndex]) {
				title = "";
			}
			else {
				title = providerOptions[selectedServiceIndex][selectedProviderIndex];
			}
		}
		return title;
	}

	/**
	 * Checks stored settings rather than widget text, so the text watchers must store new text
	 * before calling here. Birth year and gender must not be -1, and the zip code must be valid.
	 */
	private boolean validateInput() {
		boolean retVal = false;
		boolean dataValid = true;
		int defTextColor = defaultTextColor;

		// Check if a selection has been made for some of the required fields
		dataValid = RegistrationSettings.yearOfBirth.get() != -1;
		dataValid = RegistrationSettings.gender.get() != -1 && dataValid;

		String zipCode = RegistrationSettings.zipCode.get();
		boolean zipCodeValid = false;
		zipCodeValid = zipCode.length() > 0;
		// Exactly five digits 0-9: 12345 passes, while 1234 and 12a45 fail. The field turns red
		// whenever the zip code is invalid, including when it is empty.
		zipCodeValid = zipCodeValid && zipCode.matches("[0-9]{5,5}");

		zipcodeEdit.setTextColor(zipCodeValid ? defTextColor : Color.RED);

		dataValid = dataValid ? zipCodeValid : false;

		// Email entry is optional. Update the color of the text if the entry is not valid
		String email = RegistrationSettings.email.get();
		boolean emailValid = true;

		// Email affects only the field colour, never the result. An empty email is skipped, so its
		// colour is left as it was.
		if (email.length() > 0) {
			emailValid = Patterns.EMAIL_ADDRESS.matcher(email).matches();
			emailEdit.setTextColor(emailValid ? defTextColor : Color.RED);
		}

		retVal = dataValid;
		return retVal;
	}

	/**
	 * Shows the provider button only for services 0 to 2; service 3 and negative indices hide it.
	 * Each call builds a new popup whose list and listener are tied to this service index,
	 * replacing the previous popup.
	 */
	void updateProviderButton(int selectedServiceIndex) {
		if (selectedServiceIndex >= 0 && selectedServiceIndex < lastServiceIndex) {
			// Provider choices are stored per service, so switching back to a service restores its
			// earlier pick.
			int selectedProviderIndex = RegistrationSettings.providerIndexes.get(selectedServiceIndex);
			providerButton.setVisibility(View.VISIBLE);
			providerButton.setText(providerLabel(selectedProviderIndex, selectedServiceIndex));
			providerPicker = new StdListPopupWindow(getActivity(), providerButton, null, Gravity.TOP);
			providerPicker.showList(providerItems(selectedServiceIndex), new YearItemListener(this, selectedServiceIndex), 1);
		}
		else {
			providerButton.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * AppConfig.setEnabled(false) runs first. With activateLater false the form submits, and
	 * submission itself sends only if input is valid. Both paths then give the manager the host
	 * activity and a service key string and start the main activity.
	 */
	void completeSetup(boolean activateLater) {
		AppConfig.setEnabled(false);
		DyleManager dyleHandler = EyeTVApp.getDyleManager();

		if (!activateLater) {
			submitRegistration();
		}

		dyleHandler.setActivity(getHostActivity());
		dyleHandler.setServiceKey(getString(StringRes.dyle_connection_alert_setup));
		dyleHandler.startMainActivity(activateLater);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The tables must be filled before onSetupUi, which reads them through the label helpers.
		super.onCreate(savedInstanceState);

		// Create array of genders
		genderOptions[0] = getString(StringRes.first_run_registration_gender_male);
		genderOptions[1] = getString(StringRes.first_run_registration_gender_female);

		// Create array of services
		serviceOptions[0] = getString(StringRes.first_run_registration_service_cable);
		serviceOptions[1] = getString(StringRes.first_run_registration_service_satellite);
		serviceOptions[2] = getString(StringRes.first_run_registration_service_telephonecompany);
		serviceOptions[3] = getString(StringRes.first_run_registration_service_noneoftheabove);
		lastServiceIndex = 3;

		lastProviderIndexes = new int[lastServiceIndex];

		// Create array of cable providers
		providerOptions[0] = new String[5];
		providerOptions[0][0] = getString(StringRes.first_run_registration_provider_cable_cablevision);
		providerOptions[0][1] = getString(StringRes.first_run_registration_provider_cable_charter);
		providerOptions[0][2] = getString(StringRes.first_run_registration_provider_cable_comcast);
		providerOptions[0][3] = getString(StringRes.first_run_registration_provider_cable_cox);
		providerOptions[0][4] = getString(StringRes.first_run_registration_provider_cable_timewarner);
		lastProviderIndexes[0] = providerOptions[0].length - 1;

		// Create array of satellite providers
		providerOptions[1] = new String[2];
		providerOptions[1][0] = getString(StringRes.first_run_registration_provider_satellite_directtv);
		providerOptions[1][1] = getString(StringRes.first_run_registration_provider_satellite_dish);
		lastProviderIndexes[1] = providerOptions[1].length - 1;

		// Create array of telephone company providers
		providerOptions[2] = new String[2];
		providerOptions[2][0] = getString(StringRes.first_run_registration_provider_telephonecompany_verizonfios);
		providerOptions[2][1] = getString(StringRes.first_run_registration_provider_telephonecompany_attuverse);
		lastProviderIndexes[2] = providerOptions[2].length - 1;

		// Create array of "none of the above" providers
		providerOptions[3] = new String[1];
		providerOptions[3][0] = "";

		// The first-shown time is written only while it is still -1; every later visit updates
		// lastShownTime in onResume instead.
		Date now = new Date();
		if (-1 == RegistrationState.firstShownTime.get()) {
			RegistrationState.firstShownTime.set(now.getTime());
		}
	}

	@Override
	public void onSetupUi() {
		super.onSetupUi();

		// Set heading
		((TextView) findView(ViewIds.registration_head)).setText("Please activate by providing the following:");
		((TextView) findView(ViewIds.text_year_of_birth)).setText("Year of Birth:");
		((TextView) findView(ViewIds.text_gender)).setText("Gender:");

		// Set Zip code text and input field
		((TextView) findView(ViewIds.text_zipcode)).setText("Zip code:");

		zipcodeEdit = (EditText) findView(ViewIds.edit_zipcode);
		// Text is restored before the watcher is attached, so filling the field neither stores a
		// value nor updates buttons before activateButton exists.
		zipcodeEdit.setText(RegistrationSettings.zipCode.get());
		zipcodeEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable s) {
				RegistrationSettings.zipCode.set(s.toString());
				updateActivateButtons();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

		});

		// Captured after the restore and before any validation, so this is the unmodified colour.
		defaultTextColor = zipcodeEdit.getTextColors().getDefaultColor();

		// Set Email text and input field
		((TextView) findView(ViewIds.text_email)).setText("Email (optional):");

		emailEdit = (EditText) findView(ViewIds.edit_email);
		emailEdit.setText(RegistrationSettings.email.get());
		emailEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable s) {
				RegistrationSettings.email.set(s.toString());
				updateActivateButtons();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
		});

		// Setup year picker
		Button yearButton = (Button) findView(ViewIds.button_year_of_birth);
		yearButton.setOnClickListener(new YearButtonClickListener(this, yearButton));

		int year = RegistrationSettings.yearOfBirth.get();

		if (-1 == year) {
			yearButton.setText(getString(StringRes.first_run_registration_year_select));
		}
		else {
			yearButton.setText(String.valueOf(year));
		}

		// showList fills the popup now; it opens only when the year button's listener calls
		// showPopup.
		yearPicker = new StdListPopupWindow(getActivity(), yearButton, null, Gravity.BOTTOM);
		yearPicker.showList(yearItems(), new YearSelectListener(this, yearButton), 1);

		// Setup gender picker
		Button genderButton = (Button) findView(ViewIds.button_gender);
		genderButton.setOnClickListener(new GenderButtonClickListener(this, genderButton));

		int gender = RegistrationSettings.gender.get();
		genderButton.setText(genderLabel(gender));

		genderPicker = new StdListPopupWindow(getActivity(), genderButton, null, Gravity.BOTTOM);
		genderPicker.showList(genderItems(), new GenderSelectListener(this, genderButton), 1);

		// Setup service picker
		((TextView) findView(ViewIds.text_service)).setText("What type of television service do you use ? (optional):");

		Button serviceButton = (Button) findView(ViewIds.button_service);
		serviceButton.setOnClickListener(new ServiceButtonClickListener(this));

		int selectedServiceIndex = RegistrationSettings.serviceType.get();
		serviceButton.setText(serviceLabel(selectedServiceIndex));

		servicePicker = new StdListPopupWindow(getActivity(), serviceButton, null, Gravity.TOP);
		servicePicker.showList(serviceItems(), new ServiceSelectListener(this, serviceButton), 1);

		// The provider picker is setup when the service selection is made so take it from the stored value
		providerButton = (Button) findView(ViewIds.button_provider);
		providerButton.setOnClickListener(new ProviderButtonClickListener(this));
		// Restores the provider button for a stored service. A negative value means nothing was
		// chosen, so the button stays hidden and providerPicker stays null.
		if (selectedServiceIndex >= 0) {
			updateProviderButton(selectedServiceIndex);
		}
		else {
			providerButton.setVisibility(View.INVISIBLE);
		}

		// Setup activate and active later buttons
		activateButton = (Button) findView(ViewIds.button_activate);
		activateButton.setText("Activate");
		activateButton.setOnClickListener(new ActivateClickListener(this));

		activateLaterButton = (Button) findView(ViewIds.button_activate_later);
		activateLaterButton.setText("Activate Later");
		activateLaterButton.setOnClickListener(new ActivateLaterClickListener(this));

		// Runs last, so updateActivateButtons sees every view already assigned.
		onResumeHook();
	}

	@Override
	public void onResumeHook() {
		super.onResumeHook();
		setLeftButtonVisible(true);
		String bracketStr = String.format(getString(StringRes.first_run_registration_title), getString(StringRes.app_name));
		setCaption(bracketStr);
		updateActivateButtons();
	}

	@Override
	public void onResume() {
		super.onResume();
		onResumeHook();

		Date now = new Date();
		RegistrationState.lastShownTime.set(now.getTime());

		DyleManager dyleHandler = EyeTVApp.getDyleManager();
		// Marks the helper as having shown registration, and only does so when a manager exists.
		if (null != dyleHandler) {
			dyleHandler.registrationHelper.registrationShown = true;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		yearPicker.hidePopup();
		genderPicker.hidePopup();
		servicePicker.hidePopup();
		// providerPicker is null until a service with providers has been shown.
		if (null != providerPicker) {
			providerPicker.hidePopup();
		}
	}
}
