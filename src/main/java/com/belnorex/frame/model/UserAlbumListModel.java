package com.belnorex.frame.model;

import java.util.List;

public class UserAlbumListModel {

    private List<OtherUserAlbumModel> albums;
    private boolean hasResult;

    public List<OtherUserAlbumModel> getAlbums() {
        return albums;
    }

    public void setAlbums(List<OtherUserAlbumModel> albums) {
        this.albums = albums;
    }

    public boolean isHasResult() {
        return hasResult;
    }

    public void setHasResult(boolean hasResult) {
        this.hasResult = hasResult;
    }
}
