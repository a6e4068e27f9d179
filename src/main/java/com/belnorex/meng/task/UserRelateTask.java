/*
 * Follows or unfollows a user and restyles the given TextView to show the new state. The is flag
 * selects the action: true sends type 2 and leaves the view styled as not followed, while false
 * sends type 1 and styles it as followed. request() needs a signed-in user whose isMe() is true.
 * Otherwise it shows the login dialog and sends nothing. A progress dialog covers the request and
 * is closed in doAfter.
 */
package com.belnorex.meng.task;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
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

public class UserRelateTask extends BaseTask {
    private BaseActivity activity;
    /**
     * Fixed at construction. The view's tag is flipped on success but this field is not, so a
     * later toggle needs a new task.
     */
    private boolean is;
    private TextView v;

    public UserRelateTask(BaseActivity activity, TextView v, boolean is) {
        this.activity = activity;
        this.is = is;
        this.v = v;
    }

    public void request(int tuid) {
        // Common parameters and the progress dialog are set up only after this check passes, so
        // the login branch sends no request.
        if (F.user() != null && F.user().isMe()) {
            putParam(BaseService.commonParam());
            activity.showProgressDialog("加载中", activity, true);
            Map<String, String> map = BaseService.commonReq();
            map.put("fuid", "" + F.user().getUserId());
            map.put("tuid", "" + tuid);//被关注者
            map.put("type", is ? String.valueOf(2) : String.valueOf(1));
            putParam("req", JsonUtil.Object2Json(map));
            request(OkHttpUtils.post());
        } else {
            new LoginDialog(activity).builder().show();
        }
    }

    @Override
    public String getUrl() {
        return BaseService.USER_ATTEN;
    }

    @Override
    public Object getEntity() {
        return null;
    }

    @Override
    public void doSuccess(ViewResult mViewResult, String tips) throws Exception {
        if (mViewResult.isOk()) {
            v.setBackgroundResource(!is ? R.drawable.btn_video_buy_h : R.drawable.bg_video_focus_p);
            v.setText(is ? "关注" : "已关注");
            // Stores the new follow state on the view as a Boolean tag.
            v.setTag(!is);
            Drawable drawable_focus = activity.getResources().getDrawable(!is ? R.drawable.icon_video_dleft_attention : R.drawable.icon_video_dleft_attention_p);
            // setCompoundDrawables uses the drawable's own bounds, so the bounds are set first, to
            // the drawable's minimum width and height.
            drawable_focus.setBounds(0, 0, drawable_focus.getMinimumWidth(), drawable_focus.getMinimumHeight());
            v.setCompoundDrawables(drawable_focus, null, null, null);
            v.setText(!is ? "已关注" : "关注TA");
            v.setTextColor(Color.parseColor(!is ? "#ffffff" : "#666666"));
        }
        // A toast with the result's tips is shown whenever the tips argument is not blank, even if
        // the follow call was not ok.
        if (StringUtil.isNotBlank(tips)) {
            activity.showShortToast(mViewResult.getTips());
        }
    }

    @Override
    public void doAfter() {
        activity.dismissProgressDialog();
    }

    @Override
    public void doFail(ViewResult result, String msg) {
        activity.showShortToast(msg);
    }

    @Override
    public void doLogin() {

    }

}
