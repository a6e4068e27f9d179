/*
 * Shows another user's profile: a header filled from a loaded top-info model, and two swipeable
 * pages (an AttenUserView and a DynamicView) under tabs. The static startActivity helpers open it
 * only for a signed-in user and a nonzero id, passing the id and an optional starting page in the
 * Intent. onCreate reads those extras, asks OtherUserInfoPresenter for the header data and builds
 * the pager, and the presenter answers through the Contract.View callbacks. The follow button
 * sends the current follow state to the presenter, and attenSuccess flips the local state and
 * count. On leaving, the loaded model is returned to the caller as the activity result.
 */
package com.belnorex.meng.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnorex.frame.activity.userinfodetail.OtherUserInfoContract;
import com.belnorex.frame.activity.userinfodetail.OtherUserInfoPresenter;
import com.belnorex.frame.base.BaseActivity;
import com.belnorex.frame.model.OtherUserInfoTopModel;
import com.belnorex.meng.F;
import com.belnorex.meng.R;
import com.belnorex.meng.activity.view.AttenUserView;
import com.belnorex.meng.activity.view.DynamicView;
import com.belnorex.meng.adapter.ViewPagerAdapter;
import com.belnorex.meng.dialog.LoginDialog;
import com.belnorex.meng.util.glide.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class OtherUserInfoActivity extends BaseActivity implements OtherUserInfoContract.View
{

    /**
     * Shows the login dialog instead when no user is signed in, and a toast for id 0, the same
     * default onCreate reads when the extra is missing. The screen is started for a result with
     * request code 0 so the caller can receive the relationship model.
     */
    public static void startActivity(BaseActivity activity, int otherUserId)
    {
        if (F.user() == null)
        {
            new LoginDialog(activity).builder().show();
        } else if (otherUserId == 0)
        {
            activity.showShortToast("无效用户id");
        } else
        {
            Intent intent = new Intent(activity, OtherUserInfoActivity.class);
            intent.putExtra(OtherUserInfoActivity.KEY_DATA, otherUserId);
            activity.startActivityForResult(intent, 0);
        }
    }

    /**
     * currentItem picks the starting tab: 0 is the AttenUserView page, 1 the DynamicView page.
     */
    public static void startActivity(BaseActivity activity, int otherUserId, int currentItem)
    {
        if (F.user() == null)
        {
            new LoginDialog(activity).builder().show();
        } else if (otherUserId == 0)
        {
            activity.showShortToast("无效用户id");
        } else
        {
            Intent intent = new Intent(activity, OtherUserInfoActivity.class);
            intent.putExtra(OtherUserInfoActivity.KEY_DATA, otherUserId);
            intent.putExtra("currentItem", currentItem);
            activity.startActivityForResult(intent, 0);
        }
    }

    public static void startActivity(BaseActivity activity, int otherUserId, int currentItem, int dynamicId)
    {
        if (F.user() == null)
        {
            new LoginDialog(activity).builder().show();
        } else if (otherUserId == 0)
        {
            activity.showShortToast("无效用户id");
        } else
        {
            Intent intent = new Intent(activity, OtherUserInfoActivity.class);
            intent.putExtra(OtherUserInfoActivity.KEY_DATA, otherUserId);
            intent.putExtra("currentItem", currentItem);
            intent.putExtra("dynamicId", dynamicId);
            activity.startActivityForResult(intent, 0);
        }
    }

    @Bind(R.id.tabLayout)
    TabLayout tabLayout;
    @Bind(R.id.viewpager)
    ViewPager viewpager;

    @Bind(R.id.ivImage)
    ImageView ivImage;
    /**
     * views and stringList are index-aligned: page i of the pager is shown under title i, so
     * attenView pairs with strings[0] and dynamicView with strings[1].
     */
    List<View> views = new ArrayList<>();
    List<String> stringList = new ArrayList<>();
    private int otherUserId;
    String[] strings = {"专辑", "动态"};
    private ViewPagerAdapter adapter;
    @Bind(R.id.image_user_info_head)
    ImageView image_user_info_head;
    @Bind(R.id.v)
    ImageView _v;
    @Bind(R.id.title_name)
    TextView title_name;
    @Bind(R.id.tv_atten)
    TextView textView_atten;
    @Bind(R.id.tv_city)
    TextView textView_city;
    @Bind(R.id.tv_bwh)
    TextView textView_bwh;
    @Bind(R.id.tv_height)
    TextView textView_height;
    private DynamicView dynamicView;
    private AttenUserView attenView;
    private int tempCount;
    private int tempPosition;

    private TextView tempTextView;

    private boolean isAtten = false;
    private boolean isThumb = false;
    private boolean isCollected = false;
    private OtherUserInfoPresenter presenter;
    /**
     * Null until getUserInfoTopSuccess runs; the follow click and goBackResultFinish check it
     * before use.
     */
    private OtherUserInfoTopModel userInfoTopModel;
    public static final String KEY_DATA = "KD";
    public static final String USER_RELATIONSHIP_TAG = "USER_RELATIONSHIP_TAG";
    public static final int USER_RELATIONSHIP = 2;

    private int currentItem = 0;

    public int dynamicId;

    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_details_info);
        ButterKnife.bind(this);
        // Missing extras fall back to 0, so a missing id passes 0 to the presenter and the pager
        // starts on the first page.
        otherUserId = getIntent().getIntExtra(KEY_DATA, 0);
        currentItem = getIntent().getIntExtra("currentItem", 0);
        dynamicId = getIntent().getIntExtra("dynamicId", 0);
        // The request starts before initView, but the header views are already bound above, so the
        // callbacks can fill them whenever they arrive.
        presenter = new OtherUserInfoPresenter(this);
        presenter.startUserInfoTopTask(F.user(), otherUserId);
        initView();
        initData();
    }

    private void initData()
    {

    }

    private void initView()
    {
        attenView = new AttenUserView(this, otherUserId, false);
        dynamicView = new DynamicView(this, DynamicView.DYNAMIC_USER_LIST, otherUserId, false, 0);
        views.add(attenView);
        views.add(dynamicView);
        for (String itemNavModel : strings)
        {
            stringList.add(itemNavModel);
        }

        adapter = new ViewPagerAdapter(views, stringList);
        viewpager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewpager);
        tabLayout.setTabsFromPagerAdapter(adapter);
        viewpager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // With two pages, a limit equal to the page count keeps both pages alive while the other
        // is shown, so switching tabs does not rebuild them.
        viewpager.setOffscreenPageLimit(views.size());
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // The listener is added before setCurrentItem so that starting on page 1 fires
        // onPageSelected and refreshes dynamicView; starting on page 0 changes nothing and fires
        // no selection.
        viewpager.addOnPageChangeListener(onPageChangeListener);
        viewpager.setCurrentItem(currentItem);
    }

    ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener()
    {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
        {

        }

        @Override
        public void onPageSelected(int position)
        {
            // Positions follow the order of views: 0 refreshes attenView, 1 refreshes dynamicView,
            // and any other position does nothing.
            if (position == 0)
            {
                if (attenView != null)
                    attenView.onResume();
            } else if (position == 1)
            {
                if (dynamicView != null)
                    dynamicView.onResume();
            }
        }


        @Override
        public void onPageScrollStateChanged(int state)
        {
        }
    };

    @OnClick({R.id.back, R.id.tv_atten})
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.back:
                goBackResultFinish();
                break;
            case R.id.tv_atten:
                // Clicks before the header data has loaded are ignored, since the target user id
                // and the current follow state both come from the model.
                if (userInfoTopModel != null)
                {
                    if (userInfoTopModel.getUserId() == F.user().getUserId())
                    {
                        showShortToast("不能关注自己");
                    } else
                    {
                        // The current hasFocus value is passed along with the target id; the
                        // button and the count change only once attenSuccess is called.
                        presenter.startAttenTask(F.user(), userInfoTopModel.getUserId(), userInfoTopModel.isHasFocus());
                    }
                }

                break;
        }
    }

    @Override
    public void setPresenter(OtherUserInfoContract.Presenter presenter)
    {

    }

    @Override
    public void finishTask()
    {
        dismissProgressDialog();
    }

    @Override
    public void showTips(String msg)
    {
        showShortToast(msg);
    }

    @Override
    public void relogin()
    {

    }

    @Override
    public void getUserInfoTopSuccess(OtherUserInfoTopModel userInfoTopModel)
    {
        this.userInfoTopModel = userInfoTopModel;
        // The same face image fills both the blurred background and the round avatar.
        GlideUtil.getInstance().loadBlurImage(this, ivImage, userInfoTopModel.getFace());
        GlideUtil.getInstance().loadCircleImage(this, image_user_info_head, userInfoTopModel.getFace());
        title_name.setText(userInfoTopModel.getNick());
        _v.setVisibility(userInfoTopModel.isHasCertification() ? View.VISIBLE : View.GONE);
        // Only the followed case sets an icon and isAtten; otherwise the layout's default icon and
        // isAtten's initial false stay.
        if (userInfoTopModel.isHasFocus())
        {
            Drawable drawable = getResources().getDrawable(R.drawable.icon_attened);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first, or the icon would not show.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView_atten.setCompoundDrawables(drawable, null, null, null);
            isAtten = true;
        }
        textView_atten.setText(userInfoTopModel.getFocus() + "人已关注");
        // City and bwh are written only when non-null, and height only when non-zero; otherwise
        // the text from the layout stays. A height of 170 shows as 170cm.
        if (userInfoTopModel.getCity() != null)
            textView_city.setText(userInfoTopModel.getCity());
        if (userInfoTopModel.getBwh() != null)
            textView_bwh.setText(userInfoTopModel.getBwh());
        if (userInfoTopModel.getHeight() != 0)
            textView_height.setText(userInfoTopModel.getHeight() + "cm");
    }

    @Override
    public void onAttenTaskStart()
    {
        showProgressDialog(getResources().getString(R.string.request_tasking), this, false);
    }

    @Override
    public void attenSuccess()
    {
        dismissProgressDialog();
        //通知刷新
        sendBroadcast(new Intent("com.belnorex.meng.RELOAD_LAYOUT"));
        // isAtten holds the state before this request, so the result is its opposite: for a
        // followed user with a count of 10, the icon becomes icon_atten, the count drops to 9 and
        // isAtten becomes false. The unfollowed case goes the other way and adds one.
        if (isAtten)
        {
            Drawable drawable = getResources().getDrawable(R.drawable.icon_atten);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView_atten.setCompoundDrawables(drawable, null, null, null);
            userInfoTopModel.setFocus(userInfoTopModel.getFocus() - 1);
            textView_atten.setText(userInfoTopModel.getFocus() + "人已关注");
            isAtten = false;
        } else
        {
            Drawable drawable = getResources().getDrawable(R.drawable.icon_attened);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView_atten.setCompoundDrawables(drawable, null, null, null);
            userInfoTopModel.setFocus(userInfoTopModel.getFocus() + 1);
            textView_atten.setText(userInfoTopModel.getFocus() + "人已关注");
            isAtten = true;
        }
        // Writing the new state back to the model makes the next click send the updated hasFocus,
        // and the model returned on exit carries it.
        userInfoTopModel.setHasFocus(isAtten);

    }

    @Override
    public void goBackResultFinish()
    {
        // Without a loaded model the activity closes with no result data; otherwise the model goes
        // back under USER_RELATIONSHIP_TAG with result code USER_RELATIONSHIP.
        if (userInfoTopModel == null)
        {
            finish();
        } else
        {
            Intent it = new Intent();
            it.putExtra(USER_RELATIONSHIP_TAG, userInfoTopModel);
            setResult(USER_RELATIONSHIP, it);
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            // The back key goes through goBackResultFinish so the result is set before the
            // activity closes; the event is still passed to the superclass.
            goBackResultFinish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // dynamicView is refreshed on every resume, whichever tab is showing.
        if (dynamicView != null)
            dynamicView.onResume();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

}
