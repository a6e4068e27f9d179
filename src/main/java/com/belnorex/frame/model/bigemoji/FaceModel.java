/*
 * Describes one face set: an integer id, an image URL string and a list of FaceItemModel entries,
 * each behind a plain getter and setter.
 */
package com.belnorex.frame.model.bigemoji;

import java.util.List;

public class FaceModel {

    private int faceId;

    private String imgUrl;

    /**
     * The list reference is stored and returned as is, so callers share it.
     */
    private List<FaceItemModel> items;

    public int getFaceId() {
        return faceId;
    }

    public void setFaceId(int faceId) {
        this.faceId = faceId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public List<FaceItemModel> getItems() {
        return items;
    }

    public void setItems(List<FaceItemModel> items) {
        this.items = items;
    }
}
