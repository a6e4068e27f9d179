/*
 * Configures a BGARefreshLayout with a Mooc-style holder that uses a fixed tab icon and colour.
 * One overload only attaches that holder. The other can turn pull-down refresh off and also styles
 * the load-more text and backgrounds.
 */
package com.belnorex.meng.util;

import android.content.Context;

import cn.bingoogolapple.refreshlayout.BGAMoocStyleRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.belnorex.meng.R;

/**
 * 描述: 下拉刷新工具
 */
public class BGAUtil {

  /**
   * 设置全部下拉
   * @param recyclerview_refresh
   * @param context
     */
    public static void setPullHolder(BGARefreshLayout recyclerview_refresh, Context context) {
        // The second constructor argument is passed as true here and in the overload below, so
        // both share the same holder setup.
        BGAMoocStyleRefreshViewHolder bgaNomalRefreshViewHolder = new BGAMoocStyleRefreshViewHolder(context, true);
        bgaNomalRefreshViewHolder.setOriginalImage(R.drawable.tab_1_n);//设置原始图标
        bgaNomalRefreshViewHolder.setUltimateColor(R.color.tab_bg);//设置颜色
        recyclerview_refresh.setRefreshViewHolder(bgaNomalRefreshViewHolder);
    }

    /**
     * 设置下拉，isReshEnable 为 false 时关闭下拉刷新
     * @param recyclerview_refresh
     * @param isReshEnable
     * @param context
     */
    public static void setPullHolder(BGARefreshLayout recyclerview_refresh,boolean isReshEnable, Context context) {
        BGAMoocStyleRefreshViewHolder bgaNomalRefreshViewHolder = new BGAMoocStyleRefreshViewHolder(context, true);
        bgaNomalRefreshViewHolder.setOriginalImage(R.drawable.tab_1_n);//设置原始图标
        bgaNomalRefreshViewHolder.setUltimateColor(R.color.tab_bg);//设置颜色
        // When refresh is enabled the styled holder is attached. Otherwise pull-down is simply
        // switched off on the layout and the new holder is not attached.
        if (isReshEnable) {
            recyclerview_refresh.setRefreshViewHolder(bgaNomalRefreshViewHolder);
        } else {
            recyclerview_refresh.setPullDownRefreshEnable(false);
        }

        // These load-more and background settings are applied only in this overload, after the
        // enable check.
        bgaNomalRefreshViewHolder.setLoadingMoreText("正在加载更多");
        bgaNomalRefreshViewHolder.setLoadMoreBackgroundColorRes(R.color.activity_background);
        bgaNomalRefreshViewHolder.setRefreshViewBackgroundColorRes(R.color.activity_background);
        bgaNomalRefreshViewHolder.setRefreshViewBackgroundDrawableRes(R.drawable.btn_more_n);
    }
}
