/*
 * Process-wide helper that shows a progress overlay, a custom alert with optional yes/no buttons
 * and a reused toast. The send methods do not touch views; they post Bundle-carrying messages to a
 * caller-supplied Handler, and sendShowProgressHintDialog packs exactly the keys that
 * showProgressHintDialog reads. sendHideProgressHintDialog removes pending 65536 messages, and
 * showProgressHintDialog removes pending 65537 ones. The instance keeps the activity from the
 * latest getInstance call, and the progress dialog's key listener finishes that activity on Back
 * or Escape.
 */
package com.evmero.netstream.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.britevan.eyetv.ViewIds;
import com.britevan.eyetv.LayoutIds;

public class DialogHelper {
    private static DialogHelper instance;
    static final String logTag = Logger.defaultTag;
    /**
     * Gates both sendHintMessage and sendDialogMessage: each posts only while this is false and
     * sets it true afterwards. This class never clears it, so after one post further requests are
     * dropped until other code resets it.
     */
    public static boolean hintSent = false;
    /**
     * The one progress dialog this helper manages; each showProgressHintDialog replaces it, and
     * the hide and dismiss methods act on whichever instance is current.
     */
    private Dialog progressDialog;
    AlertDialog alertDialog;
    public static Toast toast;

    /**
     * Dismisses only a dialog that is currently showing, unlike hideProgressHintDialog, which
     * cancels one even when it is hidden.
     */
    public void dismissDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Posts what=119 with requestCode, an int hintMsg and isShowCancel in the Bundle; nothing is
     * displayed here.
     */
    public void sendHintMessage(int requestCode, int hintMsg, boolean isShowCancel, Handler handler) {
        if (!hintSent) {
            Message msg = handler.obtainMessage(119);
            Bundle bundle = new Bundle();
            bundle.putInt("hintMsg", hintMsg);
            bundle.putBoolean("isShowCancel", isShowCancel);
            bundle.putInt("requestCode", requestCode);
            msg.setData(bundle);
            handler.sendMessage(msg);
            hintSent = true;
        }
    }

    /**
     * Uses the same what=119 as sendHintMessage, but stores hintMsg as a String title plus
     * content, yes and no, and puts the callback in obj, which sendHintMessage leaves null.
     */
    public void sendDialogMessage(int requestCode, String title, String hintMsg, String yes, String no, DialogCallback callback, Handler handler) {
        if (!hintSent) {
            Message msg = handler.obtainMessage(119);
            msg.obj = callback;
            Bundle bundle = new Bundle();
            bundle.putInt("requestCode", requestCode);
            bundle.putString("hintMsg", title);
            bundle.putString("content", hintMsg);
            bundle.putString("yes", yes);
            bundle.putString("no", no);
            msg.setData(bundle);
            handler.sendMessage(msg);
            hintSent = true;
        }
    }


    /**
     * Cancels the current dialog whether or not it is showing; when none has been created yet it
     * does nothing.
     */
    public void hideProgressHintDialog(Context context) {
        Logger.info(logTag, "Remind--hideProgressHintDialog");
        if (progressDialog != null) {
            progressDialog.cancel();
        }
    }

    /**
     * Shows a fresh non-cancelable dialog in place of any that is showing: centered, 70% opaque
     * and sized to its content.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void showProgressHintDialog(Context context, Handler handler, Message msg) {
        Logger.info(logTag, "Remind--showProgressHintDialog");
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }

        // drop a pending hide request
        if (handler.hasMessages(65537)) {
            handler.removeMessages(65537);
        }

        Bundle bundle = msg.getData();
        String hintText = bundle.getString("hintText");
        boolean isOnkey = bundle.getBoolean("isOnkey");
        Logger.info(logTag, "Util--showProgressHintDialog hintText="+hintText);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(LayoutIds.progress_diagog, null);
        TextView title = (TextView) view.findViewById(ViewIds.hint_title);
        title.setText(hintText);
        progressDialog = new Dialog(context);
        // Not cancelable, so Back and outside touches do not close it; the key listener below is
        // the only key path that does.
        progressDialog.setCancelable(false);

        Window window = progressDialog.getWindow();
        LayoutParams layoutParams = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        layoutParams.x = 0;
        layoutParams.y = 0;
        layoutParams.width = LayoutParams.WRAP_CONTENT;
        layoutParams.height = LayoutParams.WRAP_CONTENT;
        layoutParams.alpha = 0.7f;
        window.setAttributes(layoutParams);

        // Must come before setContentView, because a window feature cannot be requested once
        // content is set.
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(view);


        progressDialog.show();
        // Attached only when isOnkey is true; without it, Back and Escape leave the dialog up.
        if (isOnkey) {
            progressDialog.setOnKeyListener(keyListener);
        }
    }

    /**
     * Lazily builds one Toast from the first caller's context and keeps it in the static field, so
     * later calls change its text and show it again instead of creating new toasts.
     */
    public void showToast(Context context, String hintContent) {
        if (toast == null) {
            synchronized (DialogHelper.class) {
                if (toast == null) {
                    toast = Toast.makeText(context,"",Toast.LENGTH_SHORT);
                }
            }
        }
        toast.setText(hintContent);
        toast.show();
    }

    /**
     * Each of title, hintContent, yesButoonStr and noButtonStr hides its view when empty, and a
     * null one throws because equals is called on it.
     */
    public void showHintDialog(Context context, String title, String hintContent, String yesButoonStr, String noButtonStr, DialogCallback callback) {
        Logger.info(logTag, "Remind--showHintDialog");
        AlertDialog.Builder builder2 = new AlertDialog.Builder(context);
        // 通过inflate对象加载xml布局文件
        View layout = View.inflate(context, LayoutIds.aliertdialog, null);
        TextView tv_title = (TextView) layout.findViewById(ViewIds.tv_title);
        View yes_no_split = layout.findViewById(ViewIds.yes_no_split);
        if (!title.equals("")) {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(title);
        } else {
            tv_title.setVisibility(View.GONE);
        }
        TextView alert_Hint = (TextView) layout.findViewById(ViewIds.alert_hint);
        if (!hintContent.equals("")) {
            alert_Hint.setVisibility(View.VISIBLE);
            alert_Hint.setText(hintContent);
            // Text containing both the digits 1 and 2 is left-aligned and anything else is
            // centered; e.g. "1. Reset 2. Retry" goes left and "Step 1" is centered.
            if (hintContent.contains("1") && hintContent.contains("2")){
                alert_Hint.setGravity(Gravity.LEFT);
            }else {
                alert_Hint.setGravity(Gravity.CENTER);
            }
        } else {
            alert_Hint.setVisibility(View.GONE);
        }


        TextView tv_alert_No = (TextView) layout.findViewById(ViewIds.tv_alert_No);
        if (!noButtonStr.equals("")) {
            tv_alert_No.setText(noButtonStr);
            tv_alert_No.setVisibility(View.VISIBLE);
            tv_alert_No.setOnClickListener(new NegativeClickListener(this, callback));
        } else {
            // The divider between the buttons is hidden as soon as either button is missing.
            yes_no_split.setVisibility(View.GONE);
            tv_alert_No.setVisibility(View.GONE);
        }

        TextView tv_alert_Yes = (TextView) layout.findViewById(ViewIds.tv_alert_Yes);
        if (!yesButoonStr.equals("")) {
            tv_alert_Yes.setVisibility(View.VISIBLE);
            tv_alert_Yes.setText(yesButoonStr);
            tv_alert_Yes.setOnClickListener(new PositiveClickListener(this, callback));
        } else {
            tv_alert_Yes.setVisibility(View.GONE);
            yes_no_split.setVisibility(View.GONE);
        }

        // Non-cancelable, so Back does not close it; the button listeners receive this helper and
        // the callback.
        builder2.setCancelable(false);
        alertDialog = builder2.create();
        alertDialog.show();
        // Set after show() because the alert installs its own layout when it is first shown, which
        // would replace any content set earlier.
        alertDialog.setContentView(layout);
    }


    /**
     * Removes any pending 65536 show message, then schedules a 65537 message after delay
     * milliseconds.
     */
    public void sendHideProgressHintDialog(Handler handler, int delay) {
        Logger.info(logTag, "Remind--sendHideProgressHintDialog");
        // cancel a pending show request, then schedule the hide
        if (handler.hasMessages(65536)) {
            handler.removeMessages(65536);
        }
        handler.sendEmptyMessageDelayed(65537, delay);
    }

    /**
     * Posts what=65536 at once with the hintText and isOnkey keys that showProgressHintDialog
     * reads from its Message.
     */
    public void sendShowProgressHintDialog(Handler handler, String hintText, boolean isOnkey) {
        Logger.info(logTag, "Remind--sendShowProgressHintDialog");
        Message msg = handler.obtainMessage(65536);
        Bundle bundle = new Bundle();
        bundle.putString("hintText", hintText);
        bundle.putBoolean("isOnkey", isOnkey);
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    /**
     * Goes to the front of the queue, so this 629145 message with the text under toast_Content_Key
     * is handled before earlier pending work.
     */
    public void sendToast(String Content, Handler RemindHandler) {
        Message msg = RemindHandler.obtainMessage(629145);
        Bundle bundle = new Bundle();
        bundle.putString("toast_Content_Key", Content);
        msg.setData(bundle);
        RemindHandler.sendMessageAtFrontOfQueue(msg);
    }

    private DialogInterface.OnKeyListener keyListener = new HideProgressKeyListener();
    /**
     * The activity that HideProgressKeyListener finishes; it stays null if the first getInstance
     * call passed null and no later call passed an activity.
     */
    Activity activity;

    class HideProgressKeyListener implements DialogInterface.OnKeyListener {

        @Override
        public boolean onKey(DialogInterface dialog, int keyCode,
                             KeyEvent event) {
            Logger.info(logTag, "Remind--HideProgressKeyListener  keyCode=" + keyCode);

            // Escape and Back both close the dialog and finish the stored activity, returning true
            // so the key is consumed.
            if (keyCode == KeyEvent.KEYCODE_ESCAPE) {
                dialog.dismiss();
                activity.finish();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                dialog.dismiss();
                activity.finish();
                return true;
            } else {
                return false; //důležité je dát false, jinak nepůjdou zbylé akce
            }

        }
    }

    private DialogHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * The instance is kept for the life of the process. Each call with a non-null activity makes
     * that activity the one the key listener finishes.
     */
    public static DialogHelper getInstance(Activity activity) {
        if (instance == null) {
            synchronized (DialogHelper.class) {
                if (instance == null) {
                    instance = new DialogHelper(activity);
                }
            }
        }
        if (activity != null) {
            instance.activity = activity;
        }
        return instance;
    }


}
