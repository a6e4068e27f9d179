/*
 * A list of album entries plus a hasResult flag; albums is null unless it was set.
 */
package com.belnorex.frame.model;

import java.util.List;

public class UserAlbumListModel {

    private List<OtherUserAlbumModel> albums;
    private boolean hasResult;

    public List<OtherUserAlbumModel> getAlbums() {
        return albums;
    }

    public boolean isHasResult() {
        return hasResult;
    }
}
