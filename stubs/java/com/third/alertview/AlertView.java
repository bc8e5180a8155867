package com.third.alertview;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Small working replacement for the com.third alert view the app uses; written from its callers
 * (all pass Style.Alert, no cancel and at most two buttons). show() opens a modal dialog with the
 * title, the message and the destructive and other entries as buttons side by side. A button dismisses
 * the dialog and calls onItemClick(this, position): position indexes destructive then others.
 */
public class AlertView {

    public enum Style {
        Alert
    }

    private String title;
    private String msg;
    private List<String> items = new ArrayList<>();
    private Context context;
    private OnItemClickListener onItemClickListener;

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, OnItemClickListener onItemClickListener) {
        this.title = title;
        this.msg = msg;
        if (destructive != null) {
            items.addAll(Arrays.asList(destructive));
        }
        if (others != null) {
            items.addAll(Arrays.asList(others));
        }
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    public void show() {
        LinearLayout buttons = new LinearLayout(context);
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setView(buttons)
                .setCancelable(false)
                .create();
        for (int i = 0; i < items.size(); i++) {
            Button button = new Button(context);
            button.setText(items.get(i));
            final int position = i;
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(AlertView.this, position);
                    }
                }
            });
            buttons.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        dialog.show();
    }
}
