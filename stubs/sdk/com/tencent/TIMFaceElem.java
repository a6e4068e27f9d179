// Stand-in for Tencent IM SDK 2.x (not served by any registry): a face (emoji) element.
package com.tencent;

public class TIMFaceElem extends TIMElem {

    public TIMFaceElem() {
        type = TIMElemType.Face;
    }

    public void setData(byte[] data) {
    }

    /**
     * The index and data are ignored here; the IM SDK sends them with the face element.
     */
    public void setIndex(int index) {
    }
}
