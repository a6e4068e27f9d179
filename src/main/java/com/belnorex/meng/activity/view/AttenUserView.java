/*
 * A pull-to-refresh list screen that shows album items for one user id and lets the user open,
 * comment on, thumb, buy or collect each item. Construction inflates the layout, binds the views,
 * wires the adapter and presenter, then starts the first load. Pull-down and load-more gestures
 * send a UserAttenListTask request with this view as the callback, and the results return through
 * refreshAttenList or loadMoreAttenList, which also move the page counter. Item clicks start
 * presenter tasks, and the click stores state in fields that the success callbacks read
 * afterwards.
 */
package com.belnorex.meng.activity.view;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.belnorex.frame.activity.attenlist.AttenListContract;
import com.belnorex.frame.activity.attenlist.AttenListPresenter;
import com.belnorex.frame.base.BaseActivity;
import com.belnorex.frame.model.OtherUserAlbumModel;
import com.belnorex.meng.F;
import com.belnorex.meng.R;
import com.belnorex.meng.activity.AlbumImageActivity;
import com.belnorex.meng.activity.HPlayerActivity;
import com.belnorex.meng.activity.OtherUserInfoActivity;
import com.belnorex.meng.adapter.OtherUserAlbumAdapter;
import com.belnorex.meng.adapter.decoration.SpacesItemDecoration;
import com.belnorex.meng.dialog.CollectDialog;
import com.belnorex.meng.dialog.CommentDialog;
import com.belnorex.meng.dialog.LoginDialog;
import com.belnorex.meng.dialog.RechargeDialog;
import com.belnorex.meng.dialog.VipDialog;
import com.belnorex.meng.model.AlbumModel;
import com.belnorex.meng.task.UserAttenListTask;
import com.belnorex.meng.util.BGAUtil;
import com.belnorex.meng.util.PayPointUtil;
import com.belnorex.meng.util.ScreenUtil;
import com.belnorex.meng.util.YGUtil;

import java.util.List;

/**
 * Acts as the refresh-layout delegate, the adapter's child-click listener and the presenter's
 * view, so every callback in this screen lands here.
 */
public class AttenUserView extends FrameLayout implements
		BGARefreshLayout.BGARefreshLayoutDelegate, BGAOnItemChildClickListener,AttenListContract.View {
	@Bind(R.id.title_name)
	TextView title_name;
	@Bind(R.id.back)
	TextView back;
	@Bind(R.id.recyclerview_refresh)
	BGARefreshLayout recyclerview_refresh;
	@Bind(R.id.recyclerview_list)
	RecyclerView recyclerview_list;
	OtherUserAlbumAdapter adapter;
	/**
	 * When false, startRefresh skips the pull animation and calls the refresh delegate directly.
	 * It is also passed to BGAUtil.setPullHolder.
	 */
	private boolean needRefresh = true;
	/**
	 * The next page for load-more. A refresh loads page 1 and sets this to 2, so load-more then
	 * asks for 2, then 3, and so on.
	 */
	private int page = 1;
	/**
	 * isThumb, tempPosition, tempCount and tempTextView are captured at click time and read by
	 * thumbSuccess. A second click before the first task succeeds overwrites them.
	 */
	private boolean isThumb = false;
	private int tempPosition;
	private int tempCount;
	private TextView tempTextView;
	private long userId;
	private BaseActivity activity;

	private AttenListPresenter presenter;



	public AttenUserView(BaseActivity activity, long userId, boolean needRefresh) {
		super(activity);
		this.userId = userId;
		this.needRefresh = needRefresh;
		this.activity = activity;
		LayoutInflater.from(activity).inflate(R.layout.fragment_atten, this);
		// Binding must come after inflate, because the bound fields are looked up in the inflated
		// children, and initView uses them.
		ButterKnife.bind(this, this);
		initView();
		initData();
	}

	@OnClick({})
	public void onClick(View v){
		v.getId();
	}

	private void initView() {
		title_name.setText("关注");
		back.setVisibility(View.GONE);
		recyclerview_refresh.setDelegate(this);
		BGAUtil.setPullHolder(recyclerview_refresh, needRefresh, activity);
		recyclerview_refresh.setIsShowLoadingMoreView(true);
		adapter = new OtherUserAlbumAdapter(recyclerview_list, activity);
		adapter.setOnItemChildClickListener(this);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
				activity, LinearLayoutManager.VERTICAL, false);
		recyclerview_list.setLayoutManager(linearLayoutManager);
		int leftRight = ScreenUtil.dip2px(activity, 8);
		int topBottom = ScreenUtil.dip2px(activity, 8);
		recyclerview_list.addItemDecoration(new SpacesItemDecoration(leftRight, topBottom));// 添加分割线
		recyclerview_list.setAdapter(adapter);

		// The presenter holds this view directly, so setPresenter below does nothing.
		presenter = new AttenListPresenter(this,true);
	}

	private void initData() {
		startRefresh();
	}

	public void onResume() {
	}

	@Override
	public void onItemChildClick(final ViewGroup parent, View childView,
			int position) {
		final OtherUserAlbumModel item = adapter.getItem(position);
		// Stored on every child click, because thumbSuccess later updates the model at this
		// position.
		tempPosition = position;

		switch (childView.getId()) {
		case R.id.image_user_face:
			OtherUserInfoActivity.startActivity(activity, item.getUserId());
			break;
		case R.id.tv_comment:
			new CommentDialog(activity, adapter.getItem(position).getId(),
					(byte) 1, null).showDialog();
			break;
		case R.id.text_favour:
			// 点赞
			isThumb = item.isThumb();
			presenter.startThumbTask(F.user(), item.getId(), item.isThumb());
			tempTextView = (TextView) childView;
			tempCount = adapter.getItem(position).getThumbCount();
			break;
		case R.id.layout_picture:
			AlbumImageActivity.startActivity(activity, item.getId(),
					item.getIsVr());
			break;
		case R.id.layout_video:
			AlbumModel albumModel = new AlbumModel();
			albumModel.setUrl(item.getUrls().get(0));
			albumModel.setFace(item.getFace());
			albumModel.setId(item.getId());
			albumModel.setGold(item.getGold());
			albumModel.setType(item.getType());
			HPlayerActivity.startActivity(activity, albumModel);
			break;
		case R.id.tv_bought:
			// An item that is already bought only shows a toast, and no payment request or dialog
			// follows.
			if (item.isBuy()) {
				activity.showShortToast("该专辑已购买");
				return;
			}
			// The payment request code is 1 for type 1 items and 2 for every other type.
			PayPointUtil.getInstance().request(item.getId(),
					item.getType() == 1 ? (byte) 1 : (byte) 2);
			String typeTitle;
			if (item.getType() == 1) {
				typeTitle = "私密专辑";
			} else {
				typeTitle = "惹火视频";
			}
			VipDialog vipDialog = new VipDialog(
					activity,
					"您还未购买" + typeTitle + "\n花点小钱，解锁完整"
							+ (item.getType() == 1 ? "套图吧" : "视频吧"), "立即购买",
					YGUtil.isVip() ? (int) (item.getGold() * 0.8) : item
							.getGold(), new VipDialog.OkCallBack() {
						@Override
						public void ok() {
							// The balance is compared with the discounted price as a double. With
							// gold 13 a VIP needs at least 10.4, so a balance of 10 opens the
							// recharge dialog.
							if (F.user().getGold() < (YGUtil.isVip() ? item
									.getGold() * 0.8 : item.getGold())) {
								new RechargeDialog(activity).setType(
										item.getType()).showDialog();
							} else {
								presenter.startBuyTask(F.user(), item.getId());
								// The tapped view is kept only when the buy task actually starts.
								tempTextView = (TextView) childView;
							}
						}
					});
			vipDialog.showDialog();
			break;
		case R.id.tv_collected:
			// Non-VIP users only get the collect dialog and stop here.
			if (!YGUtil.isVip()) {
				new CollectDialog(activity).builder(item.getType()).show();
				return;
			}
			if (item.isBuy()) {// 已购买
				presenter.startCollectTask(F.user(), item.getId(),
						item.isCollect());
				tempTextView = (TextView) childView;

			} else {
				// An unbought item takes the same purchase path as tv_bought, but the dialog text
				// is fixed to the album wording.
				PayPointUtil.getInstance().request(item.getId(),
						item.getType() == 1 ? (byte) 1 : (byte) 2);
				VipDialog vipDialog2 = new VipDialog(activity,
						"您还未购买私密专辑" + "\n花点小钱，解锁完整套图吧", "立即购买",
						YGUtil.isVip() ? (int) (item.getGold() * 0.8) : item
								.getGold(), new VipDialog.OkCallBack() {
							@Override
							public void ok() {
								if (F.user().getGold() < (YGUtil.isVip() ? item
										.getGold() * 0.8 : item.getGold())) {
									new RechargeDialog(activity).setType(
											item.getType()).showDialog();
								} else {
									presenter.startBuyTask(F.user(),
											item.getId());
								}
							}
						});
				vipDialog2.showDialog();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onBGARefreshLayoutBeginRefreshing(
			BGARefreshLayout refreshLayout) {
		// 加载最新数据
		new UserAttenListTask(this, false).request(userId, 1,
				20);
	}

	@Override
	public boolean onBGARefreshLayoutBeginLoadingMore(
			BGARefreshLayout refreshLayout) {
		// 加载更多数据
		new UserAttenListTask(this, true).request(userId, page,
				20);
		return false;
	}

	// 完成刷新请求
	public void completeRequest() {
		// Ends both indicators whichever one was running, so one method serves both request kinds.
		recyclerview_refresh.endRefreshing();
		recyclerview_refresh.endLoadingMore();
	}

	// 开始刷新 用户调用 刷新数据
	public void startRefresh() {
		// The animated refresh is used only when the layout exists, a user is logged in and
		// needRefresh is set. Otherwise the request goes out without the pull animation.
		if (recyclerview_refresh != null && F.user() !=null && needRefresh) {
			recyclerview_refresh.beginRefreshing();
		} else {
			onBGARefreshLayoutBeginRefreshing(recyclerview_refresh);
		}
	}

	// 下拉刷新数据
	public void refresh(List<OtherUserAlbumModel> users) {
		// Replaces all items. Page 1 is now loaded, so the next load-more asks for page 2.
		adapter.setDatas(users);
		// 刷新成功后 设置页数为2
		page = 2;
	}

	// 加载更多数据
	public void loadMore(List<OtherUserAlbumModel> users) {
		// Appends the items and moves to the following page.
		adapter.addMoreDatas(users);
		page++;
	}

	@Override
	public void onAttenListTaskStart() {
		activity.showProgressDialog(activity.getResources().getString(
				R.string.request_tasking), activity, false);
	}

	@Override
	public void refreshAttenList(List<OtherUserAlbumModel> userAlbumModelList, boolean hasResult) {
		// hasResult is not used here. The list is replaced even if it comes back empty.
		refresh(userAlbumModelList);
	}

	@Override
	public void loadMoreAttenList(List<OtherUserAlbumModel> userAlbumModelList, boolean hasResult) {
		loadMore(userAlbumModelList);
	}

	@Override
	public void finishLoad(boolean loadMore) {
		if(!loadMore){
			// Only a non-load-more finish clears the adapter. A finished load-more keeps the items
			// already shown.
			adapter.clear();
		}
		completeRequest();
	}

	@Override
	public void onCollectTastStart() {
		activity.showProgressDialog(getResources().getString(
				R.string.request_tasking), activity, false);
	}

	@Override
	public void CollectSuccess() {
		activity.dismissProgressDialog();
		// 发送广播告诉个人页面刷新
		activity.sendBroadcast(new Intent("com.belnorex.meng.RELOAD_LAYOUT"));
		// After collecting, the list reloads from page 1 so the item's collect state comes from
		// the server.
		startRefresh();
	}

	@Override
	public void CollectFail() {
	}

	@Override
	public void onBuyTaskStart() {
		activity.showProgressDialog("购买中", activity, false);
	}


	@Override
	public void BuySuccess(String msg) {
		startRefresh();
		showTips(msg);
		activity.sendBroadcast(new Intent("com.belnorex.meng.WEALTH_REFRESH"));// 刷新个人财富
		// Two broadcasts go out: WEALTH_REFRESH for the user's balance and RELOAD_LAYOUT for other
		// screens.
		activity.sendBroadcast(new Intent("com.belnorex.meng.RELOAD_LAYOUT"));
		activity.dismissProgressDialog();
	}

	@Override
	public void onThumbTaskStart() {
		activity.showProgressDialog(getResources().getString(
				R.string.request_tasking), activity, false);
	}

	@Override
	public void thumbSuccess() {
		// isThumb true means the item was thumbed before the request, so this branch removes the
		// thumb. A count of 5 becomes 4.
		if (isThumb) {// 取消
			Drawable drawable = getResources().getDrawable(
					R.drawable.icon_fahave);
			// setCompoundDrawables draws with the drawable's own bounds, so the bounds are set to
			// its minimum size first.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			tempTextView.setCompoundDrawables(drawable, null, null, null);
			// Drawable left: 左面图标
			// Drawable top：上面图标
			// Drawable right：右面图标
			// Drawable bottom：下面图标
			tempCount--;
			tempTextView.setText(String.valueOf(tempCount));
			isThumb = false;

			// Writing back to the model keeps the new state when the row is rebound on scroll.
			adapter.getItem(tempPosition).setThumb(false);
			adapter.getItem(tempPosition).setThumbCount(tempCount);
		} else {// 点赞
			Drawable drawable = getResources().getDrawable(
					R.drawable.icon_fahaved);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			tempTextView.setCompoundDrawables(drawable, null, null, null);
			// Adds the thumb: the count goes up by one, for example 5 becomes 6, and the filled
			// icon is shown.
			tempCount++;
			tempTextView.setText(String.valueOf(tempCount));
			isThumb = true;

			adapter.getItem(tempPosition).setThumb(true);
			adapter.getItem(tempPosition).setThumbCount(tempCount);
		}
	}

	@Override
	public void setPresenter(AttenListContract.Presenter presenter) {

	}

	@Override
	public void finishTask() {
		// Closes the progress dialog and stops any refresh or load-more indicator.
		activity.dismissProgressDialog();
		completeRequest();
	}

	@Override
	public void showTips(String msg) {
		activity.showShortToast(msg);
	}

	@Override
	public void relogin() {
		activity.showShortToast("请登录");
		// Shown when the presenter reports that a login is needed.
		new LoginDialog(activity).builder().show();
	}

	public BaseActivity activity() {
		return activity;
	}
}
