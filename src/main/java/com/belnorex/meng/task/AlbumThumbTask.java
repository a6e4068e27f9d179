/*
 * Toggles the current user's thumb-up on an album and updates the thumb icon, the count text and
 * the tags of a view in place. The constructor captures those widgets and the state before the
 * toggle. request posts userId, albumId and a type derived from that state to THUMB_ALBUM, or
 * opens the login dialog when there is no own user. doSuccess applies the new state only when the
 * server reports ok.
 */
package com.belnorex.meng.task;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnorex.frame.base.BaseActivity;
import com.belnorex.frame.base.BaseService;
import com.belnorex.frame.net.BaseTask;
import com.belnorex.frame.net.ViewResult;
import com.belnorex.frame.net.okhttp.OkHttpUtils;
import com.belnorex.frame.util.JsonUtil;
import com.belnorex.meng.F;
import com.belnorex.meng.R;
import com.belnorex.meng.dialog.LoginDialog;
import com.belnorex.meng.util.StringUtil;

import java.util.Map;

/**
 * 点赞
 */
public class AlbumThumbTask extends BaseTask {
	private ImageView iv_thumb;
	private BaseActivity activity;
	private TextView tv_thumb;
	private int thumbCount;
	/**
	 * State before the request. True means already thumbed, so type 2 is sent and the count goes
	 * down; false sends type 1 and raises it.
	 */
	private boolean isThumb;
	private View v;

	public AlbumThumbTask(BaseActivity activity, View v, ImageView iv_thumb, TextView tv_thumb, int thumbCount,
	                      boolean isThumb) {
		this.activity = activity;
		this.v = v;
		this.iv_thumb = iv_thumb;
		this.tv_thumb = tv_thumb;
		this.thumbCount = thumbCount;
		this.isThumb = isThumb;
	}

	public void request(int albumId) {
		if (F.user() != null && F.user().isMe()) {
			putParam(BaseService.commonParam());
			activity.showProgressDialog("加载中", activity, true);
			Map<String, String> map = BaseService.commonReq();
			map.put("userId", F.user().getUserId() + "");
			map.put("albumId", albumId + "");
			map.put("type", isThumb ? String.valueOf(2) : String.valueOf(1));
			putParam("req", JsonUtil.Object2Json(map));
			request(OkHttpUtils.post());
		} else {
			new LoginDialog(activity).builder().show();
		}
	}

	@Override
	public Object getEntity() {
		return null;
	}

	@Override
	public String getUrl() {
		return BaseService.THUMB_ALBUM;
	}

	@Override
	public void doSuccess(ViewResult mViewResult, String tips) throws Exception {
		if (mViewResult.isOk()) {
			if (isThumb) {
				--thumbCount;
			} else {
				++thumbCount;
			}
			// Example: count 10 with isThumb false becomes 11, shows icon_dianzan_p and tags the
			// view true.
			iv_thumb.setImageResource(isThumb ? R.drawable.icon_dianzan : R.drawable.icon_dianzan_p);
			tv_thumb.setText("" + thumbCount);
			// The plain tag stores the new thumb state and R.id.number_tag the new count, while
			// this task's own fields keep the values from before the toggle.
			v.setTag(!isThumb);
			v.setTag(R.id.number_tag, thumbCount);
		}
		// The toast shows the result's tips, but only when the tips argument is non-blank.
		if (StringUtil.isNotBlank(tips)) {
			activity.showShortToast(mViewResult.getTips());
		}
	}

	@Override
	public void doFail(ViewResult result, String msg) {
		activity.showShortToast(msg);
	}

	@Override
	public void doLogin() {
	}

	@Override
	public void doAfter() {
		activity.dismissProgressDialog();
	}
}
