/*
 * Layer for choosing a PvP nickname: a dimmed backdrop and a panel holding a label, a tappable
 * name field, a status line, and random, confirm and close buttons. The name starts as the device
 * key and can be replaced by the random generator or, through setName, by the text dialog. While a
 * dialog exists, onUpdate polls the soft keyboard and dismisses the dialog once input is enabled
 * and the keyboard is no longer active. submitName either shows an error in the status line or
 * submits the name and pauses the screen.
 */
package com.jallatro.ui.dialog;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.jallatro.main.GameManager;
import com.jallatro.tools.GameConfig;
import com.jallatro.pvp.PvpHonorManager;

import app.scene.Button2;
import app.scene.LayerNode;
import app.scene.Point;
import app.scene.Size;
import app.scene.TextBlock;
import app.scene.TextNode;

public final class PvpNameScreen extends LayerNode {
    public TextNode dimLayer = null;
    protected TextNode panelLayer = null;
    protected TextBlock nameLabel = null;
    protected String currentName = "";
    public TextBlock nameDisplay = null;
    public TextBlock inputLabel = null;
    protected Button2 inputButton = null;
    protected Button2 randomButton = null;
    protected Button2 sureButton = null;
    protected Button2 closeButton = null;
    /**
     * Set by NameInputButton on each tap; it is not cleared here after dismissal.
     */
    NameInputDialog inputDialog = null;

    public PvpNameScreen() {
        super(115);
    }

    protected final void submitName() {
        String message = "";
        // An empty name or one longer than 5 characters is rejected with a message, e.g. a
        // 6-character name gets the length message.
        if (this.currentName.equals("")) {
            message = "用户名不能为空";
        } else if (this.currentName.length() > 5) {
            message = "用户名超出长度";
        } else {
            PvpHonorManager.getInstance();
            PvpHonorManager.submitNickname(this.currentName);
            this.pause();
        }

        // On success the message is still "", so the status line is cleared.
        this.inputLabel.setText(message);
    }

    @Override
    protected final void onUpdate(long time, Object data) {
        super.onUpdate(time, data);
        if (this.inputDialog != null) {
            InputMethodManager inputManager = (InputMethodManager) GameManager.getMainActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // editable stays false for the first 2 seconds after the dialog is created, giving the
            // keyboard time to become active before this check can dismiss the dialog.
            if (this.inputDialog.editable && !inputManager.isActive()) {
                this.inputDialog.dismiss();
            }
        }

    }

    public final void setName(String name) {
        // The one fixed placeholder string is shown but never stored as the name.
        if (!name.equals("这个名字只有十个字噢")) {
            this.currentName = name;
        }

        this.nameDisplay.setText(name);
    }

    @Override
    public final void show() {
        // Without internet the screen is not shown.
        if (GameManager.checkInternet()) {
            super.show();
        }

    }

    @Override
    public final void registerSlot() {
        super.registerSlot();
        this.setSize(800.0F, 480.0F);
        this.dimLayer = new TextNode("grey", 0.0F, 0.0F);
        this.dimLayer.setScale(400.0F, 240.0F);
        this.addChild(this.dimLayer);
        this.panelLayer = new TextNode("Pvp_name_bg", 166.0F, 135.0F);
        this.addChild(this.panelLayer);
        this.nameLabel = new TextBlock("用户名", new Point(40.0F, 67.0F), new Size(100.0F, 16.0F), 4);
        this.panelLayer.addChild(this.nameLabel);
        this.inputButton = new NameInputButton(this, "pvp_name_input", 104.0F, 65.0F);
        // Each button gets the inherited slot value as its priority.
        this.inputButton.setPriority(slot);
        this.panelLayer.addChild(this.inputButton);
        // Same device key that NameInputDialog prefills, so the display and the dialog start out
        // matching.
        this.currentName = GameManager.getGameState().getDeviceKey();
        this.nameDisplay = new TextBlock(this.currentName, new Point(111.0F, 69.0F), new Size(239.0F, 14.0F), 4);
        this.panelLayer.addChild(this.nameDisplay);
        this.inputLabel = new TextBlock("", new Point(111.0F, 92.0F), new Size(239.0F, 14.0F), 5);
        this.panelLayer.addChild(this.inputLabel);
        this.randomButton = new RandomNameButton(this, "pvp_name_btn_random", 373.0F, 61.0F);
        this.randomButton.setPressedText("pvp_name_btn_random_pre");
        this.randomButton.setPriority(slot);
        this.panelLayer.addChild(this.randomButton);
        this.sureButton = new SureButton(this, "pvp_name_btn_sure", 183.0F, 134.0F);
        this.sureButton.setPressedText("pvp_name_btn_surepre");
        this.sureButton.setPriority(slot);
        this.panelLayer.addChild(this.sureButton);
        this.closeButton = new PvpCloseButton(this, "Common_BtnCloseX", 422.0F, 7.0F);
        this.closeButton.setPressedText("Common_BtnCloseX_pre");
        this.closeButton.setPriority(slot);
        this.panelLayer.addChild(this.closeButton);
    }

    protected final void resetRandomName() {
        this.currentName = "";
        // Replaces the name with a generated nickname; the status line keeps any earlier error
        // message.
        this.currentName = GameConfig.randomNickname();
        this.nameDisplay.setText(this.currentName);
    }
}
