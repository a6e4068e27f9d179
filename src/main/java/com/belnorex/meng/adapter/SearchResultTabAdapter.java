/*
 * Fills a RecyclerView with album rows, each showing the first image, a size label, the nick, the
 * description and a play count. The list comes from setDatas and can grow through addDataLists.
 * Every row uses one layout whose views MyHolder binds, so onBindViewHolder only copies model
 * values into them.
 */
package com.belnorex.meng.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.belnorex.frame.base.BaseActivity;
import com.belnorex.meng.R;
import com.belnorex.meng.model.UserAlbumModel;
import com.belnorex.meng.util.glide.GlideUtil;

import java.util.List;

public class SearchResultTabAdapter extends RecyclerView.Adapter {

    private List<UserAlbumModel> datas;
    private BaseActivity activity;
    private LayoutInflater mLayoutInflater;
    private byte type;

    public SearchResultTabAdapter(BaseActivity activity) {
        this.activity = activity;
        mLayoutInflater = LayoutInflater.from(activity);
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later addDataLists calls append to
     * that same list.
     */
    public void setDatas(List<UserAlbumModel> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    /**
     * setDatas must have supplied a list first, because the current list is read and appended to
     * directly; the rows are redrawn only when addAll reports a change.
     */
    public void addDataLists(List<UserAlbumModel> datas) {
        int  count = this.datas.size();
        if(this.datas.addAll(datas)) {
            notifyDataSetChanged();
        }
    }

    public void setType(byte type){
        this.type = type;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(mLayoutInflater.inflate(R.layout.adapter_hplayer_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        UserAlbumModel model = datas.get(position);
        MyHolder mHolder = (MyHolder) holder;
        // Rows with at least one URL load the first one as the photo. A type of 1 shows the URL
        // count, so three URLs give "3张"; other types show getSize().
        if(model.getUrls() != null && model.getUrls().length > 0) {
            GlideUtil.getInstance().loadImage(activity,mHolder.photo,model.getUrls()[0],false,R.drawable.bg_default);
            if(model.getType() == 1){
                mHolder.size.setText(model.getUrls().length + "张");
            }else{
                mHolder.size.setText(model.getSize()+"");
            }
        } else {
            // Clearing the Glide request keeps a recycled holder from still showing, or later
            // receiving, the image of the row it held before.
            Glide.clear(mHolder.photo);
            mHolder.photo.setImageResource(R.drawable.bg_default);
            mHolder.size.setText("");
        }
        mHolder.name.setText(model.getNick()+"");
        mHolder.content.setText(model.getDsc()+"");
        mHolder.tv_play_count.setText("已播放"+model.getBrowseCount()+"次");
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setDatas is called.
        return datas == null ? 0 : datas.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.photo) ImageView photo;
        @Bind(R.id.size) TextView size;
        @Bind(R.id.name) TextView name;
        @Bind(R.id.content) TextView content;
        @Bind(R.id.tv_play_count) TextView tv_play_count;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
