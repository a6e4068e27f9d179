/*
 * Read-only search result made of a list of UserAlbumModel entries and a hasResult flag.
 */
package com.belnorex.meng.model;

import java.util.List;

public class SearchListModel {

    private List<UserAlbumModel> albums;
    private boolean hasResult;

    public List<UserAlbumModel> getAlbums() {
        return albums;
    }

    public boolean isHasResult() {
        return hasResult;
    }

}
