/*
 * Builds a standalone 免责声明 page view from its own layout and reports taps on its agree button to a
 * doStepListener. The owner constructs it with a Context, registers a listener, and places the
 * view from getView wherever it needs it.
 */
package com.elsario.ui.register;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.elsario.R;

/**
 * 免责声明
 *
 */
public class LiabilityStatement {
    private LayoutInflater layoutInflater;
    private View view;
    private Context mContext;
    private doStepListener nextListener;
    private Button agree_btn;

    public LiabilityStatement(Context context) {
        mContext = context;
        init();
    }

    private void init() {
        // Inflated with a null parent, so the owner attaches the view itself, e.g. as a pager
        // page.
        view = LayoutInflater.from(mContext).inflate(R.layout.layout_liabilitystatement, null);
        agree_btn = (Button) view.findViewById(R.id.agree_btn);
        agree_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // nextListener starts as null, so setOndoStepListener must be called before the
                // button can be tapped.
                nextListener.doNext();

            }
        });
    }

    public void setOndoStepListener(doStepListener listener) {
        this.nextListener = listener;
    }

    public View getView() {
        return view;
    }
}
