/*
 * Shows two video lists in a ViewPager with fixed tabs titled from navs. initData copies the
 * titles into stringList, adds one TypeVideoView per title, built with type values 2 and 4, and
 * then calls initTabLayout. initTabLayout binds the views and titles to viewpager and tabLayout.
 * On each onStart the view for the current page gets notifyPosition.
 */
package com.belnorex.meng.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.OnClick;

import com.belnorex.frame.base.BaseFragment;
import com.belnorex.meng.R;
import com.belnorex.meng.activity.view.TypeVideoView;
import com.belnorex.meng.adapter.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TabVideoFragment extends BaseFragment {

    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.tabLayout)
    TabLayout tabLayout;
    List<String> stringList;
    ViewPagerAdapter adapter;
    List<View> views = new ArrayList<>();
    private String[] navs = {"最新", "最热"};

    @OnClick({})
    public void Click(View v) {
    }

    public TabVideoFragment() {
        super(R.layout.fragment_tab_video);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        stringList = new ArrayList<>();
        // The copy keeps title order, so tab i is titled navs[i].
        for (String itemNavModel : navs) {
            stringList.add(itemNavModel);
        }
        // The view order matches navs, so page i shows views.get(i) under title navs[i].
        views.add(new TypeVideoView(activity, 2, this));
        views.add(new TypeVideoView(activity, 4, this));
        initTabLayout(stringList);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    private void initTabLayout(List<String> navModels) {
        adapter = new ViewPagerAdapter(views, stringList);
        viewpager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewpager);
        tabLayout.setTabsFromPagerAdapter(adapter);
        viewpager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The limit equals the page count, 2 here, so neither page is destroyed when swiping
        // between them.
        viewpager.setOffscreenPageLimit(navModels.size());
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
    }


    @Override
    public void isShow() {

    }

    @Override
    public void isGone() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onStart() {
        // The next line needs views filled by initData. With an empty list, views.get throws
        // IndexOutOfBoundsException.
        super.onStart();
        ((TypeVideoView) views.get(viewpager.getCurrentItem())).notifyPosition();
    }
}
