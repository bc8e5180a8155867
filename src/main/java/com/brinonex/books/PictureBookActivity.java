/*
 * Shows a picture book. Each page's description, picture URL and audio URL are copied from the
 * shared static list into parallel arrays, which are then handed to the book view. The view is
 * told to exit when the activity stops or is destroyed, and when the header's back button calls
 * stopVoice.
 */
package com.brinonex.books;

import com.elsario.R;

import java.util.ArrayList;

/**
 * Description:绘本播放
 */
public class PictureBookActivity extends PictureBookBase1ViewActivity {
    private PictureBookView pictureBookView;
    private ArrayList<Integer> localImages = new ArrayList<Integer>();

    public void initBannerView() {
        pictureBookView = (PictureBookView) findViewById(R.id.pictureBook);
        int[]  resIds = new int[]{
                R.drawable.img_banner_01,R.drawable.img_banner02,R.drawable.img_banner03,R.drawable.img_banner04,R.drawable.img_banner05
        };

        // With no list set, nothing is passed to the view.
        if(list != null){
            try {
                String[] ss = new String[list.size()];
                String[] imagesTitle = new String[list.size()];
                String[] audioUrl = new String[list.size()];
                String[] imageUrl = new String[list.size()];
                // Index i in every array refers to the same page, which keeps the three arrays
                // aligned.
                for(int i = 0;i<list.size();i++){
                    imagesTitle[i] = list.get(i).description;
                    audioUrl[i]  = list.get(i).audioUrl;
                    imageUrl[i] =  list.get(i).pictureUrl;
                }
                pictureBookView.setImageTitle(imagesTitle);
                pictureBookView.setImageUrl(imageUrl, true);
                pictureBookView.setAudioUrl(audioUrl);
                // This call comes only after the titles, images and audio URLs have all been set.
                pictureBookView.setMediaPlayer();
            }catch (Exception e ){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (pictureBookView != null) {
            pictureBookView.exit();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (pictureBookView != null) {
            pictureBookView.exit();
        }
    }

    @Override
    public void stopVoice() {
        if (pictureBookView != null) {
            pictureBookView.exit();
        }
    }
}
