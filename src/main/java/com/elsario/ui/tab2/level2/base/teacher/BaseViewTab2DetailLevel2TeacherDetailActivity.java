/*
 * Lays out the teacher detail screen and fills it from a detail response. onCreate sets the layout
 * and the header. initView binds the views and wires the follow toggle and the evaluation links.
 * initData then writes the teacher fields, the follow state, up to two images and the first
 * evaluation. initView must run before initData, because initData writes into the fields that
 * initView assigns. The follow hooks here are empty, so a subclass has to send the actual
 * requests.
 */
package com.elsario.ui.tab2.level2.base.teacher;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.common.main.data.response.LoginUserRes;
import com.base.common.main.model.LoginModel;
import com.base.common.main.utils.StarUtil;
import com.elsario.R;
import com.elsario.data.response.elsario.CheckByIdRootRes;
import com.elsario.ui.BaseActivity;
import com.elsario.ui.tab2.level2.Tab2DetailLevel2TimeTableActivity;
import com.elsario.ui.tab2.level3.Tab2DetailLevel3TeacherDetailEvaluatesListActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.third.view.HeaderLayout;

import java.util.List;

public class BaseViewTab2DetailLevel2TeacherDetailActivity extends BaseActivity {
	
	/**
	 * The field is static, so it is shared by every instance and can be assigned before the
	 * activity starts. Clicking an evaluation link copies it into the list screen's own static id.
	 */
	public static String mTeacherId = "";
	public HeaderLayout header;
	TextView tv_id;
	TextView tv_loginName;
	TextView tv_password;
	TextView tv_name;
	ImageView iv_sex;
	ImageView iv_avatar;
	TextView tv_age;
	TextView tv_state;
	TextView tv_education;
	TextView tv_middle;
	TextView tv_bad;
	TextView tv_good;
	TextView tv_createTime;
	TextView tv_tagList;
	TextView tv_emailValidated;
	TextView tv_country;


    TextView tv_appraiser;
    TextView tv_appraiserName;
    ImageView iv_appraiserAvatar;
    TextView tv_content;
    TextView tv_evaluates;
    TextView tv_evaluates_createTime;
    LinearLayout ll_avgStarRating2;

	TextView tv_comment;
    TextView tv_rest_hour;
    TextView tv_isFollowed;

	View ll_book;

	View ll_isFollowed;

    ImageView imageView1;
    ImageView imageView2;
    ImageView[] imageViews = new ImageView[] {imageView1, imageView2};


    LinearLayout ll_avgStarRating;
    TextView tv_countEvaluate;
    TextView tv_countEvaluateParent;
    TextView tv_all_evaluates;
    TextView tv_countryName;
    TextView tv_educationName;
    TextView tv_graduationSchool;
	/**
	 * Holds the first evaluation from the latest initData call. It stays null when the response
	 * lists no evaluations.
	 */
	CheckByIdRootRes.CheckByIdRes mFirstEvaluate;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_tab2_detail_level2_teacher_detail);
		initHeaderView();
	}

	/**
	 * Both evaluation links share this listener. It passes the teacher id through the target
	 * screen's static field, not through the intent.
	 */
	View.OnClickListener onClickEvaluate = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(BaseViewTab2DetailLevel2TeacherDetailActivity.this, Tab2DetailLevel3TeacherDetailEvaluatesListActivity.class);
			Tab2DetailLevel3TeacherDetailEvaluatesListActivity.mTeacherId = mTeacherId;
			startActivity(intent);
		}
	};
	public void initEvaluateOnClick() {
		tv_countEvaluate.setOnClickListener(onClickEvaluate);
		tv_all_evaluates.setOnClickListener(onClickEvaluate);
	}

	public void initView() {

		ll_avgStarRating = (LinearLayout)findViewById(R.id.ll_avgStarRating);

		tv_countEvaluate = (TextView)findViewById(R.id.tv_countEvaluate);
		tv_countEvaluateParent = (TextView)findViewById(R.id.tv_countEvaluateParent);

		tv_all_evaluates = (TextView)findViewById(R.id.tv_all_evaluates);

		tv_countryName = (TextView)findViewById(R.id.tv_countryName);
		tv_educationName = (TextView)findViewById(R.id.tv_educationName);

		tv_name = (TextView)findViewById(R.id.tv_name);
		iv_sex = (ImageView)findViewById(R.id.iv_sex);

		tv_age = (TextView)findViewById(R.id.tv_age);

		iv_avatar = (ImageView)findViewById(R.id.iv_avatar);
	 	tv_comment = (TextView)findViewById(R.id.tv_comment);
		tv_rest_hour = (TextView)findViewById(R.id.tv_rest_hour);

		tv_isFollowed = (TextView)findViewById(R.id.tv_isFollowed);

        imageView1 = (ImageView) findViewById(R.id.imageView1);
        imageView2 = (ImageView) findViewById(R.id.imageView2);
		// The label text carries the follow state. If it shows the text that initData sets when
		// isFollowed is 1, a tap unfollows; any other text triggers a follow.
		tv_isFollowed.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if ("已关注".equals(tv_isFollowed.getText().toString())) {
					onRequestCancelFollow();
        		} else {
        			onRequestFollow();
        		}
			}
		});


        // The evaluation views are looked up here so that initEvaluateData has views to write into
        // later.
        initEvaluateView();
		initEvaluateOnClick();
	}

    /**
     * A null d leaves the whole screen unchanged.
     */
    public void initData(CheckByIdRootRes.CheckByIdRootData d) {
		if (d != null) {
			StarUtil.setStar(this, d.avgStarRating, ll_avgStarRating);
			tv_countEvaluate.setText(d.countEvaluate+"条评价>");
			tv_countEvaluateParent.setText("(" + d.countEvaluate + "条" + ")");
			// Concatenating with "" turns numbers and other values into text. A null field becomes
			// the word "null".
			tv_countryName.setText(""+d.countryName);
			tv_educationName.setText(d.graduationSchool + " " + d.educationName);
			tv_name.setText(""+d.name);
			tv_age.setText(""+d.age);
			tv_comment.setText(""+d.comment);
			// A sex value of false selects the male icon, and true selects the female one.
			if(!d.sex){
				iv_sex.setImageResource(R.drawable.icon_sex_male);
			}else{
				iv_sex.setImageResource(R.drawable.icon_sex_female);
			}
            ImageLoader.getInstance().displayImage(d.avatar, iv_avatar);

			// The booking row opens the timetable using the response's d.id, not mTeacherId.
			ll_book = findViewById(R.id.ll_book);
			ll_book.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(BaseViewTab2DetailLevel2TeacherDetailActivity.this, Tab2DetailLevel2TimeTableActivity.class);
					Tab2DetailLevel2TimeTableActivity.mTeacherId = d.id;
					startActivity(intent);
				}
            });
			ll_isFollowed = findViewById(R.id.ll_isFollowed);
			ll_isFollowed.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

				}
			});
			// The remaining course hours come from the stored login user, not from this response.
			LoginUserRes user = LoginModel.getInstance().getLoginModel(this);
			tv_rest_hour.setText("剩余"+user.mainCourseHours+"课时");

            // Only isFollowed == 1 counts as followed, and the text set here is what the click
            // handler compares against. setBounds is required because setCompoundDrawables draws
            // nothing without bounds.
            if (d.isFollowed == 1) {
                tv_isFollowed.setText("已关注");
                Drawable drawable= getResources().getDrawable(R.drawable.icon_guanzhu_q);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_isFollowed.setCompoundDrawables(drawable, null, null, null);
            } else {
                tv_isFollowed.setText("关注");
                Drawable drawable= getResources().getDrawable(R.drawable.icon_guanzhu_n);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_isFollowed.setCompoundDrawables(drawable, null, null, null);
            }

			// Show at most the first two enclosure images
			List<CheckByIdRootRes.EnclosureList> enclosureList = d.enclosureList;
			// With three entries, count is clamped to 2, so only indices 0 and 1 are loaded. An
			// entry whose content is null leaves its image view's visibility unchanged.
			if (enclosureList != null && enclosureList.size() > 0) {
				int count = enclosureList.size();
				if (count > 2) {
					count = 2;
				}
				for (int i = 0; i < count; i++) {
					String uri = enclosureList.get(i).content;
					if (uri != null) {
						if (i == 0) {
							ImageLoader.getInstance().displayImage(uri, imageView1);
							imageView1.setVisibility(View.VISIBLE);
						}
						if (i == 1) {
							ImageLoader.getInstance().displayImage(uri, imageView2);
							imageView2.setVisibility(View.VISIBLE);
						}
					}
				}
			}

			// Reading the evaluations is wrapped in a try block so that a bad evaluations section
			// cannot undo the fields already filled above.
			try {
				CheckByIdRootRes.Evaluates es = d.evaluates;
				if (es != null) {
					List<CheckByIdRootRes.CheckByIdRes> list = es.list;
					if (list != null && list.size() > 0) {
						mFirstEvaluate = list.get(0);
						initEvaluateData(mFirstEvaluate);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }

    /**
     * Fills the single preview evaluation using the views bound by initEvaluateView, so that
     * method must have run first.
     */
    private void initEvaluateData(CheckByIdRootRes.CheckByIdRes d) {
        tv_appraiserName.setText(d.appraiserName);
        tv_content.setText(d.content);
        StarUtil.setStar(this, d.starRating, ll_avgStarRating2);
        tv_evaluates_createTime.setText(d.createTime);
        ImageLoader.getInstance().displayImage(d.appraiserAvatar, iv_appraiserAvatar);
    }
    private void initEvaluateView() {
        tv_appraiserName = (TextView)findViewById(R.id.tv_appraiserName);
        iv_appraiserAvatar = (ImageView)findViewById(R.id.iv_appraiserAvatar);
        tv_content = (TextView)findViewById(R.id.tv_content);
        tv_evaluates_createTime = (TextView)findViewById(R.id.tv_evaluates_createTime);
        ll_avgStarRating2 = (LinearLayout)findViewById(R.id.ll_avgStarRating2);
    }

	/**
	 * This is called from onCreate right after setContentView, because the header is looked up in
	 * that layout. The left button finishes the activity.
	 */
	public void initHeaderView() {
		header = (HeaderLayout) findViewById(R.id.header);
		header.setMiddleText("老师详情");
		header.DisplayBtnLeft();
		header.setOnLeftBtnClickListener(new HeaderLayout.OnLeftBtnClickLisener() {
			@Override
			public void OnClick() {
				BaseViewTab2DetailLevel2TeacherDetailActivity.this.finish();
			}
		});
	}
    /**
     * These empty hooks let the follow click handler call them here. Only an overriding subclass
     * actually sends the requests.
     */
    public void onRequestFollow() {}
    public void onRequestCancelFollow() {}
}
