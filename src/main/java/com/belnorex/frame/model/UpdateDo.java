/*
 * Read-only update notice: a version string, title, tip text, url and a force flag, with getters
 * only.
 */
package com.belnorex.frame.model;

public class UpdateDo {

    private String version;
    private String title;
    private String tip;
    private String url;
    private boolean force;

    public String getVersion() {
        return version;
    }

    public String getTitle() {
        return title;
    }

    public String getTip() {
        return tip;
    }

    public String getUrl() {
        return url;
    }

    public boolean isForce() {
        return force;
    }
}
