/*
 * Drives the player's sprite: moving applies sideways and vertical motion, the border methods
 * clamp it, camera recycles three stacked background layers, and collHeroCars starts the game-over
 * animation. State is shared with RoadCanvas through static flags: this code sets blnKeyPressed,
 * bGameOver and bAnim and reads blnSpeedUp and blnSpeedStop.
 */
package persons;

import automobile.Cars;

import bonus.Bonus;

import com.jarbull.efw.controller.ResolutionHandler;

import core.RoadCanvas;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.LayerManager;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.lcdui.game.TiledLayer;

public class Hero extends Sprite{
	
	public static final int RIGHT = 1;
	public static final int LEFT = 2;
	public static final int UP = 3;
	public static final int DOWN = 4;
    private byte upFrame = 0;
	private byte rightFrame = 0;
	private byte leftFrame = 0;
	private byte stopFrame = 0;
	private byte gameOverFrame = 0;
	private int currentDir = 0;	
	private int screenWidth = ResolutionHandler.getInstance().getCurrentWidth();
	private int screenHeight = ResolutionHandler.getInstance().getCurrentHeight();
	/**
	 * Starts at 4. A boost or stop overwrites it with speedUp (5), and only setSpeedHero changes
	 * it back.
	 */
	private int speed = Vars.iSpeedHeroCanvas;
	private int speedUp = 5;
	
    public Hero(String name, Image image, int frameWidth, int frameHeight) {
        super(image, frameWidth, frameHeight);
    }
    
    public void objectProperty(){
		setPosition(Vars.START_X_HERO, Vars.START_Y_HERO);
		setFrameSequence(Vars.MOVE);
		}
    public void animMoveUp(){		
		if(!RoadCanvas.blnKeyPressed){
			// Each anim method counts up to its sequence length. With six frames, six calls
			// advance and the seventh resets the counter without advancing. In this method a
			// pressed key also resets it.
			if(upFrame < Vars.MOVE.length ){					
				nextFrame();	
				upFrame++;
				}
				else upFrame = 0;
			}
			else upFrame = 0;	
		}
	public void animMoveRight(){		
		    if(rightFrame < Vars.MOVE_RIGHT.length ){					
				nextFrame();	
				rightFrame++;
				}
				else rightFrame = 0;	
		}
	public void animMoveLeft(){		
			if(leftFrame < Vars.MOVE_LEFT.length ){				
				nextFrame();	
				leftFrame++;
				}
				else leftFrame = 0;	
		}
	public void animMoveStop(){		
				if(stopFrame < Vars.MOVE_STOP.length){					
						nextFrame();
						stopFrame ++;
					}
				else stopFrame = 0;
			}
			
	/**
	 * Sideways checks run first, so a boost or stop replaces the left or right sequence in the
	 * same call. If both flags are set, the two vertical moves cancel and MOVE_STOP stays.
	 */
	public void moving(){	
				if(currentDir == 0){
					RoadCanvas.blnKeyPressed = false;
				}
				
				if(currentDir == RIGHT){
					RoadCanvas.blnKeyPressed = true;
					setFrameSequence(Vars.MOVE_RIGHT);
					move(speed, 0);
				}
				
				if(currentDir == LEFT){
					RoadCanvas.blnKeyPressed = true;
					setFrameSequence(Vars.MOVE_LEFT);
					move(-speed, 0);
				}
				
				if(RoadCanvas.blnSpeedUp){
					setFrameSequence(Vars.MOVE_SPEED_UP);
					speed = speedUp;
					move(0, -speed);		
				}
				
				if(RoadCanvas.blnSpeedStop){
					setFrameSequence(Vars.MOVE_STOP);
					speed = speedUp;
					move(0, speed);		
				}
		}
		
	public void borderRightLeft(){
		// Keeps the sprite's centre 21 pixels inside each edge. For a 176-pixel screen and a
		// 16-pixel frame, x stays between 13 and 147.
		if(getX() + (getWidth() / 2) >= screenWidth - Vars.LEFT_BORDER)
			{setFrameSequence(Vars.MOVE);
		setPosition(screenWidth - Vars.LEFT_BORDER - (getWidth() / 2), getY());}
		
		if(getX() <= Vars.LEFT_BORDER - (getWidth() / 2))
		{setFrameSequence(Vars.MOVE);		 
		setPosition(Vars.LEFT_BORDER - (getWidth() / 2), getY());}
	}
	
	public void borderTop(Sprite top, Bonus bonus){
		//Проверка на коллизию героя с верхним ограничителем
		if(collidesWith(top, false)){
			// On bounding-box contact, the hero's top is set level with the limiter's top.
			setPosition(getX(), top.getY());
		}		
	}
	
	public void borderBottom(Sprite down){
		//Проверка на коллизию героя с нижним ограничителем
		if(collidesWith(down, false)){
			setPosition(getX(), down.getY() - getHeight());
		}		
	}
	
	public void camera(TiledLayer bg_1, TiledLayer bg_2, TiledLayer bg_3, LayerManager layerManager, int yMoveCamera) {
			
					// Once a layer's top reaches the view top, the next layer is placed directly
					// above it, cycling 3, 1, 2, 3. A layer moved earlier in this call is tested
					// again at once.
					if(bg_3.getY() >= yMoveCamera){
						bg_1.setPosition(0, bg_3.getY() - bg_3.getHeight());
					}
					
					if(bg_1.getY() >= yMoveCamera){
						bg_2.setPosition(0, bg_1.getY() - bg_1.getHeight());
					}
					
					if(bg_2.getY() >= yMoveCamera){
						bg_3.setPosition(0, bg_2.getY() - bg_2.getHeight());
					}
			//Ограничиваем вывод.
			layerManager.setViewWindow(0, yMoveCamera, screenWidth, screenHeight);
			}
	public void collHeroCars(Cars cars){
		if(collidesWith(cars, true)){
			setFrameSequence(Vars.GAME_OVER);
			RoadCanvas.bGameOver = true;
			RoadCanvas.bAnim = true;
			}
		}
	
	public void animGameOver(){		
		    // Plays the nine GAME_OVER frames once, then clears bAnim. The counter never resets.
		    if(gameOverFrame < Vars.GAME_OVER.length ){					
				nextFrame();	
				gameOverFrame++;
			}
			else {
					RoadCanvas.bAnim = false;
				}
		}
		
	public int getCURRENT_DIR() {
		return currentDir;
	}
	/*
	 * Constants RIGHT, LEFT of Hero; 0 means no sideways movement
	 */
	public void setCURRENT_DIR(int current_dir) {
		this.currentDir = current_dir;
	}
	
	public int getSpeedHero() {
		return speed;
	}

	public void setSpeedHero(int speed) {
		this.speed = speed;
	}
	
}
