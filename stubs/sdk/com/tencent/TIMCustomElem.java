// Stand-in for Tencent IM SDK 2.x (not served by any registry): a custom (app-defined bytes) element.
package com.tencent;

public class TIMCustomElem extends TIMElem {

    private byte[] data;

    public TIMCustomElem() {
        type = TIMElemType.Custom;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
