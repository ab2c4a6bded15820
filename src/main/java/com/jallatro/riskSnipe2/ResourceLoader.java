/*
 * Static helpers for packaged assets, the app's private files and an appended log file. The
 * constructor stores the Resources and the main activity's context in static fields, so an
 * instance must exist before any static method runs; MainActivity builds one in onCreate. Apart
 * from openAssetStrict, failures are logged or printed rather than thrown.
 */
package com.jallatro.riskSnipe2;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.util.Log;

import com.jallatro.main.GameManager;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.util.EncodingUtils;

public final class ResourceLoader {

	private static Resources resources = null;
	private static Context context = null;

	public ResourceLoader(Resources resources) {
		ResourceLoader.resources = resources;
		context = GameManager.getMainActivity().context;
	}

	/**
	 * Returns null, after logging the name, when the asset cannot be opened; openAssetStrict
	 * throws the IOException instead.
	 */
	public static InputStream openAsset(String filename) {
		AssetManager am = resources.getAssets();
		InputStream is = null;
		try {
			is = am.open(filename, 0);
		} catch (IOException e) {
			Log.e("Res", "无法加载模型资源" + filename);
		}
		return is;
	}

	/**
	 * MODE_PRIVATE replaces any existing content, and errors are printed rather than rethrown.
	 */
	public static void writeFile(String filename, String message) throws IOException {
		try {
			FileOutputStream out = context.openFileOutput(filename, Context.MODE_PRIVATE);
			out.write(message.getBytes());
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The buffer is sized from available() and filled with a single read, then decoded as UTF-8; a
	 * missing file or any error returns an empty string.
	 */
	public static String readFile(String filename) throws IOException {
		String res = "";
		try {
			FileInputStream fin = context.openFileInput(filename);
			int length = fin.available();
			byte[] buffer = new byte[length];

			fin.read(buffer);
			res = EncodingUtils.getString(buffer, "UTF-8");
			fin.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}

	public static InputStream openAssetStrict(String filename) throws IOException {
		AssetManager am = resources.getAssets();
		InputStream is = null;
		is = am.open(filename, 0);
		return is;
	}

	/**
	 * Appends the message and a newline to the private file LOG, creating it on first use.
	 */
	public static void writeLog(String message) {
		message += "\n";
		try {
			FileOutputStream out = context.openFileOutput("LOG", Context.MODE_APPEND);
			out.write(message.getBytes());
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
