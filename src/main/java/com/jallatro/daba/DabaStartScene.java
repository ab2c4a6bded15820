/*
 * Start screen for the minigame. registerSlot lays out three rule lines, a seven-row prize table
 * read from DabaManager and a start button, then slides the panel in. The button shows the
 * continue art when DabaManager reports a round in progress. Both resume and the start button
 * pause this layer and call resetRound, which begins a new round only when none is in progress.
 */
package com.jallatro.daba;

import app.action.ActionRunner;
import app.action.MoveBy;
import app.action.Sequence;
import app.action.Spawn;
import app.scene.Button2;
import app.scene.LayerNode;
import app.scene.Point;
import app.scene.Size;
import app.scene.TextBlock;
import app.scene.TextNode;

import com.jallatro.audio.MusicManager;
import com.jallatro.tools.GameConfig;

public final class DabaStartScene extends LayerNode {
	public static DabaStartScene instance = null;
	private TextNode panel = null;
	private TextBlock[] slotLabels;
	private TextBlock[] valueLabels;
	private TextNode leftPanel = null;
	private TextNode rightPanel = null;
	private Button2 startButton = null;

	public DabaStartScene() {
		super(123);
		// Seven rows: slots 0 to 5 of the prize table, plus one row for every lower score.
		TextBlock[] labels = new TextBlock[7];
		this.slotLabels = labels;
		labels = new TextBlock[7];
		this.valueLabels = labels;
	}

	public static DabaStartScene getInstance() {
		if(instance == null) {
			instance = new DabaStartScene();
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
		// The panel starts 394 above the top; the slide of +410 and then -10 leaves it at y 6.
		TextNode infoLeft = new TextNode("Daba_Back_Info_L", 118.0F, -394.0F);
		this.panel = infoLeft;
		TextNode panelNode = this.panel;
		this.addChild(panelNode);
		TextNode infoRight = new TextNode("Daba_Back_Info_R", 512.0F, 0.0F);
		TextNode infoParent = this.panel;
		infoParent.addChild(infoRight);

		int nextLine;
		for(int line = 0; line < 3; line = nextLine) {
			String ruleText = GameConfig.bulletRuleLines[line];
			float lineOffset = (float)(line * 22);
			float lineY = 310.0F + lineOffset;
			TextBlock ruleLabel = new TextBlock(ruleText, new Point(60.0F, lineY), new Size(600.0F, 14.0F), 51);
			TextNode ruleParent = this.panel;
			ruleParent.addChild(ruleLabel);
			nextLine = line + 1;
		}

		// Row r lists score 40 - r beside getPrizeText(r); for example, row 2 shows 38 and its
		// table text. Row 6 gets the per-point bonus text, because getPrizeText formats
		// ringScoreBonus for slots past the table.
		for(int row = 0; row < 7; ++row) {
			StringBuilder slotBuilder = new StringBuilder();
			int slotScore = 40 - row;
			String slotText = slotBuilder.append(slotScore).toString();
			float slotOffset = (float)(row * 22);
			float slotY = 158.0F + slotOffset;
			TextBlock slotLabel = new TextBlock(slotText, new Point(70.0F, slotY), new Size(80.0F, 15.0F), 4, 15, 1, 1);
			this.slotLabels[row] = slotLabel;
			TextNode slotParent = this.panel;
			TextBlock slotNode = this.slotLabels[row];
			slotParent.addChild(slotNode);
			DabaManager manager = DabaManager.getInstance();
			String valueText = "" + manager.getPrizeText(row);
			float valueOffset = (float)(row * 22);
			float valueY = 157.0F + valueOffset;
			this.valueLabels[row] = new TextBlock(valueText, new Point(200.0F, valueY), new Size(320.0F, 15.0F), 4, 15, 1, 1);
			TextNode valueParent = this.panel;
			TextBlock valueNode = this.valueLabels[row];
			valueParent.addChild(valueNode);
		}

		// Row 6 stands for every score of 34 or less, which getPrize pays per point, so its number
		// is replaced by ringLowLabel.
		TextBlock lowSlotLabel = this.slotLabels[6];
		String lowText = GameConfig.ringLowLabel;
		lowSlotLabel.setText(lowText);
		// Starts 100 below y 409, where the settle step raises it, the same row the result screen
		// uses.
		TextNode buttonLeft = new TextNode("Common_BtnBackL_OneBtn_L", 48.0F, 509.0F);
		this.leftPanel = buttonLeft;
		TextNode leftNode = this.leftPanel;
		this.addChild(leftNode);
		TextNode buttonRight = new TextNode("Common_BtnBackL_OneBtn_R", 512.0F, 0.0F);
		this.rightPanel = buttonRight;
		TextNode leftParent = this.leftPanel;
		TextNode rightNode = this.rightPanel;
		leftParent.addChild(rightNode);
		StartButton button = new StartButton(this, "Daba_Btn_Start", 226.0F, -20.0F);
		this.startButton = button;
		Button2 pressedButton = this.startButton;
		pressedButton.setPressedText("Daba_Btn_Start_pre");
		Button2 priorityButton = this.startButton;
		int priority = this.slot;
		priorityButton.setPriority(priority);
		TextNode buttonParent = this.leftPanel;
		Button2 buttonNode = this.startButton;
		buttonParent.addChild(buttonNode);
		DabaManager manager = DabaManager.getInstance();
		// With a round in progress the button shows the continue art; a click still calls
		// startRound, and resetRound then leaves that round as it is.
		boolean roundActive = manager.isRoundActive();
		if(roundActive) {
			Button2 textButton = this.startButton;
			textButton.setText("Daba_Btn_Con_pre");
			Button2 continuePressed = this.startButton;
			continuePressed.setPressedText("Daba_Btn_Con_pre");
		}

		ActionRunner registerRunner = ActionRunner.getInstance();
		registerRunner.stopActions(this);
		Spawn slideIn = new Spawn();
		slideIn.add(new MoveBy(0.2F, 0.0F, 410.0F, false), this.panel);
		Spawn settle = new Spawn();
		settle.add(new MoveBy(0.01F, 0.0F, -10.0F), this.panel);
		settle.add(new MoveBy(0.5F, 0.0F, -100.0F, false), this.leftPanel);
		Sequence sequence = new Sequence(slideIn, settle);
		ActionRunner runner = ActionRunner.getInstance();
		runner.runAction(this, sequence);
		MusicManager.playSoundThrottled(51);
	}

	@Override
	public final void resume() {
		super.pause();
		DabaManager manager = DabaManager.getInstance();
		manager.resetRound();
	}

	protected final void startRound() {
		super.pause();
		DabaManager manager = DabaManager.getInstance();
		manager.resetRound();
	}
}
