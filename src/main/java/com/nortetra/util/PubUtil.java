package com.nortetra.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import java.security.MessageDigest;

/**
 * For: 公共工具方法 (网络状态, MD5, 设备号, 版本号, 数字解析)
 */
public class PubUtil {

    /**
     * True when the active network is connected; a null context counts as offline.
     */
    public static boolean IsHaveInternet(Context context) {
        if (context == null) {
            return false;
        }
        // getSystemService can return null; that case also counts as offline.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 32 lowercase hex digits of the UTF-8 bytes' MD5.
     */
    public static String MD5(String text) {
        try {
            // A null text or any digest or encoding failure returns the empty string instead of
            // throwing.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // & 0xff maps the signed byte to 0..255 and %02x pads it, so byte -1 gives ff and
                // byte 10 gives 0a.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The device id; the IMEI needs a privileged permission, so this is the ANDROID_ID.
     */
    public static String getImei1(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * The versionName of the given package, or null when it is not installed.
     */
    public static String getVersionName(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 0 when the text is not a plain integer.
     */
    public static int parseInt(String text) {
        try {
            // Surrounding spaces are allowed, so " 42 " gives 42; null, "" and "4.2" give 0.
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
