package com.jallatro.pvp;

import app.action.ActionRunner;
import app.action.MoveBy;
import app.scene.Button2;
import app.scene.LayerNode;
import app.scene.Point;
import app.scene.SceneNode;
import app.scene.Size;
import app.scene.TextBlock;
import app.scene.TextNode;
import com.jallatro.tools.GameConfig;

/**
 * PVP matchmaking room. Shows a rolling list of random names and a quit
 * button. When the roll stops, the name at the cursor is handed to the
 * {@link PvpHonorManager}.
 */
final class PvpRoom extends LayerNode {

    /** Rolling name list: five TextBlock slots that scroll upward. */
    TextBlock slots[] = new TextBlock[5];

    /** Background panel for the name list. */
    private TextNode nameBg = null;

    /** "Quit match" button. */
    private Button2 quitButton = null;

    /** Duration of one scroll step of the name list. */
    private float speed = 0.7f;

    /** Number of scroll steps since the room was shown. */
    private int tickCount = 0;

    /** Rolling-list cursor: which slot is currently at the front. */
    int index = 1;

    /**
     * Constructs a new matchmaking room.
     */
    public PvpRoom() {
        super(118);
    }

    /**
     * Advances the rolling name list. Each call shifts all name
     * slots upward by 28 pixels via a Spawn group of MoveBy actions;
     * the group recycles the slot that scrolled out of view and calls
     * this method again. After 100 steps the rolling stops and the name
     * at the cursor is passed to the honor manager.
     */
    final void advance() {
        // The check runs before the increment, so the roll ends on the call after tickCount
        // reaches 101, giving 101 scroll steps in total.
        if (tickCount > 100) {
            // Rolling finished: hand over the name at the cursor.
            PvpHonorManager.getInstance().setDeviceKey(slots[index].updateIndices());
            PvpHonorManager.getInstance().openHonorShop();
        } else {
            // From step 50 on the quit button is disabled.
            if (tickCount == 50) {
                // Equality check: this fires once per showing, on the 51st call; show
                // re-enables the button.
                quitButton.setEnabledRecursive(false);
            }

            // Steps get shorter (faster scrolling) until step 90,
            // then longer again so the list slows down.
            if (tickCount < 90) {
                // Starting at 0.7, each step multiplies by 0.8 until the value drops to 0.05 or
                // below (0.7 * 0.8^12 is about 0.048), after which it stays put until step 90.
                if (speed > 0.05f) speed = speed * 0.8f;
            } else {
                // From step 90 to 100 the duration grows by 1.25 each step, about 9.3 times over
                // those eleven steps, so the list visibly slows before stopping.
                speed = speed * 1.25f;
            }
            tickCount++;

            // A new task per step; its onComplete recycles one slot and calls advance again, so
            // the loop continues only while actions are running on this node.
            AdvanceTask scrollTask = new AdvanceTask(this);
            int n = slots.length;
            for (int i = 0; i < n; i++) {
                // 28 matches the slot spacing used in registerSlot, so each step shifts the list
                // by exactly one row.
                scrollTask.add(new MoveBy(speed, 0.0f, -28.0f), slots[i]);
            }
            ActionRunner.getInstance().runAction(this, scrollTask);
        }
    }

    /**
     * Called when the room is shown. Re-enables the quit button,
     * resets the scrolling state, and kicks off the rolling animation.
     */
    @Override
    public final void show() {
        super.show();
        // Must precede advance, which disables the button again at step 50 of this new roll.
        quitButton.setEnabledRecursive(true);
        tickCount = 0;
        speed = 0.7f;
        // Reset to 1 so the cursor and the recycle formula in AdvanceTask start in step with the
        // fresh slot positions.
        index = 1;
        advance();
    }

    /**
     * Constructs the room's scene graph:
     * a grey background, the name-list panel containing five rolling
     * TextBlocks, and the quit button.
     */
    @Override
    public final void registerSlot() {
        super.registerSlot();
        this.setSize(800.0f, 480.0f);

        TextNode greyBg = new TextNode("grey", 0.0f, 0.0f);
        greyBg.setScale(402.0f, 242.0f);
        this.addChild(greyBg);

        nameBg = new TextNode("Pvp_name_bg", 166.0f, 135.0f);
        this.addChild(nameBg);

        TextNode rearBack = new TextNode("PVP_RearchBack", 128.0f, 40.0f);
        nameBg.addChild(rearBack);

        // Container for the five rolling name slots.
        SceneNode rearPanel = new SceneNode();
        rearPanel.setSize(213.0f, 84.0f);
        // Slots are placed at y = 0..112 while the panel is only 84 high; clipping setting decides
        // whether rows outside the panel show.
        rearPanel.disableClipping(false);
        rearBack.addChild(rearPanel);

        int n = slots.length;
        for (int i = 0; i < n; i++) {
            // Slot i starts at y = i * 28, for example slot 4 at 112; AdvanceTask relies on this
            // 28-pixel spacing.
            slots[i] = new TextBlock(GameConfig.randomNickname(), new Point(0.0f, i * 28), new Size(213.0f, 24.0f), 4, 18, 1, 1);
            rearPanel.addChild(slots[i]);
        }

        rearBack.addChild(new TextNode("PVP_RearchShadow", 0.0f, 0.0f));

        quitButton = new QuitButton(this, "pvp_btn_quitMatch", 183.0f, 134.0f);
        quitButton.setPressedText("pvp_btn_quitMatch_pre");
        quitButton.setPriority(slot);
        quitButton.setDisabledText("pvp_btn_quitMatch_dis");
        nameBg.addChild(quitButton);
    }
}
