package app.constants;

public class Settings2 {
    public static boolean boolOptionOne = true;
    public static boolean boolOptionTwo = true;
    public static int intOptionOne;
    public static int intOptionTwo;
    public static int intOptionThree;
    public static int intOptionFour;
    public static boolean boolOptionThree = true;
}
