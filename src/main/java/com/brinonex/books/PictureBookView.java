/*
 * Shows a picture book as a pager with one image per page, dot indicators, a page counter, a title
 * and one audio clip per page, and can turn pages on its own after each clip ends. A caller sets
 * titles and audio URLs, calls setMediaPlayer to build the players, then calls setImageRes or
 * setImageUrl, which inflates the layout, builds dots and image views and starts at page 0.
 * Selecting a page updates the dots, title and counter, then posts a task that plays that page's
 * clip 800 ms later. While auto play is on, the clip's completion listener posts a page turn
 * another 800 ms later, and these steps share the handler, currentItem and the two pending
 * runnables.
 */
package com.brinonex.books;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.common.main.utils.ColorUtil;
import com.base.common.main.utils.DensityUtil;
import com.elsario.R;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

public class PictureBookView extends PictureBookBaseMediaView {
	private ViewPager viewPager;
	private TextView titleTV;
	private LinearLayout dotLayout;
	private List<ImageView> images;
	private List<TextView> tvs;
	private List<ImageView> imagesDots;
	
	/**
	 * Set true by startLoopPicture and flipped by the auto button; the completion listener reads
	 * it to decide whether to queue a page turn.
	 */
	private boolean isAutoPlay;
	/**
	 * False only while the pager reports a drag, which blocks auto-advance mid-gesture.
	 */
	private boolean isNotScroll = true;
	/**
	 * Index of the shown page, which stop, playAudio, playNoVoice and the audio button use to pick
	 * a player; the page buttons change it, and the pager resets it when it goes idle.
	 */
	private int currentItem = 0;
	/**
	 * Carries both the delayed clip start and the delayed page turn on the thread that created the
	 * view.
	 */
	public Handler handler = new Handler();
	private ImageLoader mImageLoader;
	private DisplayImageOptions options;
	/**
	 * Indexed by page position in the play task, so it needs at least as many entries as there are
	 * images.
	 */
	private String audioUrl[];
	/**
	 * Index 0 is read while pages are built, so it must be set before setImageRes or setImageUrl.
	 */
	private String imageTitle[];
	private int imageLength;
	private int titleLength;
	private int delayTime;
	private Context context;
	private boolean hasTitle = false;

	public PictureBookView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initImageLoader(context);
		initData();
	}

	public PictureBookView(Context context) {
		this(context, null);
	}

	public PictureBookView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Shared by every player; it runs when a clip ends and decides whether the book moves on.
	 */
	MediaPlayer.OnCompletionListener onCompletionListener = new MediaPlayer.OnCompletionListener() {
		@Override
		public void onCompletion(MediaPlayer mp) {
			// Rewinds and pauses the current page's player so that returning to this page starts
			// its clip over.
			stop();

			// Auto-advance happens only when the pager is not being dragged and a next page exists.
			// The next page follows 800 ms after the clip ends.
			if (isAutoPlay && isNotScroll && currentItem < imageLength - 1) {
				// Example with 5 pages: at currentItem 3 the test 3 < 4 passes and a turn to the
				// last page is queued; at currentItem 4 nothing is queued.
				if (mRunnableNextPage != null) {// 已有任务时先移除之前的任务
					handler.removeCallbacks(mRunnableNextPage);
					mRunnableNextPage = null;
				}

				mRunnableNextPage = new Runnable() {
					@Override
					public void run() {
						onClickBtnNext();
					}
				};
				// onClickBtnNext moves the pager, which fires onPageSelected and so queues the
				// next page's clip.
				handler.postDelayed(mRunnableNextPage, 800);
			} else {
				// A clip ending on the last page, with auto play off or during a drag, cancels any
				// turn still waiting.
				if (mRunnableNextPage != null) {
					handler.removeCallbacks(mRunnableNextPage);
				}
			}
		}
	};
	/**
	 * At most one page turn is pending; each new one first removes the earlier one from the
	 * handler.
	 */
	Runnable mRunnableNextPage = null;
	/**
	 * Pending clip-start task, replaced each time a page is selected.
	 */
	Runnable mRunnable = null;

	/**
	 * Builds one player per audio URL through SoundUtils, all sharing the completion listener;
	 * setAudioUrl must come first because audioUrl.length sizes the array, and stop and exit index
	 * this array.
	 */
	public void initMediaPlayer() {
		mediaPlayer = new MediaPlayer[audioUrl.length];
		for (int i = 0; i < audioUrl.length; i++) {
			mediaPlayer[i] = SoundUtils.initPlayer(audioUrl[i],
					onCompletionListener);
		}
	}

	/**
	 * Configures the shared ImageLoader with LIFO task order, so the newest request loads first,
	 * MD5 disk file names and one cached size per image in memory. Images show the default course
	 * drawable while loading, for an empty URI and on failure, wait 1000 ms before loading, are
	 * cached in memory and on disk, and get corners rounded with radius 20.
	 */
	private void initImageLoader(Context context) {
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO).build();
		ImageLoader.getInstance().init(config);
		mImageLoader = ImageLoader.getInstance();
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.img_default_course)
				.showImageForEmptyUri(R.drawable.img_default_course)
				.showImageOnFail(R.drawable.img_default_course)
				.resetViewBeforeLoading(false).delayBeforeLoading(1000)
				.cacheInMemory(true).cacheOnDisk(true).considerExifParams(false)
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
				.bitmapConfig(Bitmap.Config.ARGB_8888)
				.displayer(new RoundedBitmapDisplayer(20)).build();
	}

	private void initData() {
		images = new ArrayList<ImageView>();
		tvs = new ArrayList<TextView>();
		imagesDots = new ArrayList<ImageView>();
		delayTime = 2000;
	}

	/**
	 * Rebuilds the book from drawable resources, which are set at once instead of loaded.
	 */
	public void setImageRes(int[] imagesRes, boolean hasTitle) {
		this.hasTitle = hasTitle;
		initView();
		initImgFromRes(imagesRes);
		startLoopPicture();
	}

	/**
	 * Rebuilds the book from image URLs; each bitmap arrives later through the ImageLoader.
	 */
	public void setImageUrl(String[] imageUrl, boolean hasTitle) {
		this.hasTitle = hasTitle;
		initView();
		initImgFromUrl(imageUrl);
		startLoopPicture();
	}

	public void setAudioUrl(String[] audioUrl) {
		this.audioUrl = audioUrl;
	}

	public void setMediaPlayer() {
		this.initMediaPlayer();
	}

	public void setImageTitle(String[] imageTitle) {
		this.imageTitle = imageTitle;
	}

	/**
	 * Each call inflates another copy of the pictures_book layout into this view, and the fields
	 * then point at the new copy.
	 */
	private void initView() {
		images.clear();
		imagesDots.clear();
		View view = LayoutInflater.from(context).inflate(
				R.layout.pictures_book, this, true);
		viewPager = (ViewPager) view.findViewById(R.id.vp);
		// Keeps three pages on each side of the current one alive, so a short book keeps every
		// page instantiated.
		viewPager.setOffscreenPageLimit(3);

		// 设置透明的屏蔽touch事件，不让左右切换page
		viewPager.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				// Returning true consumes every touch, so pages change only through the buttons
				// and the auto-advance task.
				return true;
			}
		});

		dotLayout = (LinearLayout) view.findViewById(R.id.ll_dot);
		titleTV = (TextView) view.findViewById(R.id.tv_title);
		this.initBtnView(view);
		dotLayout.removeAllViews();
	}

	/**
	 * Builds one dot per URL, focuses the first, shows the first title and the counter 1/n, then
	 * makes one FIT_XY ImageView per URL. An empty array throws at imagesDots.get(0).
	 */
	private void initImgFromUrl(String[] imageUrl) {
		imageLength = imageUrl.length;
		for (int i = 0; i < imageLength; i++) {
			ImageView dot = new ImageView(context);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// These margins are raw pixels, not dp.
			params.leftMargin = 5;
			params.rightMargin = 5;
			dot.setImageResource(R.drawable.shape_dot_normal);
			dotLayout.addView(dot, params);
			imagesDots.add(dot);
		}

		// The first dot and title are set again when startLoopPicture calls onPageSelected(0).
		imagesDots.get(0).setImageResource(R.drawable.shape_dot_focus);
		titleTV.setText(imageTitle[0]);
		setPageNo(1, imageLength);

		for (int i = 0; i < imageLength; i++) {
			ImageView imageView = new ImageView(context);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			// 设置ImageView默认的图片
			imageView.setImageResource(R.drawable.img_default_course);
			mImageLoader.displayImage(imageUrl[i], imageView, options);
			images.add(imageView);
		}
	}

	/**
	 * Same steps as initImgFromUrl, but each image comes from a resource ID.
	 */
	private void initImgFromRes(int[] imagesRes) {
		imageLength = imagesRes.length;
		for (int i = 0; i < imageLength; i++) {
			ImageView dot = new ImageView(context);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			params.leftMargin = 5;
			params.rightMargin = 5;
			dot.setImageResource(R.drawable.shape_dot_normal);
			dotLayout.addView(dot, params);
			imagesDots.add(dot);
		}

		imagesDots.get(0).setImageResource(R.drawable.shape_dot_focus);
		titleTV.setText(imageTitle[0]);
		setPageNo(1, imageLength);

		for (int i = 0; i < imageLength; i++) {
			ImageView imageView = new ImageView(context);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			imageView.setImageResource(imagesRes[i]);
			images.add(imageView);
		}
	}

	/**
	 * The listener is installed after setCurrentItem(0), so onPageSelected(0) is called directly
	 * to mark page 0 and post its clip.
	 */
	public void startLoopPicture() {
		viewPager.setAdapter(new LoopPicturesAdapter());
		viewPager.setFocusable(true);
		viewPager.setCurrentItem(0);
		currentItem = 0;
		mLoopPicturesListener = new LoopPicturesListener();
		viewPager.setOnPageChangeListener(mLoopPicturesListener);
		isAutoPlay = true;
		mLoopPicturesListener.onPageSelected(0);
	}

	LoopPicturesListener mLoopPicturesListener;

	class LoopPicturesListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int state) {
			switch (state) {
			case ViewPager.SCROLL_STATE_IDLE:
				// currentItem follows the pager only once it is idle; the button handlers keep it
				// in step between those moments.
				currentItem = viewPager.getCurrentItem();

				isNotScroll = true;
				break;
			case ViewPager.SCROLL_STATE_DRAGGING:
				isNotScroll = false;
				break;
			case ViewPager.SCROLL_STATE_SETTLING:

				isNotScroll = true;
				break;
			}
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		/**
		 * Marks the selected dot and clears the rest. Example with 4 pages and position 2: dot 2
		 * is focused, the counter reads 3/4 and both page buttons stay visible.
		 */
		@Override
		public void onPageSelected(int position) {
			for (int i = 0; i < imageLength; i++) {
				if (i == position) {
					imagesDots.get(i).setImageResource(
							R.drawable.shape_dot_focus);
					if (hasTitle)
						titleTV.setText(imageTitle[i]);
					setPageNo(position + 1, imageLength);

					final int index = i;
					// 根据是否自动播放声音播放声音
					if (mRunnable != null) {// 已有任务时先移除之前的任务
						handler.removeCallbacks(mRunnable);
					}
					// A next-page turn still waiting from the page left behind is dropped, so it
					// cannot turn this page too.
					if (mRunnableNextPage != null) {
						handler.removeCallbacks(mRunnableNextPage);
					}

					// The task captures the selected index to pick its URL; bAudio decides between
					// playing with sound and playNoVoice.
					mRunnable = new Runnable() {

						@Override
						public void run() {
							if (bAudio)
								playAudio(audioUrl[index]);
							else
								playNoVoice(audioUrl[index]);
						}
					};

					handler.postDelayed(mRunnable, 800);
				} else {
					imagesDots.get(i)
							.setImageResource(R.drawable.shape_dot_normal);
				}
			}
		}
	}

	/**
	 * Only sets the flag; unlike the auto button it changes no button and does not replay the
	 * current page.
	 */
	public void startAutoPlay() {
		isAutoPlay = true;
	}

	/**
	 * Any exception while reading isPlaying leaves it false, so a missing or released player is
	 * left alone; otherwise the clip is rewound, then paused.
	 */
	public void stop() {
		boolean isPlaying = false;
		try {
			isPlaying = mediaPlayer[currentItem].isPlaying();
		} catch (IllegalStateException e) {

		} catch (Exception e) {
		}
		if (isPlaying) {
			mediaPlayer[currentItem].seekTo(0);
			mediaPlayer[currentItem].pause();
		}
	}

	/**
	 * Stops and releases every player; a failure on one is printed and the loop goes on with the
	 * rest.
	 */
	public void exit() {
		for (MediaPlayer m : mediaPlayer) {
			try {
				m.stop();
				m.release();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void playAudio(String url) {
		SoundUtils.play(mediaPlayer[currentItem], url, context,
				onCompletionListener);
	}

	public void playNoVoice(String url) {
		SoundUtils.playNoVoice(mediaPlayer[currentItem], url, context,
				onCompletionListener);
	}

	/**
	 * Serves the prebuilt image views in list order; the count is the number of images.
	 */
	class LoopPicturesAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return images.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// A view can have only one parent, so any earlier wrapper is emptied before the image
			// goes into a new vertical LinearLayout with 40 dp side margins. The wrapper is the
			// key object, matched by isViewFromObject and removed by destroyItem.
			ImageView view = images.get(position);
			ViewGroup parent = (ViewGroup) view.getParent();
			if (parent != null) {
				parent.removeAllViews();
			}
			LinearLayout layout = new LinearLayout(context);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			layout.setOrientation(LinearLayout.VERTICAL);
			params.setMargins(DensityUtil.dip2px(context, 40), 0,
					DensityUtil.dip2px(context, 40), 0);

			view.setLayoutParams(params);
			layout.addView(view);
			container.addView(layout);
			return layout;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

	}

	// 点击下一页按钮
	@Override
	public synchronized void onClickBtnNext() {
		// Pauses the clip, steps currentItem and jumps without animation; the pager's
		// onPageSelected then posts the new page's clip. setPageNo hides this button on the last
		// page.
		stop();
		currentItem++;
		viewPager.setCurrentItem(currentItem, false);
	}

	// 点击上一页按钮
	@Override
	public void onClickBtnPre() {
		// Mirror of the next button; setPageNo hides it on page 1.
		stop();
		currentItem--;
		viewPager.setCurrentItem(currentItem, false);
	}

	// 点击自动播放按钮
	@Override
	public void onClickBtnAuto() {
		// Turning auto play on calls onPageSelected(currentItem) to replay the current clip, whose
		// completion then resumes page turning. Turning it off leaves the pending tasks, and the
		// completion listener then queues no turn.
		isAutoPlay = !isAutoPlay;
		if (isAutoPlay) {
			Drawable image = context.getResources().getDrawable(
					R.drawable.icon_fy_o);
			image.setBounds(0, 0, image.getMinimumWidth(),
					image.getMinimumHeight());
			btn_auto.setCompoundDrawables(null, image, null, null);
			btn_auto.setText("自动翻页");
			btn_auto.setTextColor(ColorUtil.rgb("FC8D20"));
			mLoopPicturesListener.onPageSelected(currentItem);
			isNotScroll = true;
		} else {
			Drawable image = context.getResources().getDrawable(
					R.drawable.icon_fy_c);
			image.setBounds(0, 0, image.getMinimumWidth(),
					image.getMinimumHeight());
			btn_auto.setCompoundDrawables(null, image, null, null);
			btn_auto.setText("手动翻页");
			btn_auto.setTextColor(ColorUtil.rgb("969696"));
		}
	}

	// 点击声音按钮
	@Override
	public void onClickBtnAudio() {
		// Both branches call start on the current player; sound off sets its volume to 0 so the
		// clip keeps running silently and its completion still drives auto play.
		bAudio = !bAudio;
		if (bAudio) { 
			Drawable image = context.getResources().getDrawable(
					R.drawable.icon_sheng_o);
			image.setBounds(0, 0, image.getMinimumWidth(),
					image.getMinimumHeight());
			btn_audio.setCompoundDrawables(null, image, null, null);
			btn_audio.setText("声音开");
			btn_audio.setTextColor(ColorUtil.rgb("FC8D20"));
			if (mediaPlayer[currentItem] != null) {
				try {
					mediaPlayer[currentItem].setVolume(1.0f, 1.0f);
					mediaPlayer[currentItem].start();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else {
			Drawable image = context.getResources().getDrawable(
					R.drawable.icon_sheng_c);
			image.setBounds(0, 0, image.getMinimumWidth(),
					image.getMinimumHeight());
			btn_audio.setCompoundDrawables(null, image, null, null);
			btn_audio.setText("声音关");
			btn_audio.setTextColor(ColorUtil.rgb("969696"));
			if (mediaPlayer != null) {
				try {
					mediaPlayer[currentItem].setVolume(0.0f, 0.0f);
					mediaPlayer[currentItem].start();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	// 刷新页码
	public void setPageNo(int pageNo, int total) {
		// Example: setPageNo(1, 1) for a one-page book hides both page buttons.
		tv_page.setText(pageNo + "/" + total);

		// 最后一页隐藏下一页按钮，第一页隐藏上一页按钮
		if (pageNo == total)
			btn_next.setVisibility(INVISIBLE);
		else
			btn_next.setVisibility(VISIBLE);

		if (pageNo == 1)
			btn_pre.setVisibility(INVISIBLE);
		else
			btn_pre.setVisibility(VISIBLE);
	}

	@Override
	protected void onDetachedFromWindow() {
		// Pauses the current clip and drops the queued clip and page-turn tasks before the view
		// leaves the window.
		stop();
		// A null token matches every callback and message on this handler; the players stay
		// allocated, and only exit releases them.
		handler.removeCallbacksAndMessages(null);
		super.onDetachedFromWindow();
		Log.v("main", "onDetachedFromWindow stop");
	}
}
