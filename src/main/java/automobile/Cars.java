package automobile;

import core.RoadCanvas;

import java.util.Vector;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Cars extends Sprite implements TypeCar
{
    private final int offsets[] = { 350, 150, 450, 250, 550 };

    private int offset;

    public Cars( int type, Image img, int coordX, int coordY )
    {
        super( img, coordX, coordY );
    }

    public void carProperty()
    {
        setFrame( 0 );
    }

    public void carDown()
    {
        setTransform( 1 );
    }

    public void moveCarUP( Vector v )
    {
        for( int i = 0; i < v.size(); i++ )
        {
            Cars car = ( Cars ) v.elementAt( i );

            car.move( 0, -6 );

        }
    }

    public void moveCarDown( Vector v )
    {
        for( int i = 0; i < v.size(); i++ )
        {
            Cars car = ( Cars ) v.elementAt( i );

            car.move( 0, 4 );

        }
    }

    public void collTopBorder( Sprite topBorder, Sprite botBorder )
    {
        defineCollisionRectangle( getWidth(), getHeight(), getWidth(), 1 );

        if( collidesWith( topBorder, false ) )
        {
            int carXpos = ( Math.abs( RoadCanvas.rndCanvas.nextInt() % 79 ) );

            while( carXpos <= 64 )
                carXpos = ( Math.abs( RoadCanvas.rndCanvas.nextInt() % 79 ) );

            int offsetIndex = ( Math.abs( RoadCanvas.rndCanvas.nextInt() % offsets.length ) );
            offset = offsets[ offsetIndex ];

            setPosition( carXpos, 250 + botBorder.getY() + offset );

            setTypeCar();
            setVisible( true );
        }
    }

    public void collDownBorder( Sprite topBorder, Sprite botBorder )
    {
        if( getY() > botBorder.getY() )
        {
            int carXpos = ( Math.abs( RoadCanvas.rndCanvas.nextInt() % 33 ) );

            while( carXpos < 19 )
                carXpos = ( Math.abs( RoadCanvas.rndCanvas.nextInt() % 33 ) );

            int offsetIndex = ( Math.abs( RoadCanvas.rndCanvas.nextInt() % offsets.length ) );
            offset = offsets[ offsetIndex ];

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
        int pos = ( Math.abs( RoadCanvas.rndCanvas.nextInt() % 8 + 1 ) );

        switch( pos )
        {
            case 1:
                this.setImage( RoadCanvas.imgGreenCar, RoadCanvas.imgGreenCar.getWidth(), RoadCanvas.imgGreenCar.getHeight() );
                break;
            case 2:
                this.setImage( RoadCanvas.imgRedCar, RoadCanvas.imgRedCar.getWidth(), RoadCanvas.imgRedCar.getHeight() );
                break;
            case 3:
                this.setImage( RoadCanvas.imgBus, RoadCanvas.imgBus.getWidth(), RoadCanvas.imgBus.getHeight() );
                break;
            case 4:
                this.setImage( RoadCanvas.imgTaxi, RoadCanvas.imgTaxi.getWidth(), RoadCanvas.imgTaxi.getHeight() );
                break;
            case 5:
                this.setImage( RoadCanvas.imgMoto, RoadCanvas.imgMoto.getWidth(), RoadCanvas.imgMoto.getHeight() );
                break;
            case 6:
                this.setImage( RoadCanvas.imgGreyTruck, RoadCanvas.imgGreyTruck.getWidth(), RoadCanvas.imgGreyTruck.getHeight() );
                break;
            case 7:
                this.setImage( RoadCanvas.imgRedTruck, RoadCanvas.imgRedTruck.getWidth(), RoadCanvas.imgRedTruck.getHeight() );
                break;
            case 8:
                this.setImage( RoadCanvas.imgPickUp, RoadCanvas.imgPickUp.getWidth(), RoadCanvas.imgPickUp.getHeight() );
                break;
        }
    }
}
