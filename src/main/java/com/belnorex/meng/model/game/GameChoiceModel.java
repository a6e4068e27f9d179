package com.belnorex.meng.model.game;

public class GameChoiceModel {

    private int id;
    private int gameId;
    private int gameLevelId;
    private int type;
    private String desc;
    private int gold;
    private boolean hasChoose;
    private boolean loca;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public int getGameLevelId() {
        return gameLevelId;
    }

    public void setGameLevelId(int gameLevelId) {
        this.gameLevelId = gameLevelId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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

    public void setGold(int gold) {
        this.gold = gold;
    }

    public boolean isHasChoose() {
        return hasChoose;
    }

    public void setHasChoose(boolean hasChoose) {
        this.hasChoose = hasChoose;
    }

    public boolean isLoca() {
        return loca;
    }

    public void setLoca(boolean loca) {
        this.loca = loca;
    }
}
