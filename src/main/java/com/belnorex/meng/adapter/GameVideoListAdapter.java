/*
 * Binds each game video entry to its card: author nickname, title, certification badge, play
 * count, circular avatar and cover image. Null entries are skipped. The cover, title, avatar and
 * "more" views are registered as child click targets.
 */
package com.belnorex.meng.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.belnorex.frame.base.BaseActivity;
import com.belnorex.meng.R;
import com.belnorex.meng.model.game.GameListModel;
import com.belnorex.meng.util.glide.GlideUtil;

public class GameVideoListAdapter extends BGARecyclerViewAdapter<GameListModel> {

    private BaseActivity activity;

    public GameVideoListAdapter(RecyclerView recyclerView, BaseActivity baseActivity) {
        super(recyclerView, R.layout.adapter_game_video_list_item);
        this.activity = baseActivity;
    }

    @Override
    protected void setItemChildListener(BGAViewHolderHelper helper) {
        super.setItemChildListener(helper);
        // Registering these ids routes taps on them to the item-child click listener. The owner
        // can then tell a cover tap from a tap on the title, avatar or "more" button.
        helper.setItemChildClickListener(R.id.photo);
        helper.setItemChildClickListener(R.id.tv_name);
        helper.setItemChildClickListener(R.id.iv_head);
        helper.setItemChildClickListener(R.id.more);
    }

    @Override
    protected void fillData(BGAViewHolderHelper bgaViewHolderHelper, int position, GameListModel bean) {
        if (bean != null) {
            bgaViewHolderHelper.getTextView(R.id.name).setText(bean.getNick());
            bgaViewHolderHelper.getTextView(R.id.tv_name).setText(bean.getTitle());
            bgaViewHolderHelper.getImageView(R.id.v).setVisibility(bean.isHasCertification()?View.VISIBLE:View.GONE);
            bgaViewHolderHelper.getTextView(R.id.tv_play_count).setText("已播放" + bean.getBrowseCount() + "次");
            GlideUtil.getInstance().loadCircleImage(activity, bgaViewHolderHelper.getImageView(R.id.iv_head), bean.getFace());
            // Uses bg_default as the placeholder drawable while the cover loads.
            GlideUtil.getInstance().loadImage(activity, bgaViewHolderHelper.getImageView(R.id.photo), bean.getUrl(), false, R.drawable.bg_default);

        }
    }
}
