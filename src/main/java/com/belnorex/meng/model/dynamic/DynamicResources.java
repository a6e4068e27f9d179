/*
 * Read-only Serializable resource inside a DynamicModel: a URL, a thumbnail URL and a fuzzy flag,
 * with no setters.
 */
package com.belnorex.meng.model.dynamic;

import java.io.Serializable;

public class DynamicResources implements Serializable {

    private String url;
    private String thumbnailUrl;
    private boolean fuzzy;

    public String getUrl() {
        return url;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public boolean isFuzzy() {
        return fuzzy;
    }
}
