/*
 * Holds shared static values for the login module: a request timeout, two verification endpoint
 * strings, a set of integer codes, map key names and a debug flag. TIMEOUT_MS and both endpoint
 * strings are not final, so any code can reassign them at runtime and every later reader sees the
 * new value.
 */
package app.module.login;

/**
 * API相关常量
 * <p>
 * 统一管理API接口相关的常量，包括：
 * - 超时时间设置
 * - API接口地址
 * - 请求相关常量
 *
 */
public class ApiConstants {
    
    // ========== 超时相关常量 ==========

    /**
     * 超时时间（毫秒）
     * 30秒
     */
    public static long TIMEOUT_MS = 30000L;
    
    /**
     * A separate int from TIMEOUT_MS; nothing links the two, so changing one leaves the other as
     * it is.
     */
    public static final int TIMEOUT_CODE_15000 = 15000;
    
    // ========== API接口地址 ==========
    
    /**
     * 验证接口地址
     */
    public static String VERIFY_URL = "https://demo.verification.jpush.cn/portal-validate-example/v2/info/verify/android";
    
    /**
     * 一致性验证接口地址
     */
    public static String CONSISTENCY_URL = "https://demo.verification.jpush.cn/portal-validate-example/v2/info/consistency/android";

    /**
     * Each CODE_ constant is named after its own value, so the name carries no meaning beyond the
     * number; keep name and value in step when editing.
     */
    public static final int CODE_1 = 1;
    
    public static final int CODE_2 = 2;
    
    public static final int CODE_3 = 3;
    
    public static final int CODE_4 = 4;
    
    public static final int CODE_5 = 5;
    
    public static final int CODE_6 = 6;
    
    public static final int CODE_7 = 7;
    
    public static final int CODE_8 = 8;
    
    public static final int CODE_9 = 9;
    
    public static final int CODE_10 = 10;

    public static final int CODE_3001 = 3001;
    
    public static final int CODE_3003 = 3003;
    
    public static final int CODE_3004 = 3004;
    
    public static final int CODE_6000 = 6000;
    
    public static final int CODE_6001 = 6001;
    
    public static final int CODE_6002 = 6002;
    
    public static final int CODE_6004 = 6004;

    public static final int CODE_7002 = 7002;

    public static final int CODE_2998 = 2998;
    
    public static final int CODE_2000 = 2000;
    
    public static final int CODE_9000 = 9000;
    
    /**
     * Zero is the only code here named as a success value; the other CODE_ values are all
     * non-zero.
     */
    public static final int    CODE_SUCCESS = 0;

    /**
     * Key names as plain strings; anything that writes a value under one of these keys must read
     * it back with the same constant.
     */
    public static final String KEY_ACTION = "action";

    public static final String KEY_NUM = "num";

    public static final String KEY_TOKEN = "token";

    /**
     * Declared as a boxed Boolean, unlike BuildConfig.DEBUG, which is a primitive.
     */
    public static final Boolean DEBUG = false;

    /**
     * KEY_ERROR_CODE and KEY_ERROR_MSG are used as a pair: one holds the numeric code and the
     * other holds its message text.
     */
    public static final String KEY_ERROR_CODE = "error_code";

    public static final String KEY_ERROR_MSG = "error_msg";

}
