/* Stand-in for libmegjb.so, the native library of an operator billing SDK that
   MyApplication loads with System.loadLibrary("megjb"). It holds nothing: the
   billing SDK itself is a stand-in in stubs/. */
