/*
 * Draws a row of star frames, with dim frames for the full count and bright frames laid over the
 * first of them at the same spacing. build adds the frames as children, and setStars rebuilds them
 * only when the value changes.
 */
package com.jallatro.ui.stage;

import app.scene.SceneNode;
import app.scene.TextNode;

public final class StarRating extends SceneNode {
	final WeaponScreen game;
	private String dimFrame = "";
	private String brightFrame = "";
	private int count = 4;
	private float spacing = 0.0F;
	private int stars;

	public StarRating(WeaponScreen screen, String dimImage, String brightImage, float x, float y, float starSpacing, int starCount, int starValue) {
		this.game = screen;
		this.stars = starValue;
		this.dimFrame = dimImage;
		this.brightFrame = brightImage;
		this.spacing = starSpacing;
		this.setPosition(x, y);
		this.build();
	}

	private void build() {
		this.setSize(800.0F, 480.0F);
		int star;
		// The loop is inclusive, so a count of 4 draws five dim frames at x = 0, spacing, and so
		// on up to 4 × spacing.
		for(star = 0; star <= this.count; ++star) {
			this.addChild(new TextNode(this.dimFrame, 0.0F + this.spacing * star, 0.0F));
		}

		for(star = 0; star <= this.stars; ++star) {
			this.addChild(new TextNode(this.brightFrame, 0.0F + this.spacing * star, 0.0F));
		}

	}

	public final void setStars(int starValue) {
		// An unchanged value returns early, so WeaponSlot.refresh can call this on every refresh
		// without a rebuild.
		if (this.stars != starValue) {
			this.stars = starValue;
			this.clearChildren();
			this.build();
			// New frames are built at unit scale, then the saved scale is applied again with the
			// flag set, so they match the scaled row (0.65 in WeaponSlot).
			float oldScaleX = this.scaleX;
			float oldScaleY = this.scaleY;
			this.scaleX = 1.0F;
			this.scaleY = 1.0F;
			this.setScale(oldScaleX, oldScaleY, true);
		}

	}
}
