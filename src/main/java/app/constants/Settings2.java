/*
 * Holds global mutable switches: three feature flags that default to true and four integer options
 * that default to 0.
 */
package app.constants;

public class Settings2 {
    public static boolean phoneBoosterOpened = true;
    public static boolean junkCleanOpened = true;
    public static int intOptionOne;
    public static int intOptionTwo;
    public static int intOptionThree;
    public static int intOptionFour;
    public static boolean batterySaverOpened = true;
}
