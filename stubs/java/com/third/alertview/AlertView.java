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
 * Small working replacement for the com.third alert view the app uses; written from its callers.
 * show() opens a modal dialog with the title, the message and one button per destructive and other
 * entry (then cancel, if given). A button dismisses the dialog and calls
 * onItemClick(this, position): position indexes destructive then others; cancel is -1.
 * Both styles look the same; two buttons or fewer sit side by side, more are stacked.
 */
public class AlertView {

    public enum Style {
        ActionSheet, Alert
    }

    private String title;
    private String msg;
    private String cancel;
    private List<String> items = new ArrayList<>();
    private Context context;
    private OnItemClickListener onItemClickListener;

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, OnItemClickListener onItemClickListener) {
        this.title = title;
        this.msg = msg;
        this.cancel = cancel;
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
        int count = items.size() + (cancel != null ? 1 : 0);
        buttons.setOrientation(count <= 2 ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setView(buttons)
                .setCancelable(false)
                .create();
        for (int i = 0; i < items.size(); i++) {
            addButton(buttons, dialog, items.get(i), i, count);
        }
        if (cancel != null) {
            addButton(buttons, dialog, cancel, -1, count);
        }
        dialog.show();
    }

    private void addButton(LinearLayout buttons, final AlertDialog dialog, String text, final int position,
                           int count) {
        Button button = new Button(context);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(AlertView.this, position);
                }
            }
        });
        LinearLayout.LayoutParams params = count <= 2
                ? new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1)
                : new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        buttons.addView(button, params);
    }
}
