/*
 * Binds a list of advert models to ranked rows showing an icon, name, description, player count
 * and an action button. Each button carries its model as a view tag, and the adapter itself is the
 * click listener: adverts with tag 2 open their link in a web view, and any others start a
 * download through DownloadService. Rows are recycled through a view holder stored on the convert
 * view.
 */
package com.belnorex.meng.advert;

import android.annotation.SuppressLint;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnorex.frame.base.BaseActivity;
import com.belnorex.meng.R;
import com.belnorex.meng.advert.model.AdvertsModel;
import com.belnorex.meng.advert.utils.AppInfoUtil;
import com.belnorex.meng.advert.utils.JumpWebUtil;
import com.belnorex.meng.util.glide.GlideImageUtil;
import com.belnorex.meng.util.glide.GlideRoundTransform;

import java.util.List;

public class ListAdAdapter extends BaseAdapter implements View.OnClickListener{

	BaseActivity activity;
	List<AdvertsModel> datas;

	public ListAdAdapter(BaseActivity activity, List<AdvertsModel> datas) {
		this.activity = activity;
		this.datas = datas;
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public Object getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids change when the list changes.
		return position;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Viewholder holder;
        if(convertView == null) {
            holder = new Viewholder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_recommend_app, null);
            holder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            holder.tv_rank = (TextView) convertView.findViewById(R.id.tv_rank);
            holder.tv_desc = (TextView) convertView.findViewById(R.id.tv_state);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_option = (TextView) convertView.findViewById(R.id.tv_option);
            holder.tv_count = (TextView) convertView.findViewById(R.id.tv_count);
            holder.item = (RelativeLayout) convertView.findViewById(R.id.item);
            // Stored on the view so a recycled row skips the findViewById lookups.
            convertView.setTag(holder);
        } else {
        	holder = (Viewholder) convertView.getTag();
        }
		AdvertsModel data = datas.get(position);
		// The same adapter handles every row, so setting it again on each bind is harmless; the
		// clicked model comes from the tag set below.
		holder.tv_option.setOnClickListener(this);
		// When checkApp returns true, the button shows the install label in blue and is clickable;
		// otherwise it shows the installed label in gray and is not clickable. The whole row's
		// clickability follows the same value.
		if (data.getTag() != 2) {
			boolean isInstall = AppInfoUtil.getInstance().checkApp(data);
			holder.tv_option.setText(isInstall ? "安装" : "已安装");
			holder.tv_option.setBackground(activity.getResources().getDrawable(isInstall ? R.drawable.btn_blue_shape : R.drawable.btn_gray_shape));
			holder.tv_option.setClickable(isInstall);
			holder.item.setClickable(isInstall);
		} else {
			// Tag 2 adverts always get an enabled, blue open button.
			holder.tv_option.setText("打开");
			holder.tv_option.setBackground(activity.getResources().getDrawable(R.drawable.btn_blue_shape));
			holder.tv_option.setClickable(true);
			holder.item.setClickable(true);
		}
		GlideImageUtil.setPhotoFast(activity,GlideRoundTransform.getInstance(activity),data.getIconUrl(),holder.iv_icon, R.drawable.photo_default);
		// Rendered as HTML so that only the number is colored.
		holder.tv_count.setText(Html.fromHtml("<font color='#01B8FC'>"+data.getDownloads()+"</font> 人在玩"));
		holder.tv_name.setText(data.getAppName());
		// The rank is the 1-based position, so the first row shows 1.
		holder.tv_rank.setText(Integer.toString(position + 1));
		holder.tv_desc.setText(data.getDesc());
		// Must be set on every bind, because a recycled view still holds the previous row's model.
		holder.tv_option.setTag(data);
		return convertView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_option:
			AdvertsModel advertsDo = (AdvertsModel) v.getTag();
			// Same rule as in getView: tag 2 opens the link in a web view, and anything else is
			// downloaded.
			if (advertsDo.getTag() == 2) {
				JumpWebUtil.goWebView(activity, advertsDo.getLinkUrl());
			} else {
				DownloadService.downNewFile(advertsDo, activity);
			}
			break;

		default:
			break;
		}
	}

    static class Viewholder {
        ImageView iv_icon;
        TextView tv_rank;
        TextView tv_name;
        TextView tv_count;
        TextView tv_desc;
        TextView tv_option;
        RelativeLayout item;
    }
}
