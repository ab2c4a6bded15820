/*
 * Shows three gun images, a full-size one in the centre and smaller ones at left and right, and
 * slides them when the selected weapon changes. selectWeapon moves the side gun nearest the new
 * index into the centre, sends the centre gun to the other side and pushes the far gun 200 units
 * out. When the incoming gun arrives, a WeaponNextAction or WeaponPrevAction swaps the three
 * references, renames and repositions the pushed-out gun, and calls arrangeGuns. The callbacks
 * write these fields directly.
 */
package com.jallatro.ui.stage;

import app.scene.Point;
import app.scene.SceneNode;
import app.scene.TextNode;
import com.jallatro.tools.GameConfig;
import app.action.ActionRunner;
import app.action.MoveBy;
import app.action.ScaleTo;
import app.action.Sequence;
import app.action.Translation;

final class WeaponCarousel extends SceneNode {
	final WeaponScreen game;
	/**
	 * The slide callbacks swap these references, so each field names a screen slot rather than a
	 * fixed node. tempGun is only scratch space for that swap.
	 */
	TextNode centerGun = null;
	TextNode leftGun = null;
	TextNode rightGun = null;
	TextNode tempGun = null;

	private float slideSpeed = 0.3F;
	int slideTime = 2;
	float scaleFactor = 0.4219F;

	Point leftPos = new Point(-60.0F, 60 + 122.0F);
	private Point centerPos = new Point(160 + 3.0F, 49 + 94.0F);

	Point rightPos = new Point(640.0F, 60 + 122.0F); 

	private int index = 0;
	String prefix = "weapon_gun_";

	public WeaponCarousel(WeaponScreen screen, int gunIndex) {
		this.game = screen;
		this.setSize(800.0F, 480.0F);
		this.index = gunIndex;
		this.leftGun = new TextNode(this.prefix + (this.index - 1), this.leftPos.x, this.leftPos.y);
		this.leftGun.setScale(this.scaleFactor, this.scaleFactor);
		this.leftGun.setX(this.slideTime);
		this.addChild(this.leftGun);
		this.rightGun = new TextNode("weapon_gun_" + (this.index + 1), this.rightPos.x, this.rightPos.y);
		this.rightGun.setScale(this.scaleFactor, this.scaleFactor);
		this.rightGun.setX(this.slideTime);
		this.addChild(this.rightGun);
		this.centerGun = new TextNode("weapon_gun_" + this.index, this.centerPos.x, this.centerPos.y);
		this.addChild(this.centerGun);
	}

	// Resets the three guns to their side/centre look and draw order after a slide.
	void arrangeGuns() {
		this.leftGun.setScale(this.scaleFactor, this.scaleFactor);
		this.leftGun.setX(this.slideTime);
		this.rightGun.setScale(this.scaleFactor, this.scaleFactor);
		this.rightGun.setX(this.slideTime);
		this.centerGun.setScale(1.0F, 1.0F);
		// The centre gun gets setX(100), the same value its incoming ScaleTo uses, and z-order 2,
		// so it draws above both side guns after sortChildren.
		this.centerGun.setX(100);
		this.leftGun.setZOrder(0);
		this.rightGun.setZOrder(1);
		this.centerGun.setZOrder(2);
		this.sortChildren();
	}

	public final void selectWeapon(int newIndex) {
		// Indices are clamped first, so once the index sits at a bound, another request past it
		// compares equal and starts no slide.
		if (newIndex < 0) {
			newIndex = 0;
		}

		if (newIndex > GameConfig.spawnRules.length) {
			newIndex = GameConfig.spawnRules.length;
		}

		if (this.index != newIndex) {
			ActionRunner.getInstance().stopActions(this.centerGun);
			ActionRunner.getInstance().stopActions(this.leftGun);
			ActionRunner.getInstance().stopActions(this.rightGun);
			// A lower index slides right. For example, from 5 to 4 the left gun is renamed
			// weapon_gun_4 and moves to the centre, the centre gun moves to rightPos while scaling
			// to 0.4219, and the right gun moves to x 840.
			if (this.index > newIndex) {
				ActionRunner.getInstance().runAction(this.rightGun, new MoveBy(this.slideSpeed, 200.0F, 0.0F));
				ActionRunner.getInstance().runAction(this.centerGun, new ScaleTo(this.slideSpeed, new Point(this.scaleFactor, this.scaleFactor), 0, 0));
				ActionRunner.getInstance().runAction(this.centerGun, new Translation(this.slideSpeed, this.rightPos.x, this.rightPos.y));
				ActionRunner.getInstance().runAction(this.centerGun, new ScaleTo(this.slideSpeed, this.slideTime));
				this.leftGun.setText(this.prefix + newIndex);
				ActionRunner.getInstance().runAction(this.leftGun, new ScaleTo(this.slideSpeed, new Point(1.0F, 1.0F), 0, 0));
				ActionRunner.getInstance().runAction(this.leftGun, new ScaleTo(this.slideSpeed, 100.0F));
				ActionRunner.getInstance().runAction(this.leftGun, new Sequence(new Translation(this.slideSpeed, this.centerPos.x, this.centerPos.y), new WeaponPrevAction(this, newIndex)));
			} else {
				// A higher index mirrors this: the right gun comes in, the centre gun goes to
				// leftPos, and the left gun moves 200 left to x -260.
				ActionRunner.getInstance().runAction(this.leftGun, new MoveBy(this.slideSpeed, -200.0F, 0.0F));
				ActionRunner.getInstance().runAction(this.centerGun, new ScaleTo(this.slideSpeed, new Point(this.scaleFactor, this.scaleFactor), 0, 0));
				ActionRunner.getInstance().runAction(this.centerGun, new Translation(this.slideSpeed, this.leftPos.x, this.leftPos.y));
				ActionRunner.getInstance().runAction(this.centerGun, new ScaleTo(this.slideSpeed, this.slideTime));
				this.rightGun.setText(this.prefix + newIndex);
				ActionRunner.getInstance().runAction(this.rightGun, new ScaleTo(this.slideSpeed, new Point(1.0F, 1.0F), 0, 0));
				ActionRunner.getInstance().runAction(this.rightGun, new ScaleTo(this.slideSpeed, 100.0F));
				ActionRunner.getInstance().runAction(this.rightGun, new Sequence(new Translation(this.slideSpeed, this.centerPos.x, this.centerPos.y), new WeaponNextAction(this, newIndex)));
			}

			// index changes at once, before the slide ends, so a later call compares against the
			// target and not against the gun shown in the centre.
			this.index = newIndex;
		}
	}
}
