package com.qingot.common;

/**
 * Fixed values of the old app layer.
 */
public class Constants {
    /** Placeholder WeChat app id, used when no configured id is set. */
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
}
