/*
 * Static helpers for the pay classes: manifest metadata, carrier code, app name and version, MD5
 * hex, string padding, URL encoding, a shared progress dialog and a blocking HTTP GET. Most
 * helpers catch their own exceptions and return a fallback value instead of throwing. The
 * exceptions are getAppName, getIMSI, the padding methods and closeProgressDialog.
 */
package com.jallatro.pay.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;

/**
 * 支付公共方法
 */
public final class PubUtils {
	public static ProgressDialog progressDialog = null;

	private static String getMetaData(Context c, String key) {
		try {
			ApplicationInfo ai = c.getPackageManager().getApplicationInfo(c.getPackageName(), PackageManager.GET_META_DATA);
			if (ai.metaData != null && ai.metaData.get(key) != null) {
				return String.valueOf(ai.metaData.get(key));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Also returned when the key is missing, so callers get "0" rather than null.
		return "0";
	}

	public static String getAppID(Context c) {
		return getMetaData(c, "APP_ID");
	}

	public static String getGameID(Context c) {
		return getMetaData(c, "GAME_ID");
	}

	/**
	 * 运营商：1移动，2联通，3电信，0未知
	 */
	public static int getIMSI(Context c) {
		String op = ((TelephonyManager) c.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();
		if (op == null) {
			return 0;
		}
		// Three prefixes map to code 1, while codes 2 and 3 need an exact match; an empty operator
		// string matches none of them and gives 0.
		if (op.startsWith("46000") || op.startsWith("46002") || op.startsWith("46007")) {
			return 1;
		}
		if (op.equals("46001")) {
			return 2;
		}
		if (op.equals("46003")) {
			return 3;
		}
		return 0;
	}

	public static int getVserionCode(Context c) {
		try {
			return c.getPackageManager().getPackageInfo(c.getPackageName(), 0).versionCode;
		} catch (Exception e) {
			return 0;
		}
	}

	public static String getAppName(Context c) {
		return c.getApplicationInfo().loadLabel(c.getPackageManager()).toString();
	}

	public static String MD5(String s) {
		try {
			StringBuffer sb = new StringBuffer();
			for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * 截取或补0到len位
	 */
	public static String strLen(String s, int len) {
		// Truncates first, then pads: ("abcdef", 4) gives abcd and ("abc", 5) gives abc00. s must
		// not be null.
		s = strLen2(s, len);
		while (s.length() < len) {
			s = s + "0";
		}
		return s;
	}

	/**
	 * 超过len位时截取
	 */
	public static String strLen2(String s, int len) {
		return s.length() > len ? s.substring(0, len) : s;
	}

	public static String urlEncodeUTF(String s) {
		try {
			return URLEncoder.encode(s == null ? "" : s, "UTF-8");
		} catch (Exception e) {
			return "";
		}
	}

	public static void closeProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		// The field is cleared even when the dialog was not showing, so a later call does nothing.
		progressDialog = null;
	}

	/**
	 * GET请求，返回内容，失败返回""
	 */
	public static String sendGet(String url, String params) {
		try {
			// The parameters are appended only when non-empty. Connect and read timeouts are 10
			// seconds each, so a call can block for longer than that and must not run on the UI
			// thread.
			HttpURLConnection conn = (HttpURLConnection) new URL(params.equals("") ? url : url + "?" + params).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
			StringBuffer sb = new StringBuffer();
			String line;
			while ((line = in.readLine()) != null) {
				sb.append(line);
			}
			in.close();
			// The reply's lines are joined without separators before trimming.
			return sb.toString().trim();
		} catch (Exception e) {
			PayLog.Log("XOPayment:PubUtils", "sendGet failed: " + e);
			return "";
		}
	}
}
