/* Stand-in for the game's framework com.jarbull.efw, which is not available: only what the game calls. */
package com.jarbull.efw.game;

import com.jarbull.efw.io.KeyValuePair;
import com.jarbull.efw.manager.EMidlet;

public class Level
{
    private final int number;
    private int currentScore;

    Level( int number )
    {
        this.number = number;
    }

    public void setCurrentScore( int score )
    {
        currentScore = score;
    }

    /** The Settings key that keeps this level's saved score. */
    public String getKey()
    {
        return "level" + number + "score";
    }

    public void saveLevelInfo()
    {
        EMidlet.getInstance().getSettings().add( new KeyValuePair( getKey(), Integer.toString( currentScore ) ) );
    }
}
