/*
 * Shows a two-tab pager that pairs an AttenView and a DynamicView with the titles in strings
 * through ViewPagerAdapter, and links the pager to tabLayout. onCreate must bind the views before
 * initView and initData run, because both use the bound fields. Each page's onResume runs when
 * that page is selected. Both pages' onResume also run whenever the activity resumes, and btn_sign
 * is passed to YGUtil.signState at the same time. Clicking back finishes the activity, and
 * clicking btn_sign opens SignActivity.
 */
package com.belnorex.meng.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnorex.frame.base.BaseActivity;
import com.belnorex.meng.R;
import com.belnorex.meng.activity.view.AttenView;
import com.belnorex.meng.activity.view.DynamicView;
import com.belnorex.meng.adapter.ViewPagerAdapter;
import com.belnorex.meng.util.YGUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注列表界面
 */
public class AttenActivity extends BaseActivity {
    private ViewPagerAdapter adapter;
    private AttenView attenView;
    private DynamicView dynamicView;
    @Bind(R.id.tabLayout)
    TabLayout tabLayout;
    @Bind(R.id.title_name)
    TextView title_name;
    @Bind(R.id.btn_sign)
    ImageView btn_sign;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    List<View> views = new ArrayList<>();
    List<String> stringList = new ArrayList<>();
    String[] strings = new String[]{"专辑", "动态"};
    /**
     * A position matches the order in which initData added the views: 0 is attenView and 1 is
     * dynamicView. Any other position does nothing.
     */
    ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        public void onPageSelected(int position) {
            if (position == 0) {
                if (attenView != null) attenView.onResume();
            } else if (position == 1) {
                if (dynamicView != null) dynamicView.onResume();
            }
        }

        public void onPageScrollStateChanged(int state) {
        }
    };

    /**
     * The ids here must match the cases in the switch. The binder routes both the back and
     * btn_sign clicks to this method.
     */
    @OnClick({R.id.back, R.id.btn_sign})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_sign:
                SignActivity.startActivity(this);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_atten);
        // This must come before initView and initData, or title_name, viewpager and tabLayout
        // would still be null when they are used.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        title_name.setText("关注");
    }

    private void initData() {
        attenView = new AttenView(this, true);
        dynamicView = new DynamicView(this, DynamicView.DYNAMIC_ATTEN_LIST, 0l, true, 0);
        views.add(attenView);
        views.add(dynamicView);
        // The titles are copied in array order, so the first title labels attenView and the second
        // labels dynamicView.
        for (String itemNavModel : strings) {
            stringList.add(itemNavModel);
        }
        adapter = new ViewPagerAdapter(views, stringList);
        viewpager.setAdapter(adapter);
        // Tabs are created from the adapter's titles, one per view in views.
        tabLayout.setupWithViewPager(viewpager);
        tabLayout.setTabsFromPagerAdapter(adapter);
        viewpager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The limit equals views.size(), which is 2, so both pages stay alive off screen and are
        // not rebuilt when the user switches tabs.
        viewpager.setOffscreenPageLimit(views.size());
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // The listener is added after setAdapter, and the initial page 0 gets no onPageSelected
        // call from it; onResume covers that first display.
        viewpager.addOnPageChangeListener(onPageChangeListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, including on return from SignActivity opened by btn_sign.
        YGUtil.signState(btn_sign);
        if (attenView != null) attenView.onResume();
        if (dynamicView != null) dynamicView.onResume();
    }
}
