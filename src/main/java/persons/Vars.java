package persons;

public interface Vars {
	//Анимация главного героя движение с сохранением нужного направления.
	public static final int[] MOVE 			 	  = {0, 1, 0, 1, 0, 1};
	public static final int[] MOVE_STOP 		  = {2, 3, 2, 3, 2, 3};
	public static final int[] MOVE_SPEED_UP 	  = {4, 4, 4, 5, 5, 5};
	public static final int[] MOVE_RIGHT 		  = {9, 10, 11, 9, 10, 11};
	public static final int[] MOVE_LEFT 		  = {6, 7, 8, 6, 7, 8};
	public static final int[] GAME_OVER 		  = {12, 13, 14, 12, 13, 14, 12, 13, 14};
	
	//Вывод количества машин на экран.
	public static final int COUNT_CARS = 2;
	
	/**
	 * Метки по оси X для размещения машин.
	 */
	
	public static final int X1 = 19;
	public static final int X2 = 33;
	public static final int X3 = 64;
	public static final int X4 = 79;
	
	/**
	 * Граници левая и правая допустимое передвиежние героя по х оси
	 */
	public static final int LEFT_BORDER = 21;
	public static final int RIGHT_BORDER = 170;
	
	/**
	 * Нижняя граница допустимое передвижение для не управляемых машин.
	 */
	public static final int DOWN_BORDER = 159;
	
	/**
	 * Начальная скорость героя
	 */
	public static final int iSpeedHeroCanvas = 4;
	
	/**
	 * константы хранящие начальную координату и скорость главного героя
	 * скорость падения вниз.
	 */
	public static final int START_X_HERO = 58;
	public static final int START_Y_HERO = 90;
	public static final int START_X_BONUS = 90;
	/**
	 * A negative y starts the bonus above the visible area.
	 */
	public static final int START_Y_BONUS = -110;	
	public static final int START_X_UP_CARS = 69; 
	public static final int START_X_DOWN_CARS = 27;
	public static final int START_X_DOWN = -110;
	public static final int SPEED_UP_CAR = 6;
	public static final int SPEED_DOWN_CAR = 4;
}
