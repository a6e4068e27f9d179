/*
 * Prompts the user to open VIP. The text is the content set beforehand or a default naming albums
 * or videos. The confirm button opens the recharge screen for a result, and cancel or a tap
 * outside closes the dialog. setContent must come before builder to take effect, and builder must
 * come before show.
 */
package com.belnorex.meng.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnorex.frame.base.BaseActivity;
import com.belnorex.meng.R;
import com.belnorex.meng.activity.RechargeVipActivity;
import com.belnorex.meng.util.StringUtil;

/**
 * 开通VIP提示（收藏、下载等VIP功能）
 */
public class CollectDialog {
    private BaseActivity activity;
    private Dialog dialog;
    private String content;

    public CollectDialog(BaseActivity activity) {
        this.activity = activity;
    }

    public CollectDialog setContent(String content) {
        this.content = content;
        return this;
    }

    /**
     * @param type 1专辑 2视频
     */
    public CollectDialog builder(int type) {
        // A blank or null content falls back to the default text. Type 2 names videos, and any
        // other value names albums.
        RelativeLayout layout = (RelativeLayout) activity.getLayoutInflater().inflate(R.layout.dialog_vip, null);
        ((TextView) layout.findViewById(R.id.content)).setText(StringUtil.isNotBlank(content) ? content
                : "您还不是VIP\n成为VIP即可收藏喜欢的" + (type == 2 ? "视频" : "专辑"));
        TextView sure = (TextView) layout.findViewById(R.id.btn_sure);
        sure.setText("开通VIP");
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The result comes back to the activity under its VIP_RESULT_OK request code.
                activity.startActivityForResult(new Intent(activity, RechargeVipActivity.class), activity.VIP_RESULT_OK);
            }
        });
        layout.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog = new Dialog(activity, R.style.DialogStyle);
        dialog.setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setCanceledOnTouchOutside(true);
        return this;
    }

    public void show() {
        dialog.show();
    }
}
