/*
 * Collectable pickup that appears at a random spot above the hero and changes the shared score
 * when touched. initRnd must run first to create the Random and clear the hit state. bonusProperty
 * then places the pickup at its start point. Each tick RoadCanvas calls coll_Hero_with_Bonus; on a
 * hit it picks a value and a sign, adds the result to the static summa, raises bCollWithHero for
 * the on-screen popup, and respawns the bonus ahead through newPosition and setColor.
 */
package bonus;

import com.jarbull.efw.controller.ImageHandler;
import com.jarbull.efw.controller.ResolutionHandler;

import java.util.Random;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import persons.Hero;
import persons.Vars;

import ui.UI;

public class Bonus extends Sprite
{
    private Random rnd;
    private int offset;

    /**
     * 1 green, 2 red, 3 yellow, as set by setColor; decides the sign given on a hit.
     */
    private int color;

    /**
     * Running total of all bonus hits, held statically and added to the final score by RoadCanvas.
     */
    public static int summa;
    public static int iScore;
    public static String mark;
    public static String currNominal;

    public static boolean bCollWithHero;

    /**
     * Field initializers run in textual order, so height must stay above offsetsY, which reads it.
     */
    private final int height = ResolutionHandler.getInstance().getCurrentHeight();

    /**
     * Distances above the hero for a respawn, each more than a screen height.
     */
    private final int offsetsY[] = { height + 10, height + 50, height + 100, height + 150, height + 200, height + 250, height + 350 };

    private static final String[] nominal = { "25", "50", "75", "100" };
    private static final String[] mark_arr = { "-", "+" };

    public Bonus( String name, Image img )
    {
        super( img );
    }

    public void initRnd()
    {
        iScore = 0;
        bCollWithHero = false;
        rnd = new Random();
    }

    public void bonusProperty()
    {
        this.setFrame( 0 );
        this.setPosition( Vars.START_X_BONUS, Vars.START_Y_BONUS );
    }

    public void setColor()
    {
        // abs(n % 3) is 0..2, so color is 1..3 and every case below is reachable.
        color = ( Math.abs( rnd.nextInt() % 3 ) + 1 );

        switch( color )
        {
            case 1:
            this.setFrame( 0 );
            this.setImage( ImageHandler.getInstance().getImage( UI.str_Green_Bonus ), ImageHandler.getInstance().getImage( UI.str_Green_Bonus ).getWidth(), ImageHandler.getInstance().getImage( UI.str_Green_Bonus ).getHeight() );
            break;
            case 2:
            this.setFrame( 0 );
            this.setImage( ImageHandler.getInstance().getImage( UI.str_RED_Bonus ), ImageHandler.getInstance().getImage( UI.str_RED_Bonus ).getWidth(), ImageHandler.getInstance().getImage( UI.str_RED_Bonus ).getHeight() );
            break;
            case 3:
            this.setFrame( 0 );
            this.setImage( ImageHandler.getInstance().getImage( UI.str_YELLOW_Bonus ), ImageHandler.getInstance().getImage( UI.str_YELLOW_Bonus ).getWidth(), ImageHandler.getInstance().getImage( UI.str_YELLOW_Bonus ).getHeight() );
            break;

        }
    }

    public void newPosition( Hero h )
    {
        setColor();
        int offsetIndex = ( Math.abs( rnd.nextInt() % offsetsY.length ) );
        offset = offsetsY[offsetIndex];

        // With the hero at y -500 and an offset of height + 50 on a 320-high screen, y becomes
        // -500 - 370 = -870.
        int bonusYpos = h.getY() - offset;
        // Redrawn until greater than LEFT_BORDER, so x ends in LEFT_BORDER+1..RIGHT_BORDER-1; that
        // range must not be empty.
        int bonusXpos = ( Math.abs( rnd.nextInt() % Vars.RIGHT_BORDER ) );

        while( bonusXpos <= Vars.LEFT_BORDER )
            bonusXpos = ( Math.abs( rnd.nextInt() % Vars.RIGHT_BORDER ) );

        setPosition( bonusXpos, bonusYpos );

        setVisible( true );

    }

    public void coll_Hero_with_Bonus( Hero h )
    {
        // A 3x3 box at the centre of the frame, so the hero has to reach the middle of the pickup.
        defineCollisionRectangle( getWidth() / 2, getHeight() / 2, 3, 3 );

        // Pixel-level collision check
        if( h.collidesWith( this, true ) )
        {
            this.setVisible( false );
            bCollWithHero = true;

            int nominalIndex = ( Math.abs( rnd.nextInt() % nominal.length ) );
            currNominal = nominal[nominalIndex];

            // Green keeps +, red gives -, and yellow picks either sign with equal chance.
            mark = "+";

            if( color == 1 )
            {
                mark = "+";
            }
            if( color == 2 )
            {
                mark = "-";
            }
            if( color == 3 )
            {
                int i = ( Math.abs( rnd.nextInt() % mark_arr.length ) );
                mark = mark_arr[i];
            }

            // A red bonus with nominal 75, for example, makes iScore -75 and lowers summa by 75.
            iScore = Integer.parseInt( currNominal );

            if( mark.equals( "-" ) )
                iScore = -iScore;

            summa = summa + iScore;

            // The bonus was just hidden, but newPosition makes it visible again at once at a new
            // spot.
            newPosition( h );
        }
    }
}
