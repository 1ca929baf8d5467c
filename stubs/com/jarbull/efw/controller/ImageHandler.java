/* Stand-in for the game's framework com.jarbull.efw, which is not available: only what the game calls. */
package com.jarbull.efw.controller;

import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.lcdui.Image;

/** Loads each image of the jar once and keeps it. */
public class ImageHandler
{
    private static final ImageHandler instance = new ImageHandler();

    private final Hashtable images = new Hashtable();

    public static ImageHandler getInstance()
    {
        return instance;
    }

    public Image getImage( String path )
    {
        Image image = ( Image ) images.get( path );
        if( image == null )
        {
            try
            {
                image = Image.createImage( path );
                images.put( path, image );
            }
            catch ( IOException e )
            {
                e.printStackTrace();
            }
        }
        return image;
    }
}
