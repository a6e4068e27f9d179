// Stand-in for bga-refreshlayout's BGAMoocStyleRefreshViewHolder (not served by any registry): the look of the
// refresh header; the stand-in BGARefreshLayout draws none, so the setters do nothing.
package cn.bingoogolapple.refreshlayout;

import android.content.Context;

public class BGAMoocStyleRefreshViewHolder {

    public BGAMoocStyleRefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
    }

    public void setOriginalImage(int resId) {
    }

    public void setUltimateColor(int colorRes) {
    }

    public void setLoadingMoreText(String text) {
    }

    public void setLoadMoreBackgroundColorRes(int colorRes) {
    }

    public void setRefreshViewBackgroundColorRes(int colorRes) {
    }

    public void setRefreshViewBackgroundDrawableRes(int resId) {
    }
}
