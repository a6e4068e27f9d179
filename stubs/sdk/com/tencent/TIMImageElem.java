// Stand-in for Tencent IM SDK 2.x (not served by any registry): an image element.
package com.tencent;

public class TIMImageElem extends TIMElem {

    public TIMImageElem() {
        type = TIMElemType.Image;
    }

    /**
     * The path is ignored here; the IM SDK uploads the image file it names.
     */
    public void setPath(String path) {
    }
}
