/*
 * Offers to open either an album image viewer or a video player. Chained setters store the text,
 * the album id and the album model. builder(jumpType) then inflates the layout, fills the title
 * and wires the buttons, and show() displays it. Content must be set before builder, which reads
 * it once. The album id and model are read only on the click, so they can still be set afterwards.
 */
package com.belnorex.meng.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belnorex.frame.base.BaseActivity;
import com.belnorex.meng.R;
import com.belnorex.meng.activity.AlbumImageActivity;
import com.belnorex.meng.activity.HPlayerActivity;
import com.belnorex.meng.model.AlbumModel;
import com.belnorex.meng.util.StringUtil;

public class OpenVideoDialog {

    private String content;
    private BaseActivity context;
    private Dialog dialog;
    private RelativeLayout lLayout_bg;
    private TextView txt_title;
    private TextView txt_msg;
    private ImageView btn_neg;
    private TextView btn_pos;
    private Display display;

    /**
     * Used only when the dialog was built with jumpType 1.
     */
    private int albumId;

    public OpenVideoDialog setAlbumId(int albumId) {
        this.albumId = albumId;
        return this;
    }

    /**
     * Used only when the dialog was built with jumpType 2.
     */
    private AlbumModel albumModel;

    public OpenVideoDialog setAlbumModel(AlbumModel albumModel) {
        this.albumModel = albumModel;
        return this;
    }

    public OpenVideoDialog(BaseActivity context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public OpenVideoDialog setContent(String content){
        this.content = content;
        return this;
    }

    /**
     * jumpType 1 opens the album images, 2 opens the player, and any other value only closes the
     * dialog.
     */
    public OpenVideoDialog builder(final int jumpType) {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_open_video, null);
        ButterKnife.bind(this, view);
        // 获取自定义Dialog布局中的控件
        lLayout_bg = (RelativeLayout) view.findViewById(R.id.lLayout_bg);
        txt_title = (TextView) view.findViewById(R.id.content);
        txt_msg = (TextView) view.findViewById(R.id.txt_msg);

        btn_neg = (ImageView)view.findViewById(R.id.btn_neg);
        btn_pos = (TextView)view.findViewById(R.id.btn_pos);

        // Blank content keeps the layout's default text in the view with id content.
        if (StringUtil.isNotBlank(content)){
            txt_title.setText(content);
        }
        // A fixed label overrides whatever the layout sets on the button.
        btn_pos.setText("马上打开");
        btn_pos.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // jumpType is final so the listener can capture it. For example, builder(2)
                // followed by a tap calls HPlayerActivity.startActivity(context, albumModel) and
                // then dismisses.
                if (jumpType == 1){//进入查看套图
                    AlbumImageActivity.startActivity(context,albumId);
                }else if (jumpType == 2){//进入播放器
                    HPlayerActivity.startActivity(context,albumModel);
                }
                dialog.dismiss();
            }
        });
        btn_neg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.DialogStyle);
        // The content fills the dialog's width and wraps its height.
        dialog.setContentView(view,new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        return this;
    }

    /**
     * Requires builder() first, which creates the dialog.
     */
    public void show() {
        dialog.show();
    }

}
