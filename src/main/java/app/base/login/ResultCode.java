/*
 * Integer constants 0 to 13, each named by its own value.
 */
package app.base.login;

public class ResultCode {
    public static final int CODE_7 = 7;
    public static final int CODE_10 = 10;
    public static final int CODE_11 = 11;
    public static final int CODE_3 = 3;
    public static final int CODE_2 = 2;
    public static final int CODE_6 = 6;
    public static final int CODE_4;
    public static final int CODE_9 = 9;
    public static final int CODE_13 = 13;
    public static final int CODE_0;
    public static final int CODE_12;
    public static final int CODE_8 = 8;
    public static final int CODE_1 = 1;
    public static final int CODE_5 = 5;

    static {
        CODE_4 = 4;
        CODE_0 = 0;
        CODE_12 = 12;
    }
}
