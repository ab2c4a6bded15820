/*
 * Forwards verbose messages to the Android log only while the static enabled flag is true.
 */
package com.jallatro.tools;

import android.util.Log;

public final class DebugLog {
      
    public static boolean enabled = true;
    
    public static void verbose( String tag, String message ) {
        if( enabled ) {
            Log.v(tag, message);
        }
    }
    
}
