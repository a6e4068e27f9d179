/*
 * Composes a post made of text plus either several images or one video. One of two static
 * launchers puts a media type and either one material or a list into the intent. onCreate then
 * binds the views, reads the type, asks for gold options in the background, builds a four-column
 * grid and gives the starting materials to the adapter. After that, materials change in three
 * ways: the picker callback appends to them, and results from the delete and settings screens
 * replace them. Send checks the text and materials, builds a DynamicPostModel for MainActivity and
 * closes the screen.
 */
package com.belnorex.meng.activity;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.devspark.appmsg.AppMsg;
import com.luck.picture.lib.model.PictureConfig;
import com.yalantis.ucrop.entity.LocalMedia;
import com.belnorex.frame.base.BaseActivity;
import com.belnorex.frame.util.StringUtil;
import com.belnorex.meng.F;
import com.belnorex.meng.R;
import com.belnorex.meng.adapter.EditDynamicAdapter;
import com.belnorex.meng.adapter.decoration.SpacesItemDecoration;
import com.belnorex.meng.model.dynamic.DynamicMaterial;
import com.belnorex.meng.model.dynamic.DynamicOptionModel;
import com.belnorex.meng.model.dynamic.DynamicPostModel;
import com.belnorex.meng.task.DynamicGoldOptionTask;
import com.belnorex.meng.util.ScreenUtil;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EditDynamicActivity extends BaseActivity {

    /**
     * Set in initIntent and cleared in onDestroy, so other code can reach the live screen; it is
     * null whenever no instance is alive.
     */
    public static EditDynamicActivity instance = null;
    public static final String DYNAMIC_TYPE = "DYNAMIC_TYPE";   // 传递动态类型
    public static final String DYNAMIC_URL = "DYNAMIC_URL";     // 传递单个图片,视频数据
    public static final String DYNAMIC_URLS = "DYNAMIC_URLS";   // 传递动态图片list
    public static final String DYNAMIC_COIN = "DYNAMIC_COIN";   // 传递金币
    public static final String DYNAMIC_COIN_LIST = "DYNAMIC_COIN_LIST"; // 传递金币选项

    // 图片最大能发9张
    public static final int maxEditDynamicPhoto = 9;
    // 视频只能发1个
    public static final int maxEditDynamicVideo = 1;

    /**
     * These are the values postType takes, and it is cast to a byte for the post model; NONE (0)
     * makes changeFileType leave the adapter's limit untouched.
     */
    public static final int TYPE_DYNAMIC_NONE = 0;
    public static final int TYPE_DYNAMIC_IMAGE = 1;
    public static final int TYPE_DYNAMIC_VIDEO = 2;

    private int postType = TYPE_DYNAMIC_NONE;
    @Bind(R.id.editText)
    EditText editText;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.tv_set_coin)
    TextView tv_set_coin;
    /**
     * Changed only by the settings screen's result; 0 is shown as free and sent as gold 0.
     */
    private int coin = 0; //无金币
    /**
     * Lists from the intent or from results are adopted by reference rather than copied; send
     * skips any null entries in it.
     */
    private List<DynamicMaterial> dynamicMaterials = new ArrayList<>();
    private EditDynamicAdapter editDynamicAdapter;
    private DynamicOptionModel mOptionModel;

    /**
     * Wraps the path in a new DynamicMaterial; setFirstData uses it in preference to a list
     * whenever its path is not blank.
     */
    public static void startActivity(BaseActivity context, String url, int type) {
        Intent intent = new Intent(context, EditDynamicActivity.class);
        DynamicMaterial data = new DynamicMaterial();
        data.setLocaUrl(url);
        intent.putExtra(DYNAMIC_URL, data);
        intent.putExtra(DYNAMIC_TYPE, type);
        context.startActivity(intent);
    }

    /**
     * The cast succeeds only if the runtime list is Serializable; otherwise putExtra is never
     * reached because a ClassCastException is thrown.
     */
    public static void startActivity(BaseActivity context, List<DynamicMaterial> urls, int type) {
        Intent intent = new Intent(context, EditDynamicActivity.class);
        intent.putExtra(DYNAMIC_URLS, (Serializable) urls);
        intent.putExtra(DYNAMIC_TYPE, type);
        context.startActivity(intent);
    }

    @OnClick({R.id.cancel, R.id.send, R.id.layout_chose})
    public void Click(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                finish();
                break;
            case R.id.send:
                // The length test short-circuits empty text, and isBlank on the trimmed text
                // catches input that is only whitespace.
                if (editText.getText().length() <= 0 || StringUtil.isBlank(editText.getText().toString().trim())) {
                    AppMsg.makeText(this, "请输入您此刻的想法", AppMsg.STYLE_ALERT).show();
                } else {
                    DynamicPostModel dynamicPostData = new DynamicPostModel();
                    dynamicPostData.setType((byte) postType);
                    dynamicPostData.setDesc(editText.getText().toString());
                    dynamicPostData.setGold(coin);
                    dynamicPostData.setUserId(F.user().getUserId());
                    // Only non-null materials are copied, so nulls never reach the post; if none
                    // remain, sending stops with a prompt and the screen stays open.
                    List<DynamicMaterial> tmpDynamicMaterials = new ArrayList();
                    for (DynamicMaterial data : dynamicMaterials) {
                        if (data != null) {
                            tmpDynamicMaterials.add(data);
                        }
                    }
                    dynamicPostData.setDynamicMaterials(tmpDynamicMaterials);

                    if (tmpDynamicMaterials.size() <= 0) {
                        AppMsg.makeText(this, "您还未添加图片或者视频", AppMsg.STYLE_ALERT).show();
                        return;
                    }
                    // The model goes to the MainActivity instance that BaseActivity.getActivity
                    // returns, and the screen finishes right away without waiting for any result.
                    BaseActivity.getActivity(MainActivity.class).sendDynamicRequest(dynamicPostData);
                    showShortToast("正在后台上传，请稍等~~");
                    finish();
                }
                break;
            case R.id.layout_chose:
                // mOptionModel can still be null here if the gold-option request has not answered
                // yet; the settings screen replies through onActivityResult with its own
                // CALLBACK_CODE.
                EditDynamicChoseActivity.startActivity(EditDynamicActivity.this, dynamicMaterials, mOptionModel, coin, postType);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_dynamic);
        ButterKnife.bind(this);
        // ButterKnife.bind must run first so the view fields are filled, and initIntent must set
        // postType before initData passes it to setFirstData.
        initIntent();
        initView();
        initData();
    }

    private void initIntent() {
        instance = this;
        postType = getIntent().getIntExtra(DYNAMIC_TYPE, TYPE_DYNAMIC_NONE);

        // The request runs independently of setup; mOptionModel stays null until the callback
        // fires.
        new DynamicGoldOptionTask(null).setCallBack(new DynamicGoldOptionTask.CallBack() {
            @Override
            public void result(DynamicOptionModel optionModel) {
                mOptionModel = optionModel;
            }
        }).request();
    }

    private void initView() {
        editText.clearFocus();
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    private void initData() {
        // Four columns with 7dp spacing, converted to pixels for this screen's density.
        GridLayoutManager mgr = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(mgr);
        int leftRight = ScreenUtil.dip2px(this, 7);
        int topBottom = ScreenUtil.dip2px(this, 7);
        recyclerView.addItemDecoration(new SpacesItemDecoration(leftRight, topBottom));
        // Both extras are cast unchecked, and either may be null depending on which launcher was
        // used.
        setFirstData(postType, (DynamicMaterial) getIntent().getSerializableExtra(DYNAMIC_URL), (List<DynamicMaterial>) getIntent().getSerializableExtra(DYNAMIC_URLS));
    }

    /**
     * Given a single material with a non-blank path, the list becomes just that item; otherwise a
     * non-empty list is adopted, and otherwise the list stays empty. For example, type 1 with 3
     * materials gives a limit of 9 and a grid of 3 items.
     */
    public void setFirstData(int type, DynamicMaterial dynamicMaterial, List<DynamicMaterial> dynamicMaterials) {
        postType = type;
        this.dynamicMaterials.clear();
        if (dynamicMaterial != null && StringUtil.isNotBlank(dynamicMaterial.getLocaUrl())) {
            this.dynamicMaterials.add(dynamicMaterial);
        } else if (dynamicMaterials != null && dynamicMaterials.size() > 0) {
            this.dynamicMaterials = dynamicMaterials;
        }
        // A fresh adapter is built on each call, which is why changeFileType runs after it and
        // before the data is set.
        editDynamicAdapter = new EditDynamicAdapter(this, recyclerView);
        changeFileType();
        editDynamicAdapter.setPhotoDatas(this.dynamicMaterials);
        recyclerView.setAdapter(editDynamicAdapter);
    }

    /**
     * Images get a limit of 9 and video a limit of 1; any other type keeps whatever limit the
     * adapter already had.
     */
    public void changeFileType() {
        if (postType == TYPE_DYNAMIC_IMAGE) {
            editDynamicAdapter.setMax(maxEditDynamicPhoto);
        } else if (postType == TYPE_DYNAMIC_VIDEO) {
            editDynamicAdapter.setMax(maxEditDynamicVideo);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The switch is on resultCode, not requestCode, so the two returning screens are told
        // apart by their own CALLBACK_CODE values; data and its extras are read without a null
        // check.
        switch (resultCode) {
            // 图片选择完成
            case DynamicPhotoDeleteActivity.CALLBACK_CODE:
                List<DynamicMaterial> imgs = (List<DynamicMaterial>) data.getExtras().getSerializable("CALLBACK_URLS");
                // The list is replaced only when its size differs from the adapter's item count;
                // for example, 4 returned items against a count of 4 leaves the current list in
                // place.
                if(imgs.size() != editDynamicAdapter.getItemCount()){
                    dynamicMaterials = imgs;
                    editDynamicAdapter.setPhotoDatas(dynamicMaterials);
                }
                break;
            // 设置完成，带回素材和金币
            case EditDynamicChoseActivity.CALLBACK_CODE:
                Bundle bundle = data.getExtras();
                dynamicMaterials = (List<DynamicMaterial>) bundle.getSerializable("CALLBACK_URLS");
                editDynamicAdapter.setPhotoDatas(dynamicMaterials);
                coin = bundle.getInt("CALLBACK_COIN");
                // For example, a coin of 5 shows "5猫币" and 0 shows "免费".
                tv_set_coin.setText(coin > 0 ? coin + "猫币" : "免费");
                break;
        }
    }
    /**
     * The type of the first result decides how the whole batch is handled.
     */
    public PictureConfig.OnSelectResultCallback onSelectResultCallback = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {
            if (null != resultList) {
                List<DynamicMaterial> dynamicMaterials = new ArrayList<>();
                DynamicMaterial data;
                // 1 为图片，2 为视频
                if (resultList.get(0).getType() == 1) {
                    postType = TYPE_DYNAMIC_IMAGE;
                    changeFileType();
                    // Images are stored by their compressed path, while the video below keeps its
                    // original path.
                    for (LocalMedia localMedia : resultList) {
                        data = new DynamicMaterial();
                        data.setLocaUrl(localMedia.getCompressPath());
                        dynamicMaterials.add(data);
                    }
                } else if (resultList.get(0).getType() == 2) {
                    File file = new File(resultList.get(0).getPath());
                    MediaMetadataRetriever mmr = new MediaMetadataRetriever();//实例化MediaMetadataRetriever对象
                    mmr.setDataSource(file.getPath());//用MediaMetadataRetriever类的setDataSource方法设册文件路径。
                    int durationMs = Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                    try {
                        mmr.release();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // Videos longer than 60000 ms, such as one of 75000 ms, are rejected before
                    // postType changes, so the earlier type and materials stay as they were.
                    if (durationMs > 60 * 1000) {
                        AppMsg.makeText(EditDynamicActivity.this, "请选择10秒以内的视频", AppMsg.STYLE_ALERT).show();
                        return;
                    }
                    postType = TYPE_DYNAMIC_VIDEO;
                    changeFileType();
                    data = new DynamicMaterial();
                    data.setLocaUrl(resultList.get(0).getPath());
                    dynamicMaterials.add(data);
                }
                // New materials are appended to what the adapter already holds; a first result of
                // any other type appends an empty list.
                editDynamicAdapter.addPhotoMoreDatas(dynamicMaterials);
            }
        }
    };

    /**
     * The type is exposed so other code can read or change it; setPostType does not call
     * changeFileType.
     */
    public int getPostType() {
        return postType;
    }

    public void setPostType(int postType) {
        this.postType = postType;
    }

}
