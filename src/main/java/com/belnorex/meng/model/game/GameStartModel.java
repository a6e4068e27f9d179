/*
 * Read-only pair of a startLevel int and a list of GameModel entries.
 */
package com.belnorex.meng.model.game;

import java.util.List;

public class GameStartModel {

    private int startLevel;
    private List<GameModel> gameLevels;

    public int getStartLevel() {
        return startLevel;
    }

    public List<GameModel> getGameLevels() {
        return gameLevels;
    }
}
