// Stand-in for Tencent IM SDK 2.x (not served by any registry): a message element.
package com.tencent;

public class TIMElem {

    protected TIMElemType type = TIMElemType.Invalid;

    public TIMElemType getType() {
        return type;
    }
}
