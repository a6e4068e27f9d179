/*
 * Keeps a checked flag for each row of an avatar list, shows a marker on checked rows, toggles it
 * on tap and reports the user ids of checked rows. setList must first be given a list at least as
 * long as the adapter's data, because fillData, onRVItemClick and getTuidList all look up flags by
 * adapter position.
 */
package com.belnorex.meng.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;
import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.belnorex.frame.base.BaseActivity;
import com.belnorex.frame.model.FristAttenModel;
import com.belnorex.meng.R;
import com.belnorex.meng.dialog.FristAttenDialog;
import com.belnorex.meng.util.glide.GlideUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirstAttenAdapter extends BGARecyclerViewAdapter<FristAttenModel> implements BGAOnRVItemClickListener {

    private BaseActivity activity;
    private FristAttenDialog dialog;
    /**
     * Entry i is a map whose only key is i itself, so each flag is read as tuidList.get(i).get(i).
     */
    private List<Map<Integer, Boolean>> tuidList = new ArrayList<Map<Integer, Boolean>>();

    public FirstAttenAdapter(BaseActivity activity, RecyclerView recyclerView) {
        super(recyclerView, R.layout.adapter_frist_atten_item);
        this.activity = activity;
        setOnRVItemClickListener(this);
    }

    /**
     * Appends one map per item, each starting as true, without clearing earlier entries; a null or
     * empty list adds nothing.
     */
    public void setList(List<FristAttenModel> tuiddata) {
        if(tuiddata!=null && tuiddata.size()>0){
            for(int i=0;i<tuiddata.size();i++){
                Map<Integer, Boolean> map = new HashMap<Integer,Boolean>();
                map.put(i,true);
                tuidList.add(map);
            }
        }
    }

    ImageView image_chance;

    @Override
    protected void fillData(final BGAViewHolderHelper helper, int position, FristAttenModel model) {
        if (model != null) {
            GlideUtil.getInstance().loadCircleBorderImage(activity, helper.getImageView(R.id.image), model.getFace(),2,activity.getResources().getColor(R.color.white));
        }
        // Visibility comes from the stored flag, not from the view's previous state, so recycled
        // views show the right marker.
        helper.getImageView(R.id.image_chance).setVisibility(tuidList.get(position).get(position) ? View.VISIBLE : View.GONE);
    }

    public List<Integer> getTuidList(){
        List<Integer> list = new ArrayList<Integer>();
        for(int i=0;i<tuidList.size();i++){
            // Each row whose flag is true adds its user id, in position order.
            if(tuidList.get(i)!=null&&tuidList.get(i).get(i)){
                list.add(getItem(i).getUserId());
            }
        }
        return list;
    }

    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int i) {
         image_chance = (ImageView) itemView.findViewById(R.id.image_chance);
        // The marker is set to the opposite of the current flag and the flag is then flipped, so
        // view and flag stay in step.
        image_chance.setVisibility(tuidList.get(i).get(i) ? View.GONE : View.VISIBLE);
        tuidList.get(i).put(i,!tuidList.get(i).get(i));
    }
}
