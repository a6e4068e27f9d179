/*
 * Shows a right-aligned fullscreen dialog that lists game models in a three-column grid and
 * reports the tapped one to a listener. Callers chain setDatas, setVposition and
 * setOnRvClickListener, then call showDialog. showDialog inflates the layout, builds the adapter
 * from that stored state, and opens a new dialog after cancelling any earlier one. Choosing an
 * item or pressing the cancel button closes the dialog.
 */
package com.belnorex.meng.gamevideo;

import android.app.Dialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;

import com.belnorex.frame.base.BaseActivity;
import com.belnorex.meng.R;
import com.belnorex.meng.adapter.decoration.SpacesItemDecoration;
import com.belnorex.meng.model.game.GameModel;
import com.belnorex.meng.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择记忆卡dialog
 */
public class ChoseMemoryDialog implements View.OnClickListener {

    /**
     * Holds the open dialog or null. Each place that closes it also resets it to null, so a second
     * close does nothing.
     */
    private Dialog dialog;
    private BaseActivity activity;
    private RelativeLayout layout;
    private OnRvClickListener onRvClickListener = null;
    private RecyclerView recyclerView;
    /**
     * The trimmed list from setDatas. The adapter shows this list and click positions index into
     * it, so both must be the same list.
     */
    private List<GameModel> tagModels;
    private ChoseMemoryAdapter adapter;
    private ImageView btn_cancel;
    /**
     * Reaches the adapter only when showDialog builds it, so it must be set before showDialog.
     */
    private int v_position;

    public ChoseMemoryDialog(BaseActivity activity) {
        this.activity = activity;
    }

    public interface OnRvClickListener {
        void result(GameModel tagModel, int position);
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.cancel();
            dialog = null;
        }
    }

    public ChoseMemoryDialog setOnRvClickListener(OnRvClickListener onRvClickListener) {
        this.onRvClickListener = onRvClickListener;
        return this;
    }

    /**
     * Copies items in order and stops right after the first locked one. For example, unlocked,
     * unlocked, locked, locked gives three items. If every item is unlocked, all are kept.
     */
    public ChoseMemoryDialog setDatas(List<GameModel> tagModels) {
        List<GameModel> newList = new ArrayList<>();
        for (GameModel tagModel : tagModels) {
            newList.add(tagModel);
            if (!tagModel.isUnlock()) break;
        }
        this.tagModels = newList;
        return this;
    }

    public ChoseMemoryDialog setVposition(int v_position) {
        this.v_position = v_position;
        return this;
    }

    /**
     * Reads tagModels, v_position and the listener at call time, so setter calls made later only
     * affect the next showDialog.
     */
    public void showDialog() {
        if (dialog != null) { //销毁之前的dialog
            dialog.cancel();
            dialog = null;
        }
        //加载布局
        layout = (RelativeLayout) activity.getLayoutInflater().inflate(R.layout.dialog_chose_memory, null);
        initView(layout);
        initData();
        dialog = new Dialog(activity, R.style.ActionSheetDialogStyle2);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.RIGHT);//设置对话框靠右
        window.setWindowAnimations(R.style.DialogAnimationRight2Left);
        //去掉dialog的边框
        window.getDecorView().setPadding(0, 0, 0, 0);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(layout);
        dialog.show();
    }


    private void initView(RelativeLayout layout) {
        recyclerView = (RecyclerView) layout.findViewById(R.id.recyclerView);
        btn_cancel = (ImageView) layout.findViewById(R.id.btn_cancel);
    }

    private void initData() {
        adapter = new ChoseMemoryAdapter(recyclerView, activity).setVposition(v_position);
        GridLayoutManager mgr = new GridLayoutManager(activity, 3);
        recyclerView.setLayoutManager(mgr);
        // Grid spacing in pixels, with no horizontal gap and 10dp between rows.
        int leftRight = ScreenUtil.dip2px(activity, 0);
        int topBottom = ScreenUtil.dip2px(activity, 10);
        recyclerView.addItemDecoration(new SpacesItemDecoration(leftRight, topBottom));
        recyclerView.setAdapter(adapter);
        adapter.setDatas(tagModels);
        adapter.setOnRVItemClickListener(onShowChoseRvClick);
        btn_cancel.setOnClickListener(this);
    }

    /**
     * 选择tag对象回调
     */
    BGAOnRVItemClickListener onShowChoseRvClick = new BGAOnRVItemClickListener() {
        @Override
        public void onRVItemClick(ViewGroup parent, View itemView, int position) {
            // The listener is optional, and the dialog still closes after a selection.
            if (onRvClickListener != null) {
                onRvClickListener.result(tagModels.get(position), position);
            }
            dismiss();
        }
    };

    @Override
    public void onClick(View v) {
        // Any click registered here closes the dialog, because the id switch below has no cases.
        if (dialog != null) { //销毁之前的dialog
            dialog.cancel();
            dialog = null;
        }
        switch (v.getId()) {

        }
    }
}
