/*
 * Shows the images or videos attached to a post being edited, as a grid that ends with a null
 * "add" cell while fewer than max items are present. fillData and onRVItemClick both branch on the
 * activity's post type, read through getPostType(): 0 means nothing is chosen yet, 1 means
 * pictures and 2 means video. Tapping the add cell opens pickers whose results go to
 * activity.onSelectResultCallback. Those results come back through addPhotoMoreDatas or
 * setPhotoDatas. Tapping a filled cell opens DynamicPhotoDeleteActivity with the whole list.
 */
package com.belnorex.meng.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;
import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.belnorex.meng.R;
import com.belnorex.meng.activity.DynamicPhotoDeleteActivity;
import com.belnorex.meng.activity.EditDynamicActivity;
import com.belnorex.meng.activity.PostVideoActivity;
import com.belnorex.meng.dialog.ActionSheetDialog;
import com.belnorex.meng.dialog.AlertDialog;
import com.belnorex.meng.model.dynamic.DynamicMaterial;
import com.belnorex.meng.util.PictureSelectorUtil;
import com.belnorex.meng.util.glide.GlideUtil;
import com.belnorex.meng.view.cameralibrary.FileUtil;

import java.util.List;

public class EditDynamicAdapter extends BGARecyclerViewAdapter<DynamicMaterial> implements
        BGAOnRVItemClickListener {
    /**
     * Caps the number of real items: a placeholder is appended only while the size is below it. It
     * starts from the activity's shared constant, and setMax can replace it.
     */
    private int max = EditDynamicActivity.maxEditDynamicPhoto;
    private EditDynamicActivity activity;

    public EditDynamicAdapter(EditDynamicActivity context, RecyclerView recyclerView) {
        super(recyclerView, R.layout.adapter_dynamic_edit_item);
        this.activity = context;
        // Seeds the list with a single null, so an empty grid still shows the add button. fillData
        // draws the null as that button and onRVItemClick treats it as the add cell.
        mDatas.add(null);
        setOnRVItemClickListener(this);
        notifyDataSetChanged();
    }

    public EditDynamicAdapter setMax(int max) {
        this.max = max;
        return this;
    }

    /**
     * Strips the trailing placeholder before appending, so new items land after the real ones,
     * then adds a fresh one if room remains. With max 9, seven items plus null: the null is
     * dropped, two more are added to make nine, nine is not below 9, so no add cell comes back.
     */
    public void addPhotoMoreDatas(List<DynamicMaterial> datas) {
        if (mDatas.size() > 0 && mDatas.get(mDatas.size() - 1) == null)
            mDatas.remove(mDatas.size() - 1);
        if (datas != null) {
            mDatas.addAll(mDatas.size(), datas);
            if (mDatas.size() < max)
                mDatas.add(null);
            notifyDataSetChanged();
        }
    }

    /**
     * An empty or null list resets the post type to 0, so the add cell again offers both pictures
     * and video. An empty list ends up holding just the placeholder.
     */
    public void setPhotoDatas(List<DynamicMaterial> datas) {
        if(datas == null || datas.size() <=0) {
            activity.setPostType(0);
        }
        if (datas != null) {
            // Adopts the caller's list instance itself, so the placeholder added next is also
            // inserted into that list.
            this.mDatas = datas;
            if (mDatas.size() < max)
                mDatas.add(null);
        } else {
            this.mDatas.clear();
            mDatas.add(null);
        }
        notifyDataSetChanged();
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, DynamicMaterial model) {
        // A null model is the placeholder cell.
        if (model != null) {
            // The post type picks the thumbnail source: type 2 loads a frame taken from the video
            // at the local path, and type 1 loads the picture itself. For type 0 nothing is loaded
            // for a real item.
            if(activity.getPostType() == 2) {
                GlideUtil.getInstance().loadImage(activity, helper.getImageView(R.id.image),
                        FileUtil.getBitmapsFromVideo(model.getLocaUrl()), false);
            } else if(activity.getPostType() == 1) {
                GlideUtil.getInstance().loadImage(activity, helper.getImageView(R.id.image),
                        model.getLocaUrl(), false);
            }

        } else {
            helper.getImageView(R.id.image).setImageResource(R.drawable.btn_photo_add_seletor);
        }

        // With type 2 the play badge shows on every cell, the add cell included.
        if(activity.getPostType() == 2) {
            helper.getImageView(R.id.player).setVisibility(View.VISIBLE);
        } else {
            helper.getImageView(R.id.player).setVisibility(View.GONE);
        }
    }

    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {
        if (getItem(position) == null) {
            // Before any type is fixed, the sheet offers the camera screen or a local file. The
            // local-file choice then asks whether to pick pictures or a video.
            if(activity.getPostType() == 0) { //没有选中过
                new ActionSheetDialog(activity)
                        .builder()
                        .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        Intent intent = new Intent(activity, PostVideoActivity.class);
                                        activity.startActivity(intent);
                                    }
                                })
                        .addSheetItem("从本地文件中选择", ActionSheetDialog.SheetItemColor.Blue,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        new AlertDialog(activity)
                                                .builder()
                                                .setMsg("从本地文件中选择")
                                                .setNegativeButton("图片", new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        PictureSelectorUtil.showPictureSelector(activity, 2, 0, 9,activity.onSelectResultCallback);
                                                    }
                                                }).setPositiveButton("视频", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                PictureSelectorUtil.showVideoSelector(activity, 1, activity.onSelectResultCallback);
                                            }
                                        })
                                                .show();
                                    }
                                }).show();

            } else { //与原type保持一致
                // Once pictures are chosen, only more pictures can be added. With type 2 a tap on
                // the add cell opens nothing.
                if(activity.getPostType() == 1) {
                    new ActionSheetDialog(activity)
                            .builder()
                            .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue,
                                            new ActionSheetDialog.OnSheetItemClickListener() {
                                                @Override
                                                public void onClick(int which) {
                                                    // getItemCount() includes the trailing placeholder,
                                                    // so max - getItemCount() + 1 is the number of free
                                                    // slots. Example: max 9, three pictures plus null
                                                    // gives 4 items, so 9 - 4 + 1 = 6.
                                                    PictureSelectorUtil.showPictureSelector(activity, 1, 0, max - getItemCount()+1,activity.onSelectResultCallback);
                                                }
                                            })
                            .addSheetItem("从相册中选择", ActionSheetDialog.SheetItemColor.Blue,
                                            new ActionSheetDialog.OnSheetItemClickListener() {
                                                @Override
                                                public void onClick(int which) {
                                                    PictureSelectorUtil.showPictureSelector(activity, 2, 0, max - getItemCount()+1,activity.onSelectResultCallback);
                                                }
                                            }).show();
                }
            }
        } else {
            // A real item was tapped: the full list goes to the delete screen along with the
            // current type and the tapped position. The placeholder is still in that list if
            // present.
            DynamicPhotoDeleteActivity.startActivity(activity
                    , mDatas, activity.getPostType(), position);
        }
    }

}
