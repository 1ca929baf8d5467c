/*
 * Launches the road game in a headless MicroEmulator before each test and checks what the player
 * would see and feel. Tests press keys through the emulator's display bridge, let real time pass
 * while the game's own loop runs, and then read private canvas fields by reflection and sample
 * screen pixels. Hero position, camera offset, bonus total and game-over flag are shared between
 * the game thread and the test, so every check comes only after a timed wait or a bounded poll.
 * Ticks are wall-clock sleeps, not counted game ticks, so hold times give ranges rather than exact
 * step counts.
 */
package core;

import static org.junit.Assert.*;

import automobile.Cars;
import automobile.TypeCar;

import bonus.Bonus;

import com.jarbull.efw.game.LevelHolder;
import com.jarbull.efw.manager.EMidlet;
import com.jarbull.efw.manager.Settings;

import java.lang.reflect.Field;
import java.util.Enumeration;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.lcdui.game.TiledLayer;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.DeviceFactory;
import org.microemu.device.impl.SoftButton;
import org.microemu.device.j2se.J2SEButton;
import org.microemu.device.j2se.J2SEInputMethod;

import personFactory.PersonsFactory;

import persons.Hero;
import persons.Vars;

/** Starts core.RoadMidlet as the phone does, headless, and plays it through its keys. */
public class RoadGameTest
{
    /**
     * Milliseconds per waiting step; ticks(n) sleeps n times this, e.g. ticks(10) is 650 ms.
     */
    private static final int TICK = 65;

    private RoadMidlet midlet;
    private RoadCanvas canvas;
    private Hero hero;

    @Before
    public void startMidlet() throws Exception
    {
        // Runs the MIDlet class named in the arguments as the emulator would, and returns once it
        // is launched.
        Headless.main( new String[] { "--usesystemclassloader", "--quiet", "core.RoadMidlet" } );
        // In the stub framework the EMidlet constructor stores itself as the instance, so this is
        // the MIDlet just launched.
        midlet = ( RoadMidlet ) EMidlet.getInstance();
        canvas = midlet.myCanvas;
        // Polls up to 100 × 10 ms, about one second, for the canvas to be on the display before
        // any test presses keys.
        for( int i = 0; i < 100 && !canvas.isShown(); i++ )
            Thread.sleep( 10 );
        hero = ( Hero ) field( canvas, "hero" );
    }

    private static Object field( Object owner, String name ) throws Exception
    {
        // getDeclaredField finds only fields declared in the runtime class itself, not inherited
        // ones, and throws NoSuchFieldException otherwise.
        Field f = owner.getClass().getDeclaredField( name );
        f.setAccessible( true );
        return f.get( owner );
    }

    private void key( int gameAction, boolean down )
    {
        // Maps the game action to this device's key code, so the key arrives by the same path as a
        // real key press.
        int code = canvas.getKeyCode( gameAction );
        if( down )
            MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed( code );
        else
            MIDletBridge.getMIDletAccess().getDisplayAccess().keyReleased( code );
    }

    private static void ticks( int n ) throws InterruptedException
    {
        Thread.sleep( n * TICK );
    }

    private int screenY()
    {
        // Hero's world y minus the static camera offset gives its row on the 220-pixel screen.
        return hero.getY() - RoadCanvas.iCamera;
    }

    private static int pixel( int x, int y )
    {
        int[] rgb = new int[ 1 ];
        // Copies one pixel from the emulator's rendered screen image.
        DeviceFactory.getDevice().getDeviceDisplay().getDisplayImage().getRGB( rgb, 0, 1, x, y, 1, 1 );
        // Drops the alpha byte so comparisons use RGB only.
        return rgb[ 0 ] & 0xFFFFFF;
    }

    /** Puts the oncoming car just ahead of the hero and waits for the crash. */
    private void crash() throws Exception
    {
        Sprite down = ( Sprite ) field( canvas, "carDown" );
        // Same x as the hero, 60 pixels ahead of it (y grows downward).
        down.setPosition( hero.getX(), hero.getY() - 60 );
        // Waits at most 20 ticks, about 1.3 s, for the collision to end the game.
        for( int i = 0; i < 20 && !RoadCanvas.bGameOver; i++ )
            ticks( 1 );
        assertTrue( RoadCanvas.bGameOver );
    }

    private Form gameOverScreen() throws Exception
    {
        // Polls up to 20 ticks for a Form to replace the canvas; if none appears, the cast below
        // throws ClassCastException.
        for( int i = 0; i < 20 && !( Display.getDisplay( midlet ).getCurrent() instanceof Form ); i++ )
            ticks( 1 );
        return ( Form ) Display.getDisplay( midlet ).getCurrent();
    }

    @Test
    public void startShowsRoadHeroTrafficAndBonus() throws Exception
    {
        assertTrue( canvas.isShown() );
        // Full-screen size of the emulated device; later pixel coordinates and the 220-pixel
        // spacings depend on it.
        assertEquals( 176, canvas.getWidth() );
        assertEquals( 220, canvas.getHeight() );
        // Gives the loop time to paint at least once before pixels are read.
        ticks( 3 );
        assertEquals( 0x0000FF, pixel( 58, 90 ) );
        assertEquals( 0x0000FF, pixel( 73, 119 ) );
        // The neighbours to the left and above lack the colour, so (58, 90) is the top-left corner
        // of that region.
        assertTrue( pixel( 57, 90 ) != 0x0000FF && pixel( 58, 89 ) != 0x0000FF );
        assertEquals( 0x5A5A5A, pixel( 10, 10 ) );

        // The three background layers are stacked one screen height (220) apart above the view.
        assertEquals( 0, ( ( TiledLayer ) field( canvas, "bgLayer1" ) ).getY() );
        assertEquals( -220, ( ( TiledLayer ) field( canvas, "bgLayer2" ) ).getY() );
        assertEquals( -440, ( ( TiledLayer ) field( canvas, "bgLayer3" ) ).getY() );
        // Larger y is lower on screen: one car starts behind the hero and the other ahead.
        assertTrue( ( ( Sprite ) field( canvas, "carUp" ) ).getY() > hero.getY() );
        assertTrue( ( ( Sprite ) field( canvas, "carDown" ) ).getY() < hero.getY() );
        Sprite bonus = ( Sprite ) field( canvas, "bonus" );
        assertEquals( 90, bonus.getX() );
        assertTrue( bonus.isVisible() );
    }

    @Test
    public void leftAndRightSteerWithinTheRoadBorders() throws Exception
    {
        key( Canvas.LEFT, true );
        ticks( 22 );
        key( Canvas.LEFT, false );
        // hero.getX() + 8 stops exactly on LEFT_BORDER when held left.
        assertEquals( Vars.LEFT_BORDER - 8, hero.getX() );
        key( Canvas.RIGHT, true );
        ticks( 45 );
        key( Canvas.RIGHT, false );
        // Here x + 8 stops on 176 − LEFT_BORDER, the same distance from the right edge as the left
        // limit is from the left.
        assertEquals( 176 - Vars.LEFT_BORDER - 8, hero.getX() );
    }

    @Test
    public void upSpeedsUpAndDownBrakes() throws Exception
    {
        key( Canvas.UP, true );
        ticks( 10 );
        assertEquals( 5, hero.getSpeedHero() );
        // Speeding up moves the hero higher on screen, so the camera lags behind it.
        assertTrue( screenY() < 70 );
        key( Canvas.UP, false );
        key( Canvas.DOWN, true );
        ticks( 20 );
        key( Canvas.DOWN, false );
        // Braking lets the hero drop back down the screen.
        assertTrue( screenY() > 100 );
    }

    @Test
    public void viewFollowsHeroAndBackgroundLeapfrogs() throws Exception
    {
        key( Canvas.UP, true );
        ticks( 100 );
        key( Canvas.UP, false );
        int camera = RoadCanvas.iCamera;
        TiledLayer bg1 = ( TiledLayer ) field( canvas, "bgLayer1" );
        TiledLayer bg3 = ( TiledLayer ) field( canvas, "bgLayer3" );
        // After about 6.5 s of acceleration the view has passed the top of the third layer, which
        // started at −440.
        assertTrue( camera < -440 );
        // The first layer has jumped above the third, one screen height higher.
        assertEquals( bg3.getY() - 220, bg1.getY() );
        // The top layer still reaches the top of the view, so no gap appears.
        assertTrue( bg1.getY() <= camera );
        assertTrue( screenY() >= 0 && screenY() < 220 );
    }

    @Test
    public void trafficOvertakesComesTowardsAndComesBack() throws Exception
    {
        Cars up = ( Cars ) field( canvas, "carUp" );
        Cars down = ( Cars ) field( canvas, "carDown" );
        int heroY = hero.getY(), upY = up.getY(), downY = down.getY();
        ticks( 10 );
        // Y shrinks going up, so a smaller change means carUp gained more ground upward than the
        // hero did.
        assertTrue( up.getY() - upY < hero.getY() - heroY );
        // The oncoming car moves down the screen, towards the hero.
        assertTrue( down.getY() > downY );

        Sprite top = ( Sprite ) field( canvas, "topBorder" );
        Sprite bottom = ( Sprite ) field( canvas, "bottomBorder" );
        // Places carUp so its bottom edge overlaps topBorder by 3 pixels, as if it had left the
        // view at the top.
        up.setPosition( up.getX(), top.getY() + 3 - up.getHeight() );
        down.setPosition( down.getX(), bottom.getY() + 10 );
        ticks( 3 );
        // Having passed the top border, carUp respawns below the bottom border in the X3..X4 lane.
        assertTrue( up.getY() > bottom.getY() );
        assertTrue( up.getX() > Vars.X3 && up.getX() < Vars.X4 );
        assertTrue( down.getY() < top.getY() );
        assertTrue( down.getX() >= Vars.X1 && down.getX() < Vars.X2 );
        // The factory's pickup has the same height as the pickup image the canvas loaded.
        assertEquals( RoadCanvas.imgPickUp.getHeight(), PersonsFactory.createCars( TypeCar.PICKUP ).getHeight() );
    }

    @Test
    public void bonusAddsOrTakesPointsAndReappearsAhead() throws Exception
    {
        Bonus bonus = ( Bonus ) field( canvas, "bonus" );
        boolean seenRed = false;
        // Repeats pickups, at most 30, until one of colour 2 has been seen.
        for( int round = 0; round < 30 && !seenRed; round++ )
        {
            // Reads the colour before pickup, since a pickup may re-roll it.
            int colour = ( ( Integer ) field( bonus, "color" ) ).intValue();
            int before = Bonus.summa;
            bonus.setPosition( hero.getX(), hero.getY() - 20 );
            // Polls up to one second for the total to change, then waits a tick more for the
            // respawn.
            for( int i = 0; i < 100 && Bonus.summa == before; i++ )
                Thread.sleep( 10 );
            ticks( 1 );
            int points = Bonus.summa - before;
            // Each pickup is a nonzero multiple of 25 of at most 100 either way, e.g. +50 or −75.
            assertTrue( Math.abs( points ) % 25 == 0 && Math.abs( points ) <= 100 && points != 0 );
            if( colour == 2 )
                seenRed = true;
            // Colour 2 always takes points, colour 3 may go either way, and every other colour
            // adds.
            assertTrue( colour == 3 || ( colour == 2 ) == ( points < 0 ) );
            // After a pickup the bonus reappears at least one screen height ahead of the hero.
            assertTrue( bonus.isVisible() && bonus.getY() <= hero.getY() - 220 );
            if( round == 0 )
            {
                // The text built from mark and currNominal is the signed amount just scored, e.g.
                // "+50".
                assertEquals( "+" + points, Bonus.mark + Bonus.currNominal );
                ticks( 2 );
                boolean shown = false;
                // Searches the top 16 rows for the score text's colour.
                for( int x = 0; x < 176; x++ )
                    for( int y = 0; y < 16; y++ )
                        shown |= pixel( x, y ) == 0xFFCC00;
                assertTrue( "the points are shown at the top", shown );
            }
        }
        assertTrue( seenRed );

        Sprite bottom = ( Sprite ) field( canvas, "bottomBorder" );
        // A bonus 7 pixels above the bottom border, missed by the hero.
        bonus.setPosition( 120, bottom.getY() - 7 );
        ticks( 4 );
        // Once past the bottom border it is moved far ahead again.
        assertTrue( bonus.getY() < hero.getY() - 200 );
    }

    @Test
    public void crashSavesScoreAndOpensGameOverScreen() throws Exception
    {
        Bonus.summa = -100; // red bonuses took more than the others gave
        crash();
        ticks( 2 );
        // The hero's frames are replaced by the game-over animation.
        assertEquals( Vars.GAME_OVER.length, hero.getFrameSequenceLength() );

        Form screen = gameOverScreen();
        Settings settings = midlet.getSettings();
        // The saved score is the bonus total plus the distance driven, e.g. −100 + 3000 = 2900.
        String score = Integer.toString( Bonus.summa + Math.abs( hero.getY() ) );
        // Saved under level 0's key, the one current level.
        assertEquals( score, settings.get( LevelHolder.getInstance().getLevel( 0 ).getKey() ) );
        assertEquals( "1", settings.get( "lastlevel" ) );
        assertEquals( "Score: " + score, ( ( StringItem ) screen.get( 0 ) ).getText() );
        // The canvas drops its layer manager once the game ends.
        assertNull( field( canvas, "layerManager" ) );
        assertFalse( canvas.isShown() );
    }

    @Test
    public void scoreRecordsKeepTheBestPerLevel() throws Exception
    {
        canvas.putScore( 3, 120 );
        canvas.putScore( 3, 80 );
        // A lower later score does not replace the best, 120.
        assertEquals( 120, RoadCanvas.getScore( 3 ) );
        // A level with no saved score reads as 0.
        assertEquals( 0, RoadCanvas.getScore( 4 ) );
        canvas.putScore( 4, 30 );
        // 150 = 120 for level 3 plus 30 for level 4.
        assertEquals( 150, canvas.getTotalScore() );
    }

    @Test
    public void pauseResumeKeepTheGameAndExitEndsTheMidlet() throws Exception
    {
        // In the stub, the second startApp calls resume rather than start, so no new game is
        // created.
        MIDletBridge.getMIDletAccess().pauseApp();
        MIDletBridge.getMIDletAccess().startApp();
        assertSame( canvas, midlet.myCanvas );
        assertSame( hero, field( canvas, "hero" ) );
        int camera = RoadCanvas.iCamera;
        ticks( 3 );
        // The camera keeps moving after resume, so the game loop is still running.
        assertTrue( RoadCanvas.iCamera < camera );

        crash();
        gameOverScreen();
        // Looks for the soft button carrying the game-over screen's Exit command.
        Enumeration buttons = DeviceFactory.getDevice().getSoftButtons().elements();
        SoftButton exit = null;
        while( buttons.hasMoreElements() )
        {
            SoftButton button = ( SoftButton ) buttons.nextElement();
            if( button.getCommand() != null && "Exit".equals( button.getCommand().getLabel() ) )
                exit = button;
        }
        ( ( J2SEInputMethod ) DeviceFactory.getDevice().getInputMethod() ).buttonPressed( ( J2SEButton ) exit, '\0' );
        // The stub's Exit command calls destroyApp and notifyDestroyed, so the game clears its
        // canvas and the emulator no longer has this MIDlet as current.
        assertNull( midlet.myCanvas );
        assertNotSame( midlet, MIDletBridge.getCurrentMIDlet() );
    }
}
