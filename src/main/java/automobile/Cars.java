/*
 * Traffic vehicle sprite that moves with the rest of its group and, once it passes a border, is
 * sent past the opposite border with a new random lane, distance and image. RoadCanvas keeps the
 * cars in two Vectors and moves each group with moveCarUP or moveCarDown every tick. It then calls
 * collTopBorder on the upward group and collDownBorder on the downward group. Positions and images
 * come from RoadCanvas's shared Random and static images, so levelChanged must have loaded them
 * first.
 */
package automobile;

import core.RoadCanvas;

import java.util.Vector;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import persons.Vars;

public class Cars extends Sprite implements TypeCar
{
    /**
     * Extra distances for a respawned car; one is picked at random on each respawn and added
     * beyond the opposite border's y.
     */
    private final int offsets[] = { 350, 150, 450, 250, 550 };

    private int offset;

    public Cars( int type, Image img, int frameWidth, int frameHeight )
    {
        super( img, frameWidth, frameHeight );
    }

    public void carProperty()
    {
        setFrame( 0 );
    }

    /**
     * Mirror plus a 180-degree rotation flips the image vertically; RoadCanvas applies it to cars
     * in the downward group.
     */
    public void carDown()
    {
        setTransform( TRANS_MIRROR_ROT180 );
    }

    /**
     * Moves every car in the given Vector up by Vars.SPEED_UP_CAR, not just this one, so the
     * instance only serves as a receiver for the whole group.
     */
    public void moveCarUP( Vector v )
    {
        for( int i = 0; i < v.size(); i++ )
        {
            Cars car = ( Cars ) v.elementAt( i );

            car.move( 0, -Vars.SPEED_UP_CAR );

        }
    }

    public void moveCarDown( Vector v )
    {
        for( int i = 0; i < v.size(); i++ )
        {
            Cars car = ( Cars ) v.elementAt( i );

            car.move( 0, Vars.SPEED_DOWN_CAR );

        }
    }

    public void collTopBorder( Sprite topBorder, Sprite botBorder )
    {
        // Narrows collision to a strip one pixel high whose corner sits at this frame's own width
        // and height offsets, and only that strip is tested against the top border.
        defineCollisionRectangle( getWidth(), getHeight(), getWidth(), 1 );

        if( collidesWith( topBorder, false ) )
        {
            // Rejection sampling: abs(nextInt % X4) gives 0..X4-1 and is redrawn until above X3,
            // so x ends in X3+1..X4-1; X4 must exceed X3+1 or the loop never ends.
            int carXpos = ( Math.abs( RoadCanvas.rndCanvas.nextInt() % Vars.X4 ) );

            while( carXpos <= Vars.X3 )
                carXpos = ( Math.abs( RoadCanvas.rndCanvas.nextInt() % Vars.X4 ) );

            int offsetIndex = ( Math.abs( RoadCanvas.rndCanvas.nextInt() % offsets.length ) );
            offset = offsets[ offsetIndex ];

            // Respawns below the bottom border: with that border at y 400 and an offset of 150, y
            // becomes 250 + 400 + 150 = 800.
            setPosition( carXpos, 250 + botBorder.getY() + offset );

            setTypeCar();
            setVisible( true );
        }
    }

    public void collDownBorder( Sprite topBorder, Sprite botBorder )
    {
        if( getY() > botBorder.getY() )
        {
            // Same rejection loop as above, but the accepted range is X1..X2-1 because X1 itself
            // passes the test.
            int carXpos = ( Math.abs( RoadCanvas.rndCanvas.nextInt() % Vars.X2 ) );

            while( carXpos < Vars.X1 )
                carXpos = ( Math.abs( RoadCanvas.rndCanvas.nextInt() % Vars.X2 ) );

            int offsetIndex = ( Math.abs( RoadCanvas.rndCanvas.nextInt() % offsets.length ) );
            offset = offsets[ offsetIndex ];

            // Respawns above the top border: with it at y 3 and an offset of 350, y becomes 3 -
            // 350 - 400 = -747.
            setPosition( carXpos, topBorder.getY() - offset - 400 );

            setTypeCar();
            setVisible( true );
        }
    }

    public void collHimSelf( Vector carsUp, Sprite down_Border )
    {
        defineCollisionRectangle( getWidth(), getHeight(), getWidth(), 1 );
    }

    public void collHimSelfDownMove( Vector carsDown, Sprite topBorder )
    {
    }

    public void setTypeCar()
    {
        // Precedence makes this abs(nextInt % 8 + 1): remainders -7..7 give -6..8, so pos is 0..8;
        // a remainder of -3 gives abs(-2) = 2, RED_CAR, while -1 gives 0, matches no case and
        // keeps the current image.
        int pos = ( Math.abs( RoadCanvas.rndCanvas.nextInt() % 8 + 1 ) );

        // Each image is set as a single frame as wide and tall as the whole image, so the sprite
        // size follows the new vehicle.
        switch( pos )
        {
            case GREEN_CAR:
                this.setImage( RoadCanvas.imgGreenCar, RoadCanvas.imgGreenCar.getWidth(), RoadCanvas.imgGreenCar.getHeight() );
                break;
            case RED_CAR:
                this.setImage( RoadCanvas.imgRedCar, RoadCanvas.imgRedCar.getWidth(), RoadCanvas.imgRedCar.getHeight() );
                break;
            case BUS:
                this.setImage( RoadCanvas.imgBus, RoadCanvas.imgBus.getWidth(), RoadCanvas.imgBus.getHeight() );
                break;
            case TAXI:
                this.setImage( RoadCanvas.imgTaxi, RoadCanvas.imgTaxi.getWidth(), RoadCanvas.imgTaxi.getHeight() );
                break;
            case MOTO:
                this.setImage( RoadCanvas.imgMoto, RoadCanvas.imgMoto.getWidth(), RoadCanvas.imgMoto.getHeight() );
                break;
            case GREY_TRUCK:
                this.setImage( RoadCanvas.imgGreyTruck, RoadCanvas.imgGreyTruck.getWidth(), RoadCanvas.imgGreyTruck.getHeight() );
                break;
            case RED_TRUCK:
                this.setImage( RoadCanvas.imgRedTruck, RoadCanvas.imgRedTruck.getWidth(), RoadCanvas.imgRedTruck.getHeight() );
                break;
            case PICKUP:
                this.setImage( RoadCanvas.imgPickUp, RoadCanvas.imgPickUp.getWidth(), RoadCanvas.imgPickUp.getHeight() );
                break;
        }
    }
}
