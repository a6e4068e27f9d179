/*
 * Shows a screen with two swipeable pages, pictures then video, under a fixed tab bar, plus a back
 * control that closes it. onCreate inflates the layout and binds the annotated fields before
 * initView, which needs title_name, viewpager and tabLayout to be set. initView builds the tab
 * titles and page views in matching order, then initTabLayout gives both lists to one adapter and
 * links the tabs to the pager.
 */
package com.belnorex.meng.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnorex.frame.base.BaseActivity;
import com.belnorex.meng.R;
import com.belnorex.meng.activity.view.AlbumPictureView;
import com.belnorex.meng.activity.view.AlbumVideoView;
import com.belnorex.meng.adapter.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class VipAreaActivity extends BaseActivity {
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.tabLayout)
    TabLayout tabLayout;
    @Bind(R.id.title_name)
    TextView title_name;

    /**
     * Tab titles by position: entry i labels the page at index i of views.
     */
    private String[] navs = {"图片", "视频"};
    List<View> views = new ArrayList<>();
    List<String> stringList;
    ViewPagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_area);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        title_name.setText("VIP专区");

        stringList = new ArrayList<>();
        for (String itemNavModel : navs) {
            stringList.add(itemNavModel);
        }
        // Added in the same order as navs, so tab 0 shows the picture page and tab 1 the video
        // page.
        views.add(new AlbumPictureView(this, 2));
        views.add(new AlbumVideoView(this, 2));

        initTabLayout(stringList);
    }

    private void initTabLayout(List<String> navModels) {
        adapter = new ViewPagerAdapter(views, stringList);
        viewpager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewpager);
        tabLayout.setTabsFromPagerAdapter(adapter);
        viewpager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The limit equals the tab count (2), so both pages stay in memory while swiping.
        viewpager.setOffscreenPageLimit(navModels.size());
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    @OnClick(R.id.back)
    public void onClick(View v) {
        // Only the back id is bound here, so any other id does nothing.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
