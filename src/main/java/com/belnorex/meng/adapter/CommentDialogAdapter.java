/*
 * Renders comments for a dialog list. A null item at position 0 becomes an input row showing the
 * current user's avatar. Every other item becomes a comment row with nick, badge, avatar and
 * parsed content. Content longer than maxLine lines gets an open toggle, and MyTurnListener
 * animates the text height between the collapsed and full heights while rotating the toggle. The
 * text view rides on the toggle as its tag, which is how the listener finds what to resize.
 * setShowLine is read inside fillData, so a change shows only on rows bound afterwards.
 */
package com.belnorex.meng.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;
import android.widget.TextView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.belnorex.frame.base.BaseActivity;
import com.belnorex.meng.ContentParse;
import com.belnorex.meng.F;
import com.belnorex.meng.R;
import com.belnorex.meng.model.comment.CommentModel;
import com.belnorex.meng.util.SkipUtil;
import com.belnorex.meng.util.StringUtil;
import com.belnorex.meng.util.glide.GlideUtil;

public class CommentDialogAdapter extends BGARecyclerViewAdapter<CommentModel> {
    private BaseActivity activity;

    public CommentDialogAdapter(RecyclerView recyclerView, BaseActivity activity) {
        super(recyclerView, R.layout.adapter_comment_dialog_item);
        this.activity = activity;
    }

    public CommentDialogAdapter setShowLine(boolean showLine) {
        this.showLine = showLine;
        return this;
    }

    @Override
    protected void setItemChildListener(BGAViewHolderHelper helper) {
        super.setItemChildListener(helper);
        helper.setItemChildClickListener(R.id.open);
        helper.setItemChildClickListener(R.id.face);
    }

    /**
     * Collapsed line limit. Both the toggle's visibility check and the collapse height use it.
     */
    private int maxLine = 2;
    private boolean showLine = true;

    @Override
    protected void fillData(final BGAViewHolderHelper bgaViewHolderHelper, int position, CommentModel item) {
        final TextView tv_content = bgaViewHolderHelper.getTextView(R.id.content);
        // Set on every bind because rows are reused. The position-0 placeholder overrides it just
        // below, so this order matters.
        bgaViewHolderHelper.getView(R.id.layout_line).setVisibility(showLine?View.VISIBLE:View.GONE);
        // A null item at any position other than 0 leaves the row's other views as they were.
        if (item == null) {
            if (position == 0) {
                bgaViewHolderHelper.getView(R.id.layout_edit).setVisibility(View.VISIBLE);
                bgaViewHolderHelper.getView(R.id.layout_line).setVisibility(View.GONE);
                bgaViewHolderHelper.getView(R.id.layout_main).setVisibility(View.GONE);
                GlideUtil.getInstance().loadCircleImage(activity, bgaViewHolderHelper.getImageView(R.id.face), F.user().getFace());
            }
        } else {
            bgaViewHolderHelper.getView(R.id.layout_edit).setVisibility(View.GONE);
            bgaViewHolderHelper.getView(R.id.layout_main).setVisibility(View.VISIBLE);
            bgaViewHolderHelper.getImageView(R.id.v).setVisibility(item.isHasCertification() ? View.VISIBLE : View.GONE);
            if (StringUtil.isNotBlank(item.getNick())) {
                bgaViewHolderHelper.getTextView(R.id.nick).setText(item.getNick());
            }
            if (StringUtil.isNotBlank(item.getContent())) {
                String content="";
                // Type 2 comments get a mention of the replied-to user, built by SkipUtil.AtUser,
                // placed before the text. Other types use the text alone.
                if (item.getType()==2)
                    content=SkipUtil.AtUser(item.getToUserId(),"@"+item.getToNick())+item.getContent();
                else
                    content=content+item.getContent();
                // LinkMovementMethod lets any clickable spans in the parsed text receive taps.
                tv_content.setMovementMethod(LinkMovementMethod.getInstance());
                tv_content.setText(ContentParse.getSimpleText(StringUtil.contentFilter(content)));
            }
            if (StringUtil.isNotBlank(item.getFace())) {
                GlideUtil.getInstance().loadCircleImage(activity, bgaViewHolderHelper.getImageView(R.id.face), item.getFace());
            }

            // The line count is only known after the text view has been laid out, so the check is
            // posted to run after layout; before layout, getLineCount returns 0.
            tv_content.post(new Runnable() {
                @Override
                public void run() {
                    bgaViewHolderHelper.getView(R.id.open).setVisibility(tv_content.getLineCount() > maxLine ? View.VISIBLE : View.GONE);
                }
            });
            // The toggle carries its text view as its tag, and MyTurnListener reads it back on
            // click.
            bgaViewHolderHelper.getView(R.id.open).setTag(tv_content);
            bgaViewHolderHelper.getView(R.id.open).setOnClickListener(new MyTurnListener());
        }
    }


    /**
     * Holds one expanded flag per listener instance, starting false. A fresh listener is attached
     * on every bind.
     */
    private class MyTurnListener implements View.OnClickListener {
        boolean isExpand = false;

        @Override
        public void onClick(View v) {
            final TextView mTextView = (TextView) v.getTag();
            isExpand = !isExpand;
            // Stops any running height animation so the new one starts from the height the text
            // currently has.
            mTextView.clearAnimation();
            final int startHight = mTextView.getHeight();

            final int tempHight;
            int durationMillis = 200;

            if (isExpand) {
                // Example: line height 40, 5 lines and a current height of 80 give a delta of 120,
                // so the text grows from 80 to 200.
                tempHight = mTextView.getLineHeight() * mTextView.getLineCount() - startHight;
                final RotateAnimation animation = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                animation.setDuration(durationMillis);
                // Fill-after keeps the toggle turned 180 degrees once the rotation ends.
                animation.setFillAfter(true);
                v.startAnimation(animation);
            } else {
                // The collapse target is maxLine lines. From 200 with line height 40, the delta is
                // 80 - 200 = -120.
                tempHight = mTextView.getLineHeight() * maxLine - startHight;
                final RotateAnimation animation = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                animation.setDuration(durationMillis);
                animation.setFillAfter(true);
                v.startAnimation(animation);
            }

            final int heightDelta = tempHight;
            // Moves the height linearly in time from startHight to startHight + heightDelta. At
            // time 1, setHeight leaves the final height on the view.
            Animation animation = new Animation() {
                @Override
                protected void applyTransformation(float interpolatedTime, Transformation t) {
                    mTextView.setHeight((int) (startHight + heightDelta * interpolatedTime));
                }
            };
            animation.setDuration(durationMillis);
            mTextView.startAnimation(animation);
        }
    }
}
