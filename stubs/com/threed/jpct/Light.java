// Stand-in for jPCT-AE's Light (the game's 3D engine, not served by any registry): only used as a field type.
package com.threed.jpct;

public class Light {
}
