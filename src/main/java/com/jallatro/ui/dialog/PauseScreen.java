/*
 * Pause overlay, held as a lazily created singleton layer. registerSlot assembles a dimmed
 * backdrop, a two-part panel, three star rows for the stage goals, give-up and continue buttons,
 * and a look-speed slider. The buttons and slider call back into this layer. The slider uses
 * sliderMin, sliderMax and sliderScale to map between its x position and
 * GameConfig.lookSpeedSetting. Each exit path calls pause(); resume and resume2 also clear the
 * player's paused flag, while giveUp records a give-up failure and switches to scene 4.
 */
package com.jallatro.ui.dialog;

import app.scene.Button2;
import app.scene.LayerNode;
import app.scene.Point;
import app.scene.Size;
import app.scene.TextBlock;
import app.scene.TextNode;
import com.jallatro.battle.FailReason;
import com.jallatro.main.GameManager;
import com.jallatro.tools.GameConfig;

public final class PauseScreen extends LayerNode {
	// instance
	public static PauseScreen instance = null;
	// display objects
	private TextNode backLeft = null;
	private TextNode backRight = null;
	public Button2 backButton = null;
	public Button2 continueButton = null;
	public Button2 stickSlider = null;
	// mission description
	private TextNode[] starIcons = new TextNode[3];
	private TextBlock[] starLabels = new TextBlock[3];

	// look speed stick
	float sliderScale = 0.8f;
	/**
	 * Slider bounds in pixels; their midpoint 365, less 107, is the x where a look speed of 1
	 * sits.
	 */
	protected float sliderMin = 170;
	protected float sliderMax = 560;

	// constructor
	public PauseScreen() {
		super(111);
	}

	// get instance
	public static PauseScreen getInstance() {
		if (instance == null) {
			instance = new PauseScreen();
		}

		return instance;
	}

	@Override
	public final void registerSlot() {
		super.registerSlot();

		this.setSize(800, 480);

		// grey background
		TextNode grey = new TextNode("grey", 0, 0);
		grey.setScale(402, 242);
		this.addChild(grey);

		// main background
		backLeft = new TextNode("Pause_BackL", 107, 57);
		this.addChild(backLeft);

		backRight = new TextNode("Pause_BackR", 512, 0);
		backLeft.addChild(backRight);

		// mission description
		int techs = GameManager.getGameState().getStageState();
		// A negative stage state is clamped to 0, so no star is lit from the mask.
		if (techs < 0) {
			techs = 0;
		}
		// Walks the three slots; a mask bit or the player record marks a star as earned.
		for (int i = 0; i < 3; i++, techs = techs >> 1) {
			// The low bit of the shifted mask decides star i. For a mask of 5 (binary 101), stars
			// 0 and 2 are lit from the mask, and star 1 only if checkCondition(1) holds.
			boolean achieved = techs % 2 == 1
					|| GameManager.getPlayerState().checkCondition(i);
			int x = i * 19 + 102;
			int y = i * 47 + 66;
			this.starIcons[i] = new TextNode(achieved ? "Common_star"
					: "Common_star_empty", x, y);
			this.starLabels[i] = new TextBlock(GameConfig
					.getStarDescription(GameManager.getGameState().getMapIndex(),
							GameManager.getGameState().getStageIndex(), i),
					new Point(55, 2), new Size(320, 16), achieved ? 3 : 39, 16,
					0, 1);
			this.backLeft.addChild(this.starIcons[i]);
			this.starIcons[i].addChild(this.starLabels[i]);
		}

		// back button
		this.backButton = new PauseBackButton(this, "Pause_Btn_Back", 84, 297);
		this.backButton.setPressedText("Pause_Btn_Back_pre");
		this.backButton.setPriority(this.slot);
		this.backLeft.addChild(this.backButton);

		// continue button
		this.continueButton = new PauseContinueButton(this, "Pause_Btn_Con",
				365, 297);
		this.continueButton.setPressedText("Pause_Btn_Con_pre");
		this.continueButton.setPriority(this.slot);
		this.backLeft.addChild(this.continueButton);

		// add look speed slider
		this.stickSlider = new PauseStickSlider(this, "Pause_Stick", (this.sliderMin + this.sliderMax)/ 2 + (GameConfig.lookSpeedSetting - 1) * (166/this.sliderScale)- 107, 219);
		this.stickSlider.disableAutoSize(false);
		this.stickSlider.setPressedText("Pause_Stick_pre");
		this.stickSlider.setSize(70, 70);
		this.stickSlider.setPriority(slot);
		this.backLeft.addChild(this.stickSlider);
	}

	@Override
	public final void resume() {
		// Acts only while the layer is running, so calling resume on a hidden overlay leaves the
		// player's paused flag untouched.
		if (isRunning()) {
			this.pause();
			GameManager.getPlayerState().setPaused(false);
		}
	}

	protected final void giveUp() {
		// hide pause screen
		this.pause();

		// set player's dead reason
		GameManager.getPlayerState().setFailReason(FailReason.GiveUp);

		// give up
		GameManager.getInstance().sceneManager.changeScene(4);

		// The texture cache is kept while lowMemoryMode is set.
		if (!GameConfig.lowMemoryMode) {
			GameManager.getInstance().textureCache.startInit();
		}
	}

	protected final void resume2() {
		this.pause();
		GameManager.getPlayerState().setPaused(false);
	}

}
