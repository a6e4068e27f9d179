/*
 * Builds each menu row's text from the choice's description plus a price suffix. Null rows are
 * left untouched.
 */
package com.belnorex.meng.adapter;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.belnorex.frame.base.BaseActivity;
import com.belnorex.meng.R;
import com.belnorex.meng.model.game.GameChoiceModel;

public class GameMenuAdapter extends BGAAdapterViewAdapter<GameChoiceModel> {

    private BaseActivity activity;

    public GameMenuAdapter(BaseActivity activity) {
        super(activity, R.layout.adapter_game_menu);
        this.activity = activity;
    }

    @Override
    protected void fillData(BGAViewHolderHelper bgaViewHolderHelper, int i, GameChoiceModel bean) {
        if (bean != null) {
            String price = "";
            // Local choices get no suffix. Otherwise a positive gold amount not yet chosen shows
            // the amount, for example gold 10 gives "(10猫币)", and every other case shows "(免费)".
            if (!bean.isLoca()) {
                if (bean.getGold() > 0 && !bean.isHasChoose()) {
                    price = "(" + bean.getGold() + "猫币)";
                } else {
                    price = "(免费)";
                }
            }
            bgaViewHolderHelper.getTextView(R.id.content).setText(bean.getDesc() + price);
        }
    }
}
