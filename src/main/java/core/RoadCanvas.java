/*
 * Runs one road level. levelChanged(0) loads the car and border images and builds three stacked
 * tiled backgrounds, the hero, a bonus, two border sprites and one car in each direction, then
 * layers them in a LayerManager. Each tick reads keys after a short start delay, moves the hero,
 * borders and cars, scrolls the camera, resolves bonus and car collisions, and respawns sprites
 * that pass a border. Once bGameOver is set, a short countdown saves the score and opens the
 * game-over screen. Car images and rndCanvas are static and shared with Cars, so levelChanged must
 * run before tick; destroy clears them.
 */
package core;

import automobile.Cars;
import automobile.TypeCar;

import bonus.Bonus;

import com.jarbull.efw.controller.ResolutionHandler;
import com.jarbull.efw.game.LevelHolder;
import com.jarbull.efw.io.KeyValuePair;
import com.jarbull.efw.manager.Action;
import com.jarbull.efw.manager.EGameCanvas;
import com.jarbull.efw.manager.EMidlet;
import com.jarbull.efw.manager.Settings;
import com.jarbull.efw.text.TextWriter;

import java.io.IOException;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.LayerManager;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.lcdui.game.TiledLayer;

import personFactory.PersonsFactory;

import persons.Hero;
import persons.Vars;

import ui.TiledBG;

public class RoadCanvas extends EGameCanvas
{

    private Image borderImage;
    /**
     * Car images shared with Cars.setTypeCar; set in levelChanged and cleared in destroy.
     */
    public static Image imgBus;
    public static Image imgTaxi;
    public static Image imgMoto;
    public static Image imgPickUp;
    public static Image imgRedCar;
    public static Image imgRedTruck;
    public static Image imgGreenCar;
    public static Image imgGreyTruck;

    private Hero hero;
    private Cars carUp;
    private Cars carDown;

    private Vector carsUp;
    private Vector carsDown;

    private Bonus bonus;
    private Sprite topBorder;
    private Sprite bottomBorder;

    /**
     * Shared Random for car types and positions, used by Cars too; null until levelChanged runs.
     */
    public static Random rndCanvas;

    private TiledLayer bgLayer1, bgLayer2, bgLayer3;

    private LayerManager layerManager;

    /**
     * Ticks since the last bonus hit; paint clears the popup once this passes 10.
     */
    private int bonusTimer;
    /**
     * Ticks of ignored key input at level start: 5 ticks of the 65 ms set in RoadMidlet, about a
     * third of a second.
     */
    private int keyDelay;
    private int speed;
    private int normalSpeed;
    /**
     * Ticks between game over and the score save and screen change.
     */
    private int gameOverTimer;
    /**
     * Scroll position, lowered by the hero speed every tick and handed to hero.camera.
     */
    public static int iCamera;
    private static int bgHeight;

    /**
     * Screen width from the resolution handler, read once when the class loads.
     */
    public final static int width = ResolutionHandler.getInstance().getCurrentWidth();

    public static boolean bGameOver;
    public static boolean blnSpeedUp;
    public static boolean bAnim;
    public static boolean blnSpeedStop;
    public static boolean blnKeyPressed;

    /**
     * Builds the whole scene for level 0; any other value does nothing.
     */
    public void levelChanged( int value )
    {

        if( value == 0 )
        {
            // One try covers every load, so the first failing image skips the loads after it and
            // those fields stay null, while setup carries on.
            try
            {
                RoadCanvas.imgBus = Image.createImage( TypeCar.str_BUS );
                RoadCanvas.imgMoto = Image.createImage( TypeCar.str_MOTO );
                RoadCanvas.imgTaxi = Image.createImage( TypeCar.str_TAXI );
                RoadCanvas.imgPickUp = Image.createImage( TypeCar.str_PickUP );
                RoadCanvas.imgRedCar = Image.createImage( TypeCar.str_RED_CAR );
                borderImage = Image.createImage( "/imgPersons/border.png" );
                RoadCanvas.imgGreenCar = Image.createImage( TypeCar.str_GREEN_CAR );
                RoadCanvas.imgRedTruck = Image.createImage( TypeCar.str_RED_TRUCK );
                RoadCanvas.imgGreyTruck = Image.createImage( TypeCar.str_GREY_TRUCK );
            }
            catch ( IOException ie )
            {
                ie.printStackTrace();
            }

            RoadCanvas.bGameOver = false;
            RoadCanvas.blnSpeedUp = false;
            RoadCanvas.bAnim = false;
            RoadCanvas.blnSpeedStop = false;
            RoadCanvas.blnKeyPressed = false;
            RoadCanvas.iCamera = 0;
            keyDelay = 5;
            gameOverTimer = 8;
            normalSpeed = Vars.iSpeedHeroCanvas;

            // The Vectors, the Random and the LayerManager must exist before spawnCarUp and
            // spawnCarDown, which use all three.
            carsDown = new Vector();

            rndCanvas = new Random();
            carsUp = new Vector();
            layerManager = new LayerManager();

            TiledBG.getInstance().initImgBg();

            bgLayer1 = TiledBG.getInstance().create_Tiled_BG();
            bgLayer2 = TiledBG.getInstance().create_Tiled_BG_2();
            bgLayer3 = TiledBG.getInstance().create_Tiled_BG_3();

            RoadCanvas.bgHeight = bgLayer1.getHeight();

            // Stacks the three backgrounds upward: with a height of 320 they sit at 0, -320 and
            // -640.
            bgLayer1.setPosition( 0, 0 );
            bgLayer2.setPosition( 0, -RoadCanvas.bgHeight );
            bgLayer3.setPosition( 0, -2 * RoadCanvas.bgHeight );

            hero = ( Hero ) PersonsFactory.createPersons( "hero" );
            hero.objectProperty();

            bonus = ( Bonus ) PersonsFactory.createPersons( "bonus" );
            bonus.initRnd();
            bonus.bonusProperty();

            topBorder = new Sprite( borderImage );
            bottomBorder = new Sprite( borderImage );

            topBorder.setPosition( 0, 3 );
            bottomBorder.setPosition( 0, Vars.DOWN_BORDER );

            // Spawning reads bottomBorder.getY(), so the borders must be placed first.
            spawnCarUp();
            spawnCarDown();

            // LayerManager.append removes a layer already present before adding it, and later
            // layers draw underneath earlier ones. So carUp moves behind the hero, the backgrounds
            // go under the sprites and the borders go lowest, while insert at index 0 puts the
            // hero on top.
            layerManager.append( hero );
            layerManager.append( carUp );
            layerManager.append( bonus );

            layerManager.append( bgLayer1 );
            layerManager.append( bgLayer2 );
            layerManager.append( bgLayer3 );

            layerManager.append( topBorder );
            layerManager.append( bottomBorder );
            layerManager.insert( hero, 0 );

        }
    }

    private void spawnCarUp()
    {
        // The loop runs once, for i = 1, adding a single car; abs(n % 8) is 0..7, so the type is
        // 1..8.
        for( int i = 1; i < 2; i++ )
        {
            carUp = ( Cars ) PersonsFactory.createCars( ( Math.abs( rndCanvas.nextInt() % 8 ) + 1 ) );
            carUp.carProperty();
            // Starts 250 pixels below the bottom border.
            carUp.setPosition( Vars.START_X_UP_CARS, 250 + bottomBorder.getY() );
            carsUp.addElement( carUp );
            layerManager.append( carUp );
        }
    }

    private void spawnCarDown()
    {
        for( int i = 1; i < 2; i++ )
        {
            carDown = ( Cars ) PersonsFactory.createCars( ( Math.abs( rndCanvas.nextInt() % 8 ) + 1 ) );
            carDown.carProperty();
            // Starts at -350 minus the bottom border's y, well above the top, and is then flipped
            // to face down.
            carDown.setPosition( Vars.START_X_DOWN_CARS, -350 - bottomBorder.getY() );
            carDown.carDown();
            carsDown.addElement( carDown );
            layerManager.append( carDown );
        }
    }

    public void moveCamera()
    {
        // With a speed of 4, iCamera reaches -40 after ten ticks.
        speed = hero.getSpeedHero();
        iCamera -= speed;
        hero.camera( bgLayer1, bgLayer2, bgLayer3, layerManager, iCamera );
    }

    public void paint( Graphics g )
    {
        // Centres the game area on a larger canvas: a 240-wide canvas and a 176-wide game give an
        // x shift of 32.
        int x_Coord = ( getWidth() - ResolutionHandler.getInstance().getCurrentWidth() ) / 2;
        int y_Coord = ( getHeight() - ResolutionHandler.getInstance().getCurrentHeight() ) / 2;
        g.translate( x_Coord, y_Coord );

        TextWriter.getInstance().setFont( TextWriter.getInstance().getFont( "space" ) );

        if( LevelHolder.getInstance().getCurrentLevel() == 0 )
        {

            layerManager.paint( g, 0, 0 );

            if( Bonus.bCollWithHero )
            {
                g.setColor( 0xFFCC00 );
                // Shows the last hit as sign then value, such as "-75".
                g.drawString( ( "" + Bonus.mark + Bonus.currNominal ), ( RoadCanvas.width / 2 ), 0, 0 );
                // Because the popup is cleared here in paint while tick does the counting, it
                // lasts about 11 ticks after the hit.
                if( bonusTimer > 10 )
                {
                    Bonus.mark = null;
                    Bonus.bCollWithHero = false;
                    bonusTimer = 0;
                }
            }
        }

    }

    /**
     * Missing or non-numeric "scorelevel" entries give 0 because every exception is swallowed.
     */
    public static int getScore( int l )
    {
        int i = 0;
        try
        {
            String s = EMidlet.getInstance().getSettings().get( "scorelevel" + l );
            i = Integer.parseInt( s );
        }
        catch ( Exception e )
        {

        }

        return i;
    }

    public void putScore( int l, int score )
    {
        Settings settings = EMidlet.getInstance().getSettings();
        String name = "scorelevel" + l;
        int previousScore = 0;

        try
        {
            String s = settings.get( name );
            previousScore = Integer.parseInt( s );
        }
        catch ( Exception e )
        {
            /* previousScore will be 0 already, so leave it be */
        }

        // Only a higher score is written: with 120 stored, a new score of 90 leaves 120 in place.
        if( score > previousScore )
            settings.add( new KeyValuePair( name, Integer.toString( score ) ) );
    }

    public int getTotalScore()
    {
        int total = 0;
        Settings settings = EMidlet.getInstance().getSettings();
        // Sums levels 1 to 29; absent or unreadable entries add nothing.
        for( int i = 1; i < 30; i++ )
        {
            try
            {
                String s = settings.get( "scorelevel" + i );
                int val = Integer.parseInt( s );
                total += val;
            }
            catch ( Exception e )
            {
                /* Ignore exception */
            }
        }
        return total;
    }

    public void tick()
    {
        // destroy nulls these fields, so any tick after it does nothing.
        if( hero != null && bottomBorder != null && topBorder != null )
        {

            if( LevelHolder.getInstance().getCurrentLevel() == 0 )
            {
                if( !bGameOver )
                {
                    // Keys are sampled every tick but only acted on once keyDelay has counted down
                    // to zero.
                    int currentKey = getKeyStates();
                    // Check keyDelay
                    if( keyDelay == 0 )
                    {
                        // Right key pressed ?
                        if( ( currentKey & RIGHT_PRESSED ) != 0 )
                        {
                            hero.setCURRENT_DIR( Hero.RIGHT );
                            hero.animMoveRight();
                        }
                        else
                        {
                            hero.setCURRENT_DIR( 0 );
                            hero.setFrameSequence( Vars.MOVE );
                        }

                        // DIR left pressed ?
                        if( ( currentKey & LEFT_PRESSED ) != 0 )
                        {
                            // The left check runs after the right one, so holding both ends with
                            // the left direction set.
                            hero.setCURRENT_DIR( Hero.LEFT );
                            hero.animMoveLeft();
                        }
                        else
                            hero.setFrameSequence( Vars.MOVE );

                        // Up key pressed ?
                        if( ( currentKey & UP_PRESSED ) != 0 )
                            RoadCanvas.blnSpeedUp = true;
                        else
                        {
                            // This branch and the down branch both reset the speed, so releasing
                            // either key restores normalSpeed, the hero speed read at level start.
                            RoadCanvas.blnSpeedUp = false;
                            hero.setSpeedHero( normalSpeed );
                        }

                        // Down key pressed ?
                        if( ( currentKey & DOWN_PRESSED ) != 0 )
                        {
                            RoadCanvas.blnSpeedStop = true;
                            hero.animMoveStop();

                        }
                        else
                        {
                            RoadCanvas.blnSpeedStop = false;
                            hero.setSpeedHero( normalSpeed );
                        }

                    }

                    // Runs every tick, even while keyDelay is still counting.
                    hero.moving();

                    // Decrement keyDelay
                    if( keyDelay > 0 )
                        keyDelay--;
                }

                // Border checks and scrolling continue after game over, so the scene keeps moving
                // while the countdown runs.
                hero.borderRightLeft();
                hero.borderBottom( bottomBorder );

                hero.borderTop( topBorder, bonus );
                // The hero and both borders move up by the same amount, so the borders keep their
                // distance to the hero.
                hero.move( 0, -hero.getSpeedHero() );
                topBorder.move( 0, -hero.getSpeedHero() );
                bottomBorder.move( 0, -hero.getSpeedHero() );

                // Each call moves the whole group; carUp and carDown serve only as receivers.
                carUp.moveCarUP( carsUp );
                carDown.moveCarDown( carsDown );

                moveCamera();
                hero.animMoveUp();

                if( Bonus.bCollWithHero )
                    bonusTimer++;

                // coll_Hero_with_Bonus sets its own centre box first, and the 2x2 top-left box set
                // after it is the one the bottom-border test uses.
                bonus.coll_Hero_with_Bonus( hero );
                bonus.defineCollisionRectangle( 0, 0, 2, 2 );

                // A bonus left behind the bottom border respawns ahead of the hero.
                if( bottomBorder.collidesWith( bonus, false ) )
                {
                    bonus.newPosition( hero );
                }

                for( int i = 0; i < carsUp.size(); i++ )
                {
                    Cars car = ( Cars ) carsUp.elementAt( i );
                    car.collTopBorder( topBorder, bottomBorder );

                    // collTopBorder narrows the collision box to a strip, so the full frame is
                    // restored before the hero test.
                    car.defineCollisionRectangle( 0, 0, car.getWidth(), car.getHeight() );
                    hero.collHeroCars( car );
                }

                carUp.collHimSelf( carsUp, bottomBorder );

                for( int i = 0; i < carsDown.size(); i++ )
                {
                    Cars car = ( Cars ) carsDown.elementAt( i );
                    car.collDownBorder( topBorder, bottomBorder );
                    hero.collHeroCars( car );
                }

                carDown.collHimSelfDownMove( carsDown, topBorder );

                // While bAnim holds, the game-over animation advances every tick.
                if( bAnim )
                    hero.animGameOver();

                if( hero != null && bGameOver )
                {
                    TextWriter.getInstance().setFont( TextWriter.getInstance().getFont( "space" ) );

                    // gameOverTimer starts at 8 and drops once per tick, so the save happens on
                    // the ninth tick after bGameOver is first seen.
                    if( gameOverTimer == 0 )
                    {
                        // The final score is the bonus total plus the distance climbed: a summa of
                        // 150 and a hero y of -2000 give 2150.
                        LevelHolder.getInstance().getLevel( 0 ).setCurrentScore( Bonus.summa + Math.abs( hero.getY() ) );
                        LevelHolder.getInstance().getLevel( 0 ).saveLevelInfo();

                        Settings mySetting = RoadMidlet.getInstance().getSettings();
                        mySetting.add( new KeyValuePair( "lastlevel", Integer.toString( RoadMidlet.lastLevelValue ) ) );
                        Action action = new Action( this, "OPENMENU", "gameoverscreen" );
                        // destroy runs before the screen change and nulls hero, so the guard at
                        // the top stops any later tick.
                        destroy();
                        action.doAction();
                    }

                    if( gameOverTimer > 0 )
                        gameOverTimer--;
                }

            }
        }
    }

    /**
     * Drops references to the scene and the shared car images; levelChanged(0) must run again
     * before the scene can be used.
     */
    public void destroy()
    {
        layerManager = null;
        bgLayer1 = null;
        bgLayer2 = null;
        bgLayer3 = null;
        carsUp = null;
        carsDown = null;
        hero = null;
        bonus = null;
        topBorder = null;
        bottomBorder = null;
        RoadCanvas.imgBus = null;
        RoadCanvas.imgTaxi = null;
        RoadCanvas.imgMoto = null;
        borderImage = null;
        RoadCanvas.imgRedCar = null;
        RoadCanvas.imgPickUp = null;
        RoadCanvas.imgRedTruck = null;
        RoadCanvas.imgGreenCar = null;
        RoadCanvas.imgGreyTruck = null;

    }
}
