package com.jallatro.event.ui;

import app.action.ActionRunner;
import app.action.CallAction;
import app.action.DelayAction;
import app.action.ScaleTo;
import app.action.Sequence;
import app.action.Spawn;
import app.scene.Button2;
import app.scene.Point;
import app.scene.SceneNode;
import app.scene.Size;
import app.scene.TextBlock;
import app.scene.TextNode;
import app.engine.widget.ListItem;
import app.engine.widget.ScrollList;
import com.jallatro.audio.MusicManager;
import com.jallatro.main.GameManager;
import com.jallatro.tools.GameConfig;

/**
 * EventBox encapsulates in-game event UI components including event icons, backgrounds and labels, etc.
 */
final class EventBox extends ListItem {
	final EventPanel panel;
	Button2 backButton = null;
	TextNode icon = null;
	ScrollList dragArea = null;
	private Button2 goButton = null;
	SceneNode detailGroup = null;
	private TextBlock timeText = null;
	private long remainingSeconds = 0;
	TextNode tagSprite = null;
	private TextNode[] lampSprites = new TextNode[4];

	private EventData data;

	public EventBox(EventPanel parent, EventData data) {
		super();
		panel = parent;
		setSize(300, 323);
		this.data = data;

		// adds top and bottom bar
		TextNode topBar = new TextNode("Event_Box_Top", 110, 0);
		addChild(topBar);
		TextNode bottomBar = new TextNode("Event_Box_Top", 110, 270);
		bottomBar.setScaleY(-1, false);
		addChild(bottomBar);

		// adds the lamp sprites to the top bar
		for(int i = 0; i < lampSprites.length; i++) {
			// Lamps are spaced 15 apart from x=10, so the four sit at 10, 25, 40 and 55.
			lampSprites[i] = new TextNode("Event_Box_Lamp", i * 15 + 10, 0);
			topBar.addChild(lampSprites[i]);
		}

		// adds the main button
		backButton = new EventBoxBackButton(this, "Event_Box_Back", 32, 28, panel);
		backButton.setSize(235, 215);
		backButton.disableAutoSize(false);
		backButton.setPriority(panel.slot);
		addChild(backButton);

		// adds the event icon to main button
		this.icon = new TextNode(this.data.imageName, 11, 8);
		this.icon.setSize(214, 172);
		backButton.addChild(this.icon);

		// scrollable detail list shown when the box is flipped
		this.dragArea = new EventBoxDragArea(this, 214, 173, 1, panel);
		this.dragArea.setPosition(11, 8);

		this.dragArea.disableAutoSize(false);
		this.dragArea.setScrollBarVisible(false);
		this.dragArea.setSelectMode(0);
		this.dragArea.setPaged(true);
		this.dragArea.setBounceEnabled(false);

		this.dragArea.setPriority(panel.slot);
		backButton.addChild(this.dragArea);

		TextNode detailBackground = new TextNode(this.data.detailImageName, 0, 0);
		this.dragArea.addChild(detailBackground);

		// one item as tall as the detail image gives the list its scroll range
		ListItem detailItem = new ListItem();
		// A single item as tall as the detail image gives the paged list its scroll range.
		detailItem.setSize(this.dragArea.getSize().width, detailBackground.getSize().height);
		this.dragArea.addItem(detailItem);

		this.dragArea.setVisible(false);
		this.dragArea.setEnabledRecursive(false);
		this.dragArea.scrollTo(0, 1);

		// adds the detail group, which contains the time limit and detail labels
		detailGroup = new SceneNode();
		detailGroup.setSize(214, 25);
		detailGroup.setPosition(0, 183);
		backButton.addChild(detailGroup);

		// Type 1 events have no time limit, so timeText stays null for them; updateCountdown also
		// skips type 1.
		if(this.data.type != 1) {
			detailGroup.addChild(new TextNode("Event_Text_Limit", 5, 0));
			timeText = new TextBlock("", new Point(60, 0), new Size(80, 25), 5, 16, 1, 1);
			detailGroup.addChild(timeText);
		}
		detailGroup.addChild(new TextNode("Event_Text_Detail", 145, -2));

		// adds the lights
		backButton.addChild(new TextNode("Event_Box_Light", -1, 1));

		// adds the "NEW" or "HOT" tag if needed
		tagSprite = new TextNode("", 190, 5);
		backButton.addChild(tagSprite);
		tagSprite.setVisible(false);
		if(this.data.hasNewTag) {
			tagSprite.setText("Event_Text_New");
			tagSprite.setVisible(true);
		}
		// When both tags are set the HOT sprite wins because it is applied last.
		if(this.data.hasHotTag) {
			tagSprite.setText("Event_Text_Hot");
			tagSprite.setVisible(true);
		}

		// adds the go button
		goButton = new EventGoButton(this, "Event_Btn_Go", 30, 252, panel);
		goButton.setPressedText("Event_Btn_Go_pre");
		goButton.setSize(236, 60);
		goButton.disableAutoSize(false);
		goButton.setPriority(panel.slot);
		addChild(goButton);
	}

	/**
	 * Enables/disables input for the box buttons.
	 * @param enabled whether to enable the buttons.
	 */
	public final void setButtonsEnabled(Boolean enabled) {
		// Called for every box on each tab switch; backButton and goButton are created in the
		// constructor, so neither is null here.
		this.backButton.setEnabledRecursive(enabled);
		this.goButton.setEnabledRecursive(enabled);
	}

	/**
	 * Updates the remaining time in countdown format.
	 * @param update recomputes the remaining time from the event data if true, otherwise counts down one second
	 */
	public final void updateCountdown(boolean update) {
		if(this.data.type != 1) {
			// start counting down
			if(update) {
				remainingSeconds = EventManager.getRemainingSeconds(this.data);
			} else {
				// 856800 marks an event that has not started and is never counted down; once the
				// value goes below zero it stops changing.
				if(remainingSeconds != 856800L && remainingSeconds >= 0) {
					remainingSeconds--;
				}
			}
			// if the time is finished
			if(remainingSeconds < 0) {
				// Any negative value is clamped to -1 so the ended state stays stable.
				remainingSeconds = -1;
				this.timeText.setText(GameConfig.endedText);
			}
			// event not start
			else if(remainingSeconds == 856800L) {
				this.timeText.setText(GameConfig.notStartedText);
			} else {
				// For example, 3725 seconds gives 1 hour, 2 minutes and 5 seconds and is shown as
				// "1:02:05"; hours are not wrapped at 24.
				long hours = remainingSeconds / 3600;
				long minutes = (remainingSeconds % 3600) / 60;
				long seconds = remainingSeconds % 60;
				this.timeText.setText(String.format("%d:%02d:%02d", hours, minutes, seconds));
			}
		}
	}

	protected final void startEvent() {
		// A rewardId of -1, the EventData default, means there is no jump target, so the panel
		// stays open.
		if(this.data.rewardId != -1) {
			panel.pause();
			GameManager.getInstance().sceneManager.changeScene(this.data.rewardId);
		}
		MusicManager.playSoundThrottled(50);
	}

	protected final void flipBox() {
		// Icon visibility shows which face is up; BoxShowAction swaps the faces at the midpoint of
		// the flip.
		boolean isEventInformationShowing = this.icon.isVisible();
		// Input stays off until BoxOpenAction runs after the lamp sequence, so taps cannot start a
		// second flip.
		backButton.setEnabledRecursive(false);
		// Stops actions running on the box, so an unfinished flip does not overlap this one.
		ActionRunner.getInstance().stopActions(this);
		// Shrinks X to 0.01 in 0.3 s, swaps the faces while edge-on, then grows back to 1.
		ScaleTo actionA = new ScaleTo(0.3F, 0.01F, 1);
		BoxShowAction actionB = new BoxShowAction(this, isEventInformationShowing);
		ScaleTo actionC = new ScaleTo(0.3F, 1, 1);
		Sequence seq = new Sequence(actionA, actionB);
		seq.add(actionC);
		ActionRunner.getInstance().runAction(backButton, seq);

		// lamp spawns
		Sequence seq_lampSpawn = new Sequence();
		// Lamps are hidden, then shown one by one at 0.1 s steps, so the sequence lasts at least
		// 0.4 s.
		for(int j = 0 ; j < lampSprites.length; ++j) {
			lampSprites[j].setVisible(false);
			seq_lampSpawn.add(new DelayAction(0.1f));
			Spawn spa_lampSpawn = new Spawn();
			spa_lampSpawn.add(new CallAction(false), lampSprites[j]);
			seq_lampSpawn.add(spa_lampSpawn);
		}
		seq_lampSpawn.add(new BoxOpenAction(this));
		ActionRunner.getInstance().runAction(backButton, seq_lampSpawn);
		MusicManager.playSoundThrottled(50);
	}
}
