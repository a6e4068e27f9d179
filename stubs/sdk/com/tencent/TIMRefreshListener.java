// Stand-in for Tencent IM SDK 2.x (not served by any registry).
package com.tencent;

import java.util.List;

public interface TIMRefreshListener {
    void onRefresh();

    void onRefreshConversation(List<TIMConversation> conversations);
}
