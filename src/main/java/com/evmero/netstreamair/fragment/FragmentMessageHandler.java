/*
 * Runs dialog and toast work on the handler's thread for a BaseFragment: each message code picks
 * one action on the shared dialogManager, and codes not listed are ignored.
 */
package com.evmero.netstreamair.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.evmero.netstream.util.DialogCallback;
import com.evmero.netstream.util.DialogHelper;

class FragmentMessageHandler extends Handler {
   final BaseFragment fragment;
      FragmentMessageHandler(BaseFragment getFragment)
      {
    	  this.fragment = getFragment;
      }
      @Override
      public void handleMessage(Message msg)
      {
      switch (msg.what)
      {
      case 65536:
    	  // The progress show and hide cases create dialogManager from the fragment's activity if
    	  // none exists yet.
    	  if (BaseFragment.dialogManager == null)
    	  {
    		  BaseFragment.dialogManager = DialogHelper.getInstance(fragment.activity);
    	  }
    	BaseFragment.dialogManager.showProgressHintDialog(fragment.activity, fragment.handler, msg);
	       break;
      case 65537:
    	  if (BaseFragment.dialogManager == null)
    	  {
    		  BaseFragment.dialogManager = DialogHelper.getInstance(fragment.activity);
    	  }
    	BaseFragment.dialogManager.hideProgressHintDialog(fragment.activity);
	      break;
      
      case 119:
	        // The bundle must hold "hintMsg" for the title, "content" for the body and "yes"/"no"
	        // for the button labels, and msg.obj must be the DialogCallback.
	        Bundle dialogParams = msg.getData();
	        String alertDialogTitle = dialogParams.getString("hintMsg");
	        String alertDialogMsg = dialogParams.getString("content");
	        String yesButtonName = dialogParams.getString("yes");
	        String noButtonName = dialogParams.getString("no");
	        DialogCallback dialogListener = (DialogCallback)msg.obj;
	        BaseFragment.dialogManager.showHintDialog(fragment.activity,  alertDialogTitle, alertDialogMsg,yesButtonName, noButtonName, dialogListener);
	        break;
      case 629145:
	    	Bundle toastParams = msg.getData();
	        // Only "toast_Content_Key" is read from the bundle.
	        String toastContent = toastParams.getString("toast_Content_Key");
	        BaseFragment.dialogManager.showToast(fragment.activity, toastContent);
	      break;
}     
}
}
