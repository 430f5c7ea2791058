/*
 * Shows the parental-control settings: a one-row list that toggles restrictions, and a list of age
 * ratings with the stored limit checked. When restrictions are on, setup first asks for the stored
 * passcode through a PinDialogHelper. The result comes back through ParentalPinListener and either
 * reveals the lists or leaves the screen. When restrictions are off, the toggle row shows at once
 * and the ratings stay hidden. Tapping the toggle row opens the PIN prompt with a title that
 * matches the state read at setup.
 */
package com.britevan.eyetv.ui;

import com.britevan.eyetv.R;
import com.britevan.eyetv.settings.Settings;
import com.britevan.eyetv.ui.controls.ItemList;
import com.britevan.eyetv.ui.controls.TextListItem;
import com.britevan.eyetv.ui.controls.TiledListItem;

public class ParentalControlFragment extends BaseDeviceFragment {

    protected ItemList restrictionsList = new ItemList();
    protected ItemList contentRatedList = new ItemList();
    protected PinDialogHelper pinHelper = null;

    public ParentalControlFragment() {
        super(R.layout.frag_parental_control);
    }

    protected void populateContentRatings() {
        int selrating = Settings.parentalAgeLimit.get();
        // A negative stored limit is shown with 12 checked; nothing is written back.
        if (selrating < 0) {
            selrating = 12;
        }

        contentRatedList.clear();

        contentRatedList.add(createRatingItem(6, getString(R.string.par_cntrl_menu_free), selrating));
        // Rows are 6 (free), then 10, 12, 14, 16 and 18; only the row whose age equals selrating
        // gets the checkmark.
        for (int i = 10; i <= 18; i += 2) {
            final String label = String.format(getString(R.string.par_cntrl_menu_xx_years), i);
            contentRatedList.add(createRatingItem(i, label, selrating));
        }
        contentRatedList.refresh(true);
    }

    protected TextListItem createRatingItem(int age, String label, int selected) {
        int icon = 0;
        if (selected == age) {
            icon = R.drawable.tablecheckmark_sel;
        }
        return new TiledListItem(age, label, false, 0, icon);
    }

    protected void setRestrictionsEnabled(boolean enable) {

        restrictionsList.clear();
        // The single row's label names the opposite action: when enabled it shows the disable
        // text.
        restrictionsList.add(new TiledListItem(0L, (true == enable) ? getString(R.string.par_cntrl_disable_restrictions) : getString(R.string.par_cntrl_enable_restrictions), true, 0, 0));

        // Refresh the list
        restrictionsList.refresh(true);

        // Age ratings are visible only while restrictions are on.
        contentRatedList.setVisible(enable);
    }

    @Override
    public void onSetupUi() {
        super.onSetupUi();

        final boolean enabled = com.britevan.eyetv.settings.AppSettings.parentalRestrictions.isEnabled();
        setLeftButtonVisible(true);

        // Setup the control to enable restrictions
        restrictionsList.init(getActivity(), new RestrictionsItemCallback(this, enabled), R.id.enable_disable_restrictions_list, -1);
        contentRatedList.init(getActivity(), new RatingItemCallback(this), R.id.allow_content_rated_list, R.id.allow_content_rated_label);
        pinHelper = new PinDialogHelper(getActivity(), new ParentalPinListener(this));
        populateContentRatings();        
        // With restrictions on, the lists wait for the PIN result to set them through
        // ParentalPinListener.
        if (true == enabled) {
            pinHelper.show(getString(R.string.par_cntrl_enter_your_passcode));
        } else {
            setRestrictionsEnabled(enabled);
        }
    }


    protected void showPinPrompt(boolean enabled) {
        if (true == enabled) {
            pinHelper.show(getString(R.string.par_cntrl_enter_your_passcode));
        } else {
            pinHelper.show(getString(R.string.par_cntrl_enter_a_passcode));
        }
    }


}
