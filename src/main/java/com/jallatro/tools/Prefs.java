/*
 * Static wrapper over one activity's SharedPreferences. setActivity must run first, because every
 * getter and setter uses the preferences and editor it stores, and both are null before that. Each
 * put writes one value on the shared editor and commits it synchronously before returning.
 */
package com.jallatro.tools;

import android.app.Activity;
import android.content.SharedPreferences;

import java.util.Random;

public class Prefs {
   static long lastTime = 0L;
   public static boolean enabled = true;
   /**
    * Seeded from the clock when the class loads, so sequences differ between runs.
    */
   public static Random random = new Random(System.currentTimeMillis());
   public static Activity activity;

   private static SharedPreferences preferences;
   private static SharedPreferences.Editor editor;

   public static void setActivity(Activity activity) {
      Prefs.activity = activity;
      preferences = activity.getPreferences(0);
      editor = preferences.edit();
   }

   public static float getFloat(String key, float defaultValue) {
      return preferences.getFloat(key, defaultValue);
   }

   public static int getInt(String key, int defaultValue) {
      return preferences.getInt(key, defaultValue);
   }

   /**
    * defaultValue is unboxed for the preferences call, so it must not be null.
    */
   public static Long getLong(String key, Long defaultValue) {
      return preferences.getLong(key, defaultValue);
   }

   public static String getString(String key, String defaultValue) {
      return preferences.getString(key, defaultValue);
   }

   public static boolean getBoolean(String key, boolean defaultValue) {
      return preferences.getBoolean(key, defaultValue);
   }

   public static void putFloat(String key, float value) {
      editor.putFloat(key, value);
      editor.commit();
   }

   public static void putInt(String key, int value) {
      editor.putInt(key, value);
      editor.commit();
   }

   /**
    * value is unboxed for the editor, so it must not be null.
    */
   public static void putLong(String key, Long value) {
      editor.putLong(key, value);
      editor.commit();
   }

   public static void putString(String key, String value) {
      editor.putString(key, value);
      editor.commit();
   }

   public static void putBoolean(String key, boolean value) {
      editor.putBoolean(key, value);
      editor.commit();
   }
}
