/*
 * Inherits all behavior from the Umeng WXCallbackActivity and adds nothing.
 */
package org.melnodex.audio.changer.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
