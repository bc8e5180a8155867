/*
 * Draws a numeric rating as a row of star images inside the given layout, replacing whatever the
 * layout held before.
 */
package com.base.common.main.utils;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elsario.R;

/**
 * Description:课程评分
 */
public class StarUtil {

    public static void setStar(Context context, Double s, LinearLayout ll_avgStarRating) {
        try {
            // The score is rounded up, so 3.2 shows 4 stars and 0 or a negative score shows none.
            // A null score throws here, before the layout is cleared, and the catch leaves the old
            // stars in place.
            int size = (int) Math.ceil(s);//向上取整
            ll_avgStarRating.removeAllViews();
            for (int i = 0; i < size; i++) {
                ImageView image = new ImageView(context);
                image.setImageResource(R.drawable.icon_xingxing);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The margins are in pixels, 5 on each side of every star.
                lp.setMargins(5, 5, 5, 5);
                image.setLayoutParams(lp);
                ll_avgStarRating.addView(image);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }




}
