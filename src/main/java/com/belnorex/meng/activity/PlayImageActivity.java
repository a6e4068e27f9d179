/*
 * Shows an album's image URLs as a full-screen slideshow in a ViewPager, with background music
 * started through MCApplication. A main-looper Handler turns the page every PLAY_DELAY ms, but
 * only while playback is on and the pager is still. Reaching the last URL shows a countdown and
 * later posts MESSAGE_PLAY_NEXT. That message either fetches the next album and relaunches this
 * activity with it, or restarts the music and returns to page 0. When isShowGuide is 1, a guide
 * overlay with a 4-second Timer countdown holds back the first page turn and the music. Tapping a
 * photo toggles a menu that hides itself after HIDE_DELAY.
 */
package com.belnorex.meng.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnorex.frame.base.BaseActivity;
import com.belnorex.meng.MCApplication;
import com.belnorex.meng.R;
import com.belnorex.meng.adapter.PlayImageAdapter;
import com.belnorex.meng.model.UserAlbumModel;
import com.belnorex.meng.task.GetNextAlbumTask;
import com.belnorex.meng.view.CountDownProgress;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

@SuppressWarnings({"unchecked", "rawtypes"})
@SuppressLint("HandlerLeak")
public class PlayImageActivity extends BaseActivity implements
		ViewPager.OnPageChangeListener {

	private static final int MESSAGE_PLAY_IMAGE = 1001;
	private static final int MESSAGE_HIDE_MENU = 1002;
	// Time in ms that the menu stays visible once it is shown by a tap or by the play and stop
	// buttons.
	private static final long HIDE_DELAY = 3000;

	// Time each image stays on screen. It is also the length of the last-page countdown and the
	// base of the next-album delay (4000 + 300 = 4300 ms).
	private static final long PLAY_DELAY = 4000;
	public static final int MESSAGE_PLAY_NEXT = 1003;

	@Bind(R.id.viewPager_play)
	ViewPager viewPager;
	@Bind(R.id.tv_pic_num)
	TextView tv_pic_num;
	@Bind(R.id.tv_pic_position)
	TextView tv_pic_position;
	@Bind(R.id.rl_menu)
	RelativeLayout rl_menu;
	@Bind(R.id.img_stop_play)
	ImageView img_stop_play;
	@Bind(R.id.img_start_play)
	ImageView img_start_play;
	@Bind(R.id.tv_vr_title)
	TextView tv_vr_title;
	@Bind(R.id.countdownProgress)
	CountDownProgress countDownProgress;
	@Bind(R.id.tv_has_other_desc)
	TextView tv_has_other_desc;
	@Bind(R.id.ll_time_down)
	LinearLayout ll_time_down;
	@Bind(R.id.ll_yaobai)
	LinearLayout ll_yaobai;
	@Bind(R.id.rl_glass_guide)
	RelativeLayout rl_glass_guide;
	@Bind(R.id.tv_downtime_guide)
	TextView tv_downtime_guide;


	Animation shake;
	// Holds one entry per page, as counted by the album's declared size, with "" for pages beyond
	// the URL array.
	private List<String> data = new ArrayList<>();
	private int curPosition = 0;
	// isStill is false while the pager is being dragged, and isPlay is false after the stop
	// button; the handler needs both true to turn a page.
	private boolean isStill, isPlay;
	Timer timer;
	// Seconds left on the guide countdown, read and written only inside runOnUiThread and
	// showGuideAnimation.
	int second;
	PlayImageAdapter adapter;

	private int isShowGuide;

	// Runs on the main looper so page turns and view changes from delayed messages happen on the
	// UI thread.
	private Handler mHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MESSAGE_PLAY_IMAGE:
				// Stops at the last index of getUrls(), not of data. The next tick is queued again
				// by onPageScrollStateChanged once the pager settles.
				if (isPlay && isStill
						&& curPosition != userAlbumModel.getUrls().length - 1) {
					curPosition++;
					viewPager.setCurrentItem(curPosition);

				}
				break;
			case MESSAGE_HIDE_MENU:
				rl_menu.setVisibility(View.GONE);
				break;
			case MESSAGE_PLAY_NEXT:
				ll_time_down.setVisibility(View.GONE);

				if (userAlbumModel.isHasOther()) {
					new GetNextAlbumTask(new GetNextAlbumTask.RequestBack() {

						@Override
						public void success(UserAlbumModel model) {

							// Stops the current music before launching the new instance, which
							// starts its own in onCreate; isShowGuide 0 makes it skip the guide.
							MCApplication.getInstance().stopMusic();

							Intent intent = new Intent(PlayImageActivity.this,
									PlayImageActivity.class);
							intent.putExtra("userAlbumModel", model);
							intent.putExtra("isShowGuide", 0);
							startActivity(intent);
							finish();
						}

						@Override
						public void fail(String msg) {
							showShortToast(msg);

						}

						@Override
						public void after() {

						}
					}).request(userAlbumModel.getId());
				} else {
					Log.d("MPPPPPPP",
							"mpUrl3==========="+userAlbumModel.getMpUrl());
					// With no further album, the same album replays: music restarts and page 0 is
					// selected, and onPageSelected then hides the countdown.
					MCApplication.getInstance().startPlayMusic(
							userAlbumModel.getMpUrl());
					viewPager.setCurrentItem(0);

				}

				break;
			}

		}
	};
	UserAlbumModel userAlbumModel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_play_image);
		ButterKnife.bind(this);
		// Must be present in the Intent, because initView and every callback dereference it.
		userAlbumModel = (UserAlbumModel) getIntent().getSerializableExtra(
				"userAlbumModel");
		isShowGuide = getIntent().getIntExtra("isShowGuide", 0);
		isStill = true;
		isPlay = true;
		initView();
		// In the guide path, the first tick and the music wait for hideGuideAnimation.
		if (isShowGuide == 1) {
			showGuideAnimation();
		} else {
			mHandler.sendEmptyMessageDelayed(MESSAGE_PLAY_IMAGE, PLAY_DELAY);
			Log.d("MPPPPPPP","mpUrl1==========="+userAlbumModel.getMpUrl());
			MCApplication.getInstance().startPlayMusic(
					userAlbumModel.getMpUrl());
		}

	}

	// The Timer ticks on a background thread and posts each step to the UI thread. From second =
	// 4, ticks at 1, 2, 3 and 4 s show 3, 2, 1 and 0, then cancel the Timer and hide the guide
	// after about 4 s.
	private void showGuideAnimation() {
		rl_glass_guide.setVisibility(View.VISIBLE);
		shake = AnimationUtils.loadAnimation(this, R.anim.yaobai);
		shake.reset();
		shake.setFillAfter(true);
		ll_yaobai.startAnimation(shake);
		second = 4;
		tv_downtime_guide.setText("我们将为您暂停" + second + "秒");
		timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						second--;
						tv_downtime_guide.setText("我们将为您暂停" + second + "秒");

						if (second == 0) {
							timer.cancel();
							hideGuideAnimation();
						}
					}
				});
			}
		}, 1000, 1000);
	}

	// Starts playback the same way as the non-guide path in onCreate: the first tick after
	// PLAY_DELAY, then the music.
	private void hideGuideAnimation() {
		rl_glass_guide.setVisibility(View.GONE);
		shake.cancel();
		mHandler.sendEmptyMessageDelayed(MESSAGE_PLAY_IMAGE, PLAY_DELAY);
		Log.d("MPPPPPPP","mpUrl2==========="+userAlbumModel.getMpUrl());
		MCApplication.getInstance().startPlayMusic(userAlbumModel.getMpUrl());
	}

	private void initView() {
		tv_vr_title.setText(userAlbumModel.getTitle());
		tv_pic_num.setText("/" + userAlbumModel.getSize());
		// Example: size "5" with 3 URLs gives the 3 URLs plus two "" pages. A non-numeric size
		// makes parseInt throw.
		for (int i = 0; i < Integer.parseInt(userAlbumModel.getSize()); i++) {
			if (userAlbumModel.getUrls().length > i) {
				if (data.size() > i) {
					data.set(i, userAlbumModel.getUrls()[i]);
				} else {
					data.add(userAlbumModel.getUrls()[i]);
				}
			} else {
				data.add("");
			}
		}

		adapter = new PlayImageAdapter(data, this);
		viewPager.setAdapter(adapter);
		viewPager.addOnPageChangeListener(this);
		viewPager.setCurrentItem(curPosition);
		adapter.notifyDataSetChanged();

		adapter.setOnPhotoTapBack(new PlayImageAdapter.PhotoTapBack() {

			@Override
			public void onPhotoTapBack() {
				// Removing the pending hide before posting a new one restarts the full HIDE_DELAY;
				// hiding the menu by tap also drops the pending hide.
				if (rl_menu.getVisibility() == View.GONE) {
					rl_menu.setVisibility(View.VISIBLE);
					mHandler.removeMessages(MESSAGE_HIDE_MENU);
					mHandler.sendEmptyMessageDelayed(MESSAGE_HIDE_MENU,
							HIDE_DELAY);
				} else {
					rl_menu.setVisibility(View.GONE);
					mHandler.removeMessages(MESSAGE_HIDE_MENU);
				}

			}
		});
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		// Any offset means a drag or settle is in progress, so the pending tick is dropped to keep
		// auto-advance from fighting the swipe.
		if (positionOffset == 0 && positionOffsetPixels == 0) {
			isStill = true;
		} else {
			isStill = false;
			mHandler.removeMessages(MESSAGE_PLAY_IMAGE);
		}
	}

	@Override
	public void onPageSelected(int position) {
		curPosition = position;
		// Converts the 0-based position to the 1-based number shown next to "/size".
		tv_pic_position.setText(position + 1 + "");
		if (curPosition == userAlbumModel.getUrls().length - 1) {
			rl_menu.setVisibility(View.VISIBLE);
			ll_time_down.setVisibility(View.VISIBLE);
			tv_has_other_desc.setText(userAlbumModel.isHasOther() ? "即将播放下一个作品,右滑返回当前专辑"
					: "即将回放该专辑,右滑返回当前专辑");
			countDownProgress.setCountdownTime(PLAY_DELAY);
			countDownProgress
					.startCountDownTime(new CountDownProgress.OnCountdownFinishListener() {
						@Override
						public void countdownFinished() {

						}
					});
			// The extra 300 ms lets the countdown progress finish first. Selecting another page
			// removes this message, so swiping back cancels the switch.
			mHandler.sendEmptyMessageDelayed(MESSAGE_PLAY_NEXT, PLAY_DELAY + 300);
		} else {
			ll_time_down.setVisibility(View.GONE);
			mHandler.removeMessages(MESSAGE_PLAY_NEXT);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// state的状态有三个，0表示什么都没做，1正在滑动，2滑动完毕
		if (state == 0) {
			isStill = true;
			if (curPosition != userAlbumModel.getUrls().length - 1) {
				mHandler.removeMessages(MESSAGE_PLAY_IMAGE);
				mHandler.sendEmptyMessageDelayed(MESSAGE_PLAY_IMAGE, PLAY_DELAY);
			}

		}

	}

	@OnClick({ R.id.img_back, R.id.img_stop_play, R.id.img_start_play,
			R.id.rl_glass_guide, })
	public void Click(View view) {
		switch (view.getId()) {
		case R.id.img_back:
			MCApplication.getInstance().stopMusic();
			if (timer != null) {
				timer.cancel();
			}
			finish();
			break;
		case R.id.img_stop_play:
			img_stop_play.setVisibility(View.GONE);
			img_start_play.setVisibility(View.VISIBLE);
			// Dropping the pending tick stops the slideshow at once; the menu still hides after
			// HIDE_DELAY.
			isPlay = false;
			mHandler.removeMessages(MESSAGE_PLAY_IMAGE);
			mHandler.removeMessages(MESSAGE_HIDE_MENU);
			mHandler.sendEmptyMessageDelayed(MESSAGE_HIDE_MENU, HIDE_DELAY);
			break;
		case R.id.img_start_play:
			img_start_play.setVisibility(View.GONE);
			img_stop_play.setVisibility(View.VISIBLE);
			isPlay = true;
			mHandler.sendEmptyMessageDelayed(MESSAGE_PLAY_IMAGE, PLAY_DELAY);
			mHandler.removeMessages(MESSAGE_HIDE_MENU);
			mHandler.sendEmptyMessageDelayed(MESSAGE_HIDE_MENU, HIDE_DELAY);
			break;
		case R.id.rl_glass_guide:
			// stop the guide countdown so it does not hide the guide a second time
			if (timer != null) {
				timer.cancel();
			}
			hideGuideAnimation();
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// the guide countdown stopped at pause starts again while the guide shows
		if (timer != null && rl_glass_guide.getVisibility() == View.VISIBLE) {
			timer.cancel();
			// Calling showGuideAnimation again resets second to 4, so the countdown restarts from
			// the full 4 seconds.
			showGuideAnimation();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (timer != null) {
			timer.cancel();
		}
		MCApplication.getInstance().stopMusic();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears pending ticks, hides and MESSAGE_PLAY_NEXT so none touches views or launches an
		// activity after destruction.
		mHandler.removeCallbacksAndMessages(null);
	}

	@Override
	public void onBackPressed() {
		// Does the same cleanup as the back button before the default back handling.
		if (timer != null) {
			timer.cancel();
		}
		MCApplication.getInstance().stopMusic();
		super.onBackPressed();
	}

}
