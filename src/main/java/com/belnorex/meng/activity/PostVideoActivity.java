/*
 * Camera screen that requests permissions and sets up P2PCameraView, which saves recordings under
 * the external storage root. It hands the captured photo's saved path, or the recorded video's
 * path, to EditDynamicActivity and then finishes. If a live, non-finishing EditDynamicActivity
 * instance exists, the path goes to it through setFirstData. Otherwise that activity is started
 * with the path and the matching type constant.
 */
package com.belnorex.meng.activity;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.belnorex.frame.base.BaseActivity;
import com.belnorex.meng.R;
import com.belnorex.meng.model.dynamic.DynamicMaterial;
import com.belnorex.meng.view.cameralibrary.CheckPermissionsUtil;
import com.belnorex.meng.view.cameralibrary.FileUtil;
import com.belnorex.meng.view.cameralibrary.P2PCameraView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PostVideoActivity extends BaseActivity {

	private TextView tv_tips;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_copy_chat_video);
		getWindow().getDecorView().setSystemUiVisibility(
				View.SYSTEM_UI_FLAG_FULLSCREEN);
		CheckPermissionsUtil checkPermissionsUtil = new CheckPermissionsUtil(
				this);
		checkPermissionsUtil.requestAllPermission(this);
		tv_tips = (TextView) findViewById(R.id.tv_tips);

		mJCameraView = (P2PCameraView) findViewById(R.id.cameraview);
		// The limit is passed straight to the camera view.
		mJCameraView.setMaxDuration(10000);
		mJCameraView.setAutoFoucs(false);
		mJCameraView.setSaveVideoPath(Environment.getExternalStorageDirectory()
			.getPath());

		mJCameraView.setCameraViewListener(new P2PCameraView.CameraViewListener() {
			@Override
			public void quit() {
				finish();
			}

			@Override
			public void captureSuccess(Bitmap bitmap) {
				String url = null;
				// The saved file's path, not the Bitmap, is what goes to EditDynamicActivity.
				url = FileUtil.saveBitmap(bitmap);
				Toast.makeText(PostVideoActivity.this,
						"获取到照片Bitmap:" + bitmap.getHeight(), Toast.LENGTH_SHORT)
						.show();
				// Reusing the existing editor instance adds the photo to it instead of stacking a
				// second editor.
				if (EditDynamicActivity.instance != null
						&& !EditDynamicActivity.instance.isFinishing()) {
					DynamicMaterial m = new DynamicMaterial();
					m.setLocaUrl(url);
					EditDynamicActivity.instance.setFirstData(EditDynamicActivity.TYPE_DYNAMIC_IMAGE, m, null);
				} else {
					EditDynamicActivity.startActivity(PostVideoActivity.this,
							url, EditDynamicActivity.TYPE_DYNAMIC_IMAGE);

				}
				finish();

			}

			@Override
			public void recordStart() {
				// The tips are hidden while recording and come back in cancel.
				tv_tips.setVisibility(View.GONE);

			}

			@Override
			public void recordStop() {

			}

			@Override
			public void cancel() {
				tv_tips.setVisibility(View.VISIBLE);
			}

			@Override
			public void recordSuccess(String url) {
				// Shows the loading dialog just before the handoff and finish.
				showLoadingDialog(PostVideoActivity.this);
				Log.d("TAG", "url==========" + url);

				if (EditDynamicActivity.instance != null
						&& !EditDynamicActivity.instance.isFinishing()) {
					DynamicMaterial m = new DynamicMaterial();
					m.setLocaUrl(url);
					EditDynamicActivity.instance.setFirstData(EditDynamicActivity.TYPE_DYNAMIC_VIDEO, m, null);
				} else {
					EditDynamicActivity.startActivity(PostVideoActivity.this,
							url, EditDynamicActivity.TYPE_DYNAMIC_VIDEO);

				}
				finish();
			}
		});

	}

	private String getBitmapsFromVideo(String url) {

		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		retriever.setDataSource(url);
		Bitmap bitmap = null;
		String time = retriever
				.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION); // 获得视频时长
		String outputPath = "";

		// The duration comes back as a string of milliseconds; a null value makes Integer.valueOf
		// throw.
		int seconds = Integer.valueOf(time) / 1000;
		int frameTimeUs = 1000000;

		bitmap = retriever.getFrameAtTime(frameTimeUs,
				MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
		try {
			retriever.release();
		} catch (IOException e) {
			e.printStackTrace();
		}

		outputPath = Environment.getExternalStorageDirectory()
				+ File.separator
				+ System.currentTimeMillis() + ".jpg";
		FileOutputStream fos = null;
		Log.d("TAG", "path=============" + outputPath);

		try {
			fos = new FileOutputStream(outputPath);
			// Writes the frame at JPEG quality 80 to a file whose name is the current time in ms.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return outputPath;

	}

	/**
	 * Assigned in onCreate; onResume and onPause dereference it, relying on onCreate having run
	 * first.
	 */
	private P2PCameraView mJCameraView;

	/**
	 * Forwards the activity's resume and pause to the camera view.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		mJCameraView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mJCameraView.onPause();
	}
}
