/* Stand-in for the game's framework com.jarbull.efw, which is not available: only what the game calls. */
package com.jarbull.efw.text;

import javax.microedition.lcdui.Font;

/** Keeps no fonts of its own: every name gives the device's default font. The game draws its text with Graphics. */
public class TextWriter
{
    private static final TextWriter instance = new TextWriter();

    private Font font;

    public static TextWriter getInstance()
    {
        return instance;
    }

    public Font getFont( String name )
    {
        return Font.getDefaultFont();
    }

    public void setFont( Font font )
    {
        this.font = font;
    }
}
