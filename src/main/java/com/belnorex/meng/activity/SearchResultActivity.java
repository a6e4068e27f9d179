/*
 * Search results screen. startActivity opens it with a term and an id, and it shows the term in an
 * editable box above three tabs. Each tab is a SearchResultTabFragment whose arguments carry key
 * 0, 1 or 2. The public getters expose the current term, hint and album id. Re-submitting updates
 * the term, resets the album id to 0, shows a loading dialog, calls startRefreshing on every tab,
 * and adds the term to the history of a running SearchActivity if one exists.
 */
package com.belnorex.meng.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnorex.frame.base.BaseActivity;
import com.belnorex.frame.net.okhttp.OkHttpUtils;
import com.belnorex.frame.util.LogUtil;
import com.belnorex.frame.util.PropertiesUtil;
import com.belnorex.meng.R;
import com.belnorex.meng.adapter.pager.ModuleFragmentPagerAdapter;
import com.belnorex.meng.fragment.SearchResultTabFragment;
import com.belnorex.meng.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchResultActivity extends BaseActivity {

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.search)
    ImageView search;
    @Bind(R.id.edit)
    EditText edit;
    @Bind(R.id.btn_delete)
    RelativeLayout btn_delete;
    @Bind(R.id.tabLayout)
    TabLayout tabLayout;
    @Bind(R.id.viewpager)
    ViewPager viewpager;

    private final int maxShowSize = 12;
    private List<String> mTitleList = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    List<String> stringList = new ArrayList<>();

    /**
     * Id passed with a tapped suggestion, defaulting to 0. A typed search resets it to 0.
     */
    private int albumId = 0;
    /**
     * Current search term. It stays null until initData reads the intent extra.
     */
    private String searchTagSign = null;
    String textHint = "";
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // Unlike the entry screen, edits here only toggle the delete button. No suggestions are
        // requested.
        @Override
        public void afterTextChanged(Editable s) {
            LogUtil.d("" + s.toString());
            if (StringUtil.isBlank(s.toString())) {
                btn_delete.setVisibility(View.GONE);
            } else {
                btn_delete.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Intent extra keys, written by startActivity and read back in initData.
     */
    protected static final String SEARCH_TAG_SIGN = "SEARCH_TAG_SIGN";
    protected static final String SEARCH_TAG_ID = "SEARCH_TAG_ID";

    /**
     * Does nothing if the caller is null or the tag is blank, so the result screen is never opened
     * without a term.
     */
    public static void startActivity(BaseActivity activity, String tag, int id) {
        if (activity != null) {
            if (!StringUtil.isBlank(tag)) {
                Intent intent = new Intent(activity, SearchResultActivity.class);
                intent.putExtra(SEARCH_TAG_SIGN, tag);
                intent.putExtra(SEARCH_TAG_ID, id);
                activity.startActivity(intent);
            }
        }
    }

    /**
     * Stores the tag and, if it is non-null, shows it with the cursor at the end. A null tag
     * clears the stored term but leaves the box unchanged.
     */
    public void setSearchTagSign(String tag) {
        this.searchTagSign = tag;
        if (null != tag) {
            edit.setText(tag);
            edit.setSelection(edit.getText().length());
        }
    }

    @OnClick({R.id.back, R.id.search, R.id.btn_delete, R.id.layout_search})
    public void Click(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.search:
                // The typed text replaces the current term before the blank check, so a blank
                // submit still overwrites searchTagSign.
                searchTagSign = edit.getText().toString().trim();
                if (StringUtil.isBlank(searchTagSign)) {
                    showShortToast("请输入要搜索的内容");
                    break;
                }
                // A typed search is not tied to a suggestion, so the album id goes back to 0
                // before the tabs refresh.
                albumId = 0;
                showLoadingDialog(this);
                for (Fragment fragment : fragments) {
                    SearchResultTabFragment searchResultTabFragment = (SearchResultTabFragment) fragment;
                    searchResultTabFragment.startRefreshing();
                }
                // The term is also added to the entry screen's history when a SearchActivity
                // instance is found.
                if (null != BaseActivity.getActivity(SearchActivity.class)) {
                    BaseActivity.getActivity(SearchActivity.class).refreshHistoryTag(searchTagSign);
                }
                break;
            case R.id.btn_delete:
                edit.setText("");
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        ButterKnife.bind(this);
        initView();
        initData();
    }


    private void initView() {
        // Runs before initData, so the box is still empty here and the button starts hidden.
        if (edit.length() <= 0) {
            btn_delete.setVisibility(View.GONE);
        }
        // Titles and fragments are parallel lists, and each fragment's key equals its tab
        // position.
        mTitleList.add("全部");
        mTitleList.add("专辑");
        mTitleList.add("视频");
        fragments.add(getFragment(0));
        fragments.add(getFragment(1));
        fragments.add(getFragment(2));
        ModuleFragmentPagerAdapter mAdapter;
        mAdapter = new ModuleFragmentPagerAdapter(getSupportFragmentManager(), fragments, mTitleList);
        viewpager.setAdapter(mAdapter);
        tabLayout.setupWithViewPager(viewpager);
        tabLayout.setTabsFromPagerAdapter(mAdapter);
        viewpager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // With three pages, a limit of 2 keeps every created tab's fragment attached, whichever
        // tab is showing.
        viewpager.setOffscreenPageLimit(2);
    }

    private void initData() {
        searchTagSign = getIntent().getStringExtra(SEARCH_TAG_SIGN);
        albumId = getIntent().getIntExtra(SEARCH_TAG_ID, 0);
        textHint = PropertiesUtil.getInstance().getString(PropertiesUtil.SpKey.SEARCH_WORD, "");
        // The watcher is attached before the incoming term is set, so the delete button becomes
        // visible for it.
        edit.addTextChangedListener(textWatcher);
        if (StringUtil.isNotBlank(searchTagSign)) {
            edit.setText(searchTagSign);
        }
        edit.setHint(textHint);
        edit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                if (KeyEvent.KEYCODE_ENTER == keyCode && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    Click(search);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Refreshes all tabs with the current term and album id. Unlike the search click, it leaves
     * both values as they are and shows no loading dialog.
     */
    public void search() {
        for (Fragment fragment : fragments) {
            SearchResultTabFragment searchResultTabFragment = (SearchResultTabFragment) fragment;
            searchResultTabFragment.startRefreshing();
        }
    }

    /**
     * The key in the arguments bundle is the tab position (0, 1 or 2).
     */
    private Fragment getFragment(int key) {
        SearchResultTabFragment fragment = new SearchResultTabFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("key", key);
        fragment.setArguments(bundle);
        return fragment;
    }

    public String getTextHint() {
        return textHint;
    }

    public int getAlbumId() {
        return albumId;
    }

    public String getSearchTagSign() {
        return searchTagSign;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels OkHttp requests tagged with this activity.
        OkHttpUtils.getInstance().cancelTag(this);
    }
}
