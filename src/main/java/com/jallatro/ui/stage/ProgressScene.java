/*
 * Loading screen with scene id 6 that fills a progress bar before play starts. onHide builds the
 * map backdrop around the current stage, a dim layer, the bar, a hidden start button and four
 * hidden item boxes, so it must run before onEnter, which animates those nodes. onEnter also sets
 * the bar speed and starts a ProgressThread2 that calls setProgress from its own thread. At 100
 * the bar gives way to the start button and, if allowed, the item boxes. A start click runs
 * updateIndices, which switches to scene 2 and turns on per-frame player updates.
 */
package com.jallatro.ui.stage;

import app.action.ActionRunner;
import app.action.DelayAction;
import app.action.ScaleTo;
import app.action.Sequence;
import app.action.Spawn;
import app.scene.Button2;
import app.scene.Scene;
import app.scene.SceneNode;
import app.scene.TextNode;
import com.jallatro.main.GameManager;
import com.jallatro.tools.GameConfig;
import com.jallatro.ui.dialog.GuideController;
import com.jallatro.pvp.PvpHonorManager;

public final class ProgressScene extends Scene {
	private SceneNode mapLayer = null;
	private TextNode dimLayer = null;
	private TextNode progressBar = null;
	private TextNode progressHead = null;
	private Button2 startButton = null;
	ItemBox[] itemBoxes = new ItemBox[4];
	TextNode textImage = null;
	/**
	 * Progress added per 60 ProgressThread2 steps; set in onEnter before the thread starts.
	 */
	float progressSpeed = 0.0F;
	/**
	 * Set only by updateIndices; gates the per-frame player state update in onUpdate.
	 */
	private boolean started = false;

	public ProgressScene() {
		this.setSceneId(6);
	}

	/**
	 * Takes 0 to 100. At or below 0 the bar is drawn as 0.1 so its scale never reaches zero; at
	 * 100 or more the loading UI is finished first. E.g. 50 gives an x scale of 400/512 = 0.78125,
	 * with the head at 8*50 - 0.1*50 = 395.
	 */
	void setProgress(float progress) {
		if (progress <= 0.0F) {
			progress = 0.1F;
		} else if (progress >= 100.0F) {
			this.progressBar.setVisible(false);
			this.textImage.setVisible(false);
			this.startButton.setVisible(true);
			this.startButton.setEnabledRecursive(true);
			this.setEnabledRecursive(true);
			GameManager.getGameState();
			// The boxes become usable only when guide step 2 is enabled and the shop is not
			// hidden; otherwise all four stay hidden and disabled.
			if (GuideController.getInstance().isStepEnabled(2) && !GameManager.getGameState().isShopHidden()) {
				for (int i1 = 0; i1 < this.itemBoxes.length; i1++) {
					this.itemBoxes[i1].setEnabledRecursive(true);
					this.itemBoxes[i1].setVisible(true);
				}
			} else {
				for (int i1 = 0; i1 < this.itemBoxes.length; i1++) {
					this.itemBoxes[i1].setEnabledRecursive(false);
					this.itemBoxes[i1].setVisible(false);
				}
			}
		}

		this.progressBar.setScaleX(8.0F * progress / 512.0F, false);
		this.progressHead.setX(8.0F * progress - 0.1F * progress);
	}

	@Override
	public final void onEvent(int eventId, Object data) {
		// Event 3 makes each item box reread its owned count and play the gain effect if it rose.
		if (eventId == 3) {
			for (int i2 = 0; i2 < this.itemBoxes.length; i2++) {
				this.itemBoxes[i2].refreshCount();
			}
		}

	}

	@Override
	protected final void onUpdate(long elapsed, Object data) {
		super.onUpdate(elapsed, data);
		if (this.started) {
			GameManager.getPlayerState().update(elapsed);
		}

	}

	/**
	 * Runs on a start click: hides the button, fades the map, switches to scene 2, shrinks and
	 * disables the item boxes, runs closing actions on the map and dim layer, then clears the
	 * loading flag.
	 */
	protected final void updateIndices() {
		this.startButton.setVisible(false);
		this.startButton.setEnabledRecursive(false);
		this.mapLayer.setAlpha(20);
		this.started = true;
		GameManager.getInstance().sceneManager.changeScene(2);

		int i1;
		for (i1 = 0; i1 < this.itemBoxes.length; i1++) {
			ItemBox box = this.itemBoxes[i1];
			ScaleTo j1 = new ScaleTo(0.3F, 0.01F, 0.01F);
			ActionRunner.getInstance().runAction(box, j1);
			this.itemBoxes[i1].setEnabledRecursive(false);
		}

		SceneNode mapLayer = this.mapLayer;
		ScaleTo m1 = new ScaleTo(0.3F, 0.0F);
		ActionRunner.getInstance().runAction(mapLayer, m1);

		TextNode dimLayer = this.dimLayer;
		ScaleTo m2 = new ScaleTo(0.3F, 0.0F);
		ActionRunner.getInstance().runAction(dimLayer, m2);

		GameManager.getGameState().setLoading(false);
	}

	@Override
	public final void onEnter() {
		this.textImage.setVisible(true);
		this.textImage.setAlpha(0);
		float duration = 0.5F;
		// Coming from scene 7, the intro actions take 0.001 instead of 0.5, which is effectively
		// instant.
		if (GameConfig.previousSceneId == 7) {
			duration = 0.001F;
		}

		SceneNode mapLayer = this.mapLayer;
		ScaleTo j1 = new ScaleTo(duration, 1.1F, 1.1F);
		ActionRunner.getInstance().runAction(mapLayer, j1);

		TextNode dimLayer = this.dimLayer;
		ScaleTo m1 = new ScaleTo(duration, 10.0F);
		ActionRunner.getInstance().runAction(dimLayer, m1);

		TextNode textImage = this.textImage;
		ScaleTo m2 = new ScaleTo(duration, 20.0F);
		ActionRunner.getInstance().runAction(textImage, m2);

		DelayAction e1 = new DelayAction(duration);
		RevealCallback cm1 = new RevealCallback(this);
		Spawn l1 = new Spawn();

		Spawn l2 = new Spawn();

		// Each box is snapped to 0.01 scale in l1; in l2 it grows to 1.2, settles at 1.0, then
		// ShowCallback re-enables the scene.
		for (int i1 = 0; i1 < 4; i1++) {
			ScaleTo j2 = new ScaleTo(0.001F, 0.01F, 0.01F);
			ScaleTo j3 = new ScaleTo(0.2F, 1.2F, 1.2F);
			ScaleTo j4 = new ScaleTo(0.05F, 1.0F, 1.0F);
			l1.add(j2, this.itemBoxes[i1]);
			Sequence k1 = new Sequence();
			k1.add(j3);
			k1.add(j4);
			k1.add(new ShowCallback(this));
			l2.add(k1, this.itemBoxes[i1]);
		}

		// Order: snap the boxes small, wait the intro duration, let RevealCallback show them, then
		// pop all four in together.
		Sequence k1 = new Sequence(l1, e1);
		k1.add(cm1);
		k1.add(l2);
		ActionRunner.getInstance().runAction(this, k1);
		// Low-memory mode halves the divisor, which doubles the progress speed.
		int i1 = !GameConfig.lowMemoryMode ? 2 : 1;
		// E.g. a loadingBarSpeed of 60 gives 30 normally and 60 in low-memory mode.
		this.progressSpeed = GameConfig.loadingBarSpeed / i1;
		new ProgressThread2(this).start();
		GameManager.getInstance().textureCache.startReset();
	}

	@Override
	public final void onHide() {
		super.onHide();
		this.setSize(805.0F, 485.0F);
		// The stage index selects a path point, e.g. with 10 points per row, stage 23 uses row 2,
		// point 3; the row also selects the MS_Back tiles, and the offset puts that point at (200,
		// 200).
		int i1 = GameManager.getGameState().getStageIndex() % GameConfig.mapPathPoints[0].length;
		int i2 = GameManager.getGameState().getStageIndex() / GameConfig.mapPathPoints[0].length;
		float x = 200 - GameConfig.mapPathPoints[i2][i1][0];
		float y = 200 - GameConfig.mapPathPoints[i2][i1][1];
		this.mapLayer = new SceneNode();
		this.mapLayer.setSize(1500.0F, 800.0F);
		// Clamps only the lower bound so the 1500x800 map's right and bottom edges never come
		// inside the screen; a positive offset is kept.
		float clampedX = x < GameConfig.screenWidth / GameConfig.baseScaleX - this.mapLayer.getSize().width
				? GameConfig.screenWidth / GameConfig.baseScaleX - this.mapLayer.getSize().width : x;
		float clampedY = y < GameConfig.screenHeight / GameConfig.baseScaleY - this.mapLayer.getSize().height
				? GameConfig.screenHeight / GameConfig.baseScaleY - this.mapLayer.getSize().height : y;
		this.mapLayer.setPosition(clampedX, clampedY);
		this.addChild(this.mapLayer);

		// Six 512-unit tiles in a 3x2 grid: tile i goes to (i%3*512, i/3*512), e.g. tile 4 at
		// (512, 512).
		for (int i3 = 0; i3 < 6; i3++) {
			this.mapLayer.addChild(new TextNode("MS_Back_" + i2 + "_" + i3, i3 % 3 * 512, i3 / 3 * 512));
		}

		this.dimLayer = new TextNode("grey", 0.0F, 0.0F);
		this.dimLayer.addChild(new TextNode("grey", 0.0F, 0.0F));
		this.dimLayer.setScale(402.0F, 242.0F, true);
		this.dimLayer.setAlpha(1);
		this.addChild(this.dimLayer);
		GameManager.getGameState();
		// Guide images appear only when the item boxes will stay hidden, the opposite of the check
		// in setProgress; one of two pairs is picked at random.
		if (!GuideController.getInstance().isStepEnabled(2) || GameManager.getGameState().isShopHidden()) {
			if (Math.random() > 0.5D) {
				this.addChild(new TextNode("guide_toGame", 0.0F, 0.0F));
				this.addChild(new TextNode("guide_toGameR", 512.0F, 0.0F));
			} else {
				this.addChild(new TextNode("guide_toGame1", 0.0F, 0.0F));
				this.addChild(new TextNode("guide_toGameR1", 512.0F, 0.0F));
			}
		}

		this.progressBar = new TextNode("TG_Progress", 0.0F, 446.0F);
		this.addChild(this.progressBar);
		this.progressHead = new TextNode("TG_Progress_head", 0.0F, -1.0F);
		this.progressHead.setScaleY(0.9F, false);
		this.progressBar.addChild(this.progressHead);
		// Called only after the bar and head exist, because setProgress uses both.
		this.setProgress(0.0F);
		this.startButton = new StartButton(this, "TG_Btn_Start", 307.0F, 396.0F);
		this.startButton.setPressedText("TG_Btn_Start_pre");
		this.addChild(this.startButton);
		this.startButton.setVisible(false);
		this.startButton.setEnabledRecursive(false);
		this.startButton.addChild(new TextNode("TG_Btn_Start_bg", -110.0F, -12.0F));

		for (int i3 = 0; i3 < 4; i3++) {
			this.itemBoxes[i3] = new ItemBox(this, (float) (i3 * 174 + 45), 72.0F, i3 + 0);
			this.itemBoxes[i3].setVisible(false);
			this.itemBoxes[i3].setEnabledRecursive(false);
			this.addChild(this.itemBoxes[i3]);
		}

		this.textImage = new TextNode("TG_Text", 344.0F, 416.0F);
		this.addChild(this.textImage);
		this.textImage.setVisible(false);
		this.setEnabledRecursive(false);
		if (GameManager.getPlayerState().isPvp()) {
			PvpHonorManager.getInstance().rollTask();
			PvpHonorManager.getInstance().resetScores();
		}

	}
}
