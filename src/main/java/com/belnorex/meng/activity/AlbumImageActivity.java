/*
 * Shows one album's images in a two-page pager: page 0 is an AlbumImageView for the album itself
 * and page 1 an AlbumImageRecommendView whose countdown runs only while that page is selected. The
 * album id and an optional VR flag arrive in the launching Intent; when the flag is absent,
 * GetAlbumDetailTask fetches the album first and the pages are built only after it answers.
 * Content is requested by post(), which runs once the user passes the F.user().isMe() check, after
 * a successful login, or from the base class's login and VIP callbacks. Failures end in a dialog
 * whose button closes the screen.
 */
package com.belnorex.meng.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.belnorex.frame.base.BaseActivity;
import com.belnorex.frame.model.OtherUserInfoTopModel;
import com.belnorex.frame.net.okhttp.OkHttpUtils;
import com.belnorex.meng.F;
import com.belnorex.meng.R;
import com.belnorex.meng.activity.view.AlbumImageRecommendView;
import com.belnorex.meng.activity.view.AlbumImageView;
import com.belnorex.meng.adapter.ViewPagerAdapter;
import com.belnorex.meng.dialog.DataToastDialog;
import com.belnorex.meng.dialog.LoginDialog;
import com.belnorex.meng.model.UserAlbumModel;
import com.belnorex.meng.task.AlbumBrowseImgTask;
import com.belnorex.meng.task.GetAlbumDetailTask;
import com.belnorex.meng.util.StringUtil;
import com.belnorex.meng.view.CtrViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 专辑图片
 */

public class AlbumImageActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @Bind(R.id.layout_des)
    RelativeLayout   layout_des;
    @Bind(R.id.ll_start_3d)
    LinearLayout     ll_start_3d;
    @Bind(R.id.layout_no_login)
    View             layout_no_login;
    @Bind(R.id.viewPager)
    CtrViewPager     viewPager;
    @Bind(R.id.tv_des_content)
    TextView         tv_des_content;


    private int albumId;
    private int clickPosition;
    private LoginDialog loginDialog;
    private AlbumImageView albumImageView;
    private AlbumImageRecommendView albumImageRecommendView;

    private List<View> viewList = new ArrayList<>();
    /**
     * KEY_DATA carries the album id and KEY_ISVR the VR flag; a missing flag reads as 0 in
     * onCreate, which forces the detail request.
     */
    public static final String KEY_DATA = "KD";
    public static final String KEY_ISVR = "isVr";
    private int isVr;//是否vr专辑

    /**
     * Ids of 0 or below get a toast and no Intent. This overload sends no VR flag, so onCreate
     * always fetches album details first.
     */
    public static void startActivity(BaseActivity activity, int albumId) {
        if (albumId <= 0) {
            activity.showShortToast("专辑ID无效");
            return;
        }

        Intent intent = new Intent(activity, AlbumImageActivity.class);
        intent.putExtra(KEY_DATA, albumId);
        activity.startActivity(intent);
    }

    /**
     * A nonzero isVr lets onCreate build the pages at once without the detail request; passing 0
     * behaves like the two-argument overload.
     */
    public static void startActivity(BaseActivity activity, int albumId,int isVr) {
        if (albumId <= 0) {
            activity.showShortToast("专辑ID无效");
            return;
        }

        Intent intent = new Intent(activity, AlbumImageActivity.class);
        intent.putExtra(KEY_DATA, albumId);
        intent.putExtra(KEY_ISVR, isVr);
        activity.startActivity(intent);
    }

    /**
     * Tapping the description hides it and shows the look view only for albums whose isVr is not
     * 1; for isVr 1 the tap does nothing. The 3D button is only made visible when isVr is 1.
     */
    @OnClick({R.id.layout_des, R.id.ll_start_3d})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.layout_des:
                if (isVr != 1) {
                    layout_des.setVisibility(View.GONE);
                    if (albumImageView != null) {
                        albumImageView.showLookView();
                    }
                }
                break;
            case R.id.ll_start_3d:
                albumImageView.click3dDialog();
                break;
            default:
                break;
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imagepage);
        StatusBarUtil.setTransparent(this);
        ButterKnife.bind(this);
        albumId = getIntent().getIntExtra(KEY_DATA, 0);
        // "clickPosition" is not set by either launcher here; its -1 default means onBackPressed
        // returns no result.
        clickPosition = getIntent().getIntExtra("clickPosition",-1);
        isVr = getIntent().getIntExtra(KEY_ISVR,0);
        // Nonzero flag: build now. Zero: ask for details; a response arriving after the screen
        // started finishing is dropped, and a failure goes through requestFail, which closes the
        // screen.
        if (isVr != 0) {
            initView();
            initData();
        } else {
            new GetAlbumDetailTask(new GetAlbumDetailTask.GetBackListener() {
                @Override
                public void getBackSuccess(UserAlbumModel model) {
                    if (isFinishing()) {
                        return;
                    }
                    AlbumImageActivity.this.isVr = model.getIsVr();
                    initView();
                    initData();
                }

                @Override
                public void getBackFail(String reason) {
                    requestFail(reason);
                }
            }).request(albumId);
        }

        // vipCallBack comes from the base class; when its vipSuccess fires the album content is
        // requested again.
        vipCallBack = new VipCallBack() {
            @Override
            public void vipSuccess() {
                post();
            }
        };
    }

    private void initView() {
        loginDialog = new LoginDialog(this);
        albumImageView = new AlbumImageView(this, albumId,isVr);
        albumImageRecommendView = new AlbumImageRecommendView(this, albumId);

        // Add order fixes the page indices (0 album, 1 recommend) that onPageSelected and
        // selectAlbumImageRecommendView rely on.
        viewList.add(albumImageView);
        viewList.add(albumImageRecommendView);
        // Null titles, since no tab strip reads this adapter.
        ViewPagerAdapter adapter = new ViewPagerAdapter(viewList, null);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);
        if(isVr==1){
            ll_start_3d.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Lets the page views lock or unlock swiping between the two pages.
     */
    public void setCanScrollRecommend(boolean can) {
        viewPager.setIsCanScroll(can);
    }

    private void initData() {
        // A non-null user whose isMe() is true loads at once. Anyone else gets the login dialog: a
        // failed login shows a tip whose confirm closes the screen, a successful one posts, and
        // loginFinish closes the screen.
        if (F.user() != null && F.user().isMe()) {
            post();
        } else {
            loginDialog.loginCallBack(new LoginDialog.LoginCallBack() {
                @Override public void loginResult(boolean isSuccess) {
                    if (!isSuccess) {
                        new DataToastDialog(AlbumImageActivity.this).showTips("提示", "登录失败", false, false, "确定",
                                new View.OnClickListener() {
                                    @Override public void onClick(View v) {
                                        finish();
                                    }
                                });
                    } else {
                        post();
                    }
                }

                @Override public void loginFinish() {
                    finish();
                }
            }).builder().show();
        }

        // loginCallBack is a base-class field; on loginSuccess it detaches and dismisses the
        // dialog before requesting content.
        loginCallBack = new LoginCallBack() {
            @Override public void loginSuccess() {
                loginDialog.removeCallback();
                if (loginDialog != null) {
                    loginDialog.dismiss();
                }

                post();
            }
        };
    }

    /**
     * Blank text leaves the current description in place.
     */
    public void setDesContent(String desContent) {
        if (StringUtil.isNotBlank(desContent)) {
            tv_des_content.setText(desContent);
        }
    }

    /**
     * Each call starts a new AlbumBrowseImgTask request for the current albumId; buySuccess issues
     * the same request directly.
     */
    public void post() {
        new AlbumBrowseImgTask(this).request(albumId);
    }

    /**
     * Results can arrive after the screen started closing, so they are dropped then; otherwise the
     * not-logged-in overlay is hidden before the model reaches the album page.
     */
    public void initAlbum(UserAlbumModel model) {
        if (isFinishing()) {
            return;
        }
        layout_no_login.setVisibility(View.GONE);
        albumImageView.initAlbum(model);
    }

    /**
     * A blank reason becomes a generic retry message; the dialog's only button finishes the
     * activity.
     */
    public void requestFail(String tips) {
        if (isFinishing()) {
            return;
        }
        if (StringUtil.isBlank(tips)) {
            tips = "请求失败，请重试";
        }
        new DataToastDialog(this).showTips("提示", "" + tips, false, false, "确定", new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });
    }

    public void setLookView() {
        albumImageView.setLookView();
    }

    /**
     * Notifies receivers registered for the WEALTH_REFRESH action, marks the album page as bought,
     * then re-requests the content.
     */
    public void buySuccess(String tips) {
        sendBroadcast(new Intent("com.belnorex.meng.WEALTH_REFRESH"));
        albumImageView.setIsBuy(true);
        new AlbumBrowseImgTask(this).request(albumId);
    }

    /**
     * Result code 1 with "refreshPosition" is set only when a clickPosition was supplied, e.g. 3
     * gives refreshPosition 3; the screen then finishes without calling the base onBackPressed.
     */
    @Override public void onBackPressed() {
        Log.d("refreshPosition","返回刷新");
        if (clickPosition != -1) {
            Intent backIntent = new Intent();
            backIntent.putExtra("refreshPosition",clickPosition);
            this.setResult(1,backIntent);
        }
        this.finish();
    }

    public void setCollectView(boolean isCollect) {
        albumImageView.setCollectView(isCollect);
    }

    /**
     * The countdown stop and the OkHttp cancel for requests tagged with this activity both run
     * only once initView has built the recommend view.
     */
    @Override protected void onDestroy() {
        super.onDestroy();
        if (albumImageRecommendView != null) {
            albumImageRecommendView.stopCountDown();
            OkHttpUtils.getInstance().cancelTag(this);
        }
    }

    /**
     * Dispatches on resultCode, not requestCode; a USER_RELATIONSHIP result carries an
     * OtherUserInfoTopModel whose isHasFocus() updates the album page's follow state.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case OtherUserInfoActivity.USER_RELATIONSHIP:
                OtherUserInfoTopModel otherUserInfoTopModel = (OtherUserInfoTopModel) data.getExtras()
                        .getSerializable("USER_RELATIONSHIP_TAG");
                if (otherUserInfoTopModel != null && albumImageView != null) {
                    albumImageView.setAtt(otherUserInfoTopModel.isHasFocus());
                }
                break;
        }
    }

    @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * The countdown runs only while page 1 is showing; moving back to page 0 stops it.
     */
    @Override public void onPageSelected(int position) {
        if (position == 1) {
            albumImageRecommendView.startCountDown();
        } else {
            albumImageRecommendView.stopCountDown();
        }
    }

    @Override public void onPageScrollStateChanged(int state) {

    }

    /**
     * Switching from page 0 fires onPageSelected(1), which starts the recommend countdown; if page
     * 1 is already showing, nothing changes.
     */
    public void selectAlbumImageRecommendView() {
        viewPager.setCurrentItem(1);
    }
}
