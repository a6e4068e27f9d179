/*
 * Shows a dialog built from one AdvertsModel, with an advert image, a cancel button and, depending
 * on the type, a download button. Tapping the download button or the image starts DownloadService
 * for the advert and closes the dialog. The cancel button closes it, calls
 * AdvertUtil.dstoryInstance for EXIT and finishes the activity. The dialog instance lives in a
 * field shared by showDialog, the click listeners and dismiss.
 */
package com.belnorex.meng.advert;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnorex.frame.base.BaseActivity;
import com.belnorex.meng.R;
import com.belnorex.meng.advert.model.AdvertsModel;
import com.belnorex.meng.advert.utils.AdvertUtil;
import com.belnorex.meng.dialog.password.TxDialog;
import com.belnorex.meng.util.ScreenUtil;
import com.belnorex.meng.util.StringUtil;
import com.belnorex.meng.util.glide.GlideImageUtil;

public class AdvertExitDialog {

    private BaseActivity activity;
    public static final int BACK = 0;
    public static final int EXIT = 1;
    private TxDialog dialog;
    private AdvertsModel appAdvertDo;
    private int type;
    /**
     * Screen width read once at construction and used to size the dialog.
     */
    private int size;

    public AdvertExitDialog(BaseActivity activity, AdvertsModel appAdvertDo , int type) {
        this.appAdvertDo = appAdvertDo;
        this.activity = activity;
        this.type = type;
        this.size = ScreenUtil.getScreenWidth(activity);
    }

    private TextView btn_logout;
    private TextView tv_downLoad;
    private ImageView iv_advert;


    /**
     * 显示对话框
     */
    public void showDialog() {
        // Cancelling any earlier dialog first keeps repeated calls from stacking dialogs.
        if(dialog!=null){
            dialog.cancel();
            dialog = null;
        }
        CardView view = (CardView)activity.getLayoutInflater().inflate(R.layout.dialog_advert_exit, null);
        // initView must run before the listeners are attached, because it is what assigns
        // btn_logout, tv_downLoad and iv_advert.
        initView(view);
        btn_logout.setOnClickListener(logoutOnClick);
        tv_downLoad.setOnClickListener(downOnClick);
        iv_advert.setOnClickListener(downOnClick);
        dialog = new TxDialog(activity, R.style.tx_dialog);
        // The width is 80% of the width read at construction, truncated to int, so a
        // 1080-pixel-wide screen gives 864; the second argument is the current screen width.
        dialog.setDialogSize((int) (size*0.8), ScreenUtil.getScreenWidth(activity));
        dialog.setMyContentView(view);
        dialog.show();
    }

    private void initView(CardView v) {
        btn_logout = (TextView) v.findViewById(R.id.btn_logout);//取消
        tv_downLoad = (TextView) v.findViewById(R.id.tv_downLoad);
        iv_advert = (ImageView)v.findViewById(R.id.iv_advert);
        if (type==BACK) {
            tv_downLoad.setVisibility(View.GONE);
        }else{
            tv_downLoad.setVisibility(View.VISIBLE);
            // With a blank app name the button keeps the text from the layout.
            if (!StringUtil.isBlank(appAdvertDo.getAppName())) {
                tv_downLoad.setText("退出并体验【"+ appAdvertDo.getAppName() +"】");
            }
        }
        if(StringUtil.isNotBlank(appAdvertDo.getImageUrl())){
            GlideImageUtil.setPhotoFast(activity,null, appAdvertDo.getImageUrl(),iv_advert, R.drawable.photo_default);
        }
    }


    private View.OnClickListener downOnClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
            // The download is skipped once the activity is finishing, but the dialog is still
            // cancelled.
            if(activity!=null&&!activity.isFinishing())
			    DownloadService.downNewFile(appAdvertDo, activity);
            if (dialog!=null) {
                dialog.cancel();
                dialog = null;
            }
		}
	};


    private View.OnClickListener mainViewOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(dialog!=null){

            }

        }
    };

	private View.OnClickListener logoutOnClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (dialog!=null) {
				dialog.cancel();
				dialog = null;
			}
            if( type == EXIT ){
                AdvertUtil.dstoryInstance();
            }
            if(activity!=null&&!activity.isFinishing())
                activity.finish();
		}
	};



    /**
     * Unlike the click handlers this keeps the dialog reference, so a later showDialog cancels it
     * before building a new one.
     */
    public void dismiss() {
        if(dialog!=null) {
            dialog.dismiss();
        }
    }
}
