/*
 * Collects integer mode codes 0 to 13 and the data-binding variable ids taken from the BR table.
 */
package app.vip;

import org.melnodex.audio.changer.BR;

public class ViewModeConstants {
    public static final int MODE_ZERO;
    public static final int MODE_ONE = 1;
    public static final int MODE_TWO;
    public static final int MODE_THREE = 3;
    public static final int MODE_FOUR = 4;
    public static final int MODE_FIVE = 5;
    public static final int MODE_SIX = 6;
    public static final int MODE_SEVEN = 7;
    public static final int MODE_EIGHT = 8;
    public static final int MODE_NINE = 9;
    public static final int MODE_TEN = 10;
    public static final int MODE_ELEVEN = 11;
    public static final int MODE_TWELVE;
    public static final int MODE_THIRTEEN = 13;
    /** Binding variable ids under the names the callers read, from the merged BR table. */
    public static final int VIEW_MODEL_VARIABLE = BR.vm;
    public static final int viewModelVariableId = BR.vm;
    public static final int DEFAULT_MODE = BR.vm;
    public static final int ITEM_VARIABLE = BR.adapter;

    static {
        // These three are assigned here rather than at declaration, so they are not compile-time
        // constants: Java rejects them as switch case labels or annotation values, and callers
        // read them at run time instead of inlining them.
        MODE_ZERO = 0;
        MODE_TWO = 2;
        MODE_TWELVE = 12;
    }
}
