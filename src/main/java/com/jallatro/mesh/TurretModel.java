/*
 * Loads a mesh from the player's game data, textures it, adds it to the world centred at the
 * origin, and turns it a fixed step about Y on each spin call.
 */
package com.jallatro.mesh;

import com.threed.jpct.Matrix;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.World;
import com.jallatro.main.GameManager;

public final class TurretModel {
	private Object3D model = null;
	private World world = null;
	private float scale = 0;
	private float size = 0.001f;
	private Matrix transform;

	public TurretModel(World world, String texture, float scale) {
		model = new Object3D(GameManager.getPlayerState().gameData.getModel("InGame/TK.ser"));
		model.setTexture(texture);
		model.setScale(3.0f);
		this.world = world;
		this.size = 3.0f;
		this.scale = 3.0f;
		model.setAdditionalColor(255, 255, 255);
		model.setTransparency(255);
		model.setCulling(false);
		model.build();
		transform = new Matrix();
		world.addObject(model);

		SimpleVector center = new SimpleVector(0, 0, 0);
		model.clearTranslation();
		// The translation is cleared first and the model is then moved by minus its mesh centre,
		// so that centre lands at the origin.
		model.translate(center.calcSub(model.getCenter()));
	}

	public final void spin(float speed) {
		// Each call turns the model sixty degrees about Y in the negative direction and reapplies
		// the stored scale of 3.
		model.rotateY((float) (Math.PI / 3f) * (-1));
		model.setScale(this.scale);
	}
}
