/*
 * A titled grid of search tags, either history or hot, inside a screen-wide container that stays
 * hidden until there is something to list. saveHistoryTag reads the stored tag list from
 * preferences as JSON. It can move a tag to the front and write the trimmed list back, and it
 * shows or hides the container according to the result. Tapping a tag records it in history, then
 * opens the result screen or reruns the search, depending on the host activity. The trash button
 * asks for confirmation before clearing.
 */
package com.belnorex.meng.activity.view;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;

import com.belnorex.frame.base.BaseActivity;
import com.belnorex.frame.util.JsonUtil;
import com.belnorex.frame.util.PropertiesUtil;
import com.belnorex.meng.R;
import com.belnorex.meng.activity.SearchActivity;
import com.belnorex.meng.activity.SearchResultActivity;
import com.belnorex.meng.adapter.SearchTagAdapter;
import com.belnorex.meng.adapter.manager.CustomGridManager;
import com.belnorex.meng.dialog.AlertDialog;
import com.belnorex.meng.model.SearchTagModel;
import com.belnorex.meng.util.ScreenUtil;
import com.belnorex.meng.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchTagView extends FrameLayout implements BGAOnRVItemClickListener {
    private BaseActivity activity;
    @Bind(R.id.layout_main)
    View layout_main;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.btn_trash)
    ImageView btn_trash;
    @OnClick({R.id.btn_trash})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.btn_trash:
                // Only the handler in the negative slot clears history; the other button's handler
                // is empty.
                new AlertDialog(activity).builder().setMsg("清空记录\n亲，确定清空搜索记录吗？").setNegativeButton("清空", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clearHistoryTag();
                    }
                }).setPositiveButton("保留", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
                break;
        }
    }

    private SearchTagAdapter searchTagAdapter;
    /**
     * The upper bound on how many history tags remain after a save.
     */
    private  final int maxShowSize = 12;


    public SearchTagView showDelete(boolean isShow) {
        btn_trash.setVisibility(isShow ? VISIBLE : GONE);
        return this;
    }

    /**
     * 0历史
     * 1最热
     */
    private byte type = 0;

    public SearchTagView showHot(boolean isShow) {
        searchTagAdapter.showHot(isShow);
        return this;
    }

    public SearchTagView(BaseActivity activity,  byte type) {
        super(activity);
        this.activity = activity;
        this.type = type;
        LayoutInflater.from(activity).inflate(R.layout.view_search_tag, this);
        ButterKnife.bind(this, this);
        initView();
        initData();
    }

    private void initView() {
        // Sizes the container to the full screen width in pixels, with its height following the
        // content.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtil.getScreenWidth(activity), LinearLayout.LayoutParams.WRAP_CONTENT);
        layout_main.setLayoutParams(params);
    }

    private void initData() {
        tv_title.setText(type == 1 ? "热门搜索" : "搜索记录");
        recyclerView.setLayoutManager(new CustomGridManager(activity,4));
        searchTagAdapter = new SearchTagAdapter(recyclerView, activity);
        recyclerView.setAdapter(searchTagAdapter);
        searchTagAdapter.setOnRVItemClickListener(this);
        // The container starts hidden; saveHistoryTag makes it visible once it finds at least one
        // tag.
        layout_main.setVisibility(GONE);
    }

    /********************
     * 存储
     */
    public List<SearchTagModel> saveHistoryTag(String tag,boolean save) {
        // A save always reads and writes the history key. The hot key is read only when save is
        // false and this view's type is not 0.
        String historyString = PropertiesUtil.getInstance().getString(type == 0 || save ? PropertiesUtil.SpKey.SEARCH_TAG_HISTORY : PropertiesUtil.SpKey.SEARCH_HOT, "");
        List<SearchTagModel> historyModels = JsonUtil.Json2List(historyString, SearchTagModel.class);
        if (historyModels == null) {
            historyModels = new ArrayList<>();
        }
        List<SearchTagModel> newList = new ArrayList<>();

        if (save){//需要保存才处理
            // Removes the first entry with the same title, so a repeated tag moves to the front
            // instead of appearing twice; the break ends the loop right after the removal.
            for (SearchTagModel s : historyModels) {
                if (s.getTitle().equals(tag)){
                    historyModels.remove(s);
                    break;
                }
            }
            // A blank tag is not added, but the existing list is still written back.
            if (StringUtil.isNotBlank(tag)){
                SearchTagModel model = new SearchTagModel();
                model.setTitle(tag);
                newList.add(model);
            }
            newList.addAll(historyModels);
            // At most one tag is added per call, so dropping one trailing entry is enough. For
            // example, 12 stored tags plus a new one make 13, which drops back to 12 and loses the
            // oldest.
            if (newList.size() > maxShowSize) {
                newList.remove(newList.size() - 1);
            }
        }else{
            newList.addAll(historyModels);
        }

        // Visibility follows the returned list even when nothing is saved.
        layout_main.setVisibility(newList.size() > 0 ? VISIBLE : GONE);
        if (save) {
            PropertiesUtil.getInstance().setString(PropertiesUtil.SpKey.SEARCH_TAG_HISTORY, JsonUtil.list2JsonSerial(newList));
        }
        return newList;
    }

    public void clearHistoryTag(){
        searchTagAdapter.clear();
        // Empties the on-screen list and the stored history together, so the next saveHistoryTag
        // starts from an empty list.
        PropertiesUtil.getInstance().remove(PropertiesUtil.SpKey.SEARCH_TAG_HISTORY);
        layout_main.setVisibility(GONE);
    }


    public SearchTagAdapter getAdapter() {
        return searchTagAdapter;
    }

    public BaseActivity getActivity() {
        return activity;
    }

    public View getMainView() {
        return layout_main;
    }

    @Override
    public void onRVItemClick(ViewGroup viewGroup, View view, int position) {
        // save is true, so the tapped tag goes into history before navigating, even when this view
        // shows hot tags.
        saveHistoryTag(searchTagAdapter.getDatas().get(position).getTitle(), true);
        // Any other host activity gets the history update but no navigation.
        if (activity instanceof SearchActivity){
            SearchResultActivity.startActivity(activity, searchTagAdapter.getDatas().get(position).getTitle(), searchTagAdapter.getDatas().get(position).getId());
        }else if (activity instanceof SearchResultActivity){
            ((SearchResultActivity) activity).setSearchTagSign(searchTagAdapter.getDatas().get(position).getTitle());
            ((SearchResultActivity) activity).search();
        }
    }
}
