// Plain stand-in for a part of the carrier one-click sign-in SDK, which is not served: only the members the app's quicklogin files call.
// Its decrypting members decode nothing: they answer null.
package quicklogin.sdk.auth.support;

public class AES {

    public static String decryptKey(String data, int flag) {
        return null;
    }

    public static String decrypt(String data, int flag) {
        return null;
    }
}
