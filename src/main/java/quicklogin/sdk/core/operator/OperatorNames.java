/*
 * Maps a numeric operator type to a short code: 1 gives "CM", 2 gives "CU", 3 gives "CT", and any
 * other value gives "XX".
 */
package quicklogin.sdk.core.operator;

/**
 * <pre>
 *     desc   :  运营商名称
 * </pre>
 */
public class OperatorNames {

    public static String getOperatorName(int type) {
        switch (type) {
            case 3:
                return "CT";
            case 1:
                return "CM";
            case 2:
                return "CU";
            default:
                return "XX";
        }
    }
}
