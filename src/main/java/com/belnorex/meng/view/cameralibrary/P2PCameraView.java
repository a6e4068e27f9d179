/*
 * FrameLayout holding a camera preview SurfaceView, a white capture button and a grey quit button.
 * Pressing the capture button posts startRecord after 500 ms. If the finger lifts first, that
 * start is dropped and a still is taken. Otherwise a MediaRecorder records on the unlocked camera
 * until release, cancel or maxReached, and stopRecord reports the outcome. The host must call
 * onResume and onPause from its lifecycle, because the camera is opened and released only there.
 * It must also set saveVideoPath before any recording.
 */
package com.belnorex.meng.view.cameralibrary;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import java.io.File;
import java.io.IOException;

/**
 * 拍照录像控件：轻点拍照，按住录像（松开结束，最长 maxDuration 毫秒，太短则取消）
 */
public class P2PCameraView extends FrameLayout implements SurfaceHolder.Callback {
    /**
     * Hold time in ms before a press turns into a recording.
     */
    private static final int LONG_PRESS = 500;
    /**
     * Recordings shorter than this many ms are deleted and reported through cancel().
     */
    private static final int MIN_RECORD = 1500;

    private SurfaceView surfaceView;
    private Camera camera;
    private MediaRecorder recorder;
    private CameraViewListener listener;
    /**
     * Recording cap in ms, 10 s unless setMaxDuration changes it.
     */
    private int maxDuration = 10000;
    private boolean autoFocus;
    private String saveVideoPath;
    private String videoPath;
    private long recordStart;
    /**
     * True while the capture button is held; startRecord checks it so a run that fires after
     * release does nothing.
     */
    private boolean pressed;

    public interface CameraViewListener {
        void quit();

        void captureSuccess(Bitmap bitmap);

        void recordStart();

        void recordStop();

        void cancel();

        void recordSuccess(String url);
    }

    public P2PCameraView(Context context) {
        this(context, null);
    }

    public P2PCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView);
        View capture = new View(context);
        capture.setId(android.R.id.button1);
        capture.setBackgroundColor(Color.WHITE);
        // 72 dp in pixels: at density 2 the button is 144 px with a 72 px bottom margin.
        int size = (int) (72 * getResources().getDisplayMetrics().density);
        LayoutParams lp = new LayoutParams(size, size, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = size / 2;
        addView(capture, lp);
        capture.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    pressed = true;
                    // The delay decides between photo and video: lifting before 500 ms removes
                    // this callback.
                    postDelayed(startRecord, LONG_PRESS);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    pressed = false;
                    removeCallbacks(startRecord);
                    // recorder is non-null only after startRecord has started recording, which is
                    // what tells a hold from a tap.
                    if (recorder != null) {
                        stopRecord();
                    } else {
                        takePicture();
                    }
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    pressed = false;
                    removeCallbacks(startRecord);
                    if (recorder != null) {
                        stopRecord();
                    }
                }
                // Consuming every event keeps the later UP and CANCEL events coming to this
                // listener.
                return true;
            }
        });
        View quit = new View(context);
        quit.setId(android.R.id.button2);
        quit.setBackgroundColor(Color.GRAY);
        // Quit button is half the capture button's size, at the bottom-left.
        addView(quit, new LayoutParams(size / 2, size / 2, Gravity.BOTTOM | Gravity.LEFT));
        quit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.quit();
                }
            }
        });
    }

    public void setMaxDuration(int maxDuration) {
        this.maxDuration = maxDuration;
    }

    public void setAutoFoucs(boolean autoFocus) {
        this.autoFocus = autoFocus;
    }

    public void setSaveVideoPath(String saveVideoPath) {
        this.saveVideoPath = saveVideoPath;
    }

    public void setCameraViewListener(CameraViewListener listener) {
        this.listener = listener;
    }

    public void onResume() {
        if (camera == null) {
            try {
                // If the camera can't be opened it stays null, and taking pictures and recording
                // then do nothing.
                camera = Camera.open();
            } catch (RuntimeException e) {
                camera = null;
            }
        }
        // If the surface isn't ready yet, surfaceCreated starts the preview later.
        startPreview();
    }

    public void onPause() {
        // Pending runs are removed first, so no recording starts on, or stops, a released camera.
        removeCallbacks(startRecord);
        removeCallbacks(maxReached);
        // Releases the recorder and locks the camera again before the camera itself is released.
        releaseRecorder();
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private void startPreview() {
        if (camera != null && surfaceView.getHolder().getSurface() != null) {
            try {
                camera.setPreviewDisplay(surfaceView.getHolder());
                camera.startPreview();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void takePicture() {
        if (camera == null) {
            return;
        }
        if (autoFocus) {
            // Focus is requested without a callback, and takePicture is issued straight after.
            camera.autoFocus(null);
        }
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera c) {
                // The camera returns JPEG bytes; if decoding gives null, nothing is reported.
                Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                if (bitmap != null && listener != null) {
                    listener.captureSuccess(bitmap);
                }
                // The camera's preview stops after a picture is taken, so it is started again
                // here.
                startPreview();
            }
        });
    }

    private final Runnable startRecord = new Runnable() {
        @Override
        public void run() {
            // Covers a release that lands after this run was posted, and a camera that failed to
            // open.
            if (!pressed || camera == null) {
                return;
            }
            // MediaRecorder can use the camera only after unlock(); releaseRecorder locks it
            // again.
            camera.unlock();
            recorder = new MediaRecorder();
            recorder.setCamera(camera);
            // MediaRecorder needs this order: sources, then output format, then encoders and
            // output file, then prepare and start.
            recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            // The recorder's own cap, alongside the maxReached timer posted below.
            recorder.setMaxDuration(maxDuration);
            // saveVideoPath is the folder; the file is named after the current time in ms.
            videoPath = new File(saveVideoPath, "video_" + System.currentTimeMillis() + ".mp4").getPath();
            recorder.setOutputFile(videoPath);
            recorder.setPreviewDisplay(surfaceView.getHolder().getSurface());
            try {
                recorder.prepare();
                recorder.start();
            } catch (IOException | RuntimeException e) {
                // On failure the camera is relocked and the listener is not told that recording
                // started.
                releaseRecorder();
                return;
            }
            // uptimeMillis is the clock postDelayed uses, and it does not jump when the wall clock
            // is changed.
            recordStart = SystemClock.uptimeMillis();
            // Ends the recording at maxDuration even if the button is still held.
            postDelayed(maxReached, maxDuration);
            if (listener != null) {
                listener.recordStart();
            }
        }
    };

    private final Runnable maxReached = new Runnable() {
        @Override
        public void run() {
            stopRecord();
        }
    };

    private void stopRecord() {
        // Removed first, so a timer left from a manual stop can't fire later.
        removeCallbacks(maxReached);
        if (recorder == null) {
            return;
        }
        // Measured before stop(): a 1200 ms clip gives tooShort true, a 2000 ms clip false.
        boolean tooShort = SystemClock.uptimeMillis() - recordStart < MIN_RECORD;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stop() throws when no valid data was recorded; that clip is then handled as too
            // short.
            tooShort = true;
        }
        releaseRecorder();
        if (listener != null) {
            listener.recordStop();
            // recordStop comes first, then either cancel with the file deleted, or recordSuccess
            // with its path.
            if (tooShort) {
                new File(videoPath).delete();
                listener.cancel();
            } else {
                listener.recordSuccess(videoPath);
            }
        }
        // Preview is restarted once the recorder has given the camera back.
        startPreview();
    }

    private void releaseRecorder() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
            if (camera != null) {
                // Gives the camera back to this view after MediaRecorder used it.
                camera.lock();
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera != null) {
            // Only the preview stops; the camera stays open until onPause.
            camera.stopPreview();
        }
    }
}
