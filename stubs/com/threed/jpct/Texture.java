// Stand-in for jPCT-AE's Texture (the game's 3D engine, not served by any registry): nothing is uploaded;
// a texture knows its size, read from a PNG or JPEG header, from the Bitmap, or as given.
package com.threed.jpct;

import android.graphics.Bitmap;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class Texture {
	private int width = 1, height = 1;

	/** A missing or unreadable image gives a 1x1 texture. */
	public Texture(InputStream in, boolean useAlpha) {
		if (in == null)
			return;
		try (DataInputStream d = new DataInputStream(new BufferedInputStream(in))) {
			int b0 = d.readUnsignedByte(), b1 = d.readUnsignedByte();
			if (b0 == 0x89 && b1 == 'P') { // PNG: the IHDR chunk follows the 8-byte signature
				d.skipBytes(14);
				setSize(d.readInt(), d.readInt());
			} else if (b0 == 0xFF && b1 == 0xD8) { // JPEG: walk the segments up to a frame header
				while (true) {
					if (d.readUnsignedByte() != 0xFF)
						continue;
					int m;
					do
						m = d.readUnsignedByte();
					while (m == 0xFF);
					if (m == 0x01 || (m >= 0xD0 && m <= 0xD8))
						continue;
					int len = d.readUnsignedShort();
					if (m >= 0xC0 && m <= 0xCF && m != 0xC4 && m != 0xC8 && m != 0xCC) {
						d.readUnsignedByte();
						int h = d.readUnsignedShort();
						setSize(d.readUnsignedShort(), h);
						break;
					}
					d.skipBytes(len - 2);
				}
			}
		} catch (IOException e) {
			// keeps what was read so far
		}
	}

	public Texture(Bitmap bitmap, boolean useAlpha) {
		setSize(bitmap.getWidth(), bitmap.getHeight());
	}

	/**
	 * color is ignored; jPCT-AE fills the texture with it.
	 */
	public Texture(int width, int height, RGBColor color) {
		setSize(width, height);
	}

	private void setSize(int w, int h) {
		if (w > 0 && h > 0) {
			width = w;
			height = h;
		}
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	/**
	 * A no-op here, unlike jPCT-AE.
	 */
	public void compress() {
	}

	public void setClamping(boolean clamping) {
	}
}
