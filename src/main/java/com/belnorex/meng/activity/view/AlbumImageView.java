/*
 * Full-screen album viewer panel that inflates its layout, binds views with ButterKnife and shows
 * album image URLs in a pager kept in step with a seek bar. AlbumImageActivity builds it, then
 * hands it the album through initAlbum; until then, listeners read an empty UserAlbumModel created
 * in initData. On an album not yet bought, reaching the last loaded URL locks swiping, and seeking
 * past it opens a purchase dialog. One click handler dispatches the follow, thumb-up, collect,
 * comment, download and HD actions. Public setters let outside code push task results back into
 * the model and labels.
 */
package com.belnorex.meng.activity.view;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.landelio.mylibrary.UiSeeKBar;
import com.belnorex.meng.F;
import com.belnorex.meng.R;
import com.belnorex.meng.activity.AlbumImageActivity;
import com.belnorex.meng.activity.OtherUserInfoActivity;
import com.belnorex.meng.activity.PlayImageActivity;
import com.belnorex.meng.adapter.PhotoFlowAdapter;
import com.belnorex.meng.dialog.CollectDialog;
import com.belnorex.meng.dialog.CommentDialog;
import com.belnorex.meng.dialog.RechargeDialog;
import com.belnorex.meng.dialog.VipDialog;
import com.belnorex.meng.model.UserAlbumModel;
import com.belnorex.meng.task.ActionBuyTask;
import com.belnorex.meng.task.ActionCollectTask;
import com.belnorex.meng.task.ActionFollowTask;
import com.belnorex.meng.task.ActionThumbTask;
import com.belnorex.meng.task.AlbumDownloadImgTask;
import com.belnorex.meng.util.PayPointUtil;
import com.belnorex.meng.util.YGUtil;
import com.belnorex.meng.util.glide.GlideUtil;
import com.belnorex.meng.view.CanotSlidingViewpager;

import java.util.ArrayList;
import java.util.List;

/**
 * Besides page-change events, set() is the OnPageSelectListener callback; the seek bar also calls
 * it directly when a drag ends past the loaded images.
 */
public class AlbumImageView extends FrameLayout implements ViewPager.OnPageChangeListener ,CanotSlidingViewpager.OnPageSelectListener{


    @Bind(R.id.photo_detail_pic)
    CanotSlidingViewpager photo_detail_pic;

    @Bind(R.id.ui_seekbar)
    UiSeeKBar ui_seekbar;

    @Bind(R.id.round_left)
    TextView round_left;

    @Bind(R.id.round_right)
    TextView round_right;

    @Bind(R.id.bg_top)
    View bg_top;

    @Bind(R.id.bg_bottom)
    View bg_bottom;

    @Bind(R.id.layout_center)
    View layout_center;//中间的视图

    @Bind(R.id.tv_collection)
    TextView tv_collection;

    /**
     * Backing list for PhotoFlowAdapter, one entry per album slot, with "" for slots that have no
     * URL yet; initAlbum overwrites entries in place rather than rebuilding the list.
     */
    private List<String> data=new ArrayList<>();

    @Bind(R.id.face)
    ImageView face;//头像

    @Bind(R.id.tv_dianzan)
    TextView tv_dianzan;//点赞文本

    @Bind(R.id.icon_dianzan)
    ImageView icon_dianzan;//点赞图片

    @Bind(R.id.icon_att)
    ImageView icon_att;//关注按钮

    @Bind(R.id.layout_look_hd)
    TextView layout_look_hd;//切换高清模式

    @Bind(R.id.layout_comment)
    TextView layout_comment;//评论数

    private PhotoFlowAdapter adapter;//图片适配器

    private AlbumImageActivity activity;

    private UserAlbumModel userAlbumModel;//专辑数据

    /**
     * Written only by onPageSelected; the single-image download and the seek-bar check both read
     * it, and initAlbum reselects it after swapping adapters.
     */
    private int curPosition;//当前页面

    @OnClick({R.id.tv_collection,R.id.face,R.id.icon_dianzan,
            R.id.icon_att,R.id.layout_look_hd,R.id.layout_comment,R.id.back_img,R.id.tv_download})
    public void Click(final View v){
        switch (v.getId()){
            case R.id.face:
                // Opening the uploader's profile also finishes the album activity, so back does
                // not return here.
                if (userAlbumModel!=null){
                    OtherUserInfoActivity.startActivity(activity,userAlbumModel.getUserId());
                    activity.finish();
                }

                break;
            case R.id.back_img:
                activity.onBackPressed();
                break;

            case R.id.tv_download:
                // Only when the VIP and purchase check passes is the current page index downloaded
                // as a single image; the download request uses the albumId passed to the
                // constructor, not the model id.
                boolean hasLink= YGUtil.hasVipAndIsBuy(activity,userAlbumModel.getId(),userAlbumModel.getGold(),
                                userAlbumModel.isBuy(),userAlbumModel.getType(),"您还不是VIP\n不能下载高清大图噢");
                if (hasLink)
                new AlbumDownloadImgTask(activity,null,null)
                        .setAlbumModel(YGUtil.U2AlbumModel(userAlbumModel))
                        .setDownloadOne(true,curPosition)
                        .request(albumId);
                break;

            case R.id.tv_collection:
                // Three outcomes: VIP without purchase gets the purchase dialog, VIP with purchase
                // toggles collection using the current isCollect state, and non-VIP gets
                // CollectDialog.
                if (YGUtil.isVip()){//开通vip

                    if (!userAlbumModel.isBuy()){//没有购买

                        String typeTitle="专辑";

                      // VIPs see 80% of the price truncated to int, e.g. 33 gold shows as
                      // (int)26.4 = 26; the balance check in ok() compares against the unrounded
                      // product, so its threshold is 26.4.
                      VipDialog vipDialog=  new VipDialog(activity,"您还未购买私密"+typeTitle+"\n花点小钱，解锁完整套图吧",
                              "立即购买", YGUtil.isVip()?(int)(userAlbumModel.getGold()*0.8):userAlbumModel.getGold(), new VipDialog.OkCallBack() {
                          @Override
                          public void ok() {
                              // A balance below the price opens RechargeDialog for the album type;
                              // otherwise ActionBuyTask buys using the model id.
                              if (F.user().getGold()<(YGUtil.isVip()?userAlbumModel.getGold()*0.8:userAlbumModel.getGold())){//金币不够
                                  new RechargeDialog(activity).setType(userAlbumModel.getType()).showDialog();
                              }else {
                                  new ActionBuyTask(activity).request(userAlbumModel.getId(),F.user().getUserId());
                              }
                          }
                      });
                        vipDialog.showDialog();
                    }else {
                        new ActionCollectTask(activity).setCollect(userAlbumModel.isCollect())
                                .request(albumId,F.user().getUserId(),userAlbumModel.isCollect());
                    }

                }else {//没有开通vip
                    new CollectDialog(activity).builder(userAlbumModel.getType()).show();
                }
                break;

            case R.id.icon_att:
                // The view tag holds the follow state that initUser sets; only a not-yet-followed
                // icon reacts, and a null tag means initUser has not run yet.
                if (userAlbumModel!=null && v.getTag()!=null && !(boolean) v.getTag()){
                    new ActionFollowTask(null).
                            setCallBack(new ActionFollowTask.CallBack() {
                                @Override
                                public void result(boolean isOk, String msg) {
                                    if (!isOk){
                                        v.setTag(false);
                                        activity.showShortToast(msg);
                                        ((ImageView)v).setImageResource(R.drawable.icon_anim_att_1);
                                    }
                                }

                                @Override
                                public void focus(boolean is) {

                                }
                            })
                            .request(userAlbumModel.getUserId(),userAlbumModel.isFocus());


                    // The animation starts before the request answers; animSet sets the tag to
                    // true, which blocks further taps, and only a failure callback resets the tag
                    // and icon.
                    animSet((ImageView) v,R.drawable.anim_att);
                }
                break;
            case R.id.icon_dianzan:
                // Same optimistic pattern as follow: the thumb tag must be false, and the
                // R.id.number_tag tag holds the count shown before the tap.
                if (userAlbumModel!=null && v.getTag()!=null && !(boolean) v.getTag()){
                    new ActionThumbTask(null).setCallBack(new ActionThumbTask.CallBack() {
                        @Override
                        public void result(boolean isOk) {
                            if (!isOk){
                                v.setTag(false);
                                activity.showShortToast("点赞失败");
                                ((ImageView)v).setImageResource(R.drawable.icon_anim_up_1);
                                //还原赞数
                                tv_dianzan.setText(String.valueOf(v.getTag(R.id.number_tag)));
                            }
                        }
                    }).request(userAlbumModel.getId());

                    // The guard above required a false tag and animSet has not run yet, so this
                    // adds one at once: a count of 7 shows 8, and a failure puts the stored 7
                    // back.
                    if (!((boolean) v.getTag())) {
                        tv_dianzan.setText(((int)v.getTag(R.id.number_tag)+1)+"");
                    }

                    animSet((ImageView) v,R.drawable.anim_thumb_up);

                }


                break;

            case R.id.layout_comment:
                // Opens the comment sheet for this album with type byte 1 and the album comment
                // background colour.
                new CommentDialog(activity,userAlbumModel.getId(),(byte)1,null).setBackgroundColor(R.color.bg_comment_album).showDialog();
                break;

            case R.id.layout_look_hd:
                // Non-VIPs get the prompt from hasVip; the switch to HD itself is left to
                // activity.post().
                boolean hasLinkHd= YGUtil.hasVip(activity,"您还不是VIP\n不能开启高清大图模式噢");

                if (hasLinkHd){
                    activity.post();
                }
                break;
        }
    }

    /**
     * Plays a frame animation once per state: it acts only while the tag is false and sets it to
     * true first. The res argument must be an animation-list, because the drawable is cast to
     * AnimationDrawable.
     */
    private void animSet(ImageView v,int res){
        boolean is= (boolean) v.getTag();
        if (!is){
            v.setTag(true);
            // Clearing to 0 first makes the ImageView reload res even if that id was set before,
            // so a new drawable starts from its first frame.
            v.setImageResource(0);
            v.setImageResource(res);
            AnimationDrawable animationDrawable=(AnimationDrawable)v.getDrawable();
            animationDrawable.start();
        }
    }

    private int albumId;
    /**
     * A value of 1 marks a VR album: paging is locked and the top, bottom and centre overlays stay
     * visible.
     */
    private int isVr;//是否为Vr图片
    /**
     * Order matters: the layout must be inflated before ButterKnife binds, and initData must
     * create the model before any listener can read it; disLookView then hides the overlays unless
     * the album is VR.
     */
    public AlbumImageView(AlbumImageActivity activity,int albumId,int isVr) {
        super(activity);
        this.activity=activity;

        this.isVr=isVr;

        this.albumId=albumId;


        LayoutInflater.from(activity).inflate(R.layout.view_album_image,this);

        ButterKnife.bind(this,this);

        initView();

        initData();

        disLookView();

    }

    private void initView(){
        // Fills the parent so the panel covers the whole screen.
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT));
    }


    /**
     * 初始化头像数据
     */
    private void initUser(){
        //设置头像
        if (userAlbumModel!=null) {
            // Runs only with a model; the tags set below are what the follow and thumb click
            // handlers depend on.
            GlideUtil.getInstance().loadCircleBorderImage(activity, face, userAlbumModel.getFace(), 2,
                    activity.getResources().getColor(R.color.white));
            tv_dianzan.setText(String.valueOf(userAlbumModel.getThumbCount()));
            layout_comment.setText(String.valueOf(userAlbumModel.getCommentCount()));

            icon_dianzan.setImageResource(userAlbumModel.isThumb()?R.drawable.icon_anim_up_20:R.drawable.icon_anim_up_1);

            // The count is kept as a keyed tag so a failed thumb-up can restore the text.
            icon_dianzan.setTag(R.id.number_tag,userAlbumModel.getThumbCount());
            icon_dianzan.setTag(userAlbumModel.isThumb());

            //设置是否关注
            setAtt(userAlbumModel.isFocus());

            // The HD button is shown only to non-VIPs, who get the VIP prompt when they tap it.
            if (!YGUtil.isVip()){//不是vip
                layout_look_hd.setVisibility(View.VISIBLE);
            }else {
                layout_look_hd.setVisibility(View.INVISIBLE);
            }
        }

    }

    /**
     * Stores the follow flag in the model, then derives the icon tag and image from the model, so
     * tag, icon and model agree.
     */
    public void setAtt(boolean isHasFocus){
        if (userAlbumModel!=null)
        userAlbumModel.setFocus(isHasFocus);

        icon_att.setTag(userAlbumModel.isFocus());
        icon_att.setImageResource(userAlbumModel.isFocus()?R.drawable.icon_anim_att_20:R.drawable.icon_anim_att_1);
    }

    private void initData(){

        // An empty model keeps the seek-bar listener working before initAlbum supplies real data.
        userAlbumModel=new UserAlbumModel();

        ui_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                // Acts only when the drag ends, and only if the bar moved off the current page and
                // some URLs are loaded. Example: 5 URLs with a size of 20 (max 19): releasing at
                // 12 gives 13 > 5, so set() runs and the bar snaps back to 4; releasing at 3 turns
                // the pager to page 3.
                if (seekBar.getProgress()!=curPosition && userAlbumModel.getUrls()!=null && userAlbumModel.getUrls().length>0) {

                    if (seekBar.getProgress() + 1 > userAlbumModel.getUrls().length) {
                        //弹窗提示购买
                        set();

                        ui_seekbar.setProgress(userAlbumModel.getUrls().length - 1);

                    } else {
                        photo_detail_pic.setCurrentItem(seekBar.getProgress());
                    }
                }

            }
        });

    }

    /**
     * getSize() is a string parsed as an int, so a non-numeric value throws NumberFormatException;
     * the seek bar runs from 0 to size-1.
     */
    public void initAlbum(UserAlbumModel userAlbumModel) {
        this.userAlbumModel=userAlbumModel;

        initUser();//头像

        ui_seekbar.setMax(Integer.parseInt(userAlbumModel.getSize())-1);
        if (photo_detail_pic.getCurrentItem()!=ui_seekbar.getProgress()) {
            ui_seekbar.setProgress(0);
        }
        round_right.setText(""+userAlbumModel.getSize());

        // Pads data to the album size, loaded URLs first: a size of 4 with 2 URLs gives [u0, u1,
        // "", ""]. Entries beyond the size left from an earlier call are kept.
        for (int i=0;i<Integer.parseInt(userAlbumModel.getSize());i++){
            if (userAlbumModel.getUrls().length>i){
                if (data.size()>i){
                    data.set(i,userAlbumModel.getUrls()[i]);
                }else {
                    data.add(userAlbumModel.getUrls()[i]);
                }
            }else if (data.size()>i){
                data.set(i,"");
            }else {
                data.add("");
            }

        }


        activity.setDesContent(userAlbumModel.getDsc());
        tv_collection.setText(userAlbumModel.isCollect()?"已收藏":"收藏");


        // A new adapter is built on every call, and the pager is returned to curPosition so
        // reloading the album does not jump to the first page.
        adapter=new PhotoFlowAdapter(data,activity);
        photo_detail_pic.setAdapter(adapter);
        photo_detail_pic.setOnPageChangeListener(this);
        photo_detail_pic.setSelectListener(this);

        photo_detail_pic.setCurrentItem(curPosition);
        adapter.notifyDataSetChanged();

        //真VR
        if (isVr==1){
            // With swiping off, the overlays stay visible for good, since disLookView skips VR
            // albums.
            photo_detail_pic.setScrollble(false);
            showLookView();
        }

        //若为完整购买了专辑，且图片只有一张，往前滑动时，触发 关联内容滑动
        if (userAlbumModel.isBuy() && userAlbumModel.getUrls().length<=1){
            activity.setCanScrollRecommend(true);
        }

    }

    /**
     * @param position
     * @param positionOffset 偏移量
     * @param positionOffsetPixels 页面滚动的像素位置
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Logs only; scroll offsets drive no behaviour.
        Log.d("o2nPageChange","position="+position+":positionOffsetPixels"+positionOffsetPixels+"——positionOffset"+positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the seek bar on the shown page. Example with 5 URLs: at position 4, 4+1 >= 5, so
        // an album not yet bought locks swiping there, while a bought one lets the activity scroll
        // on to related content.
        curPosition=position;
        ui_seekbar.setProgress(position);

        //判断是否可以继续滑动：未购买时，到达已加载的最后一张则禁止滑动
        if (position+1>=userAlbumModel.getUrls().length && !userAlbumModel.isBuy()){//不是购买的专辑
            photo_detail_pic.setScrollble(false);
        }else {
            photo_detail_pic.setScrollble(true);
        }

        //若是购买了的图集，且为最后一张，那么触发 关联内容滑动
        if ((position+1)>=userAlbumModel.getUrls().length && userAlbumModel.isBuy()){//是购买的专辑
            activity.setCanScrollRecommend(true);
        }else {
            activity.setCanScrollRecommend(false);
        }

        Log.d("onPageChange","onPageSelected");
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        Log.d("onPageChange","onPageScrollStateChanged"+state);
    }

    @Override
    public void set() {
        Log.d("onPageChange","set");
        if (!userAlbumModel.isBuy()){
            PayPointUtil.getInstance().request(albumId,(byte)1);
            VipDialog vipDialog=  new VipDialog(activity,"您还未购买私密专辑\n花点小钱，解锁完整套图吧",
                    "立即购买", YGUtil.isVip()?(int)(userAlbumModel.getGold()*0.8):userAlbumModel.getGold(), new VipDialog.OkCallBack() {
                @Override
                public void ok() {
                    if (F.user().getGold()<(YGUtil.isVip()?userAlbumModel.getGold()*0.8:userAlbumModel.getGold())){//金币不够
                        new RechargeDialog(activity).setType(userAlbumModel.getType()).showDialog();
                    }else {
                        new ActionBuyTask(activity).request(albumId,F.user().getUserId());
                    }
                }
            });
            vipDialog.showDialog();
        }
    }

    public void setLookView(){
        // The overlays are shown only when all three are hidden; any visible one makes this hide
        // them all, a step VR albums ignore.
        if (bg_bottom.getVisibility()!=View.VISIBLE && bg_top.getVisibility()!=View.VISIBLE && layout_center.getVisibility()!=View.VISIBLE){
            showLookView();
        }else {
            disLookView();
        }

    }

    public void showLookView(){
        bg_top.setVisibility(View.VISIBLE);
        bg_bottom.setVisibility(View.VISIBLE);
        layout_center.setVisibility(View.VISIBLE);
    }

    public void disLookView(){
        // VR albums keep their overlays, so hiding is skipped for them.
        if (isVr!=1) {
            bg_top.setVisibility(View.GONE);
            bg_bottom.setVisibility(View.GONE);
            layout_center.setVisibility(View.GONE);
        }
    }

    /**
     * 设置收藏视图
     * @param isCollect
     */
    public void setCollectView(boolean isCollect){
        // Updating the model keeps the next collect click sending the new state.
        userAlbumModel.setCollect(isCollect);
        tv_collection.setText(isCollect?"已收藏":"收藏");
    }

    public void setIsBuy(boolean isBuy){
        // Only the model changes here; the pager lock and related-content scrolling are recomputed
        // on the next onPageSelected.
        userAlbumModel.setBuy(isBuy);
    }

    /**
     * A bought album opens PlayImageActivity with the model and isShowGuide=1; otherwise it
     * records a pay point and shows the purchase dialog, which buys using the model id.
     */
    public void click3dDialog(){
        if (userAlbumModel!=null){

            if (userAlbumModel.isBuy()) {
                Intent intent = new Intent(activity, PlayImageActivity.class);
                intent.putExtra("userAlbumModel",userAlbumModel);
                intent.putExtra("isShowGuide",1);
                activity.startActivity(intent);


            }else{
                PayPointUtil.getInstance().request(albumId,(byte)1);
                String typeTitle="专辑";

                VipDialog vipDialog=  new VipDialog(activity,"您还未购买私密"+typeTitle+"\n花点小钱，解锁完整套图吧",
                        "立即购买", YGUtil.isVip()?(int)(userAlbumModel.getGold()*0.8):userAlbumModel.getGold(), new VipDialog.OkCallBack() {
                    @Override
                    public void ok() {
                        if (F.user().getGold()<(YGUtil.isVip()?userAlbumModel.getGold()*0.8:userAlbumModel.getGold())){//金币不够
                            new RechargeDialog(activity).setType(userAlbumModel.getType()).showDialog();
                        }else {
                            new ActionBuyTask(activity).request(userAlbumModel.getId(),F.user().getUserId());
                        }
                    }
                });
                vipDialog.showDialog();
            }

        }
    }

}
