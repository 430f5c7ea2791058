/*
 * Runs a two-step setup screen: first a country list, then the license text in a web view. Picking
 * a country stores its list index under "country" in the private "config" preferences and switches
 * to the license view. Previous returns to the list. Done stores "set" as true and opens the
 * PlusActivity screen. onSetupUi assigns the preferences, layouts and buttons that the click
 * handlers use, so it must run before any click arrives. Each resume returns the screen to country
 * selection.
 */
package com.britevan.eyetv.ui;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.britevan.eyetv.AppConfig;
import com.britevan.eyetv.CountryList;
import com.britevan.eyetv.LayoutIds;
import com.britevan.eyetv.RawIds;
import com.britevan.eyetv.StringRes;
import com.britevan.eyetv.ViewIds;
import com.britevan.eyetv.ui.controls.InfoItemWithIcon;
import com.britevan.eyetv.ui.controls.ListItem;
import com.britevan.eyetv.ui.controls.PopupPanel;
import com.britevan.eyetv.util.ActivityUtils;
import com.britevan.eyetv.util.FlatUiUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class PlusLicenseFragment extends BaseDeviceFragment implements View.OnClickListener, ItemClickCallback
{

    private SharedPreferences prefs;
    private RelativeLayout licenseLayout;
    private RelativeLayout selectCountryLayout;
    protected PopupPanel countryPicker;
    private CountryList countryData = null;
    private ArrayList countryNames;
    private Button previousButton;
    private Button doneButton;
    public PlusLicenseFragment()
    {
        // The layout resource depends on the device type.
        super(AppConfig.isNotLegacyDevice()?LayoutIds.frag_plus_license_flat:LayoutIds.frag_plus_license);
        // The picker is only created here; it is shown and filled with countries in onSetupUi.
        countryPicker = PopupPanel.createPanel(true, false);
    }
    void showCountrySelection()
    {
        FlatUiUtils.setupTitleBar(this, !AppConfig.isLargeScreen(), false, getString(StringRes.plus_settings_section_name), 4, null);
        
        licenseLayout.setVisibility(View.GONE);
        selectCountryLayout.setVisibility(View.VISIBLE);
    }
    void showLicense()
    {
    	 // Only this view sets its own caption. The country view keeps the caption that onSetupUi
    	 // set, or the one left by the last call to this method.
    	 setCaptionResource(StringRes.plus_settings_license_name);
         FlatUiUtils.setupTitleBar(this, !AppConfig.isLargeScreen(), false, getString(StringRes.plus_settings_license_name), 4, null);
        selectCountryLayout.setVisibility(View.GONE);
        licenseLayout.setVisibility(View.VISIBLE);
    }
    /**
     * Reads the stream line by line and joins the lines with no separator, so line breaks are
     * dropped and the end of one line runs straight into the next.
     */
    private String readStream(InputStream iStream)
    {
        InputStreamReader is = null;
        StringBuffer sb = null;
        try
        {
            is = new InputStreamReader(iStream);
            BufferedReader br = new BufferedReader(is);
            sb = new StringBuffer("");
            String read = null;
            
            while ((read = br.readLine()) != null)
            {
                sb.append(read);
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (is != null)
            {
                try
                {
                    is.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
        // On a read error the text read so far is returned
        return sb.toString();
    }
    @Override
    public void onItemClick(ListItem item, View anchor)
    {
    	// Every country item is created with id 11 in onSetupUi, so this case handles every
    	// country pick.
    	switch ((int)item.getId())
    	{
    	case 11:
    	// The index stored is that of the first name equal to the item's title. If no name
    	// matches, nothing is stored, but the license is still shown.
    	for (int i=0; i<countryNames.size();i++)
    	{
    		if (((String)countryNames.get(i)).equals(item.getTitle()))
    		{
    			SharedPreferences.Editor editor = prefs.edit();
    			editor.putInt("country", i);
    			// commit writes synchronously, so the stored index is on disk before the license
    			// view appears.
    			editor.commit();
    			break;
    		}
    	}
    	showLicense();
    	break;
    	}
    }
    @Override
    public boolean onItemLongClick(ListItem item, View anchor)
    {
        return false;
    }
    @Override
    public void onSetupUi()
    {
       super.onSetupUi();
       setCaptionResource(StringRes.plus_settings_section_name);
       setLeftButtonVisible(!AppConfig.isLargeScreen());
       prefs = getActivity().getSharedPreferences("config", Activity.MODE_PRIVATE);
       // Attaches the picker with this fragment as its item callback before any countries are
       // added.
       countryPicker.show(getActivity(), this, ViewIds.country_list, 0);
       selectCountryLayout = (RelativeLayout)findView(ViewIds.select_country_layout);
       countryData = new CountryList(true);
       countryNames = countryData.getDisplayNames();
       for (int i=0; i<countryNames.size(); i++)
       {
    	   // Each country item gets id 11, the id that onItemClick checks for, and uses its
    	   // display name as the title, which onItemClick matches to find the index.
    	   countryPicker.addItem(InfoItemWithIcon.create(11, (String)countryNames.get(i), "", true, true));
       }
       // The picker is refreshed once, after all items have been added.
       countryPicker.refresh(true);
       licenseLayout = (RelativeLayout)findView(ViewIds.license_agreement_layout);
       
       previousButton = (Button)findView(ViewIds.license_previous_btn);
       doneButton = (Button)findView(ViewIds.license_done_btn);
       previousButton.setOnClickListener(this);
       doneButton.setOnClickListener(this);
       WebView webView = (WebView)findView(ViewIds.license_txt);
       webView.setWebViewClient(new LicenseWebViewClient(this));
       webView.setBackgroundColor(Color.TRANSPARENT);
       // The raw license file is read fully into a string and loaded as UTF-8 HTML.
       webView.loadData(readStream(getResources().openRawResource(RawIds.eyetv_plus)),"text/html", "utf-8");
    }
    @Override
    public void onResumeHook()
    {
        super.onResumeHook();
        showCountrySelection();
    }
    @Override
    public void onClick(View view)
    {
    	// Buttons are matched by identity against the instances found in onSetupUi.
    	if(view == previousButton)
    	{
    		showCountrySelection();
    	}
    	else if(view == doneButton)
    	{
    		// commit() writes the flag synchronously, before the next screen takes this one's place.
    		prefs.edit().putBoolean("set", true).commit();
            ActivityUtils.showFragment(getHostActivity(), PlusActivity.class, null, 0, 1);
    	}
    }
    @Override
    public void onResume()
    {
    	super.onResume();
    	// Makes every resume reset the screen to the country list, even when the license view was
    	// showing.
    	onResumeHook();
    }
}
