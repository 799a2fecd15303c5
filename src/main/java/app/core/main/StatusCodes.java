/*
 * Integer status constants 0 through 13. Only STATUS_6 is initialized in its declaration, so it
 * alone is a compile-time constant. The others are assigned in the static block, so they are read
 * at run time and cannot serve as switch case labels.
 */
package app.core.main;

public class StatusCodes {
    public static final int STATUS_0;
    public static final int STATUS_1;
    public static final int STATUS_2;
    public static final int STATUS_3;
    public static final int STATUS_4;
    public static final int STATUS_5;
    public static final int STATUS_6 = 6;
    public static final int STATUS_7;
    public static final int STATUS_8;
    public static final int STATUS_9;
    public static final int STATUS_10;
    public static final int STATUS_11;
    public static final int STATUS_12;
    public static final int STATUS_13;

    static {
        STATUS_0 = 0;
        STATUS_1 = 1;
        STATUS_2 = 2;
        STATUS_3 = 3;
        STATUS_4 = 4;
        STATUS_5 = 5;
        STATUS_7 = 7;
        STATUS_8 = 8;
        STATUS_9 = 9;
        STATUS_10 = 10;
        STATUS_11 = 11;
        STATUS_12 = 12;
        STATUS_13 = 13;
    }
}
