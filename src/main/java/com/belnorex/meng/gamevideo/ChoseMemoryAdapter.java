/*
 * Renders a numbered list of game entries in a RecyclerView, one row per GameModel through the
 * adapter's fillData callback. The row whose index was given to setVposition gets purple text and
 * a highlighted background. Other rows get white text on an unlocked or locked background, and
 * locked rows have their number and title cleared.
 */
package com.belnorex.meng.gamevideo;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.belnorex.frame.base.BaseActivity;
import com.belnorex.meng.R;
import com.belnorex.meng.model.game.GameModel;
import com.belnorex.meng.util.StringUtil;

public class ChoseMemoryAdapter extends BGARecyclerViewAdapter<GameModel> {

    private BaseActivity activity;
    /**
     * Defaults to 0, so the first row is highlighted until setVposition is called.
     */
    private int v_position;

    public ChoseMemoryAdapter(RecyclerView recyclerView, BaseActivity activity) {
        super(recyclerView, R.layout.adapter_chose_memory_tag_item);
        this.activity = activity;
    }

    @Override
    protected void setItemChildListener(BGAViewHolderHelper helper) {
        super.setItemChildListener(helper);
    }

    public ChoseMemoryAdapter setVposition(int v_position) {
        this.v_position = v_position;
        return this;
    }

    @Override
    protected void fillData(BGAViewHolderHelper bgaViewHolderHelper, int position, GameModel tagModel) {
        // Position is zero-based, so the first row reads "1.".
        bgaViewHolderHelper.getTextView(R.id.tv_index).setText(String.valueOf(position + 1) + ".");
        // A blank title is written as empty text so a recycled row does not keep the previous
        // item's title.
        if (StringUtil.isNotBlank(tagModel.getTitle()))
            bgaViewHolderHelper.getTextView(R.id.content).setText(tagModel.getTitle());
        else
            bgaViewHolderHelper.getTextView(R.id.content).setText("");
        if (position == v_position) {
            //设置当前游戏的样式
            bgaViewHolderHelper.getTextView(R.id.tv_index).setTextColor(Color.parseColor("#b371eb"));
            bgaViewHolderHelper.getTextView(R.id.content).setTextColor(Color.parseColor("#b371eb"));
            bgaViewHolderHelper.getView(R.id.bg).setBackgroundResource(R.drawable.bg_video_game_chose_memory_tag_zi);
        } else {
            // Colors and background are reset here because recycled rows may still carry the
            // highlighted style.
            bgaViewHolderHelper.getView(R.id.bg).setBackgroundResource(tagModel.isUnlock() ? R.drawable.bg_video_game_chose_memory_tag : R.drawable.bg_video_game_chose_memory_tag_suo);
            bgaViewHolderHelper.getTextView(R.id.tv_index).setTextColor(Color.parseColor("#ffffff"));
            bgaViewHolderHelper.getTextView(R.id.content).setTextColor(Color.parseColor("#ffffff"));
            // The highlighted row shows its text even when locked; only other locked rows are
            // blanked.
            if(!tagModel.isUnlock()){
                bgaViewHolderHelper.getTextView(R.id.tv_index).setText("");
                bgaViewHolderHelper.getTextView(R.id.content).setText("");
            }
        }
    }

}
