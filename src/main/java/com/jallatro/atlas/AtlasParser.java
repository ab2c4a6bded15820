/*
 * Loads a texture-atlas description from an asset and turns it into named sub-rectangle entries.
 * readFile returns the asset as text. parseAtlas parses that text as JSON, reads the shared image
 * name from meta.image, and stores one x, y, w, h rectangle per element of frames as a CachedText
 * under that frame's filename, in a map the caller supplies.
 */
package com.jallatro.atlas;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.jallatro.main.GameManager;

public final class AtlasParser {
	JSONObject json = null;
	JSONArray frames = null;
	
	/**
	 * readLine strips line breaks and none are added back, so the lines are joined directly. If
	 * reading fails, the text read so far is returned, possibly empty, and no exception is thrown.
	 */
	public static String readFile(final String fileName) {
		StringBuilder ret = new StringBuilder();
		try {
			BufferedReader input = new BufferedReader(
					new InputStreamReader(GameManager.openAsset(fileName)));
			String line;
			while ((line = input.readLine()) != null) {
				ret.append(line);
			}
		} catch (IOException ioe) {
			ioe.printStackTrace();
			Log.v("CL", "无法读取文件");
		}
		return ret.toString();
	}
	
	/**
	 * Entries go into textMap itself, and that same map is returned; a duplicate filename replaces
	 * the earlier entry. An empty or malformed file makes the JSONObject constructor throw
	 * JSONException.
	 */
	public final HashMap parseAtlas(final String atlasFile, final HashMap textMap) throws JSONException{
		json = null;
		frames = null;
		String jsonFile = readFile(atlasFile);
		json = new JSONObject(jsonFile);
		frames = json.getJSONArray("frames");
		JSONObject meta = json.getJSONObject("meta");
		String imageName = meta.getString("image");
		for(int i = 0;i < frames.length();i ++){
			JSONObject frame = (JSONObject)frames.get(i);
			String filename = frame.getString("filename");
			JSONObject frameOfPicture = frame.getJSONObject("frame");
			int x = frameOfPicture.getInt("x");
			int y = frameOfPicture.getInt("y");
			int w = frameOfPicture.getInt("w");
			int h = frameOfPicture.getInt("h");
			CachedText cachedText = new CachedText(imageName, x, y, w, h);
			textMap.put(filename, cachedText);
		}
		
		return textMap;
	}
}
