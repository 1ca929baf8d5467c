/*
 * Builds game sprites from a type key: createPersons turns the string "hero" or "bonus" into a
 * Hero or Bonus, and createCars turns a TypeCar constant into a Cars sprite. Any other key gives
 * null, so callers must check the result.
 */
package personFactory;

import automobile.Cars;
import automobile.TypeCar;

import bonus.Bonus;

import com.jarbull.efw.controller.ImageHandler;

import core.RoadCanvas;

import javax.microedition.lcdui.game.Sprite;

import persons.Hero;

import ui.UI;

public class PersonsFactory implements TypeCar {
	//hero, bonus
	public static Sprite createPersons(String persons){
		// The key is compared with String.equals, so a null key throws instead of returning null.
		// The hero sheet is cut into frames one fifteenth of the image width, which matches the
		// frame indices 0 to 14 used in Vars.
		if(persons.equals("hero")){
			return new Hero("hero", ImageHandler.getInstance().getImage(UI.str_HERO_path),
			ImageHandler.getInstance().getImage(UI.str_HERO_path).getWidth() / 15,
			ImageHandler.getInstance().getImage(UI.str_HERO_path).getHeight());
		}
		if(persons.equals("bonus")){
			return new Bonus("bonus", ImageHandler.getInstance().getImage(UI.str_Green_Bonus));
		}
		return null;
	}
	
	/**
	 * Each car is a single-frame sprite whose frame is its whole image. The images come from
	 * static RoadCanvas fields, which must already be loaded because their width and height are
	 * read here.
	 */
	public static Sprite createCars(int cars){
		if(cars == GREEN_CAR)
			return new Cars(GREEN_CAR, RoadCanvas.imgGreenCar, RoadCanvas.imgGreenCar.getWidth(), RoadCanvas.imgGreenCar.getHeight());
		if(cars == RED_CAR)
			return new Cars(RED_CAR, RoadCanvas.imgRedCar, RoadCanvas.imgRedCar.getWidth(), RoadCanvas.imgRedCar.getHeight());
		if(cars == BUS)
			return new Cars(BUS, RoadCanvas.imgBus, RoadCanvas.imgBus.getWidth(), RoadCanvas.imgBus.getHeight());
		if(cars == TAXI)
			return new Cars(TAXI, RoadCanvas.imgTaxi, RoadCanvas.imgTaxi.getWidth(), RoadCanvas.imgTaxi.getHeight());
		if(cars == MOTO)
			return new Cars(MOTO, RoadCanvas.imgMoto, RoadCanvas.imgMoto.getWidth(), RoadCanvas.imgMoto.getHeight());
		if(cars == GREY_TRUCK)
			return new Cars(GREY_TRUCK, RoadCanvas.imgGreyTruck, RoadCanvas.imgGreyTruck.getWidth(), RoadCanvas.imgGreyTruck.getHeight());
		if(cars == RED_TRUCK)
			return new Cars(RED_TRUCK, RoadCanvas.imgRedTruck, RoadCanvas.imgRedTruck.getWidth(), RoadCanvas.imgRedTruck.getHeight());
		if(cars == PICKUP)
			return new Cars(PICKUP, RoadCanvas.imgPickUp, RoadCanvas.imgPickUp.getWidth(), RoadCanvas.imgPickUp.getHeight());
		return null;
	}
}
