/* Stand-in for the game's framework com.jarbull.efw, which is not available: only what the game calls. */
package com.jarbull.efw.manager;

import com.jarbull.efw.game.LevelHolder;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

public class Action implements CommandListener
{
    private final String type;
    private final String param;

    public Action( Object source, String type, String param )
    {
        this.type = type;
        this.param = param;
    }

    public void doAction()
    {
        if( "OPENMENU".equals( type ) && "gameoverscreen".equals( param ) )
        {
            EMidlet midlet = EMidlet.getInstance();
            String key = LevelHolder.getInstance().getLevel( LevelHolder.getInstance().getCurrentLevel() ).getKey();
            Form screen = new Form( "Game over" );
            screen.append( "Score: " + midlet.getSettings().get( key ) );
            screen.addCommand( new Command( "Exit", Command.EXIT, 1 ) );
            screen.setCommandListener( this );
            Display.getDisplay( midlet ).setCurrent( screen );
        }
    }

    /** Exit, the game-over screen's one command. */
    public void commandAction( Command c, Displayable d )
    {
        EMidlet midlet = EMidlet.getInstance();
        midlet.destroyApp( true );
        midlet.notifyDestroyed();
    }
}
