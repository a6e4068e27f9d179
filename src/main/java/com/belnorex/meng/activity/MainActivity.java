package com.belnorex.meng.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnorex.frame.activity.userinfo.StartActivityContract;
import com.belnorex.frame.activity.userinfo.StartActivityPresenter;
import com.belnorex.frame.base.BaseActivity;
import com.belnorex.frame.base.BaseApplication;
import com.belnorex.frame.dao.UserDao;
import com.belnorex.frame.model.UserModel;
import com.belnorex.meng.F;
import com.belnorex.meng.MCApplication;
import com.belnorex.meng.R;
import com.belnorex.meng.fragment.DynamicFragment;
import com.belnorex.meng.advert.AdvertExitDialog;
import com.belnorex.meng.advert.model.AdvertsModel;
import com.belnorex.meng.advert.utils.AdvertUtil;
import com.belnorex.meng.dialog.FristAttenDialog;
import com.belnorex.meng.dialog.OpenVideoDialog;
import com.belnorex.meng.fragment.GameFragment;
import com.belnorex.meng.fragment.MyselfFragment;
import com.belnorex.meng.fragment.TabMallFragment;
import com.belnorex.meng.fragment.TabVideoFragment;
import com.belnorex.meng.model.AlbumModel;
import com.belnorex.meng.model.enums.NotifyJump;
import com.belnorex.meng.model.dynamic.DynamicPostModel;
import com.belnorex.meng.task.DynamicAsyncPostTask;
import com.belnorex.meng.task.UpdateTask;
import com.belnorex.meng.util.YGUtil;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;

import java.util.List;

import butterknife.ButterKnife;

/**
 * 主页：底部四个页签（专辑、视频、游戏、我的）
 */
public class MainActivity extends BaseActivity implements StartActivityContract.View {

    ImageView tab_iv_1;
    ImageView tab_iv_2;
    ImageView tab_iv_3;
    ImageView tab_iv_4;
    TextView tab_tv_1;
    TextView tab_tv_2;
    TextView tab_tv_3;
    TextView tab_tv_4;
    View layout_message;
    TextView text_unreadLabe;
    TextView btn_sign;

    private ImageView[] tabIcons;
    private TextView[] tabTexts;
    /**
     * Created on first selection and then reused. Index 0 is mall, 1 video, 2 game, 3 myself.
     */
    private Fragment[] tabs = new Fragment[4];
    private Fragment current;
    /**
     * Not a tab. Showing it hides the current tab but leaves the tab highlight as it was.
     */
    private Fragment dynamicPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Built after bind, in tab order 0 to 3, matching newTab and OnClick.
        tabIcons = new ImageView[]{tab_iv_1, tab_iv_2, tab_iv_3, tab_iv_4};
        tabTexts = new TextView[]{tab_tv_1, tab_tv_2, tab_tv_3, tab_tv_4};
        // Needs the arrays above, so it must come after they are built.
        selectTab(0);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.belnorex.meng.RECEIVE_PRIVATE_MESSAGE");
        filter.addAction("com.belnorex.meng.RECEIVE_MESSAGE");
        filter.addAction("com.belnorex.meng.CHANGE_LOGIN_LAYOUT");
        filter.addAction("com.belnorex.meng.CHANGE_UNLOGIN_LAYOUT");
        filter.addAction("com.belnorex.meng.FORCEOFFLINE");
        filter.addAction("com.belnorex.meng.USERSIGEXPIRED");
        filter.addAction("com.belnorex.meng.FRIST_REGISTER");
        // Registered here and unregistered in onDestroy, so broadcasts arrive even while another
        // screen covers this one.
        registerReceiver(msgReceiver, filter);
        // Only with a stored user: IM login, push, and auto-login to refresh the profile.
        if (F.user() != null) {
            YGUtil.loginIMSDK(this);
            MCApplication.getInstance().startXGpush();
            new StartActivityPresenter(this).goAutoLogin(F.user());
        }
        new UpdateTask(this, new Handler()).request();
        // Covers a launch from a notification. onNewIntent covers notifications that arrive while
        // this activity already exists.
        onPush(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        onPush(intent);
    }

    /** 点击推送通知带来的专辑、视频：提示后打开 */
    private void onPush(Intent intent) {
        int jumpType = intent.getIntExtra("jumpType", 0);
        String title = intent.getStringExtra("title");
        // The album jump needs an albumId extra. The video jump does not check for one, and its id
        // defaults to 0.
        if (jumpType == NotifyJump.ALBUM && intent.hasExtra("albumId")) {
            new OpenVideoDialog(this).setContent(title).setAlbumId(intent.getIntExtra("albumId", 0)).builder(jumpType).show();
        } else if (jumpType == NotifyJump.VIDEO) {
            AlbumModel model = new AlbumModel();
            model.setId(intent.getIntExtra("albumId", 0));
            model.setUrl(intent.getStringExtra("albumurl"));
            model.setTitle(title);
            new OpenVideoDialog(this).setContent(title).setAlbumModel(model).builder(jumpType).show();
        }
    }

    /** 私信、登录状态的广播：刷新未读数；登录后注册信鸽推送，被踢下线或票据过期时退出登录 */
    private BroadcastReceiver msgReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.belnorex.meng.CHANGE_LOGIN_LAYOUT".equals(action)) {
                MCApplication.getInstance().startXGpush();
            } else if ("com.belnorex.meng.FORCEOFFLINE".equals(action) || "com.belnorex.meng.USERSIGEXPIRED".equals(action)) {
                // The message depends on the action: logged in elsewhere, or the login has
                // expired.
                showShortToast(action.endsWith("FORCEOFFLINE") ? "您的账号已在其他设备登录" : "登录已过期，请重新登录");
                MCApplication.getInstance().stopXGpush();
                YGUtil.doLogout(MainActivity.this);
            } else if ("com.belnorex.meng.FRIST_REGISTER".equals(action)) {
                new FristAttenDialog(MainActivity.this).show();
            }
            // Both CHANGE_LOGIN_LAYOUT and CHANGE_UNLOGIN_LAYOUT contain LOGIN_LAYOUT, so login
            // and logout both refresh the sign button.
            if (action.contains("LOGIN_LAYOUT")) {
                YGUtil.signState(btn_sign);
            }
            // Every registered action, message ones included, refreshes the unread count.
            refreshUnread();
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        refreshUnread();
        YGUtil.signState(btn_sign);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(msgReceiver);
        super.onDestroy();
    }

    /** 未读私信数：单聊会话（admin 除外）未读之和，为 0 时隐藏 */
    private void refreshUnread() {
        long num = 0;
        // The IM API counts and indexes conversations with long. The count is read again on each
        // pass.
        for (long i = 0; i < TIMManager.getInstance().getConversationCount(); i++) {
            TIMConversation conversation = TIMManager.getInstance().getConversationByIndex(i);
            // Only one-to-one chats count, and the peer admin is left out.
            if (conversation.getType() == TIMConversationType.C2C && !"admin".equals(conversation.getPeer())) {
                num += conversation.getUnreadMessageNum();
            }
        }
        // Above 99 the message_max_num string is shown instead. At 0 the label is hidden.
        text_unreadLabe.setText(num > 99 ? getString(R.string.message_max_num) : String.valueOf(num));
        text_unreadLabe.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
    }

    /** 返回键：有退出广告时先展示它，从广告框退出 */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        List<AdvertsModel> ads = AdvertUtil.getInstance().getLogoutAD();
        // Only the back key, and only when exit ads exist. Just the first ad is reported and
        // shown. Returning true keeps the activity open.
        if (keyCode == KeyEvent.KEYCODE_BACK && ads != null && ads.size() > 0) {
            AdvertUtil.getInstance().sendAdExport(this, ads.subList(0, 1));
            new AdvertExitDialog(this, ads.get(0), AdvertExitDialog.EXIT).showDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * tab_1 to tab_4 map to indices 0 to 3.
     */
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.tab_1:
                selectTab(0);
                break;
            case R.id.tab_2:
                selectTab(1);
                break;
            case R.id.tab_3:
                selectTab(2);
                break;
            case R.id.tab_4:
                selectTab(3);
                break;
            case R.id.btn_sign:
                SignActivity.startActivity(this);
                break;
            case R.id.small_bell:
                MessageActivity.startActivity(this);
                break;
        }
    }

    /**
     * 切换页签：图标、文字选中状态和页面
     */
    private void selectTab(int index) {
        // Loops over tabs.length, which is 4, so tabIcons and tabTexts need at least 4 entries.
        for (int i = 0; i < tabs.length; i++) {
            tabIcons[i].setSelected(i == index);
            tabTexts[i].setTextColor(getResources().getColor(i == index ? R.color.tabSelectedTextColor : R.color.tabTextColor));
        }
        if (tabs[index] == null) {
            tabs[index] = newTab(index);
        }
        showPage(tabs[index]);
    }

    /**
     * 页签对应的页面
     */
    private Fragment newTab(int index) {
        switch (index) {
            case 0:
                return new TabMallFragment();
            case 1:
                return new TabVideoFragment();
            case 2:
                return new GameFragment();
            case 3:
                return new MyselfFragment();
            default:
                // Only indices 0 to 3 have a page.
                return null;
        }
    }

    /**
     * Creates tab 3 without showing it, so callers can use it before the user opens that tab.
     * showPage adds it later.
     */
    public MyselfFragment getMySelfFragment() {
        if (tabs[3] == null) {
            tabs[3] = newTab(3);
        }
        return (MyselfFragment) tabs[3];
    }

    /** 自动登录：用服务器的资料更新本地用户 */
    @Override
    public void autoLoginSuccess(UserModel user) {
        // Same as LoginActivity.loginOk, without the broadcast and the IM login.
        user.setIsMe(true);
        F.setUser(UserDao.getInstance(this).saveOrUpdateUser(user));
        BaseApplication.setUser(F.user());
    }

    @Override
    public void autoLoginFail() {
    }

    /** 服务器不认本地的 token：退出登录 */
    @Override
    public void relogin() {
        showShortToast("登录已过期，请重新登录");
        MCApplication.getInstance().stopXGpush();
        YGUtil.doLogout(this);
    }

    @Override
    public void setPresenter(StartActivityContract.Presenter presenter) {
    }

    @Override
    public void finishTask() {
    }

    @Override
    public void showTips(String tips) {
        showShortToast(tips);
    }

    /** 动态广场（不是页签） */
    public void goDynamic() {
        if (dynamicPage == null) {
            dynamicPage = new DynamicFragment();
        }
        showPage(dynamicPage);
    }

    /** 后台上传素材并发布动态 */
    public void sendDynamicRequest(DynamicPostModel model) {
        new DynamicAsyncPostTask(this, model).execute();
    }

    /**
     * Hide and show, not replace, keep each added page's views and state. The visible hint tells
     * each page whether it is on screen.
     */
    private void showPage(Fragment page) {
        // Re-selecting the page on screen does nothing.
        if (page == current) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (current != null) {
            ft.hide(current);
            current.setUserVisibleHint(false);
        }
        if (page.isAdded()) {
            ft.show(page);
        } else {
            ft.add(R.id.main_content, page);
        }
        page.setUserVisibleHint(true);
        // Allows a commit after the state is saved, for example from a broadcast, at the cost of
        // possibly losing this change.
        ft.commitAllowingStateLoss();
        current = page;
    }
}
