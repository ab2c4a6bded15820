/*
 * Reads a text asset line by line and joins the lines with no separator, so line breaks are
 * dropped; an IOException is logged and gives null.
 */
package com.jallatro.tools;

import android.util.Log;

import com.jallatro.riskSnipe2.ResourceLoader;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public final class TextFileReader {

  public static String readTextFile(String fileName) {
    StringBuilder stringBuilder = new StringBuilder();

    try {
      BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(ResourceLoader.openAssetStrict(
          fileName)));
      String text;
      while ((text = bufferedReader.readLine()) != null)
        stringBuilder.append(text);
    } catch (IOException ex) {
      ex.printStackTrace();
      Log.e("JSON", "无法读取文件");
      return null;
    }
    return stringBuilder.toString();
  }
  
}
