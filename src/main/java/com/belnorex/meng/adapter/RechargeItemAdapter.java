/*
 * Binds payment options to recharge rows. Each row loads its icon through GlideUtil, shows the
 * title, description and price, and shows or hides a selection overlay from the model's chose
 * flag. A first-charge badge is made visible only when the model's first-charge value maps to
 * ChargeFirstType.FIRST_CHARGE.
 */
package com.belnorex.meng.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.belnorex.frame.base.BaseActivity;
import com.belnorex.frame.model.PayItemModel;
import com.belnorex.meng.R;
import com.belnorex.meng.model.enums.ChargeFirstType;
import com.belnorex.meng.util.glide.GlideUtil;

public class RechargeItemAdapter extends BGARecyclerViewAdapter<PayItemModel> {

    /**
     * Activity handed to the image loader as its context on every bind.
     */
    BaseActivity activity;

    public RechargeItemAdapter(BaseActivity activity, RecyclerView recyclerView) {
        super(recyclerView, R.layout.adapter_recharge_item);
        this.activity = activity;
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, PayItemModel model) {
        // bg_default is passed as the default drawable for the icon.
        GlideUtil.getInstance().loadImage(activity, helper.getImageView(R.id.image_icon), model.getIconUrl(), true, R.drawable.bg_default);
        helper.getTextView(R.id.text_coin).setText(model.getTitle());
        helper.getTextView(R.id.text_give).setText(model.getDsc());
        // The price is turned into text by string concatenation after the ¥ sign.
        helper.getTextView(R.id.text_priece).setText("¥" + model.getPrice());
        // Selection is stored on each PayItemModel rather than in the adapter. The caller flips
        // isChose on the models and rebinds the rows to move the overlay.
        helper.getView(R.id.layout_chose).setVisibility(model.isChose() ?  View.VISIBLE:View.GONE);
        //首充商品
        helper.getTextView(R.id.tv_shouchong).setVisibility(ChargeFirstType.getType(model.getFirstCharge())== ChargeFirstType.FIRST_CHARGE? View.VISIBLE:View.GONE);
    }
}
