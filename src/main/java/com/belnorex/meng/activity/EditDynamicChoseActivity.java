/*
 * Lets the user choose whether the media of a post costs coins to view and, if so, how many, then
 * hands the material list and coin amount back to the calling activity. startActivity drops null
 * materials and packs them with the coin value, option model and post type into the intent.
 * onCreate then runs initIntent, initView and initData in that order, because the later two read
 * the coin, description text and post type that initIntent sets. The send button and the submit
 * choice of the back-key dialog both end in goBackResultFinish, which returns the data with result
 * code 13. Cancel finishes with no result set.
 */
package com.belnorex.meng.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnorex.frame.base.BaseActivity;
import com.belnorex.meng.R;
import com.belnorex.meng.adapter.EditDynamicChoseAdapter;
import com.belnorex.meng.adapter.decoration.SpacesItemDecoration;
import com.belnorex.meng.dialog.AlertDialog;
import com.belnorex.meng.dialog.ChoseItemPickerDialog;
import com.belnorex.meng.model.dynamic.DynamicMaterial;
import com.belnorex.meng.model.dynamic.DynamicOptionModel;
import com.belnorex.meng.task.DynamicGoldOptionTask;
import com.belnorex.meng.util.ScreenUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EditDynamicChoseActivity extends BaseActivity {

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.img_check_1)
    ImageView img_check_1;
    @Bind(R.id.img_check_2)
    ImageView img_check_2;
    @Bind(R.id.tv_coin)
    TextView tv_coin;
    @Bind(R.id.layout_main)
    LinearLayout layout_main;
    @Bind(R.id.tv_jiami_1)
    TextView tv_jiami_1;
    @Bind(R.id.tv_jiami_2)
    TextView tv_jiami_2;

    /**
     * Read once from the intent in initIntent. Later calls to setPostType do not change the
     * adapter limit or the label text, which were already set from it.
     */
    private int postType=0;
    private boolean isInCome;
    private DynamicOptionModel mOptionModel;

    private EditDynamicChoseAdapter choseAdapter;
    private List<DynamicMaterial> dynamicMaterials = new ArrayList<>();
    /**
     * Label word built into both description texts; initIntent switches it to the video word for
     * video posts.
     */
    private String desc_jiami = "照片";
    /**
     * Chosen amount in the coin unit. Zero is the free choice, and it is what goBackResultFinish
     * sends back.
     */
    private int coin = 0;

    public static final String CALLBACK_URLS="CALLBACK_URLS";
    public static final String CALLBACK_COIN="CALLBACK_COIN";
    /**
     * Used as the result code in setResult, not as a request code, so the caller has to compare
     * its resultCode against this value.
     */
    public static final int CALLBACK_CODE = 13;

    /**
     * Copies the list while skipping null entries, so the opened activity never gets a null
     * material. It opens with request code 0.
     */
    public static void startActivity(BaseActivity activity, List<DynamicMaterial> materials,DynamicOptionModel dynamicOptionModel,int coin,int type) {
        List<DynamicMaterial> models = new ArrayList<>();
        for (DynamicMaterial model:materials){
            if (model!= null)
                models.add(model);
        }
        Intent intent = new Intent(activity,EditDynamicChoseActivity.class);
        intent.putExtra("DYNAMIC_URLS", (Serializable) models);
        intent.putExtra("DYNAMIC_COIN",coin);
        intent.putExtra("DYNAMIC_COIN_LIST",dynamicOptionModel);
        intent.putExtra("DYNAMIC_TYPE",type);
        activity.startActivityForResult(intent,0);
    }

    @OnClick({ R.id.cancel, R.id.send ,R.id.layout_chose,R.id.chose_1,R.id.chose_2})
    public void Click(View v) {
        switch (v.getId()) {
            /** 取消 */
            case R.id.cancel:
                finish();
                break;
            /** 提交 */
            case R.id.send:
                goBackResultFinish();
                break;
            case R.id.layout_chose:
                // With no usable option list cached, the list is fetched first and the picker
                // opens only from the task callback. If the fetch returns no options, nothing is
                // shown.
                if (mOptionModel == null || mOptionModel.getOption() == null || mOptionModel.getOption().size() <= 0){
                    new DynamicGoldOptionTask(this)
                            .setCallBack(new DynamicGoldOptionTask.CallBack() {
                                @Override
                                public void result(DynamicOptionModel optionModel) {
                                    mOptionModel = optionModel;
                                    if (mOptionModel != null && mOptionModel.getOption() != null && mOptionModel.getOption().size() > 0){
                                        // Preselects the stored index only when it fits the list.
                                        // With 3 options, index 2 gives 3 >= 3 and preselects 2,
                                        // while index 3 gives -1 and nothing is preselected.
                                        new ChoseItemPickerDialog(EditDynamicChoseActivity.this, mOptionModel.getOption(), mOptionModel.getOption().size() >= mOptionModel.getIndex() + 1 ? mOptionModel.getIndex() : -1, new ChoseItemPickerDialog.CallBack() {
                                            @Override
                                            public void click(Integer value) {
                                                // The picked value replaces coin at once, but it
                                                // reaches the caller only through
                                                // goBackResultFinish.
                                                tv_coin.setText(value + "猫币");
                                                coin = value;
                                            }
                                        }).setTagTitle("猫币")
                                                .builder()
                                                .setTitle("设定悬赏金额")
                                                .show();
                                    }
                                }
                            }).request();
                }else
                    new ChoseItemPickerDialog(EditDynamicChoseActivity.this,mOptionModel.getOption(), mOptionModel.getOption().size() >= mOptionModel.getIndex() + 1 ? mOptionModel.getIndex() : -1, new ChoseItemPickerDialog.CallBack() {
                        @Override
                        public void click(Integer value) {
                            tv_coin.setText(value + "猫币");
                            coin = value;
                        }
                    }).setTagTitle("猫币")
                            .builder()
                            .setTitle("设定悬赏金额")
                            .show();
                break;
            case R.id.chose_1:
                isInCome = false;
                img_check_1.setVisibility(View.VISIBLE);
                img_check_2.setVisibility(View.GONE);
                layout_main.setVisibility(View.GONE);
                // Choosing the free option zeroes the amount, so a price picked earlier is not
                // returned.
                coin = 0;
                break;
            case R.id.chose_2:
                isInCome = true;
                img_check_1.setVisibility(View.GONE);
                img_check_2.setVisibility(View.VISIBLE);
                // Choosing the paid option keeps the current coin value rather than resetting it.
                layout_main.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_dynamic_chose);
        ButterKnife.bind(this);


        initIntent();
        initView();
        initData();

    }

    private void initIntent(){
        postType = getIntent().getIntExtra("DYNAMIC_TYPE",0);
        coin = getIntent().getIntExtra("DYNAMIC_COIN",0);
        mOptionModel = (DynamicOptionModel) getIntent().getSerializableExtra("DYNAMIC_COIN_LIST");
        dynamicMaterials = (List<DynamicMaterial>) getIntent().getSerializableExtra("DYNAMIC_URLS");

        if (postType == EditDynamicActivity.TYPE_DYNAMIC_VIDEO)
            desc_jiami = "视频";

        // A zero coin from the caller gets a default from the option list at its stored index. For
        // example, options 5, 10, 20 with index 1 give 10. In that case every material's state is
        // also set to 2.
        if (coin == 0 ) {
            // The size check guards the get below against an index past the end of the list.
            if (mOptionModel != null && mOptionModel.getOption() != null && mOptionModel.getOption().size() > mOptionModel.getIndex()) {
                coin = mOptionModel.getOption().get(mOptionModel.getIndex());
                for (DynamicMaterial material:dynamicMaterials)
                    material.setState((byte) 2);
            }
        }
    }

    private void initView(){
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        tv_coin.setText(String.valueOf(coin) + "猫币");
        // A positive amount, passed in or defaulted above, opens the paid section already
        // selected.
        if (coin > 0){
            isInCome = true;
            img_check_1.setVisibility(View.GONE);
            img_check_2.setVisibility(View.VISIBLE);
            layout_main.setVisibility(View.VISIBLE);
        }

        tv_jiami_1.setText("加密" + desc_jiami + "（选填）");
        tv_jiami_2.setText("点击要加密的" + desc_jiami + "，付费后才可以查看");

    }
    private void initData() {
        // Four-column grid with 7dp spacing on each axis, converted to pixels for this screen.
        GridLayoutManager mgr = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(mgr);
        int leftRight = ScreenUtil.dip2px(this, 7);
        int topBottom = ScreenUtil.dip2px(this, 7);
        recyclerView.addItemDecoration(new SpacesItemDecoration(leftRight, topBottom));
        choseAdapter = new EditDynamicChoseAdapter(this,recyclerView);
        // Image posts allow up to 8 items and video posts 1. Other post types keep the adapter's
        // own limit.
        if (postType == EditDynamicActivity.TYPE_DYNAMIC_IMAGE)
            choseAdapter.setMax(8);
        else if (postType == EditDynamicActivity.TYPE_DYNAMIC_VIDEO)
            choseAdapter.setMax(1);

        choseAdapter.setDatas(dynamicMaterials);
        recyclerView.setAdapter(choseAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public int getPostType() {
        return postType;
    }

    public void setPostType(int postType) {
        this.postType = postType;
    }

    @Override
    public void goBackResultFinish() {
        Intent it = new Intent();
        // Sends back the dynamicMaterials field as it now stands, together with the current coin
        // value.
        it.putExtra(CALLBACK_URLS, (Serializable) dynamicMaterials);
        it.putExtra(CALLBACK_COIN,coin);
        setResult(CALLBACK_CODE, it);
        finish();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Takes over the back key so leaving always asks first. The button labelled submit returns
        // the result, while the one labelled cancel finishes with no result.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            new AlertDialog(this)
                    .builder()
                    .setMsg("是否提交")
                    .setNegativeButton("提交", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            goBackResultFinish();
                        }
                    })
                    .setPositiveButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            finish();
                        }
                    }).show();
            // Returning true consumes the key, so the default back handling does not also close
            // the screen while the dialog is showing.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
