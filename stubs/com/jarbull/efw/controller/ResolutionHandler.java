/* Stand-in for the game's framework com.jarbull.efw, which is not available: only what the game calls. */
package com.jarbull.efw.controller;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/** The size of a full-screen canvas on this device, known before the game's canvas exists. */
public class ResolutionHandler
{
    private static ResolutionHandler instance;

    private final int width;
    private final int height;

    private ResolutionHandler()
    {
        Canvas screen = new Canvas()
        {
            protected void paint( Graphics g )
            {
            }
        };
        screen.setFullScreenMode( true );
        width = screen.getWidth();
        height = screen.getHeight();
    }

    public static ResolutionHandler getInstance()
    {
        if( instance == null )
            instance = new ResolutionHandler();
        return instance;
    }

    public int getCurrentWidth()
    {
        return width;
    }

    public int getCurrentHeight()
    {
        return height;
    }
}
