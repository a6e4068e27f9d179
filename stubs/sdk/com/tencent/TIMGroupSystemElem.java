// Stand-in for Tencent IM SDK 2.x (not served by any registry): a group system notice; the app has no groups here,
// so none arrives.
package com.tencent;

public class TIMGroupSystemElem extends TIMElem {

    public TIMGroupSystemElemType getSubtype() {
        return null;
    }

    public String getGroupId() {
        return null;
    }
}
