/*
 * Builds a game screen with an auto-playing image banner on top and two tabbed pages below, each a
 * GameVideoView. initData creates the tab titles and the two page views. initTabLayout then
 * connects them through a ViewPagerAdapter to the ViewPager and TabLayout, and setBanner fills and
 * starts the banner.
 */
package com.belnorex.meng.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.belnorex.frame.base.BaseFragment;
import com.belnorex.meng.R;
import com.belnorex.meng.activity.view.GameVideoView;
import com.belnorex.meng.adapter.ViewPagerAdapter;
import com.belnorex.meng.util.glide.BannerGlideImageLoader;

import java.util.ArrayList;
import java.util.List;

public class GameFragment extends BaseFragment {

    @Bind(R.id.banner)
    Banner banner;

    @Bind(R.id.tabLayout)
    TabLayout tabLayout;
    @Bind(R.id.viewpager)
    ViewPager viewpager;

    List<String> stringList;

    /**
     * Page views in tab order: index 0 pairs with the first title in navs and index 1 with the
     * second.
     */
    List<View> views = new ArrayList<>();
    private ViewPagerAdapter adapter;

    private String[] navs = {"最新", "最热"};

    public GameFragment() {
        super(R.layout.fragment_tab_gamel);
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
        for (String itemNavModel : navs) {
            stringList.add(itemNavModel);
        }
        // Pages are added in the same order as the titles, so the adapter pairs each view with its
        // tab title.
        views.add(new GameVideoView(activity, (byte) 1));
        views.add(new GameVideoView(activity, (byte) 2));
        initTabLayout(stringList);
        setBanner();
    }

    private void initTabLayout(List<String> navModels) {
        // The adapter takes the stringList field for its titles; the navModels parameter is used
        // only for the page limit below.
        adapter = new ViewPagerAdapter(views, stringList);
        viewpager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewpager);
        tabLayout.setTabsFromPagerAdapter(adapter);
        viewpager.setOverScrollMode(ViewPager.OVER_SCROLL_NEVER);
        // With two titles the limit is 2, so neither page is destroyed when the user switches
        // tabs.
        viewpager.setOffscreenPageLimit(navModels.size());
        // Fixed mode spreads the two tabs across the full width without scrolling.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    @Override
    public void onResume() {
        super.onResume();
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

    /**
     * 设置Banner
     */
    public void setBanner() {

        String lists[] = {
                "https://ss0.bdstatic.com/70cFuHSh_Q1YnxGkpoWK1HF6hhy/it/u=2374588251,1586833129&fm=21&gp=0.jpg",
                "https://ss3.bdstatic.com/70cFv8Sh_Q1YnxGkpoWK1HF6hhy/it/u=2718066207,3118988896&fm=23&gp=0.jpg",
                "https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=1589407252,199817187&fm=21&gp=0.jpg",
                "https://ss1.bdstatic.com/70cFuXSh_Q1YnxGkpoWK1HF6hhy/it/u=546805265,3607850808&fm=23&gp=0.jpg",
                "https://ss0.bdstatic.com/70cFuHSh_Q1YnxGkpoWK1HF6hhy/it/u=709183871,3245001011&fm=23&gp=0.jpg"
        };
        List<String> list = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (String itemList : lists) {
            list.add(itemList);
            // One empty title per image keeps the titles list the same length as the image list.
            titles.add("");
        }

        banner.setBannerStyle(1);
        banner.setImageLoader(new BannerGlideImageLoader());
        banner.setImages(list);
        banner.setBannerAnimation(Transformer.Default);
        banner.setBannerTitles(titles);
        banner.isAutoPlay(true);
        // Auto play moves to the next image every 1500 ms.
        banner.setDelayTime(1500);
        banner.setIndicatorGravity(6);
        // start is called after the loader, images and titles are set, since it builds the pages
        // from them; the click listener set afterwards ignores the position.
        banner.start();
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
            }
        });
    }
}
