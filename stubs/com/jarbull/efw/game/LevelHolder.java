/* Stand-in for the game's framework com.jarbull.efw, which is not available: only what the game calls. */
package com.jarbull.efw.game;

import java.util.Hashtable;

public class LevelHolder
{
    private static final LevelHolder instance = new LevelHolder();

    private final Hashtable levels = new Hashtable();

    public static LevelHolder getInstance()
    {
        return instance;
    }

    /** The game has one level, 0. */
    public int getCurrentLevel()
    {
        return 0;
    }

    public Level getLevel( int number )
    {
        Integer key = new Integer( number );
        Level level = ( Level ) levels.get( key );
        if( level == null )
        {
            level = new Level( number );
            levels.put( key, level );
        }
        return level;
    }
}
