/*
 * Lists AdvertsModel entries in an AdapterView, one app_advert_item row per entry, showing an
 * advert image, an icon, the bracketed app name, a description, a download count and an action
 * button. Rows are recycled through a ViewHolder stored as the row's tag. For entries whose tag is
 * not 2, the button reflects whether AppInfoUtil reports the app as not installed. Clicks on the
 * card or the button carry the model in the view tag to onClick, which opens the link in a web
 * view for tag 2 and otherwise starts DownloadService.
 */
package com.belnorex.meng.advert;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.v7.widget.CardView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnorex.frame.base.BaseActivity;
import com.belnorex.meng.R;
import com.belnorex.meng.advert.model.AdvertsModel;
import com.belnorex.meng.advert.utils.AppInfoUtil;
import com.belnorex.meng.advert.utils.JumpWebUtil;
import com.belnorex.meng.util.glide.GlideImageUtil;

import java.util.ArrayList;
import java.util.List;

public class AppAdavertAdapter extends BaseAdapter implements View.OnClickListener {

    private BaseActivity activity;
    private List<AdvertsModel> data = new ArrayList<>();
    private LayoutInflater mInflater ;
    /**
     * Shared across getView calls and reassigned on each one, so it points at the holder of
     * whichever row is being bound at that moment.
     */
    ViewHolder holder = null;

    public AppAdavertAdapter(BaseActivity context,List<AdvertsModel> data){
        this.activity = context;
        mInflater = LayoutInflater.from(context);
        // The caller's list replaces the empty default and is used directly, so it must not be
        // null, and later changes to it show up on the next refresh.
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public View getView(int position, View convertView, ViewGroup parent) {

        // A null convertView means there is no row to reuse, so one is inflated, its views are
        // looked up once and they are kept in the tag; otherwise the holder stored there is
        // reused.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.app_advert_item,null);
            holder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            holder.iv_advert = (ImageView)convertView.findViewById(R.id.iv_advert);
            holder.cardView = (CardView) convertView.findViewById(R.id.cardView);
            holder.tv_install = (TextView)convertView.findViewById(R.id.tv_install);
            holder.tv_name = (TextView)convertView.findViewById(R.id.tv_name);
            holder.tv_number = (TextView)convertView.findViewById(R.id.tv_number);
            holder.tv_desc = (TextView)convertView.findViewById(R.id.tv_desc);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        AdvertsModel mode = data.get(position);

        if(mode.getTag() != 2){
            // A true result from checkApp is read as not installed: the button then shows the
            // install label in the blue shape and, with the card, accepts clicks; false shows the
            // installed label in gray and turns clicks off.
            boolean notInstall = AppInfoUtil.getInstance().checkApp( mode );
            holder.tv_install.setText(notInstall ? "安装" : "已安装");
            holder.tv_install.setBackground(activity.getResources().getDrawable(!notInstall? R.drawable.btn_gray_shape :R.drawable.btn_blue_shape));
            holder.tv_install.setClickable(notInstall);
            holder.cardView.setClickable(notInstall);
        }else{
            holder.tv_install.setText("打开");
        }

        GlideImageUtil.setPhotoFast(activity,null, mode.getImageUrl(),holder.iv_advert, R.drawable.photo_default);
        GlideImageUtil.setPhotoFast(activity,null, mode.getIconUrl(),holder.iv_icon, R.drawable.photo_default);
        holder.tv_name.setText("【"+ mode.getAppName() +"】");
        holder.tv_desc.setText(mode.getDesc());
        holder.tv_number.setText(Html.fromHtml("<font color='#01B8FC'>"+ mode.getDownloads() +"</font> 人在玩"));
        // The model is attached to both clickable views so onClick can tell which entry was tapped
        // without needing a position.
        holder.cardView.setTag(mode);
        holder.tv_install.setTag(mode);
        holder.cardView.setOnClickListener(this);
        holder.tv_install.setOnClickListener(this);

        return convertView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.cardView:
            case R.id.tv_install:
                AdvertsModel  mode = (AdvertsModel) v.getTag();
                if (mode!=null) {
                    if( mode.getTag() == 2 ){
                        JumpWebUtil.goWebView(activity,mode.getLinkUrl());
                    }else{
                        DownloadService.downNewFile(mode, activity);
                    }
                }
                break;
        }
    }

    private class ViewHolder{
        ImageView iv_icon;
        ImageView iv_advert;
        CardView cardView;
        TextView tv_install;
        TextView tv_name;
        TextView tv_number;
        TextView tv_desc;
    }
}
