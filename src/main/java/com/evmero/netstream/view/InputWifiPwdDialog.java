/*
 * Shows a dialog fragment that asks for a Wi-Fi password for one SSID. configure must run before
 * the view is created, since onCreateView reads ssid and encrypted. The submit and cancel
 * listeners read the stored callback later, and submit passes the entered text along with the
 * encrypted and hidden flags. When the network is not encrypted, the password row and its
 * visibility toggle are removed from the layout.
 */
package com.evmero.netstream.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.britevan.eyetv.LayoutIds;
import com.britevan.eyetv.ViewIds;
import com.evmero.netstream.util.Logger;

@SuppressLint("NewApi")
public class InputWifiPwdDialog extends DialogFragment {
	boolean		hidden			= false;
	boolean		encrypted		= false;

	String		ssid;
	Context		context;
	String		title;

	PasswordInputCallback callback;

	@Override
	public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Back presses and outside taps can't close the dialog, which leaves the two buttons to
		// close it.
		setCancelable( false);
		// This is requested before the layout is returned, because a window feature can't be added
		// after content is set.
		getDialog().requestWindowFeature( Window.FEATURE_NO_TITLE);
		View v = inflater.inflate( LayoutIds.wifisettinginputpwd, container);


		TextView wifiSSID = (TextView) v.findViewById( ViewIds.netsetting_wifissid);
		wifiSSID.setText( ssid);

		TextView passwordTV = (TextView) v.findViewById( ViewIds.tv_netsetting_password);
		TextView showView = (TextView) v.findViewById( ViewIds.showPwd);
		EditText passwordET = (EditText) v.findViewById( ViewIds.netsetting_password);
		ToggleView tgView = (ToggleView) v.findViewById( ViewIds.toggleview);
		tgView.setOnToggleStateChangeListener( new PasswordVisibilityToggle( this, passwordET));

		((TextView) v.findViewById( ViewIds.ralink_auth_ok)).setOnClickListener( new SubmitClickListener( this, passwordET));
		((TextView) v.findViewById( ViewIds.ralink_auth_cancel)).setOnClickListener( new CancelClickListener( this));

		if (encrypted) {
			Logger.info( Logger.defaultTag, "InputWIFISettingPwdDialog -- setOnClickListener --enc=" + encrypted);
			passwordTV.setVisibility( View.VISIBLE);
			passwordET.setVisibility( View.VISIBLE);
			showView.setVisibility( View.VISIBLE);
			tgView.setVisibility( View.VISIBLE);

		} else {
			// GONE is used rather than INVISIBLE so the removed rows take no space; submit still
			// sends the field's text, which is normally empty.
			passwordTV.setVisibility( View.GONE);
			passwordET.setVisibility( View.GONE);
			showView.setVisibility( View.GONE);
			tgView.setVisibility( View.GONE);
		}

		return v;
	}

	public void configure( Context context, String title, String ssid, boolean encrypted, boolean hidden,
			PasswordInputCallback callback) {
		this.context = context;
		this.title = title;
		this.ssid = ssid;
		this.encrypted = encrypted;
		this.hidden = hidden;
		this.callback = callback;
	}
}
