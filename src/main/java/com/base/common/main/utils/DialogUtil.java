/*
 * Wraps two kinds of UI feedback: short toasts shown through the application context, and a
 * loading dialog that is created, given its text and shown in one call, with a matching close
 * method.
 */
package com.base.common.main.utils;

import android.app.Activity;
import android.widget.Toast;

import com.elsario.ui.dialog.LoadingDialog;

/**
 * 对话框集合
 */
public class DialogUtil {

    /**
     * Toast提示
     */
    public void showToast(Activity activity, String hint) {
        Toast.makeText(activity.getBaseContext().getApplicationContext(), hint, Toast.LENGTH_SHORT).show();
    }

    public void showToast(Activity activity, int resid) {
        Toast.makeText(activity.getBaseContext().getApplicationContext(), resid, Toast.LENGTH_SHORT).show();
    }

    /**
     * Loading Dialog show
     * @param mContext
     * @param msg
     */
    public static LoadingDialog showLoadingDialog(Activity mContext, int msg) {
        // Null is returned when building or showing the dialog throws, so callers must check the
        // result.
        LoadingDialog dialog = null;
        try {
            dialog = new LoadingDialog(mContext);
            dialog.setLoadText(msg);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            dialog = null;
        }
        return dialog;
    }

    /**
     * Loading Dialog cancel
     */
    public static void dialogLoadingClose(LoadingDialog dialog) {
        // The dialog must be non-null, so pass only a value from a successful showLoadingDialog.
        dialog.cancel();
    }

}
