/*
 * Shows a prompt to complete dynamic certification inside a DynamicFragment and, from the server's
 * answer, decides whether the fragment switches to its dynamic view. The constructor inflates and
 * binds the layout, marks the loading view idle, then calls onResume, which runs DynamicCheckTask
 * and stores the parsed DynamicCertification. The Boolean tag on layout_load is a busy flag shared
 * by onResume and the retry tap, so neither starts a check while one is running. Click then uses
 * the stored certification to choose the view switch, a dialog or a web page.
 */
package com.belnorex.meng.activity.view;

import android.content.Intent;
import android.graphics.Paint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnorex.frame.base.BaseActivity;
import com.belnorex.frame.util.JsonUtil;
import com.belnorex.meng.F;
import com.belnorex.meng.R;
import com.belnorex.meng.activity.WebviewActivity;
import com.belnorex.meng.dialog.FinishAutherDialog;
import com.belnorex.meng.fragment.DynamicFragment;
import com.belnorex.meng.model.dynamic.DynamicCertification;
import com.belnorex.meng.task.DynamicCheckTask;

public class DynamicAuthenView extends FrameLayout {

    @Bind(R.id.tv_authen)
    TextView tv_authen;
    @Bind(R.id.layout_load)
    TextView layout_load;
    private DynamicCertification certification = null;
    public boolean isSetHas = false;
    private BaseActivity activity;
    private DynamicFragment dynamicFragment;
    public DynamicAuthenView(DynamicFragment dynamicFragment) {
        super(dynamicFragment.getActivity());
        this.activity = (BaseActivity)dynamicFragment.getActivity();
        this.dynamicFragment = dynamicFragment;
        LayoutInflater.from(dynamicFragment.getActivity()).inflate(R.layout.view_dynamic_autten, this);
        ButterKnife.bind(this, this);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        initView();
        initData();
        onResume();
    }

    @OnClick({R.id.tv_authen,R.id.layout_load})
    public void Click(View view){
        switch (view.getId()) {
            case R.id.tv_authen:
                //去认证
                if(certification != null){
                    if(certification.isHasCertification()){
                        dynamicFragment.changeDynamicView();
                    }else if(certification.isSubmitCertification()){
                        //认证中
                        new FinishAutherDialog(activity).builder().show();
                    }else{
                        //还没提交过认证
                        Intent go_Intent = new Intent(activity, WebviewActivity.class);
                        go_Intent.putExtra("url", WebviewActivity.UrlAddUser(WebviewActivity.H5_UU_REVIEWED));
                        go_Intent.putExtra("title", "认证");
                        activity.startActivity(go_Intent);
                    }
                }
                break;
            case R.id.layout_load:
                //加载失败后点击重试
                if((boolean)view.getTag() ==  false){
                    onResume();
                }
                break;
        }
    }

    private void initView() {
        //下划线
        tv_authen.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG );
        //去除锯齿
        tv_authen.getPaint().setAntiAlias(true);
        // Must be set before onResume runs, because onResume unboxes this tag and a null tag would
        // throw.
        layout_load.setTag(false);
    }

    public void onResume() {
        if(!(boolean)layout_load.getTag() && F.user() != null){
            // Marked busy before the request, so a repeat onResume or a retry tap cannot start a
            // second check.
            layout_load.setTag(true);
            //加载中
            new DynamicCheckTask(activity).setCallBack(new DynamicCheckTask.CallBack() {
                @Override
                public void result(boolean isOk, String msg) {
                    layout_load.setTag(false);
                    if(isOk){
                        certification = JsonUtil.Json2T(msg, DynamicCertification.class);
                        // An unparsable or empty body still yields an empty certification, so
                        // later taps on tv_authen are not ignored.
                        if(certification == null){
                            certification = new DynamicCertification();
                        }
                        layout_load.setVisibility(View.GONE);
                        if(certification != null){
                            if(certification.isHasCertification()){
                                dynamicFragment.changeDynamicView();
                                // isSetHas records whether the last successful check found a
                                // certification; a failed check also resets it to false.
                                isSetHas = true;
                            }else{
                                isSetHas = false;
                            }
                        }else{
                            isSetHas = false;
                        }
                    }else{
                        isSetHas = false;
                        // On failure the loading view stays visible with retry text and its tag is
                        // back to false, so tapping it calls onResume again.
                        layout_load.setText("请点击屏幕重试");
                        Log.e("动态认证",""+ msg);
                    }
                }
            }).request();
        }
    }

    private void initData() {

    }

    public BaseActivity getActivity(){
        return activity;
    }
}
