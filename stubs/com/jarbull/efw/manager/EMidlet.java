/* Stand-in for the game's framework com.jarbull.efw, which is not available: only what the game calls. */
package com.jarbull.efw.manager;

import com.jarbull.efw.game.LevelHolder;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public abstract class EMidlet extends MIDlet
{
    private static EMidlet instance;

    private final Settings settings = new Settings();
    private boolean started;

    protected EMidlet()
    {
        instance = this;
    }

    public static EMidlet getInstance()
    {
        return instance;
    }

    public Settings getSettings()
    {
        return settings;
    }

    public void setUserCanvas( EGameCanvas canvas )
    {
        // The level is set up first: the display paints the canvas as soon as it is shown.
        canvas.levelChanged( LevelHolder.getInstance().getCurrentLevel() );
        Display.getDisplay( this ).setCurrent( canvas );
        canvas.startLoop();
    }

    protected void startApp()
    {
        if( started )
            resume();
        else
        {
            started = true;
            start();
        }
    }

    protected void pauseApp()
    {
        pause();
    }

    protected void destroyApp( boolean unconditional )
    {
        destroy();
    }

    public abstract void start();

    public abstract void pause();

    public abstract void resume();

    public abstract void destroy();
}
