/*
 * Fetches one page of dynamics for a DynamicView and hands the parsed list back either as a
 * refresh or as an appended page. The type byte picks both the endpoint and the response shape, so
 * setType and setToUserId must be called before request. Nothing is sent when F.user() is null.
 * doSuccess delivers the list and doAfter tells the view the request completed; failures and login
 * expiry are not passed to the view.
 */
package com.belnorex.meng.task;

import com.belnorex.frame.base.BaseService;
import com.belnorex.frame.net.BaseTask;
import com.belnorex.frame.net.ViewResult;
import com.belnorex.frame.net.okhttp.OkHttpUtils;
import com.belnorex.frame.util.JsonUtil;
import com.belnorex.meng.F;
import com.belnorex.meng.activity.view.DynamicView;
import com.belnorex.meng.model.dynamic.DynamicModel;
import com.belnorex.meng.model.dynamic.DynamicTotal;

import java.util.List;
import java.util.Map;

public class DynamicListTask extends BaseTask {
	private DynamicView view;
	private boolean isLoadMore;
	/**
	 * Compared against the DynamicView list constants in request, getUrl and doSuccess; any value
	 * other than the user list or the attention list falls through to the general list endpoint.
	 */
	private byte type;
	private long toUserId;

	public DynamicListTask(DynamicView view, boolean isLoadMore) {
		this.view = view;
		this.isLoadMore = isLoadMore;
	}

	public DynamicListTask setType(byte type) {
		this.type = type;
		return this;
	}

	/**
	 * Page and size travel as strings inside the JSON under "req", so page 2 with size 20 gives
	 * "page":"2" and "pageSize":"20".
	 */
	public void request(int page, int size) {
		if (F.user() != null) {
			// Only the attention list also sends the common form parameters next to "req".
			if (type == DynamicView.DYNAMIC_ATTEN_LIST) {
				putParam(BaseService.commonParam());
			}
			Map<String, String> map = BaseService.commonReq();
			map.put("page", page + "");
			map.put("userId", "" + F.user().getUserId());
			map.put("pageSize", size + "");
			// Zero means no target user, so the key is left out instead of being sent as "0".
			if (toUserId != 0) {
				map.put("toUserId", String.valueOf(toUserId));
			}
			putParam("req", JsonUtil.Object2Json(map));
			request(OkHttpUtils.post());
		}
	}

	public DynamicListTask setToUserId(long toUserId) {
		this.toUserId = toUserId;
		return this;
	}

	@Override
	public String getUrl() {
		return type == DynamicView.DYNAMIC_USER_LIST ? BaseService.DYNAMIC_USER_LIST
				: (type == DynamicView.DYNAMIC_ATTEN_LIST ? BaseService.DYNAMIC_ATTEN_LIST
				: BaseService.DYNAMIC_LIST);
	}

	@Override
	public void doAfter() {
		view.completeRequest();
	}

	@Override
	public void doSuccess(ViewResult mViewResult, String tips) throws Exception {
		if (mViewResult.getData() != null) {
			List<DynamicModel> dynamicModels = null;
			// The attention list returns a DynamicTotal wrapper, and its dynamics are taken only
			// when isHasResult is true; the other types return a bare list. The list may stay null
			// and is still handed to the view.
			if (type == DynamicView.DYNAMIC_ATTEN_LIST) {
				DynamicTotal dynamicTotal = JsonUtil.Json2T(mViewResult.getData().toString(), DynamicTotal.class);
				if (dynamicTotal != null && dynamicTotal.isHasResult()) {
					dynamicModels = dynamicTotal.getDynamics();
				}
			} else {
				dynamicModels = JsonUtil.Json2List(mViewResult.getData().toString(), DynamicModel.class);
			}
			if (isLoadMore) {
				view.requestMore(dynamicModels);
			} else {
				view.requestRefresh(dynamicModels);
			}
		}
	}

	@Override
	public void doFail(ViewResult result, String msg) {

	}

	@Override
	public void doLogin() {

	}

	@Override
	public Object getEntity() {
		return null;
	}
}
