/*
 * Choice record tied to a game and a game level by id, with a type, desc, gold and two flags. Only
 * desc and loca have setters.
 */
package com.belnorex.meng.model.game;

public class GameChoiceModel {

    private int id;
    private int gameId;
    private int gameLevelId;
    private int type;
    private String desc;
    private int gold;
    /**
     * Getter only, unlike loca.
     */
    private boolean hasChoose;
    /**
     * The one flag that can be changed in place.
     */
    private boolean loca;

    public int getId() {
        return id;
    }

    public int getGameId() {
        return gameId;
    }

    public int getGameLevelId() {
        return gameLevelId;
    }

    public int getType() {
        return type;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getGold() {
        return gold;
    }

    public boolean isHasChoose() {
        return hasChoose;
    }

    public boolean isLoca() {
        return loca;
    }

    public void setLoca(boolean loca) {
        this.loca = loca;
    }
}
