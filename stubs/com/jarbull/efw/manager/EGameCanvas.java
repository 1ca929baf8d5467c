/* Stand-in for the game's framework com.jarbull.efw, which is not available: only what the game calls. */
package com.jarbull.efw.manager;

import javax.microedition.lcdui.game.GameCanvas;

public abstract class EGameCanvas extends GameCanvas implements Runnable
{
    private int tickDuration = 50;
    private int paintDuration = 50;

    protected EGameCanvas()
    {
        super( true );
        setFullScreenMode( true );
    }

    public abstract void tick();

    public abstract void levelChanged( int value );

    public void setTickDuration( int ms )
    {
        tickDuration = ms;
    }

    public void setPaintDuration( int ms )
    {
        paintDuration = ms;
    }

    void startLoop()
    {
        new Thread( this ).start();
    }

    /** Ticks and paints until the canvas, once shown, has left the display. */
    public void run()
    {
        boolean shown = false;
        long nextTick = 0;
        long nextPaint = 0;
        while( !shown || isShown() )
        {
            long now = System.currentTimeMillis();
            if( isShown() )
            {
                shown = true;
                if( now >= nextTick )
                {
                    tick();
                    nextTick = now + tickDuration;
                }
                if( now >= nextPaint && isShown() )
                {
                    // Waits for the paint, so none is pending when a tick frees the layers.
                    repaint();
                    serviceRepaints();
                    nextPaint = now + paintDuration;
                }
            }
            try
            {
                Thread.sleep( Math.max( 1, Math.min( nextTick, nextPaint ) - System.currentTimeMillis() ) );
            }
            catch ( InterruptedException e )
            {
                return;
            }
        }
    }
}
