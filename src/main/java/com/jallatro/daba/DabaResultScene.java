/*
 * Result screen for a finished round, shown by DabaSettleAction. registerSlot builds a grey
 * backdrop, a panel with the total score and the prize, and a continue button, then slides them
 * into place. The prize comes from DabaManager.getPrize, so it matches what settleRound paid. Both
 * resume and the continue button pause this layer and call resetRound, which starts the next round
 * because shotIndex is 4 after four shots.
 */
package com.jallatro.daba;

import app.action.ActionRunner;
import app.action.MoveBy;
import app.action.Sequence;
import app.action.Spawn;
import app.scene.Button2;
import app.scene.LayerNode;
import app.scene.NumberSprite;
import app.scene.Point;
import app.scene.Size;
import app.scene.TextBlock;
import app.scene.TextNode;

import com.jallatro.audio.MusicManager;
import com.jallatro.tools.GameConfig;

public final class DabaResultScene extends LayerNode {
	public static DabaResultScene instance = null;
	private TextNode panel = null;
	private TextBlock scoreLabel = null;
	private TextNode buttonPanel = null;
	private TextNode rightPanel = null;
	private Button2 continueButton = null;

	public DabaResultScene() {
		super(123);
	}

	public static DabaResultScene getInstance() {
		if(instance == null) {
			instance = new DabaResultScene();
		}

		return instance;
	}

	@Override
	public final void registerSlot() {
		super.registerSlot();
		this.setSize(800.0F, 480.0F);
		TextNode background = new TextNode("grey", 0.0F, 0.0F);
		background.setPosition(402.0F, 242.0F);
		this.addChild(background);
		TextNode resultBack = new TextNode("Daba_Back_Result", 191.0F, 7.0F);
		this.panel = resultBack;
		TextNode panelNode = this.panel;
		this.addChild(panelNode);
		StringBuilder scoreBuilder = new StringBuilder();
		DabaManager scoreManager = DabaManager.getInstance();
		int totalScore = scoreManager.getTotalScore();
		String scoreText = scoreBuilder.append(totalScore).toString();
		// The score is read only once here, so the label shows the total as it stood when the
		// layer was registered.
		this.scoreLabel = new TextBlock(scoreText, new Point(150.0F, 180.0F), new Size(110.0F, 80.0F), 4, 70, 1, 1);
		TextNode scoreParent = this.panel;
		TextBlock scoreNode = this.scoreLabel;
		scoreParent.addChild(scoreNode);
		TextNode buttonLeft = new TextNode("Common_BtnBackL_OneBtn_L", 48.0F, 409.0F);
		this.buttonPanel = buttonLeft;
		TextNode buttonPanelNode = this.buttonPanel;
		this.addChild(buttonPanelNode);
		TextNode buttonRight = new TextNode("Common_BtnBackL_OneBtn_R", 512.0F, 0.0F);
		this.rightPanel = buttonRight;
		TextNode rightParent = this.buttonPanel;
		TextNode rightNode = this.rightPanel;
		rightParent.addChild(rightNode);
		ContinueButton button = new ContinueButton(this, "Daba_Btn_Con", 226.0F, -20.0F);
		this.continueButton = button;
		Button2 pressedButton = this.continueButton;
		pressedButton.setPressedText("Daba_Btn_Con_pre");
		Button2 priorityButton = this.continueButton;
		int priority = this.slot;
		priorityButton.setPriority(priority);
		TextNode buttonParent = this.buttonPanel;
		Button2 buttonNode = this.continueButton;
		buttonParent.addChild(buttonNode);
		DabaManager manager = DabaManager.getInstance();
		// A score that gives no prize shows an empty one, as settleRound records it.
		int[] prize = manager.getPrize();
		if(prize == null) {
			prize = new int[]{0, 0, 0};
		}
		// Type 2 prizes show a gun name, with prize[1] indexing GameConfig.gunNames. Other prizes
		// show an item icon with an "x" amount; for example, {1, 5, 100} shows "x100".
		if(prize[0] == 2) {
			TextBlock prizeLabel = new TextBlock(GameConfig.gunNames[prize[1]], new Point(140.0F, 330.0F), new Size(200.0F, 24.0F), 4);
			TextNode prizeParent = this.panel;
			prizeParent.addChild(prizeLabel);
		} else {
			int itemType = prize[0];
			int itemId = prize[1];
			String iconName = GameConfig.getItemIconName(itemType, itemId);
			TextNode icon = new TextNode(iconName, 140.0F, 315.0F);
			TextNode iconParent = this.panel;
			iconParent.addChild(icon);
			StringBuilder amountBuilder = (new StringBuilder()).append("x");
			int amount = prize[2];
			String amountText = amountBuilder.append(amount).toString();
			NumberSprite amountSprite = new NumberSprite("base_num_", amountText, 80.0F, 17.0F, 14.0F);
			amountSprite.setAlignment(1);
			icon.addChild(amountSprite);
		}

		// Both parts start away from their final positions: the button panel 100 lower and the
		// prize panel 400 higher.
		TextNode lowered = this.buttonPanel;
		float loweredY = this.buttonPanel.getY() + 100.0F;
		lowered.setY(loweredY);
		TextNode raised = this.panel;
		float raisedY = this.panel.getY() - 400.0F;
		raised.setY(raisedY);
		ActionRunner registerRunner = ActionRunner.getInstance();
		// Stops earlier actions first, so a repeated registration does not stack relative moves on
		// the same nodes.
		registerRunner.stopActions(this);
		// The panel drops 410 and then rises 10, which brings it back to its starting y. In the
		// second step the button panel rises 100 at the same time.
		Spawn slideIn = new Spawn();
		slideIn.add(new MoveBy(0.2F, 0.0F, 410.0F, false), this.panel);
		Spawn settle = new Spawn();
		settle.add(new MoveBy(0.01F, 0.0F, -10.0F), this.panel);
		settle.add(new MoveBy(0.5F, 0.0F, -100.0F, false), this.buttonPanel);
		Sequence sequence = new Sequence(slideIn, settle);
		ActionRunner runner = ActionRunner.getInstance();
		runner.runAction(this, sequence);
		MusicManager.playSoundThrottled(51);
	}

	@Override
	public final void resume() {
		// Pauses this layer, then lets resetRound start the next round, the same as continueRound.
		super.pause();
		DabaManager manager = DabaManager.getInstance();
		manager.resetRound();
	}

	protected final void continueRound() {
		super.pause();
		DabaManager manager = DabaManager.getInstance();
		manager.resetRound();
	}
}
