package com.belnorex.meng.model.game;

import java.util.List;

public class GameStartModel {

    private int startLevel;
    private List<GameModel> gameLevels;

    public int getStartLevel() {
        return startLevel;
    }

    public void setStartLevel(int startLevel) {
        this.startLevel = startLevel;
    }

    public List<GameModel> getGameLevels() {
        return gameLevels;
    }

    public void setGameLevels(List<GameModel> gameLevels) {
        this.gameLevels = gameLevels;
    }
}
