/*
 * Binds player rows with avatar, nickname, certification badge, age badge, album and video counts
 * and a follow button. A tap on the avatar opens that user's profile. A tap on the follow button
 * starts an ActionFollowTask with the row's user id and current follow state. Its focus callback
 * writes the new state into the model and redraws the list, so fillData restyles the button.
 */
package com.belnorex.meng.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;
import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.belnorex.frame.base.BaseActivity;
import com.belnorex.frame.util.DateUtil;
import com.belnorex.meng.R;
import com.belnorex.meng.activity.OtherUserInfoActivity;
import com.belnorex.meng.model.game.GamerModel;
import com.belnorex.meng.task.ActionFollowTask;
import com.belnorex.meng.util.StringUtil;
import com.belnorex.meng.util.glide.GlideUtil;

public class GamePlayerAdapter extends BGARecyclerViewAdapter<GamerModel> implements BGAOnItemChildClickListener {

    private BaseActivity activity;


    public GamePlayerAdapter(RecyclerView recyclerView, BaseActivity activity) {
        super(recyclerView, R.layout.adapter_game_player);
        this.activity = activity;
        setOnItemChildClickListener(this);
    }

    @Override
    protected void setItemChildListener(BGAViewHolderHelper helper) {
        super.setItemChildListener(helper);
        helper.setItemChildClickListener(R.id.atten);
        helper.setItemChildClickListener(R.id.face);
    }

    @Override
    protected void fillData(BGAViewHolderHelper bgaViewHolderHelper, int i, GamerModel bean) {
        if (bean != null) {
            // A blank face value skips loading and leaves the ImageView as it was.
            if (StringUtil.isNotBlank(bean.getFace())) {
                GlideUtil.getInstance().loadCircleImage(activity, bgaViewHolderHelper.getImageView(R.id.face), bean.getFace());
            }

            bgaViewHolderHelper.getTextView(R.id.nick).setText(bean.getNick());
            TextView age = bgaViewHolderHelper.getTextView(R.id.age);
            bgaViewHolderHelper.getImageView(R.id.v).setVisibility(bean.isHasCertification()?View.VISIBLE:View.GONE);
            // Age is computed from the birth value by DateUtil, and concatenating with the empty
            // string turns the number into text.
            age.setText("" + DateUtil.birth2Age(bean.getBirth()));
            // A sex value of 1 selects the male background; any other value gets the female one.
            age.setBackgroundResource(bean.getSex() == 1 ? R.drawable.bg_man : R.drawable.bg_women);

            // The label shows the image album count, then the video album count, for example "专辑 3
            // · 视频 5".
            bgaViewHolderHelper.getTextView(R.id.tv_albumSize).setText("专辑 " + bean.getImgAlbumSize() + " · 视频 " + bean.getVideoAlbumSize());
            TextView atten = bgaViewHolderHelper.getTextView(R.id.atten);

            Drawable drawable_focus = activity.getResources().getDrawable(bean.isFocus() ? R.drawable.icon_video_dleft_attention : R.drawable.icon_video_dleft_attention_z);
            // setCompoundDrawables draws nothing without bounds, so the bounds are set to the
            // drawable's minimum size first.
            drawable_focus.setBounds(0, 0, drawable_focus.getMinimumWidth(), drawable_focus.getMinimumHeight());
            atten.setCompoundDrawables(drawable_focus, null, null, null);

            // The followed and unfollowed styles differ in label, background and text colour.
            if (bean.isFocus()) {
                atten.setText("已关注");
                atten.setBackground(activity.getResources().getDrawable(R.drawable.bg_btn_game_atten_n));
                atten.setTextColor(Color.parseColor("#ffffff"));
            } else {
                // The unfollowed label picks its pronoun by the same sex == 1 rule as the age
                // badge.
                atten.setText("关注" + (bean.getSex() == 1 ? "他" : "她"));
                atten.setBackground(activity.getResources().getDrawable(R.drawable.bg_btn_game_atten_p));
                atten.setTextColor(Color.parseColor("#b371eb"));
            }

        }
    }

    @Override
    public void onItemChildClick(ViewGroup viewGroup, View v, final int position) {
        switch (v.getId()) {
            case R.id.face:
                OtherUserInfoActivity.startActivity(activity, (int) getItem(position).getUserId());
                break;
            case R.id.atten:
                final GamerModel data = getItem(position);
                new ActionFollowTask(activity).setCallBack(new ActionFollowTask.CallBack() {
                    @Override
                    public void result(boolean isOk, String msg) {
                        // A failure shows the task's message as a short toast and leaves the row
                        // unchanged.
                        if (!isOk) {
                            activity.showShortToast(msg);
                        }

                    }

                    @Override
                    public void focus(boolean is) {
                        // Uses the position captured at tap time, stores the returned state in
                        // that item and rebinds every row through notifyDataSetChanged.
                        getDatas().get(position).setFocus(is);
                        notifyDataSetChanged();
                    }
                }).request(data.getUserId(), data.isFocus());
                break;

        }
    }
}
