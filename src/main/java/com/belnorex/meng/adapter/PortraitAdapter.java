/*
 * Binds AlbumModel entries to album cards in a RecyclerView and routes clicks on each card's
 * photo, avatar and more button. An album is opened through the owning TabMallFragment with
 * startActivityForResult, and the clicked position is included in the extras. The more button
 * opens a MainSetDialog for a user whose isMe() is true. That dialog's download callback drives a
 * progress ring and text kept as tags on the button, and its collect, buy and attend callbacks
 * update the item and rebind its row. The view-count label is filled only after
 * showLookSize(true).
 */
package com.belnorex.meng.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;
import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.belnorex.frame.base.BaseActivity;
import com.belnorex.frame.util.StringUtil;
import com.belnorex.meng.F;
import com.belnorex.meng.R;
import com.belnorex.meng.activity.AlbumImageActivity;
import com.belnorex.meng.activity.OtherUserInfoActivity;
import com.belnorex.meng.dialog.LoginDialog;
import com.belnorex.meng.dialog.MainSetDialog;
import com.belnorex.meng.fragment.TabMallFragment;
import com.belnorex.meng.model.AlbumModel;
import com.belnorex.meng.task.AlbumDownloadImgTask;
import com.belnorex.meng.util.glide.GlideUtil;
import com.belnorex.meng.widget.CircleProgressBar;

import java.text.DecimalFormat;

public class PortraitAdapter extends BGARecyclerViewAdapter<AlbumModel> implements BGAOnItemChildClickListener {

    private BaseActivity activity;

    /**
     * The fragment that launches the album viewer, so results come back to it rather than to the
     * activity.
     */
    TabMallFragment fragment;
    /**
     * Set through showLookSize; while false, fillData leaves the view-count label alone.
     */
    private boolean show = false;

    public PortraitAdapter(RecyclerView recyclerView, BaseActivity activity, TabMallFragment fragment) {
        super(recyclerView, R.layout.adapter_portrait_item);
        this.activity = activity;
        this.fragment = fragment;
        setOnItemChildClickListener(this);
    }

    @Override
    protected void setItemChildListener(BGAViewHolderHelper helper) {
        super.setItemChildListener(helper);
        helper.setItemChildClickListener(R.id.more);
        helper.setItemChildClickListener(R.id.photo);
        helper.setItemChildClickListener(R.id.iv_head);
        // The click handler receives only the more button, so the progress ring and progress text
        // ride along as tags on it for the download task to draw into.
        helper.setTag(R.id.more, R.id.image_tag, helper.getView(R.id.circleProgressBar));
        helper.setTag(R.id.more, R.id.text_tag, helper.getView(R.id.tv_progress));
    }

    /**
     * Returns this so the call can be chained right after construction.
     */
    public PortraitAdapter showLookSize(boolean show) {
        this.show = show;
        return this;
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, AlbumModel model) {
        if (model != null) {
            helper.getTextView(R.id.name).setText(model.getNick());
            helper.getImageView(R.id.v).setVisibility(model.isHasCertification() ? View.VISIBLE : View.GONE);
            GlideUtil.getInstance().loadCircleImage(activity, helper.getImageView(R.id.iv_head), model.getFace());
            // Uses the model's single getUrl value, with bg_default passed as the drawable
            // argument.
            GlideUtil.getInstance().loadImage(activity, helper.getImageView(R.id.photo), model.getUrl(), false, R.drawable.bg_default);
            // When show is false, the label's text and visibility are not touched here.
            if (show) {
                TextView tv_look = helper.getTextView(R.id.tv_look);
                tv_look.setText(getLookContent(model.getBrowseCount()));
                tv_look.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onItemChildClick(ViewGroup viewGroup, View view, final int position) {
        switch (view.getId()) {
            case R.id.photo:
                // Album ids of zero or below are refused with a short toast, and no activity is
                // started.
                if (getItem(position).getId() <= 0) {
                    activity.showShortToast("专辑ID无效");
                    return;
                }
                Intent intent = new Intent(activity, AlbumImageActivity.class);
                intent.putExtra("KD",getItem(position).getId());
                intent.putExtra("isVr",getItem(position).getIsVr());
                intent.putExtra("clickPosition",position);
                // Started from the fragment with request code 1, so the result arrives in that
                // fragment's onActivityResult, together with the extras KD, isVr and
                // clickPosition.
                fragment.startActivityForResult(intent,1);
                break;
            case R.id.iv_head:
                OtherUserInfoActivity.startActivity(activity, getItem(position).getUserId());
                break;
            case R.id.more:
                // When there is no user, or isMe() is false, a login dialog is shown and the menu
                // does not open.
                if (F.user() == null || !F.user().isMe()) {
                    new LoginDialog(activity).builder().show();
                    return;
                }
                // The dialog gets the AlbumModel instance itself, so the state callbacks below
                // change that same object before notifyItemChanged rebinds the row at the captured
                // position.
                new MainSetDialog(activity, getItem(position)).showDownLoadView(true).downLoadCallBack(new MainSetDialog.DownLoadCallBack() {
                    @Override
                    public void downLoad() {
                        AlbumModel albumModel = getItem(position);
                        CircleProgressBar circleProgressBar = (CircleProgressBar) view.getTag(R.id.image_tag);
                        TextView textView = (TextView) (view.getTag(R.id.text_tag));
                        // The model and the tagged views are read when the download is chosen, not
                        // when the row was bound, so they match the button that was pressed.
                        new AlbumDownloadImgTask(activity, circleProgressBar, textView).setAlbumModel(albumModel).request(getItem(position).getId());
                    }
                }).setClickBack(new MainSetDialog.ClickBack() {
                    @Override
                    public void collect(boolean is) {
                        getItem(position).setCollect(is);
                        notifyItemChanged(position);
                    }

                    @Override
                    public void buy() {
                        getItem(position).setBuy(true);
                        notifyItemChanged(position);
                    }

                    @Override
                    public void attend(boolean is) {
                        getItem(position).setFocus(is);
                        notifyItemChanged(position);
                    }
                }).showDialog();
                break;
        }
    }

    /**
     * For example, 9999 prints as the plain number before the suffix, while 10000 becomes 10.0,
     * formatted as "10.0" and passed through StringUtil.subZeroAndDot before the K suffix.
     */
    private String getLookContent(int browseCount) {
        String res;
        if (browseCount < 10000) {
            res = browseCount + "人查看";
        } else {
            DecimalFormat myformat = new DecimalFormat(".0");
            double f = browseCount / 1000.0;
            String s = myformat.format(f);

            res = StringUtil.subZeroAndDot(s) + "K人查看";
        }
        return res;
    }
}
