/*
 * Computes the lowercase hex MD5 of the app's first signing certificate, or returns an empty
 * string on any failure.
 */
package com.jallatro.pay.util;

import android.content.Context;

import java.security.MessageDigest;

/**
 * 签名证书MD5
 */
public final class CheckMd5 {
	public final String getSignature(Context c) {
		try {
			// 64 = PackageManager.GET_SIGNATURES
			byte[] cert = c.getPackageManager().getPackageInfo(c.getPackageName(), 64).signatures[0].toByteArray();
			StringBuffer sb = new StringBuffer();
			for (byte b : MessageDigest.getInstance("MD5").digest(cert)) {
				// Masking makes negative bytes positive, so -1 prints as ff; the 16 digest bytes
				// give 32 characters.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
}
