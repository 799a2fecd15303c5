/*
 * Converts between byte arrays and lowercase hex text, and runs DES in CBC mode with PKCS5
 * padding, where one UTF-8 key string supplies both the key and the IV. encrypt returns raw cipher
 * bytes but decrypt takes hex text, so a round trip goes encrypt, then bytesToHex, then decrypt.
 */
package zallenor.yeydtetp.dydptyadt;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class CryptoUtil {
    public static String bytesToHex(byte[] bytes) {
        StringBuffer md5str = new StringBuffer();
        int digital;
        for (int i = 0; i < bytes.length; i++) {
            digital = bytes[i];

            // Java bytes are signed; adding 256 maps -1 to 255, so toHexString gives "ff" instead
            // of a sign-extended value.
            if (digital < 0) {
                digital += 256;
            }
            // Pads one-digit values, so 10 becomes "0a" and every byte yields exactly two
            // characters.
            if (digital < 16) {
                md5str.append("0");
            }
            md5str.append(Integer.toHexString(digital));
        }
        return md5str.toString();
    }

    public static String getDefaultKey() {
        return "YOUR_KEY";
    }

    public static byte[] encrypt(String message, String secretKey) throws Exception {

        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        // The key string must encode to exactly 8 bytes: DESKeySpec throws on fewer, and the same
        // array used as the IV makes cipher.init reject any other length.
        DESKeySpec dkey = new DESKeySpec(secretKey.getBytes("UTF-8"));
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        SecretKey key = keyFactory.generateSecret(dkey);
        IvParameterSpec iv = new IvParameterSpec(secretKey.getBytes("UTF-8"));
        cipher.init(Cipher.ENCRYPT_MODE, key, iv);
        return cipher.doFinal(message.getBytes("UTF-8"));
    }

    public static byte[] hexToBytes(String hexString) {
        // length / 2 rounds down, so an odd-length string drops its last character; a non-hex pair
        // makes parseInt throw NumberFormatException.
        byte[] bytes = new byte[hexString.length() / 2];
        for (int index = 0; index < bytes.length; index++) {
            String sub = hexString.substring(index * 2, index * 2 + 2);
            bytes[index] = (byte) Integer.parseInt(sub, 16);
        }
        return bytes;
    }

    public static String decrypt(String message, String secretKey) throws Exception {
        // message must be the hex form produced by bytesToHex, not raw cipher bytes.
        byte[] secretByte = hexToBytes(message);

        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        DESKeySpec dkey = new DESKeySpec(secretKey.getBytes("UTF-8"));
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        SecretKey key = keyFactory.generateSecret(dkey);
        IvParameterSpec iv = new IvParameterSpec(secretKey.getBytes("UTF-8"));
        cipher.init(Cipher.DECRYPT_MODE, key, iv);
        byte[] dataByte = cipher.doFinal(secretByte);
        String data = new String(dataByte);
        return data;
    }

}
