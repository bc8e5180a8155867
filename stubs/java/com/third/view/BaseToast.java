package com.third.view;

import android.content.Context;
import android.widget.Toast;

/**
 * Small working replacement for the com.third toast helper the app uses; written from its callers.
 * Every method shows a short android.widget.Toast with the given text (a null string shows "").
 */
public class BaseToast {

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text == null ? "" : text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showToasts(Context context, int resId) {
        showToast(context, resId);
    }

    public static void showToastSuccess(Context context, String text) {
        showToast(context, text);
    }

    public static void success(Context context, String text) {
        showToast(context, text);
    }

    public static void error(Context context, String text) {
        showToast(context, text);
    }
}
