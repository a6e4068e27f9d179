package com.belnorex.meng.model.game;

import java.util.List;

public class GameChoiceTotalModel {

    private int type;
    private String url;
    private List<GameChoiceModel> choices;
    private int index;
    private boolean load;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public List<GameChoiceModel> getChoices() {
        return choices;
    }

    public void setChoices(List<GameChoiceModel> choices) {
        this.choices = choices;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isLoad() {
        return load;
    }

    public void setLoad(boolean load) {
        this.load = load;
    }
}
