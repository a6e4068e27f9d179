/*
 * Shows one tab of search results as a vertical list with pull-to-refresh and load-more, backed by
 * an adapter of album items. The host must be a SearchResultActivity. The refresh callbacks read
 * its album id, tag sign and text hint, and pass them with this tab's key and a page number to a
 * new SearchListTask. refreshSuccess and loadMoreSuccess fill the adapter and advance the page,
 * and completeRequest stops both spinners. setHasResult shows a header of history tags when
 * nothing was found.
 */
package com.belnorex.meng.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.belnorex.frame.base.BaseFragment;
import com.belnorex.meng.R;
import com.belnorex.meng.activity.AlbumImageActivity;
import com.belnorex.meng.activity.HPlayerActivity;
import com.belnorex.meng.activity.SearchResultActivity;
import com.belnorex.meng.activity.view.SearchTagView;
import com.belnorex.meng.adapter.HPlayerAdapter;
import com.belnorex.meng.adapter.decoration.SpacesItemDecoration;
import com.belnorex.meng.model.UserAlbumModel;
import com.belnorex.meng.task.SearchListTask;
import com.belnorex.meng.util.BGAUtil;
import com.belnorex.meng.util.ScreenUtil;
import com.belnorex.meng.util.YGUtil;

import java.util.List;

public class SearchResultTabFragment extends BaseFragment implements BGAOnRVItemClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {
	@Bind(R.id.recyclerview_list)
	RecyclerView recyclerview;
	@Bind(R.id.recyclerview_refresh)
	BGARefreshLayout recyclerview_refresh;
	private static final int REQUEST_COUNT = 20;
	/**
	 * Next page to request on load-more. It is set to 2 after a non-empty refresh, which asks for
	 * page 1, and raised by one after each non-empty load-more.
	 */
	private int page;
	private String sexTxt = "";
	private HPlayerAdapter adapter;
	private TextView tv_recommend;
	private boolean loadMore = false;
	private boolean has = false;
	/**
	 * Tab key read from the fragment arguments, default 0, and sent to the search request cast to
	 * a byte.
	 */
	private int key = 0;
	private View headView = null;
	SearchTagView searchHistory = null;

	public SearchResultTabFragment() {
		super(R.layout.fragment_search_result_tab);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = super.onCreateView(inflater, container, savedInstanceState);
		ButterKnife.bind(this, rootView);
		return rootView;
	}

	@Override
	public void initView() {
		key = getArguments().getInt("key", 0);
		recyclerview_refresh.setDelegate(this);
		BGAUtil.setPullHolder(recyclerview_refresh, activity);
		recyclerview_refresh.setIsShowLoadingMoreView(true);
		adapter = new HPlayerAdapter(recyclerview, activity);
		adapter.setOnRVItemClickListener(this);
		LinearLayoutManager mgr = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
		recyclerview.setLayoutManager(mgr);
		int leftRight = ScreenUtil.dip2px(activity, 8);
		int topBottom = ScreenUtil.dip2px(activity, 8);
		recyclerview.addItemDecoration(new SpacesItemDecoration(leftRight, topBottom));
		recyclerview.setAdapter(adapter);
		// The header built here starts hidden; setHasResult toggles it later.
		recyclerview_refresh.setCustomHeaderView(setHeadView(), true);
	}


	@Override
	public void initData() {
		activity().showLoadingDialog(activity());
		// Beginning the refresh fires onBGARefreshLayoutBeginRefreshing through the delegate set
		// in initView, which issues the page-1 request.
		startRefreshing();
	}

	public void startRefreshing() {
		// Guards calls made before the views are bound, when the field is still null.
		if (recyclerview_refresh != null) {
			recyclerview_refresh.beginRefreshing();
		}
	}

	/**
	 * Ends both the refresh and the load-more state, so one method serves either kind of request.
	 */
	public void completeRequest() {
		recyclerview_refresh.endRefreshing();
		recyclerview_refresh.endLoadingMore();
	}


	private View setHeadView() {
		headView = LayoutInflater.from(getActivity()).inflate(R.layout.include_search_result_head, null);
		headView.setVisibility(View.GONE);
		LinearLayout addView = (LinearLayout) headView.findViewById(R.id.addView);
		tv_recommend = (TextView) headView.findViewById(R.id.tv_recommend);
		searchHistory = new SearchTagView(activity(), (byte) 1).showDelete(false).showHot(true);
		// Fills the tag view with the saved history list; onResume reloads it so the tags are
		// current when the tab comes back.
		searchHistory.getAdapter().setDatas(searchHistory.saveHistoryTag(null, false));
		addView.addView(searchHistory);
		return headView;
	}

	public void setHasResult(boolean hasResult) {
		if (headView != null) {
			// Visible only when there is no result, so the history tags take the place of an empty
			// list.
			headView.setVisibility(hasResult ? View.GONE : View.VISIBLE);
		}
	}

	public HPlayerAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (searchHistory != null) {
			searchHistory.getAdapter().setDatas(searchHistory.saveHistoryTag(null, false));
		}

	}


	@Override
	public void isGone() {

	}

	@Override
	public void isShow() {

	}


	public void refreshSuccess(List<UserAlbumModel> userAlbumModels) {
		// A non-empty first page replaces the list and sets page to 2, because the refresh
		// callback requests page 1; an empty or null list clears the adapter.
		if (userAlbumModels != null && userAlbumModels.size() > 0) {
			page = 2;
			adapter.setDatas(userAlbumModels);
		} else {
			adapter.clear();
		}
		// The recommend label follows the final item count, so it hides after a cleared list.
		if (adapter.getItemCount() > 0) {
			tv_recommend.setVisibility(View.VISIBLE);
		} else {
			tv_recommend.setVisibility(View.GONE);
		}
	}

	public void loadMoreSuccess(List<UserAlbumModel> userAlbumModels) {
		// An empty or null batch leaves page and list unchanged, so the next load-more asks for
		// the same page again. Example: page 2 returning 20 items becomes page 3.
		if (userAlbumModels != null && userAlbumModels.size() > 0) {
			this.page++;
			adapter.addMoreDatas(userAlbumModels);
		}
	}

	public SearchResultActivity activity() {
		// The cast throws ClassCastException if the host is any other activity.
		return (SearchResultActivity) getActivity();
	}

	/**
	 * 点击
	 */
	@Override
	public void onRVItemClick(ViewGroup viewGroup, View view, int position) {
		UserAlbumModel userAlbumModel = adapter.getItem(position);
		// Items with id 0 are ignored. Type 2 opens the player with the item converted by YGUtil,
		// type 1 opens the image album with its VR flag, and other types do nothing.
		if (userAlbumModel != null && userAlbumModel.getId() != 0) {
			if (userAlbumModel.getType() == 2) {
				HPlayerActivity.startActivity(activity(), YGUtil.U2AlbumModel(userAlbumModel));
			} else if (userAlbumModel.getType() == 1) {
				AlbumImageActivity.startActivity(activity(), userAlbumModel.getId(), userAlbumModel.getIsVr());
			}
		}
	}


	@Override
	public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
		// Refresh requests page 1 with the host's current album id, tag sign and text hint.
		new SearchListTask(this).iSRefresh(true).setAlbumId(activity().getAlbumId()).request((byte) key, activity().getSearchTagSign(), activity().getTextHint(), 1);
	}

	@Override
	public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
		// Load-more sends the stored page, and the false result is handed back to the refresh
		// layout.
		new SearchListTask(this).iSRefresh(false).setAlbumId(activity().getAlbumId()).request((byte) key, activity().getSearchTagSign(), activity().getTextHint(), page);
		return false;
	}
}
