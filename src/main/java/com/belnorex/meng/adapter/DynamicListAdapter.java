/*
 * Binds DynamicModel posts into feed rows: author info, an age badge coloured by sex, time,
 * counts, like icon, paid-content summary and a FeedGridView of the post's resources. Tapping a
 * fuzzy resource of an unbought post runs a purchase flow: VipDialog, then a gold check against
 * F.user(), then either RechargeDialog or DynamicBuyTask. On success it records the purchase in
 * DynamicView.mapList and asks the attached DynamicView to refresh; other taps open
 * DynamicPhotoBrowseActivity. setAD stores an advert list and rebinds all rows, and rows at
 * positions 1 and 10 each show one advert. Like, reward, comment and avatar clicks go to the base
 * adapter's item-child listener.
 */
package com.belnorex.meng.adapter;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.belnorex.frame.base.BaseActivity;
import com.belnorex.frame.util.DateUtil;
import com.belnorex.meng.F;
import com.belnorex.meng.R;
import com.belnorex.meng.activity.DynamicPhotoBrowseActivity;
import com.belnorex.meng.activity.view.DynamicView;
import com.belnorex.meng.advert.DownloadService;
import com.belnorex.meng.advert.model.AdvertsModel;
import com.belnorex.meng.advert.utils.JumpWebUtil;
import com.belnorex.meng.dialog.RechargeDialog;
import com.belnorex.meng.dialog.VipDialog;
import com.belnorex.meng.model.dynamic.DynamicModel;
import com.belnorex.meng.model.dynamic.DynamicResources;
import com.belnorex.meng.task.DynamicBuyTask;
import com.belnorex.meng.util.PayPointUtil;
import com.belnorex.meng.util.ScreenUtil;
import com.belnorex.meng.util.StringUtil;
import com.belnorex.meng.util.glide.GlideImageUtil;
import com.belnorex.meng.util.glide.GlideRoundTransform;
import com.belnorex.meng.util.glide.GlideUtil;
import com.belnorex.meng.view.feed.FeedGridView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DynamicListAdapter extends BGARecyclerViewAdapter<DynamicModel> {
    private BaseActivity activity;
    /**
     * Advert list supplied by setAD. When it is null or empty, every advert slot is hidden.
     */
    List<AdvertsModel> ads;
    /**
     * Optional. When it is null, a successful purchase skips the refresh.
     */
    private DynamicView dynamicView;

    public DynamicListAdapter(RecyclerView recyclerView, BaseActivity activity) {
        super(recyclerView, R.layout.adapter_dynamic_list_item);
        this.activity = activity;
    }

    public DynamicListAdapter setDynamicView(DynamicView dynamicView) {
        this.dynamicView = dynamicView;
        return this;
    }

    public void setAD(List<AdvertsModel> userAds) {
        ads = userAds;
        // Rebinds all rows so the advert slots at positions 1 and 10 pick up the new list.
        notifyDataSetChanged();
    }

    @Override
    protected void setItemChildListener(BGAViewHolderHelper helper) {
        super.setItemChildListener(helper);
        helper.setItemChildClickListener(R.id.tv_thumb);
        helper.setItemChildClickListener(R.id.tv_reward);
        helper.setItemChildClickListener(R.id.tv_comment);
        helper.setItemChildClickListener(R.id.face);
    }

    @Override
    protected void fillData(BGAViewHolderHelper bgaViewHolderHelper, int position, final DynamicModel model) {
        if (model != null) {
            if (StringUtil.isNotBlank(model.getFace()))
                GlideUtil.getInstance().loadCircleImage(activity, bgaViewHolderHelper.getImageView(R.id.face), model.getFace());
            bgaViewHolderHelper.getTextView(R.id.nick).setText(model.getNick());

            final   TextView age=bgaViewHolderHelper.getTextView(R.id.age);

            age.setText(String.valueOf(DateUtil.birth2Age(model.getBirth())));

            // Sex 1 gets the bg_man background, and any other value gets bg_women.
            age.setBackgroundResource(
                    model.getSex()==1
                            ?R.drawable.bg_man
                            :R.drawable.bg_women);

            bgaViewHolderHelper.getImageView(R.id.v).setVisibility(model.isHasCertification() ? View.VISIBLE : View.GONE);
            bgaViewHolderHelper.getTextView(R.id.tv_time).setText(DateUtil.formatMMddHHmm(model.getUpdateTime()));
            bgaViewHolderHelper.getTextView(R.id.tv_comment).setText(String.valueOf(model.getCommentCount()));
            final TextView tv_thumb = bgaViewHolderHelper.getTextView(R.id.tv_thumb);
            Drawable drawable_thumb = activity.getResources().getDrawable(model.isThumb() ? R.drawable.icon_dianzan_p : R.drawable.icon_dianzan);
            // setCompoundDrawables uses the drawable's bounds as given, so they are set first,
            // here to its minimum size.
            drawable_thumb.setBounds(0, 0, drawable_thumb.getMinimumWidth(), drawable_thumb.getMinimumHeight());
            tv_thumb.setCompoundDrawables(drawable_thumb, null, null, null);
            tv_thumb.setText(String.valueOf(model.getThumbCount()));
            // The default tag holds the current like state, and the R.id.isRequest tag is reset to
            // false on every bind. Code that reads this view later sees this post's state rather
            // than a reused row's.
            tv_thumb.setTag(model.isThumb());
            tv_thumb.setTag(R.id.isRequest, false);
            bgaViewHolderHelper.getTextView(R.id.tv_browseCount).setText("已被" + model.getBrowseCount() + "人浏览");
            bgaViewHolderHelper.getTextView(R.id.tv_desc).setText("" + model.getDesc());

            // Gold of 0 or less marks a free post. INVISIBLE rather than GONE keeps the reward
            // button's space in the layout.
            if (model.getGold()<=0){
                bgaViewHolderHelper.getTextView(R.id.tv_buy_content).setText("无需解锁，该动态免费");
                bgaViewHolderHelper.getTextView(R.id.tv_reward).setVisibility(View.INVISIBLE);
            }else {
                bgaViewHolderHelper.getTextView(R.id.tv_buy_content).setText("已有"+model.getBuyCount()+"人解锁，购买总金额"+model.getBuyTotalGold()+"猫币");
                bgaViewHolderHelper.getTextView(R.id.tv_reward).setText(model.getGold()+"猫币打赏");

                bgaViewHolderHelper.getTextView(R.id.tv_reward).setVisibility(View.VISIBLE);

                // Bought posts get the btn_default_unable background, and unbought ones get
                // btn_reward_n.
                bgaViewHolderHelper.setBackgroundRes(R.id.tv_reward,model.isBuy()?R.drawable.btn_default_unable:R.drawable.btn_reward_n);
            }

            FeedGridView feedGridView = bgaViewHolderHelper.getView(R.id.feedGridView);
            if (model.getDynamicResources() != null && model.getDynamicResources().size() > 0) {
                // The buy state and the post type are passed to the grid along with 33dp converted
                // to pixels for this screen.
                feedGridView.setPhotoAdapter(model.getDynamicResources(), model.isBuy(),model.getType(), ScreenUtil.dip2px(mContext, 33), new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int grid_position, long id) {
                        // Only a fuzzy resource of an unbought post starts the purchase flow. A
                        // bought post, or a non-fuzzy resource, opens the photo browser at
                        // grid_position.
                        if (!model.isBuy() && ((DynamicResources) model.getDynamicResources().get(grid_position)).isFuzzy()){
                            //打点，这个行为就是点击动态中的图片
                            PayPointUtil.getInstance().request(model.getId(), (byte) 4);
                            new VipDialog(activity, "这个动态包含付费内容\n解锁需要" + (model.getGold()) + "猫币", "我要解锁", model.getGold(), new VipDialog.OkCallBack() {
                                @Override
                                public void ok() {
                                    // Compares the price with the current user's gold. For
                                    // example, a price of 50 against a balance of 30 opens the
                                    // recharge dialog instead of buying.
                                    if (model.getGold() > F.user().getGold()) {
                                        new RechargeDialog(activity).setTitle("猫币不足", "我要充值").showDialog();
                                    } else
                                        new DynamicBuyTask(activity).setCallBack(new DynamicBuyTask.CallBack() {
                                            @Override
                                            public void result(boolean isOk, String msg) {
                                                // The loading dialog is dismissed on both success
                                                // and failure. A failure shows the task's message.
                                                activity.dismissLoadingDialog();
                                                if (isOk) {
                                                    // Records a map from this post's id to the buyer's
                                                    // user id in the static DynamicView.mapList, which
                                                    // is shared with DynamicView.
                                                    Map<Integer, Integer> map = new HashMap<Integer, Integer>();
                                                    map.put(model.getId(), (int) F.user().getUserId());
                                                    DynamicView.mapList.add(map);
                                                    if (dynamicView != null)
                                                        dynamicView.onResume();//执行刷新
                                                    activity.showShortToast("购买成功");
                                                } else
                                                    activity.showShortToast(msg);
                                            }
                                        }).request(model.getId());
                                }
                            }).showDialog();
                        } else
                            DynamicPhotoBrowseActivity.startActivity(activity, model, grid_position);
                    }
                });
                feedGridView.setVisibility(View.VISIBLE);
            } else {
                // Hidden explicitly so a reused row whose previous post had resources stops
                // showing its grid.
                feedGridView.setVisibility(View.GONE);

            }

            feedGridView.setGravity(Gravity.CENTER_HORIZONTAL);


            LinearLayout ll_ad = bgaViewHolderHelper.getView(R.id.ll_ad);
            TextView ad_tv_name = bgaViewHolderHelper.getTextView(R.id.ad_tv_name);
            TextView tv_btn = bgaViewHolderHelper.getTextView(R.id.tv_btn);
            TextView tv_desc_ad = bgaViewHolderHelper.getTextView(R.id.tv_desc_ad);
            TextView tv_count_ad = bgaViewHolderHelper.getTextView(R.id.tv_count_ad);
            ImageView iv_icon = bgaViewHolderHelper.getImageView(R.id.iv_icon);
            ImageView iv_desc = bgaViewHolderHelper.getImageView(R.id.iv_desc);

            // Adverts appear only at positions 1 and 10, and only with a non-empty list. Every
            // other row hides the slot, which also clears it on reused rows.
            if (!((position == 1 || position == 10) && ads != null && ads.size() != 0)) {
                ll_ad.setVisibility(View.GONE);
            } else {
                ll_ad.setVisibility(View.VISIBLE);
                // Integer division maps position 1 to ads[0] and position 10 to ads[1]. With a
                // single advert, position 10 gives index 1, so its slot stays hidden.
                int index = position / 10;
                if (ads.size() <= index) {
                    ll_ad.setVisibility(View.GONE);
                } else {
                    final AdvertsModel advertDo = ads.get(index);

                    ad_tv_name.setText(advertDo.getAppName());
                    // Tag 2 opens the advert's link in a web view, and the button reads open. Any
                    // other tag hands the advert to DownloadService.downNewFile, and the button
                    // reads install.
                    final boolean isWeb = advertDo.getTag() == 2;
                    tv_btn.setText(isWeb ? "打开" : "安装");

                    tv_desc_ad.setText(advertDo.getDesc());
                    // The whole advert block and its button run the same action. Both listeners
                    // are set on each bind because reused views may show a different advert.
                    ll_ad.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (isWeb) {
                                JumpWebUtil.goWebView(activity, advertDo.getLinkUrl());
                            } else {
                                DownloadService.downNewFile(advertDo, activity);
                            }
                        }
                    });
                    tv_btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (isWeb) {
                                JumpWebUtil.goWebView(activity, advertDo.getLinkUrl());
                            } else {
                                DownloadService.downNewFile(advertDo, activity);
                            }
                        }
                    });

                    // The download count goes through Html.fromHtml so the number is coloured
                    // inside the label.
                    tv_count_ad.setText(Html.fromHtml("<font color='#01B8FC'>" + advertDo.getDownloads() + "</font> 人在玩"));
                    // Icon and image both load with a rounded transform, passing photo_default as
                    // the default drawable.
                    GlideImageUtil.setPhotoFast(activity, GlideRoundTransform.getInstance(activity), advertDo.getIconUrl(), iv_icon, R.drawable.photo_default);
                    GlideImageUtil.setPhotoFast(activity, GlideRoundTransform.getInstance(activity), advertDo.getImageUrl(), iv_desc, R.drawable.photo_default);

                }
            }
        }
    }
}
