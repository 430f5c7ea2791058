/*
 * Shows one of two first-run screens chosen by uiMode: 0 is a welcome screen with fading text and
 * a right button, and 1 shows the EULA with an agree button. The right button and the in-page next
 * button both advance: mode 0 opens the terms activity with arguments for mode 1, and mode 1 opens
 * the registration activity. onResumeHook hides every element and then reveals those of the
 * current mode. It runs both from onSetupUi and from onResume.
 */
package com.britevan.eyetv.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.britevan.eyetv.AnimationResources;
import com.britevan.eyetv.AppConfig;
import com.britevan.eyetv.DrawableRes;
import com.britevan.eyetv.LayoutIds;
import com.britevan.eyetv.StringRes;
import com.britevan.eyetv.ViewIds;
import com.britevan.eyetv.ui.controls.FadingTextView;
import com.britevan.eyetv.util.ActivityUtils;
import com.britevan.eyetv.util.BundleUtil;

public class DyleTermsFragment extends BaseDeviceFragment {
	TextView headingView;
	TextView eulaView;
	Button nextButton;

	private FadingTextView fadingText;
	// 0: welcome screen, 1: EULA screen
	protected int uiMode = 0;

	public DyleTermsFragment() {
		super(LayoutIds.frag_registration_terms);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The mode comes from BundleUtil under the key "UiModeRegistration", falling back to 0,
		// the welcome screen.
		uiMode = BundleUtil.getIntArgument(savedInstanceState, this, "UiModeRegistration", 0);
	}

	@Override
	protected void onLeftButtonClicked(View v) {
		super.onLeftButtonClicked(v);
	}

	@Override
	protected void onRightButtonClicked(View v) {
		// Any uiMode other than 0 or 1 makes this click do nothing.
		switch (uiMode) {
		case 0: {
			// Show the EULA screen
			Bundle extras = DyleRegistrationTermsActivity.createArguments(1);
			ActivityUtils.showFragment(getHostActivity(), DyleRegistrationTermsActivity.class, extras, 0, 0);
			break;
		}
		case 1: {
			// Continue with registration
			ActivityUtils.showFragment(getHostActivity(), DyleRegistrationActivity.class, null, 0, 0);
			break;
		}
		}
	}

	@Override
	public void onSetupUi() {
		super.onSetupUi();
		headingView = (TextView) findView(ViewIds.terms_conditions_head);

		headingView.setText(getString(StringRes.eula_description));

		eulaView = (TextView) findView(ViewIds.terms_conditions_eula);
		// Turns literal backslash-n pairs in the EULA resource into real line breaks.
		eulaView.setText(getString(StringRes.eula).replace("\\n", "\n"));

		nextButton = (Button) findView(ViewIds.pre_registration_button_next);
		nextButton.setOnClickListener(new NextButtonClickListener(this));

		fadingText = (FadingTextView) findView(ViewIds.welcome_fading);
		fadingText.setAnimationResource(AnimationResources.fadeinout_slow);
		fadingText.setText("");

		onResumeHook();
	}

	@Override
	public void onResumeHook() {
		super.onResumeHook();

		// Hide right button

		setRightButtonVisible(false);
		setLeftButtonVisible(false);

		setRightButtonText(getString(StringRes.first_run_next_button));

		headingView.setVisibility(View.GONE);
		eulaView.setVisibility(View.GONE);
		nextButton.setVisibility(View.GONE);

		// Passes a string resource id; mode 1 then overwrites this text with a literal.
		nextButton.setText(StringRes.first_run_next_button);

		switch (uiMode) {
		case 0: {
			setRightButtonVisible(true);
			setCaption(getString(StringRes.first_run_welcome_title));
			break;
		}
		case 1: {
			setLeftButtonVisible(true);

			headingView.setVisibility(View.VISIBLE);
			eulaView.setVisibility(View.VISIBLE);

			setCaption(getString(StringRes.first_run_eula_title));

			nextButton.setVisibility(View.VISIBLE);
			nextButton.setText("I Agree");
			break;
		}
		}

		ImageView logo = (ImageView) findView(ViewIds.logo_dyle_welcome);
		// The logo view may be absent from the layout, so it is checked for null; large screens
		// get the full-size image.
		if (null != logo) {
			logo.setImageResource(AppConfig.isLargeScreen() ? DrawableRes.logo_dyle : DrawableRes.logo_dyle_small);
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		onResumeHook();

		// Only the welcome screen animates. The next button stays hidden until
		// FadingCompleteListener reports that the fade has finished.
		switch (uiMode) {
		case 0: {
			String text = String.format(getString(StringRes.first_run_welcome_text), getString(StringRes.app_name), "Android device");
			String animatedArray[] = { text };

			fadingText.startFading();
			fadingText.setTextItems(animatedArray);
			fadingText.setFadingTextListener(new FadingCompleteListener(this));
			break;
		}
		}

	}

}
