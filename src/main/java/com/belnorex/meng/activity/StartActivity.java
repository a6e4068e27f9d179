/*
 * Runs the splash screen: it shows the first cached launch advert if there is one, resets the
 * advert cache and requests fresh advert data, sets up the channel id, the storage singletons,
 * TCAgent and push registration, then leaves for MainActivity after 2000 ms. The YDY preference,
 * stored true on the first run, chooses between two splash looks. Tapping the advert area sets
 * status to "click" and navigates at once, and the delayed runnables check status so only one
 * navigation happens. A background thread feeds a countdown to myHandler, which updates the number
 * on the UI thread.
 */
package com.belnorex.meng.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tendcloud.tenddata.TCAgent;
import com.belnorex.frame.base.BaseActivity;
import com.belnorex.frame.dao.LocationDao;
import com.belnorex.frame.dao.UserDao;
import com.belnorex.frame.util.PropertiesUtil;
import com.belnorex.meng.F;
import com.belnorex.meng.MCApplication;
import com.belnorex.meng.R;
import com.belnorex.meng.advert.DownloadService;
import com.belnorex.meng.advert.model.AdvertsModel;
import com.belnorex.meng.advert.task.AdvertTask;
import com.belnorex.meng.advert.utils.AdvertUtil;
import com.belnorex.meng.util.StringUtil;
import com.belnorex.meng.util.SystemUtil;
import com.belnorex.meng.util.glide.GlideImageUtil;

import java.util.ArrayList;
import java.util.List;

public class StartActivity extends BaseActivity {
    private LocationDao locationDao;
    private UserDao userDao;
    RelativeLayout ll_splash;
    @Bind(R.id.rl_imagelogo)
    RelativeLayout rl_imagelogo;
    @Bind(R.id.rl_bg_advert)
    RelativeLayout rl_bg_advert;
    @Bind(R.id.image_advert_bg)
    ImageView image_advert_bg;
    @Bind(R.id.text_number)
    TextView text_number;
    private ImageView imageView;//启动动画
    private String ext = null;
    /**
     * Only the value "click" is tested; it is set when the advert area is tapped and makes the
     * timed navigation in onCreate return early.
     */
    private String status = "notonclick";
    List<AdvertsModel> screenAD;//开机广告
    //开机广告倒计时
    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    text_number.setText(msg.arg1 + "");
                    break;
            }
        }
    };

    @OnClick(value = {R.id.image_advert_bg, R.id.rl_bg_advert})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_advert_bg:
                // Only a non-blank link on the first advert starts DownloadService.downNewFile; a
                // blank link makes this tap do nothing.
                if (StringUtil.isNotBlank(screenAD.get(0).getLinkUrl())) {
                    DownloadService.downNewFile(screenAD.get(0),this);
                }
                break;
            case R.id.rl_bg_advert:
                status = "click";
                checkIsGoLogin();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ButterKnife.bind(this);
        ext = getIntent().getStringExtra("ext");
        //开机广告----开始
        screenAD = AdvertUtil.getInstance().getScreenAD();
        if (screenAD != null && screenAD.size() > 0) {
            Log.d("ADDD", "AdvertUtil.getInstance().getScreenAD()!=null");
            String imageUrl = screenAD.get(0).getImageUrl();
            //上报广告展示
            List<AdvertsModel> showList = new ArrayList<AdvertsModel>();
            showList.add(screenAD.get(0));
            // Exposure is reported for the first advert only, the one that is displayed.
            AdvertUtil.getInstance().sendAdExport(this, showList);

            GlideImageUtil.setPhotoFast(this, null, imageUrl, image_advert_bg, R.drawable.ic_gf_default_photo);

            rl_bg_advert.setVisibility(View.VISIBLE);
            image_advert_bg.setVisibility(View.VISIBLE);
            rl_imagelogo.setVisibility(View.GONE);

            // The countdown runs only for adverts that carry a link.
            if (!StringUtil.isBlank(screenAD.get(0).getLinkUrl())) {
                //倒计时
                new Thread() {
                    public void run() {

                        Message message = null;
                        int totalTime = 2;
                        // With totalTime 2 the loop sends 2, 1 and 0 one second apart, passing
                        // each value through myHandler so the view changes on the UI thread.
                        for (int k = 0; k <= totalTime; k++) {
                            message = myHandler.obtainMessage(1);
                            message.arg1 = totalTime - k;
                            myHandler.sendMessage(message);
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }

                        }

                    }
                }.start();
            }


        } else {
            Log.d("ADDD", "AdvertUtil.getInstance().getScreenAD()==null");
        }

        //清空广告缓存
        PropertiesUtil.getInstance().setString(PropertiesUtil.SpKey.ADVERT,"");
        AdvertUtil.dstoryInstance();
        //获取广告数据
        new AdvertTask(this).request();

        //开机广告-----结束
        ll_splash = (RelativeLayout) findViewById(R.id.ll_splash);
        F.CHANNEL_ID = SystemUtil.getAppMetaData(this);
        userDao = UserDao.getInstance(this);
        locationDao = LocationDao.getInstance(this);
        // Catching Throwable keeps a failing TCAgent setup from stopping the splash and its
        // navigation.
        try {
            TCAgent.init(this);
            TCAgent.setReportUncaughtExceptions(true);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        //注册信鸽
        RegisterXG();

        imageView = (ImageView) findViewById(R.id.image_start_icon);
        // False means a first launch: the flag is stored true at once, and this run keeps the
        // default background, does not make the start icon visible, and leaves with a slide
        // animation.
        boolean STARTUP = PropertiesUtil.getInstance().getBoolean(PropertiesUtil.SpKey.YDY, false);
        if (!STARTUP) {
            PropertiesUtil.getInstance().setBoolean(PropertiesUtil.SpKey.YDY, true);
            imageView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // A tap on the advert area has already navigated and finished, so this returns
                    // to avoid opening MainActivity a second time.
                    if (status.equals("click")) return;
                    startActivity(new Intent(StartActivity.this, MainActivity.class));
                    //定义退出的动画
                    overridePendingTransition(R.anim.slide_in_from_down, R.anim.scale_out);
                    finish();
                }
            }, 2000);
        } else {
            //使用资源替换掉背景
            ll_splash.setBackgroundResource(R.drawable.bg_start_color);
            imageView.setVisibility(View.VISIBLE);
            ll_splash.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (status.equals("click")) return;
                    startActivity(new Intent(StartActivity.this, MainActivity.class));
                    finish();
                }
            }, 2000);
        }
    }

    /**
     * Push registration starts only when F.user() returns non-null.
     */
    private void RegisterXG() {
        if (F.user() != null) {
            MCApplication.getInstance().startXGpush();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        imageView.clearAnimation();
        System.gc();
    }

    @Override
    protected void onResume() {
        // 管理地址坐标
        locationDao.initData(this);
        super.onResume();
    }

    //点击的时候调用，检测是否登录
    private void checkIsGoLogin() {
        // Chooses the destination by login state, MainActivity when F.user() returns non-null and
        // LoginActivity otherwise, then finishes so Back does not return to the splash.
        if (F.user() != null) {
            startActivity(new Intent(StartActivity.this, MainActivity.class));
        } else {
            startActivity(new Intent(StartActivity.this, LoginActivity.class));
        }
        finish();
    }
}
