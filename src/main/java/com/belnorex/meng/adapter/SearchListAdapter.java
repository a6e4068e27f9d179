/*
 * Binds search suggestions to rows that show a title and a trend icon. When a keyword has been set
 * through setRichText, the matching part of each title is drawn in orange through
 * StringUtil.richText. The trend icon comes from getStateRes, which maps the model's byte state to
 * an up, down or level drawable.
 */
package com.belnorex.meng.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.belnorex.frame.base.BaseActivity;
import com.belnorex.frame.util.StringUtil;
import com.belnorex.meng.R;
import com.belnorex.meng.model.SearchTagModel;

public class SearchListAdapter extends BGARecyclerViewAdapter<SearchTagModel> {
    private BaseActivity activity;

    /**
     * Keyword used to highlight titles; it is stored after passing through StringUtil.replaceAll.
     */
    private String richText;

    public SearchListAdapter(RecyclerView recyclerView, BaseActivity activity) {
        super(recyclerView, R.layout.adapter_search_list_item);
        this.activity = activity;

    }

    @Override
    protected void setItemChildListener(BGAViewHolderHelper helper) {
        super.setItemChildListener(helper);

    }

    public void setRichText(String richText) {
        this.richText = StringUtil.replaceAll(richText);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, SearchTagModel model) {
        // A null model skips all binding, so the row keeps whatever its view last showed.
        if (model != null) {

            TextView textView= helper.getTextView(R.id.content);

            textView.setText(model.getTitle()+"");
            // Plain text is set first, so blank keywords still show the title unhighlighted.
            if(StringUtil.isNotBlank(richText))
                StringUtil.richText(textView,model.getTitle(), richText, Color.parseColor("#ff871c"));
            helper.getImageView(R.id.hot).setImageResource(getStateRes(model.getState()));
        }
    }

    /**
     * Maps 1 to the up icon and -1 to the down icon; every other value falls to the level icon.
     */
    private int getStateRes(byte state) {
        int res;
        switch (state) {
            case 1:
                res = R.drawable.icon_s_up;
                break;
            case -1:
                res = R.drawable.icon_s_down;
                break;
            // Because default shares the case 0 branch, an unexpected state such as 5 also yields
            // icon_s_balance.
            default:
            case 0:
                res = R.drawable.icon_s_balance;
                break;
        }

        return res;
    }

}
