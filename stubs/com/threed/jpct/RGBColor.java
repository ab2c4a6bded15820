// Stand-in for jPCT-AE's RGBColor (the game's 3D engine, not served by any registry): a colour value.
package com.threed.jpct;

public class RGBColor {
	final int r, g, b, a;

	public RGBColor() {
		this(0, 0, 0);
	}

	public RGBColor(int r, int g, int b) {
		this(r, g, b, 255);
	}

	public RGBColor(int r, int g, int b, int a) {
		this.r = r;
		this.g = g;
		this.b = b;
		this.a = a;
	}
}
