/*
 * Shows a follow-suggestion dialog. show asks the presenter for users recommended to the current
 * user. The result callback builds a three-column grid only when the list is non-empty and the
 * activity is still running. Confirming with a non-empty selection sends it to the presenter,
 * whose commit callbacks toggle a loading indicator, show a toast and close the dialog. Any other
 * click, including confirm with nothing selected, just dismisses.
 */
package com.belnorex.meng.dialog;

import android.app.Dialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.belnorex.frame.activity.fristatten.FristAttenContract;
import com.belnorex.frame.activity.fristatten.FristAttenPresenter;
import com.belnorex.frame.base.BaseActivity;
import com.belnorex.frame.model.FristAttenModel;
import com.belnorex.meng.F;
import com.belnorex.meng.R;
import com.belnorex.meng.adapter.FirstAttenAdapter;

import java.util.List;

/**
 * 新注册用户的关注引导：推荐的用户（默认全选），点头像取消/选中，一键关注
 */
public class FristAttenDialog implements FristAttenContract.View, View.OnClickListener {
    private BaseActivity activity;
    private Dialog dialog;
    private FirstAttenAdapter adapter;
    private FristAttenContract.Presenter presenter;

    public FristAttenDialog(BaseActivity activity) {
        this.activity = activity;
        presenter = new FristAttenPresenter(this);
    }

    /** 取推荐用户，有推荐时弹出 */
    public void show() {
        presenter.startFristAttenTask(F.user());
    }

    @Override
    public void onClick(View v) {
        // The selection is read from the adapter, which exists only after the suggestion callback
        // has built the view.
        if (v.getId() == R.id.tv_commit && !adapter.getTuidList().isEmpty()) {
            presenter.commitFristAttenTask(F.user(), adapter.getTuidList());
        } else {
            dialog.dismiss();
        }
    }

    @Override
    public void onFristAttenTaskStart() {
    }

    @Override
    public void FristAttenTaskFinish(List<FristAttenModel> list) {
        // A missing or empty list, or a finishing activity, means no dialog or adapter is created,
        // so the later click and commit handlers depend on this having succeeded.
        if (list == null || list.isEmpty() || activity.isFinishing()) {
            return;
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_frist_atten, null);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview_list);
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        adapter = new FirstAttenAdapter(activity, recyclerView);
        adapter.setList(list);
        adapter.setDatas(list);
        recyclerView.setAdapter(adapter);
        view.findViewById(R.id.tv_commit).setOnClickListener(this);
        view.findViewById(R.id.back).setOnClickListener(this);
        dialog = new Dialog(activity, R.style.DialogStyle);
        dialog.setContentView(view);
        dialog.show();
    }

    @Override
    public void onCommitFristAttenTaskStart() {
        activity.showLoadingDialog(activity);
    }

    @Override
    public void CommitFristAttenFinish() {
        activity.showShortToast("关注成功");
        dialog.dismiss();
    }

    @Override
    public void setPresenter(FristAttenContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void finishTask() {
        activity.dismissLoadingDialog();
    }

    @Override
    public void showTips(String error) {
        activity.showShortToast(error);
    }

    @Override
    public void relogin() {
    }
}
