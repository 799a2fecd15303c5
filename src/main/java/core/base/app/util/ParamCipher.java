package core.base.app.util;

import java.io.IOException;

import zallenor.yeydtetp.dydptyadt.CryptoUtil;

/**
 * Encrypts a GET query and decrypts an answer as hex text, with CryptoUtil's default key.
 */
public class ParamCipher {

    public String encrypt(String text) throws IOException {
        try {
            return CryptoUtil.bytesToHex(CryptoUtil.encrypt(text, CryptoUtil.getDefaultKey()));
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    public String decrypt(String hex) throws Exception {
        return CryptoUtil.decrypt(hex, CryptoUtil.getDefaultKey());
    }
}
