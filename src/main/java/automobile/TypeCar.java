/*
 * Shared codes for the eight vehicle kinds and the resource paths of their images; Cars implements
 * it so setTypeCar can switch on the bare names.
 */
package automobile;

public interface TypeCar
{
    /**
     * Codes run 1..8 to match the abs(n % 8) + 1 draws in RoadCanvas and setTypeCar.
     */
    public static final int GREEN_CAR = 1;
    public static final int RED_CAR = 2;
    public static final int BUS = 3;
    public static final int TAXI = 4;
    public static final int MOTO = 5;
    public static final int GREY_TRUCK = 6;
    public static final int RED_TRUCK = 7;
    public static final int PICKUP = 8;

    /**
     * Loaded by RoadCanvas.levelChanged into its static images.
     */
    public final static String str_GREEN_CAR = "/cars/greencar.png";
    public final static String str_RED_CAR = "/cars/redcar.png";
    public final static String str_BUS = "/cars/bus.png";
    public final static String str_TAXI = "/cars/taxi.png";
    public final static String str_PickUP = "/cars/pickup.png";
    public final static String str_MOTO = "/cars/moto.png";
    public final static String str_GREY_TRUCK = "/cars/greytruck.png";
    public final static String str_RED_TRUCK = "/cars/redtruck.png";

}
