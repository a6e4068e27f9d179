/*
 * Shows picture tags as a three-page ViewPager with tabs. The first two tags get their own
 * PortraitView pages, and the third page is shared by every tag from index 2 on, chosen from a
 * popup grid that btn_more opens. initData requests PICTURE-type tags through MainTagTask.
 * initTagList fills the pages, the tab titles and the popup's parallel name and id lists, while
 * showLoadTagFailView offers a retry through initData. Picking a popup entry records pageIndex,
 * jumps to page 2 and retargets portraitView3. The page field tracks the selected page, so an
 * activity result with code 1 reaches that page's PortraitView.
 */
package com.belnorex.meng.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;

import com.example.zhouwei.library.CustomPopWindow;
import com.belnorex.frame.base.BaseFragment;
import com.belnorex.meng.R;
import com.belnorex.meng.activity.SearchActivity;
import com.belnorex.meng.activity.view.PortraitView;
import com.belnorex.meng.adapter.PopChoseAdapter;
import com.belnorex.meng.adapter.ViewPagerAdapter;
import com.belnorex.meng.adapter.decoration.SpacesItemDecoration;
import com.belnorex.meng.adapter.manager.AdaptiveManager;
import com.belnorex.meng.model.HomeTagModel;
import com.belnorex.meng.model.enums.HomeTypeEnum;
import com.belnorex.meng.task.MainTagTask;

import java.util.ArrayList;
import java.util.List;

public class TabMallFragment extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.title_name)
    TextView title_name;
    @Bind(R.id.tabLayout)
    TabLayout tabLayout;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.layout_tag)
    View layout_tag;
    @Bind(R.id.layout_fail)
    TextView layout_fail;
    @Bind(R.id.btn_more)
    TextView btn_more;
    ViewPagerAdapter pagerAdapter;
    /**
     * Names of the tags from index 2 on, listed in the popup. It stays null until initTagList runs
     * with a non-empty list.
     */
    List<String> stringList;
    /**
     * Ids parallel to stringList, so tagIdList.get(p) is the id for popup position p.
     */
    List<Integer> tagIdList;
    PortraitView portraitView1;
    PortraitView portraitView3;
    PortraitView portraitView2;
    private List<HomeTagModel> homeTagModels;
    /**
     * Popup position last chosen, passed to the adapter so a reopened popup marks the same entry.
     */
    private int pageIndex = 0;
    /**
     * Index of the selected pager page, set in onPageSelected and read by onActivityResult.
     */
    private int page = 0;
    List<View> portraitViews = new ArrayList<>();
    List<String> pagerString = new ArrayList<>();
    /**
     * The popup currently open, or null once it has been dismissed.
     */
    CustomPopWindow mListPopWindow;


    @OnClick({R.id.btn_more , R.id.search})
    public void Click(View v) {
        switch (v.getId()) {
            case R.id.btn_more:
                // The popup anchors on tabLayout. showPopListView ignores the click while
                // stringList is null.
                showPopListView(tabLayout, stringList);
                break;
            case R.id.search:
                startActivity(new Intent(activity, SearchActivity.class));
                break;
        }
    }

    public TabMallFragment() {
        super(R.layout.fragment_tab_mall);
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
        title_name.setText("专辑");
    }

    @Override
    public void initData() {
        new MainTagTask(this).request(HomeTypeEnum.PICTURE.getType());
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    public void initTagList(List<HomeTagModel> homeTagModels) {
        // A null or empty list changes nothing, so the fail view and any existing pages are left
        // as they were.
        if (homeTagModels != null && homeTagModels.size() > 0) {
            this.homeTagModels = homeTagModels;
            stringList = new ArrayList<>();
            tagIdList = new ArrayList<>();
            layout_tag.setVisibility(View.VISIBLE);
            layout_fail.setVisibility(View.GONE);
            // With fewer than three tags no pages are built and stringList stays empty, though
            // initTabLayout still runs.
            if (homeTagModels.size() >= 3) {
                portraitView1 = new PortraitView(activity, homeTagModels.get(0).getId(), this);
                portraitView2 = new PortraitView(activity, homeTagModels.get(1).getId(), this);
                portraitView3 = new PortraitView(activity, homeTagModels.get(2).getId(), this);
                portraitViews.add(portraitView1);
                portraitViews.add(portraitView2);
                portraitViews.add(portraitView3);
                pagerString.add(homeTagModels.get(0).getName());
                pagerString.add(homeTagModels.get(1).getName());
                // The third tab title is empty, and btn_more beside the tabs shows the chosen
                // tag's name instead.
                pagerString.add("");
                // tags from the third one on go into the drop-down list
                for (int i = 0; i < homeTagModels.size(); i++) {
                    // Popup position p maps to tag p+2. With tags A to E, stringList holds C, D, E
                    // and the pages hold A, B and the shared page.
                    if (i > 1) {
                        stringList.add("" + homeTagModels.get(i).getName());
                        tagIdList.add(homeTagModels.get(i).getId());
                    }
                }
            }
            initTabLayout(stringList);
        }

    }

    public void showLoadTagFailView() {
        // Tapping the fail view hides it and repeats the tag request through initData.
        layout_fail.setVisibility(View.VISIBLE);
        layout_fail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layout_fail.setVisibility(View.GONE);
                initData();
            }
        });
    }


    private void showPopListView(View v, List<String> stringTabs) {
        if (stringTabs != null) {
            View contentView = LayoutInflater.from(activity).inflate(R.layout.popwindow_tab_photo, null);
            handleListView(contentView, stringTabs);
            // Full-screen popup shown below v and shifted up by v's height, so it covers the
            // screen from the top of the tab bar down.
            mListPopWindow = new CustomPopWindow.PopupWindowBuilder(activity)
                    .setView(contentView)
                    .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    .create().showAsDropDown(v, 0, -v.getHeight());
            // Both margin areas dismiss the popup through onClick.
            contentView.findViewById(R.id.layout_bottom).setOnClickListener(this);
            contentView.findViewById(R.id.layout_top).setOnClickListener(this);
        }
    }

    private void handleListView(View contentView, List<String> stringTabs) {
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(new SpacesItemDecoration(1, 1));
        recyclerView.setLayoutManager(new AdaptiveManager(activity, 4));
        final PopChoseAdapter popChoseAdapter = new PopChoseAdapter(recyclerView, activity);
        recyclerView.setAdapter(popChoseAdapter);
        popChoseAdapter.setIndex(pageIndex);
        popChoseAdapter.setDatas(stringTabs);
        popChoseAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, final int position) {
                // Example: choosing position 1 of C, D, E sets btn_more to D, marks it in the
                // adapter, switches to page 2 and calls portraitView3.changeTagId with D's id.
                btn_more.setText(stringList.get(position));
                pageIndex = position;
                popChoseAdapter.setIndex(position);
                popChoseAdapter.notifyDataSetChanged();
                // The reference is nulled after dismissing, so onClick's null check skips a second
                // dismiss.
                mListPopWindow.dissmiss();
                mListPopWindow = null;
                viewpager.setCurrentItem(2);
                portraitView3.changeTagId(tagIdList.get(position));
            }
        });
    }


    private void initTabLayout(List<String> navModels) {
        pagerAdapter = new ViewPagerAdapter(portraitViews, pagerString);
        viewpager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewpager);
        tabLayout.setTabsFromPagerAdapter(pagerAdapter);
        viewpager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The limit is the popup list size, not the page count. Five tags give 3, which keeps all
        // three pages alive.
        viewpager.setOffscreenPageLimit(navModels.size());
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                page = position;
                // Page 2 is the shared tag page, so btn_more takes the selected tab color only
                // while that page is showing.
                if (position == 2) {
                    btn_more.setTextColor(getActivity().getResources().getColor(R.color
                            .tabSelectedTextColor));
                } else {
                    btn_more.setTextColor(getActivity().getResources().getColor(R.color.tabTextColor));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_top:
            case R.id.layout_bottom:
                if (mListPopWindow != null) {
                    // Nulling after dismiss keeps a later tap from dismissing the same popup
                    // twice.
                    mListPopWindow.dissmiss();
                    mListPopWindow = null;
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch(resultCode){
            case 1:
                // Only resultCode 1 is handled. Its extras must hold refreshPosition, because the
                // cast unboxes it. The position then goes to the PortraitView at index page.
                int refreshPosition = (int) data.getExtras().get("refreshPosition");
                Log.d("refreshPosition" , "refreshPosition刷新的位置是=" +refreshPosition);
                ((PortraitView)portraitViews.get(page)).notifyPosition(refreshPosition);
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
