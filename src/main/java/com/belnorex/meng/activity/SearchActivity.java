/*
 * Search entry screen. Each edit to the text box cancels any pending lookup, bumps a sequence
 * counter and schedules a suggestion request 200 ms later through the handler. The reply fills the
 * suggestion list only if its sequence still matches the counter. Submitting, whether by the
 * search icon, the Enter key or tapping a suggestion, saves the term to the history tag view and
 * opens SearchResultActivity. onResume reloads history and requests hot tags and a default hint.
 * onDestroy cancels OkHttp requests tagged with this activity and any pending message.
 */
package com.belnorex.meng.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;

import com.belnorex.frame.base.BaseActivity;
import com.belnorex.frame.net.okhttp.OkHttpUtils;
import com.belnorex.frame.util.LogUtil;
import com.belnorex.frame.util.PropertiesUtil;
import com.belnorex.meng.R;
import com.belnorex.meng.activity.view.SearchTagView;
import com.belnorex.meng.adapter.SearchListAdapter;
import com.belnorex.meng.adapter.decoration.RecycleViewDivider;
import com.belnorex.meng.model.SearchTagModel;
import com.belnorex.meng.task.SearchConfigDefaultTask;
import com.belnorex.meng.task.SearchHotTagTask;
import com.belnorex.meng.task.SearchOptionTask;
import com.belnorex.meng.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own item-click listener for the suggestion list, so taps arrive in
 * onRVItemClick with the adapter position.
 */
public class SearchActivity extends BaseActivity implements BGAOnRVItemClickListener {

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.search)
    ImageView search;
    @Bind(R.id.edit)
    EditText edit;
    @Bind(R.id.btn_delete)
    RelativeLayout btn_delete;
    @Bind(R.id.recyclerViewList)
    RecyclerView recyclerViewList;
    @Bind(R.id.layout_list)
    RelativeLayout layout_list;
    @Bind(R.id.addView)
    LinearLayout addView;
    private SearchListAdapter searchListAdapter;
    private SearchTagView searchHistory;
    private SearchTagView searchHot;

    List<String> stringList = new ArrayList<>();
    /**
     * Hint read from stored preferences. It is also the title of the single fallback suggestion
     * shown when a lookup returns nothing.
     */
    String textHint = "";
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // Runs after every edit. Removing the pending HANDLER_SEARCH message and incrementing
        // requestOptionCount before scheduling means only the last edit within 200 ms sends a
        // request, and any reply carrying an older sequence is ignored. The list is cleared and
        // hidden on every edit, so blank text only has to hide the delete button.
        @Override
        public void afterTextChanged(Editable s) {
            LogUtil.d("" + s.toString());
            handler.removeMessages(HANDLER_SEARCH);
            requestOptionCount++;
            searchListAdapter.clear();
            layout_list.setVisibility(View.GONE);
            if (StringUtil.isBlank(s.toString())) {
                btn_delete.setVisibility(View.GONE);
            } else {
                btn_delete.setVisibility(View.VISIBLE);
                // The adapter gets the same trimmed text that is sent with the request.
                searchListAdapter.setRichText(s.toString().trim());
                Message message = new Message();
                message.what = HANDLER_SEARCH;
                Bundle bundle = new Bundle();
                bundle.putString("text", s.toString().trim());
                // nowSign is a snapshot of the counter. It is passed to SearchOptionTask and comes
                // back as seq in the callback.
                bundle.putInt("nowSign", requestOptionCount);
                message.setData(bundle);
                handler.sendMessageDelayed(message, delayedTime);
            }
        }
    };
    /**
     * Sequence number for suggestion requests. For example, typing "a" then "ab" sets it to 1 and
     * then 2, so a late reply tagged 1 fails the seq check and is dropped.
     */
    private int requestOptionCount = 0;
    private final int HANDLER_SEARCH = 1;
    /**
     * Created during field initialization, so it is bound to the thread that constructs the
     * activity. It receives the debounced messages built in afterTextChanged and starts
     * SearchOptionTask with the text and sequence they carry.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case HANDLER_SEARCH:
                    String text = msg.getData().getString("text");
                    int nowSign = msg.getData().getInt("nowSign");
                    new SearchOptionTask(new SearchOptionTask.CallBack() {
                        @Override
                        public void result(List<SearchTagModel> data, int seq) {
                            // Drops replies whose seq no longer equals the latest edit's number.
                            if (requestOptionCount == seq) {
                                if (null != data && data.size() > 0) {
                                    searchListAdapter.setDatas(data);
                                } else {
                                    // With no matches, a one-item list titled with textHint is
                                    // shown instead of an empty list.
                                    List<SearchTagModel> hintTags = new ArrayList<>();
                                    SearchTagModel tagModel = new SearchTagModel();
                                    tagModel.setTitle(textHint);
                                    hintTags.add(tagModel);
                                    searchListAdapter.setDatas(hintTags);
                                }
                                if (searchListAdapter.getDatas().size() > 0) {
                                    layout_list.setVisibility(View.VISIBLE);
                                } else {
                                    layout_list.setVisibility(View.GONE);
                                }
                            }
                        }

                        @Override
                        public void fail(String msg) {
                        }
                    }, nowSign).request(text);
                    break;
            }
        }
    };
    /**
     * Debounce delay in milliseconds between the last edit and the suggestion request.
     */
    private final long delayedTime = 200;

    /**
     * Shared click handler. The Enter-key listener also calls it with the search icon.
     */
    @OnClick({R.id.back, R.id.search, R.id.btn_delete, R.id.layout_list})
    public void Click(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            // Tapping the suggestion overlay itself dismisses it.
            case R.id.layout_list:
                layout_list.setVisibility(View.GONE);
                break;
            case R.id.search:
                // Removes the queued suggestion message and cancels OkHttp requests tagged with
                // this activity, so a lookup started earlier does not run after the user has
                // committed to a term.
                handler.removeMessages(HANDLER_SEARCH);
                OkHttpUtils.getInstance().cancelTag(this);
                String tag = edit.getText().toString().trim();
                if (StringUtil.isBlank(tag)) {
                    searchListAdapter.clear();
                    showShortToast("请输入要搜索的内容");
                    break;
                }
                // Clearing the box fires afterTextChanged, which clears and hides the suggestion
                // list and hides the delete button before the result screen opens.
                edit.setText("");
                refreshHistoryTag(tag);
                SearchResultActivity.startActivity(this, tag, 0);
                break;
            case R.id.btn_delete:
                edit.setText("");
                break;
        }
    }

    /**
     * Saves the trimmed tag via saveHistoryTag(tag, true) and shows the list it returns.
     * SearchResultActivity calls this on a running instance when a new search is submitted there.
     */
    public void refreshHistoryTag(String tag) {
        searchHistory.getAdapter().setDatas(searchHistory.saveHistoryTag(tag.trim(), true));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Views must be bound before initView and initData, because both use the injected fields.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        btn_delete.setVisibility(View.GONE);
        layout_list.setVisibility(View.GONE);
    }

    private void initData() {
        LinearLayoutManager mgr = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerViewList.setLayoutManager(mgr);
        recyclerViewList.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.divide_gray_color)));
        searchListAdapter = new SearchListAdapter(recyclerViewList, this);
        recyclerViewList.setAdapter(searchListAdapter);
        searchListAdapter.setOnRVItemClickListener(this);
        // The history view shows its delete control and no hot marker, and the hot view does the
        // reverse. They are stacked inside addView in that order.
        searchHistory = new SearchTagView(this, (byte) 0).showDelete(true).showHot(false);
        searchHot = new SearchTagView(this, (byte) 1).showDelete(false).showHot(true);
        addView.addView(searchHistory);
        addView.addView(searchHot);

        // The stored SEARCH_WORD value, or an empty string if none is stored. onResume may later
        // replace the displayed hint, but textHint keeps this stored value.
        textHint = PropertiesUtil.getInstance().getString(PropertiesUtil.SpKey.SEARCH_WORD, "");
        edit.setHint(textHint);
        edit.addTextChangedListener(textWatcher);
        edit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Only ACTION_DOWN is consumed, so one Enter press submits once.
                if (KeyEvent.KEYCODE_ENTER == keyCode && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    Click(search);
                    return true;
                }
                return false;
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the history adapter from saveHistoryTag(null, false) on each resume, so terms
        // added on the result screen appear on return.
        searchHistory.getAdapter().setDatas(searchHistory.saveHistoryTag(null, false));
        new SearchHotTagTask(new SearchHotTagTask.CallBack() {

            @Override
            public void result(List<SearchTagModel> models) {
                // The hot section is hidden when no tags come back.
                if (models != null && models.size() > 0) {
                    searchHot.getAdapter().setDatas(models);
                    searchHot.getMainView().setVisibility(View.VISIBLE);
                } else {
                    searchHot.getMainView().setVisibility(View.GONE);
                }
            }

            @Override
            public void fail(String msg) {
            }
        }).request();
        new SearchConfigDefaultTask(new SearchConfigDefaultTask.CallBack() {
            @Override
            public void result(String hint) {
                // This changes only the displayed hint. textHint, which the fallback suggestion
                // uses, stays at the stored value.
                edit.setHint(hint);
            }

            @Override
            public void fail(String msg) {

            }
        }).request();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkHttpUtils.getInstance().cancelTag(this);
        // Drops a pending debounced message so it cannot start a request after the activity is
        // destroyed.
        handler.removeMessages(HANDLER_SEARCH);
        handler = null;
    }

    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {
        searchHistory.saveHistoryTag(searchListAdapter.getDatas().get(position).getTitle(), true);
        SearchResultActivity.startActivity(this, searchListAdapter.getDatas().get(position).getTitle(), searchListAdapter.getDatas().get(position).getId());
    }
}
