package com.belnorex.meng.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnorex.frame.base.BaseActivity;
import com.belnorex.meng.R;

import butterknife.ButterKnife;

/**
 * 主页：底部四个页签（专辑、视频、游戏、我的）
 */
public class MainActivity extends BaseActivity {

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
    ImageView btn_sign;

    private ImageView[] tabIcons;
    private TextView[] tabTexts;
    private Fragment[] tabs = new Fragment[4];
    private Fragment current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        tabIcons = new ImageView[]{tab_iv_1, tab_iv_2, tab_iv_3, tab_iv_4};
        tabTexts = new TextView[]{tab_tv_1, tab_tv_2, tab_tv_3, tab_tv_4};
        selectTab(0);
    }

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
        }
    }

    /**
     * 切换页签：图标、文字选中状态和页面
     */
    private void selectTab(int index) {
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
            default:
                return null;
        }
    }

    private void showPage(Fragment page) {
        if (page == current) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (current != null) {
            ft.hide(current);
            current.setUserVisibleHint(false);
        }
        if (page != null) {
            if (page.isAdded()) {
                ft.show(page);
            } else {
                ft.add(R.id.main_content, page);
            }
            page.setUserVisibleHint(true);
        }
        ft.commitAllowingStateLoss();
        current = page;
    }
}
