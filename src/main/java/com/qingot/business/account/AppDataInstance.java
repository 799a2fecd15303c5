/*
 * Gathers app and device identifiers into a cached AppParameter the first time they are asked for.
 * It also gives the SHA-1 fingerprint of the signing certificate, which is computed again on every
 * call.
 */
package com.qingot.business.account;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;

import java.security.MessageDigest;

import zallenor.yeydtetp.dydptyadt.CryptoUtil;
import zallenor.yeydtetp.dydptyadt.DeviceInfo;
import zallenor.ytdy.aatepdp.BaseApplication;

/**
 * The app and device parameters the old requests send, read once.
 */
public class AppDataInstance {

    /**
     * The fields are public and mutable, and one cached instance is shared, so a caller that
     * changes a field changes it for every later caller.
     */
    public static class AppParameter {
        public String bundleId;
        public String productChannel;
        public String deviceIMEI;
        public String deviceOAID;
        public String androidID;
        public String macAddress;
        public String sdkIncremental;
        public String deviceSystemModel;
    }

    private static AppParameter parameter;

    /**
     * Synchronized, so concurrent first calls build a single instance; after that the values are
     * never reread, even if the device's values change.
     */
    public static synchronized AppParameter getAppParameterDean() {
        if (parameter == null) {
            AppParameter p = new AppParameter();
            p.bundleId = DeviceInfo.getPackageName2();
            p.productChannel = DeviceInfo.getChannel();
            p.deviceIMEI = DeviceInfo.getImei();
            p.deviceOAID = DeviceInfo.getOaid();
            p.androidID = DeviceInfo.getAndroidId();
            p.macAddress = DeviceInfo.getMacAddress();
            // The one field taken from the platform directly rather than from DeviceInfo.
            p.sdkIncremental = Build.VERSION.INCREMENTAL;
            p.deviceSystemModel = DeviceInfo.getDeviceModel();
            // The object is assigned only after every field is filled, so no caller ever sees a
            // half-built parameter.
            parameter = p;
        }
        return parameter;
    }

    /**
     * SHA-1 of the app's signing certificate in hex, or "" when it can't be read.
     */
    @SuppressLint("PackageManagerGetSignatures")
    public static String getSHA1Signature() {
        try {
            Context context = BaseApplication.getInstance();
            Signature[] signatures = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            // Only the first signature is hashed; the SHA-1 digest is 20 bytes before hex
            // encoding.
            return CryptoUtil.bytesToHex(MessageDigest.getInstance("SHA-1").digest(signatures[0].toByteArray()));
        } catch (Exception e) {
            return "";
        }
    }
}
