/*
 * Pairs a count with a list of RecGiftDo items; setters store values as given, so count need not
 * match list size.
 */
package com.belnorex.frame.model;

import java.util.List;

public class RecGiftsModel {

    private int count;

    private List<RecGiftDo> giftList;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<RecGiftDo> getGiftList() {
        return giftList;
    }

    public void setGiftList(List<RecGiftDo> giftList) {
        this.giftList = giftList;
    }

}
