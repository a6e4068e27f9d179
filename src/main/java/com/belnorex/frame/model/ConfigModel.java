package com.belnorex.frame.model;

public class ConfigModel {
    private UpdateModel update;

    public UpdateModel getUpdate() {
        return update;
    }

    public void setUpdate(UpdateModel update) {
        this.update = update;
    }
}
