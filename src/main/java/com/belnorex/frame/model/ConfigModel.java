/*
 * Holds one UpdateDo value behind a getter and setter, with no validation.
 */
package com.belnorex.frame.model;

public class ConfigModel {
    private UpdateDo update;

    public UpdateDo getUpdate() {
        return update;
    }

    public void setUpdate(UpdateDo update) {
        this.update = update;
    }
}
