/*
 * Group of GameChoiceModel entries with a type and a URL, plus an index and a load flag.
 */
package com.belnorex.meng.model.game;

import java.util.List;

public class GameChoiceTotalModel {

    private int type;
    private String url;
    private List<GameChoiceModel> choices;
    /**
     * Has a setter and no getter.
     */
    private int index;
    /**
     * Has both getter and setter, so it can be flipped in place.
     */
    private boolean load;

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public List<GameChoiceModel> getChoices() {
        return choices;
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
