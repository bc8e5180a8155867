/*
 * Adds a novice-guidance video to the home tab. initGetStudentNoviceGuidance finds the picture,
 * video, text, mask and button views, makes a tap on the mask toggle playback, and sends the
 * guidance request under ID 35 with get. When the reply arrives, onSuccess stores its data, loads
 * the video URI and sets a completion listener that hides the video and shows the buttons again.
 * The data field gates playback: until it is set, mask taps only change the button row.
 */
package com.elsario.ui.tab.base;

import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.elsario.R;
import com.elsario.data.request.net91eglish.GetStudentNoviceGuidanceReq;
import com.elsario.data.response.elsario.GetStudentNoviceGuidanceRes;

public class BaseTab1GetStudentNoviceGuidanceFragment extends BaseTab1FindCourseTodayFragment {
    ImageView iv_picture;
    VideoView vv_video;
    TextView tv_introduce;
    View fl_mask;
    View ll_btn;

    public void initGetStudentNoviceGuidance(View view) {
        iv_picture = (ImageView) view.findViewById(R.id.iv_picture);
        vv_video = (VideoView) view.findViewById(R.id.vv_video);
        tv_introduce = (TextView) view.findViewById(R.id.tv_introduce);
        fl_mask = view.findViewById(R.id.fl_mask);
        ll_btn = view.findViewById(R.id.ll_btn);

        fl_mask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // If the video is hidden, a tap shows and starts it and hides the buttons;
                    // otherwise the tap hides and pauses the video and shows the buttons. While
                    // data is null the video's visibility never changes, so every tap takes the
                    // same branch and only the button row is updated.
                    if (vv_video.getVisibility() == View.GONE) {
                        if (data != null) {
                            vv_video.setVisibility(View.VISIBLE);
                            vv_video.start();
                        }
                        ll_btn.setVisibility(View.GONE);
                    } else {
                        if (data != null) {
                            vv_video.setVisibility(View.GONE);
                            vv_video.pause();
                        }
                        ll_btn.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        onRequestGetStudentNoviceGuidance();
    }

    /**
     * 35 keeps this reply apart from IDs 1 and 18, which the parent's onSuccess handles; that
     * parent method still runs first for every reply.
     */
    final int REQUEST_ID_2 = 35;
    /**
     * Stays null until a reply with data arrives; the mask listener checks it before touching the
     * video.
     */
    GetStudentNoviceGuidanceRes.Data data = null;

    private void onRequestGetStudentNoviceGuidance() {
        GetStudentNoviceGuidanceReq requestData = new GetStudentNoviceGuidanceReq();
        get(REQUEST_ID_2, requestData);
    }

    public void onSuccess(int requestID, String json) {
        try {
            super.onSuccess(requestID, json);
            switch (requestID) {
                case REQUEST_ID_2:
                    try {
                        Log.v("JSON", json);
                        GetStudentNoviceGuidanceRes result = gson.fromJson(json, GetStudentNoviceGuidanceRes.class);
                        if (result.data != null) {
                            data = result.data;
                            // data is assigned on the line above, before the URI is parsed from
                            // the reply's video field.
                            vv_video.setVideoURI(Uri.parse(result.data.video));
                            // On completion the views return to the state a second mask tap would
                            // give: buttons shown and video hidden.
                            vv_video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mediaPlayer) {
                                    //播放完成
                                    ll_btn.setVisibility(View.VISIBLE);
                                    vv_video.setVisibility(View.GONE);
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
