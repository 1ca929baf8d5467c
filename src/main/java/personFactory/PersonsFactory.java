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
	
	public static Sprite createCars(int cars){
		if(cars == 1)
			return new Cars(1, RoadCanvas.imgGreenCar, RoadCanvas.imgGreenCar.getWidth(), RoadCanvas.imgGreenCar.getHeight());
		if(cars == 2)
			return new Cars(2, RoadCanvas.imgRedCar, RoadCanvas.imgRedCar.getWidth(), RoadCanvas.imgRedCar.getHeight());
		if(cars == 3)
			return new Cars(3, RoadCanvas.imgBus, RoadCanvas.imgBus.getWidth(), RoadCanvas.imgBus.getHeight());
		if(cars == 4)
			return new Cars(4, RoadCanvas.imgTaxi, RoadCanvas.imgTaxi.getWidth(), RoadCanvas.imgTaxi.getHeight());
		if(cars == 5)
			return new Cars(5, RoadCanvas.imgMoto, RoadCanvas.imgMoto.getWidth(), RoadCanvas.imgMoto.getHeight());
		if(cars == 6)
			return new Cars(6, RoadCanvas.imgGreyTruck, RoadCanvas.imgGreyTruck.getWidth(), RoadCanvas.imgGreyTruck.getHeight());
		if(cars == 7)
			return new Cars(7, RoadCanvas.imgRedTruck, RoadCanvas.imgRedTruck.getWidth(), RoadCanvas.imgRedTruck.getHeight());
		if(cars == 8)
			return new Cars(8, RoadCanvas.imgPickUp, RoadCanvas.imgPickUp.getWidth(), RoadCanvas.imgPickUp.getHeight());
		return null;
	}
}
