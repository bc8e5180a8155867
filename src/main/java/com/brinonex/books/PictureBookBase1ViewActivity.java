/*
 * Base screen for picture books. The page list and title sit in static fields for the subclass to
 * read. initHeaderView builds the header with a title, a back button and a share button; it looks
 * the header up by id, so the layout must be set first. Share results are forwarded to the Umeng
 * share SDK.
 */
package com.brinonex.books;

import android.content.Intent;

import com.base.common.main.model.book.AudioPictureModel;
import com.elsario.R;
import com.elsario.ui.BaseActivity;
import com.third.view.HeaderLayout;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.lang.ref.WeakReference;
import java.util.List;

public class PictureBookBase1ViewActivity extends BaseActivity {
    /**
     * Static, so every instance reads the same pages; PictureBookActivity reads them in
     * initBannerView.
     */
    public static List<AudioPictureModel> list;
    public static String title = "";
    public HeaderLayout header;
    private ShareAction mShareAction;
    /**
     * Empty hook that the back button runs before finish; subclasses override it to stop audio.
     */
    public void stopVoice() {
    }
    public void initHeaderView() {
        header = (HeaderLayout) findViewById(R.id.header);
        header.setMiddleText(title);
        header.DisplayBtnLeft();
        header.DisplayBtnRight();
        header.title_right_btn.setImageResource(R.drawable.icon_fx);
        header.setOnLeftBtnClickListener(new HeaderLayout.OnLeftBtnClickLisener() {

            @Override
            public void OnClick() {
                // Audio is stopped before finish so playback does not outlive the screen.
                stopVoice();
                finish();
            }
        });


        UMImage thumb =  new UMImage(this, R.drawable.logo);
        String description = "北美老师在我家";
        String appName = "ExampleApp家长端";
        UMWeb web = new UMWeb("https://downloads.example/static/app.apk");
        web.setTitle(appName);//标题
        web.setThumb(thumb);  //缩略图
        web.setDescription(description);//描述
        // The share panel offers WeChat chat and WeChat moments and shares a web link with the
        // title, thumbnail and description set above.
        mShareAction =new ShareAction(this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .withMedia(web)
                .setCallback(new CustomShareListener(this));
        header.setOnRightBtnClickListener(new HeaderLayout.OnRightBtnClickLisener(){
            @Override
            public void OnClick() {
                mShareAction.open();
            }
        });
    }

    /**---------------------------------友盟分享回调接口--------------------------------------**/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the share SDK, which needs them to deliver its share callbacks.
        UMShareAPI.get( this ).onActivityResult( requestCode, resultCode, data);
    }

    private static class CustomShareListener implements UMShareListener {
        /**
         * Held weakly so a pending share callback does not keep a finished activity in memory.
         */
        private WeakReference<PictureBookBase1ViewActivity> mActivity;
        private CustomShareListener(PictureBookBase1ViewActivity activity) {
            mActivity = new WeakReference<PictureBookBase1ViewActivity>(activity);
        }
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    }
}
