/*
 * Sets up the home tab's looping banner by finding its LoopPicture view and handing it five fixed
 * drawable images; it extends the refresh base, so subclasses get both features.
 */
package com.elsario.ui.tab.base;

import android.view.View;

import com.elsario.R;
import com.third.view.banner.LoopPicture;

import java.util.ArrayList;

public class  BaseTab1BannerFragment extends BaseTab1RefreshFragment {
    private LoopPicture loopPicture;
    private ArrayList<Integer> localImages = new ArrayList<>();

    public void initBannerView(View view) {
        loopPicture = (LoopPicture) view.findViewById(R.id.loopPicture);
        int[] imagesRes = {R.drawable.img_banner_01, R.drawable.img_banner02, R.drawable.img_banner03, R.drawable.img_banner04, R.drawable.img_banner05};
        loopPicture.setImageRes(imagesRes, true);
    }
}
