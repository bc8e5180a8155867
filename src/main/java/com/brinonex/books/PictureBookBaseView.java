/*
 * Frame layout that owns the picture-book controls: previous, next, auto and audio buttons plus a
 * page label. initBtnView finds them in an inflated view and routes each click to an empty hook
 * method. Subclasses override those hooks, so this class holds no paging logic itself.
 */
package com.brinonex.books;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elsario.R;

public class PictureBookBaseView extends FrameLayout {
    public TextView tv_page;
    public Button btn_pre, btn_next, btn_auto, btn_audio;
    /**
     * Starts true and is not read in this class; it is left for subclasses.
     */
    public boolean bAudio = true;

    public PictureBookBaseView(Context context) {
        // The constructors chain down to the three-argument one, with null attributes and style 0.
        this(context, null);
    }

    public PictureBookBaseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PictureBookBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * The given view must contain all five ids; a missing button makes findViewById return null,
     * and setting its listener then throws.
     */
    public void initBtnView(View view) {
        btn_pre = (Button) view.findViewById(R.id.btn_pre);
        btn_next = (Button) view.findViewById(R.id.btn_next);
        btn_auto = (Button) view.findViewById(R.id.btn_auto);
        btn_audio = (Button) view.findViewById(R.id.btn_audio);
        tv_page = (TextView) view.findViewById(R.id.tv_page);
        btn_pre.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickBtnPre();
            }
        });

        btn_next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickBtnNext();
            }
        });

        btn_audio.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickBtnAudio();
            }
        });

        btn_auto.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickBtnAuto();
            }
        });
    }

    public void onClickBtnPre() {
    }

    public void onClickBtnNext() {
    }

    public void onClickBtnAudio() {
    }

    public void onClickBtnAuto() {
    }
}
