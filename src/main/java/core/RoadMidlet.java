/*
 * Application entry that creates the RoadCanvas with 65 ms tick and paint periods, hands it to the
 * framework, and on destroy releases the tiled background and the canvas.
 */
package core;

import com.jarbull.efw.manager.EMidlet;

import ui.TiledBG;

public class RoadMidlet extends EMidlet
{
    public RoadCanvas myCanvas;
    /**
     * Saved under the "lastlevel" setting by RoadCanvas at game over.
     */
    public static int lastLevelValue = 1;

    public void start()
    {
        myCanvas = new RoadCanvas();
        myCanvas.setTickDuration( 65 );
        myCanvas.setPaintDuration( 65 );
        setUserCanvas( myCanvas );
    }

    public void pause()
    {
        // Do nothing
    }

    public void resume()
    {
        // Do nothing
    }

    public void destroy()
    {
        TiledBG.getInstance().destroy();
        myCanvas.destroy();
        myCanvas = null;
    }
}
