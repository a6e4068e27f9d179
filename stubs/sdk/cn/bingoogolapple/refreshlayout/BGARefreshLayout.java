// Stand-in for bga-refreshlayout's BGARefreshLayout (not served by any registry): a vertical layout that hosts its
// content, calls its delegate on beginRefreshing(), and on load more when its RecyclerView is scrolled to the end.
package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class BGARefreshLayout extends LinearLayout {

    public interface BGARefreshLayoutDelegate {
        void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout);

        /** @return true when it starts loading more (then endLoadingMore() is awaited) */
        boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout);
    }

    private BGARefreshLayoutDelegate delegate;
    private boolean refreshing;
    private boolean loadingMore;

    public BGARefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setDelegate(BGARefreshLayoutDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * The holder is ignored here. In the library it builds and styles the refresh header.
     */
    public void setRefreshViewHolder(BGAMoocStyleRefreshViewHolder holder) {
    }

    /**
     * This setter changes nothing here, while the library stops pull-down refreshing when it is
     * passed false.
     */
    public void setPullDownRefreshEnable(boolean enable) {
    }

    public void setIsShowLoadingMoreView(boolean show) {
    }

    public void setCustomHeaderView(View header, boolean scrollable) {
        addView(header, 0);
    }

    public void beginRefreshing() {
        if (!refreshing && delegate != null) {
            refreshing = true;
            delegate.onBGARefreshLayoutBeginRefreshing(this);
        }
    }

    public void endRefreshing() {
        refreshing = false;
    }

    public void endLoadingMore() {
        loadingMore = false;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView rv, int dx, int dy) {
                    if (dy > 0 && !rv.canScrollVertically(1) && !refreshing && !loadingMore && delegate != null) {
                        loadingMore = delegate.onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout.this);
                    }
                }
            });
        }
    }
}
