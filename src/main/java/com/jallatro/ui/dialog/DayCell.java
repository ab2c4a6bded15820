/*
 * One of the seven tiles on the daily login panel, built once from its day index and the panel's
 * currentDay. The constructor picks the reward row and derives the icon art name and label from
 * its kind. It then marks the tile's button as future, claimable or done by comparing day with
 * currentDay % 7 and, for today, the saved day number under key "202". Only a claimable tile gets
 * the endless light animation around its button, and pressing that button runs the panel's
 * claimToday.
 */
package com.jallatro.ui.dialog;

import com.jallatro.main.GameManager;

final class DayCell extends app.scene.SceneNode {
    private app.scene.Button2 dayButton = null;
    private app.scene.TextNode doubleLight = null;
    final DailyLoginPanel panel;

    public DayCell(DailyLoginPanel panel, int day, int priority) {
        super();
        this.panel = panel;
        setSize(126.0f, 150.0f);

        addChild(new app.scene.TextNode("Login_Text_day" + day, 26.0f, 0.0f));

        final DayCell self = this;
        dayButton = new DayCellButton(self, "", 2.0f, 26.0f, panel);
        dayButton.setPriority(priority);
        addChild(dayButton);

        int[] reward = com.jallatro.tools.GameConfig.loginRewardsFirstWeek[day];
        int baseAmount = reward[2];
        int finalAmount = 0;

        // After day 6 the rewards come from loginRewardsLater at full value; before that the label
        // shows half of reward[2].
        if (panel.currentDay > 6) {
            reward = com.jallatro.tools.GameConfig.loginRewardsLater[day];
            finalAmount = reward[2];
        } else {
            finalAmount = baseAmount / 2;
        }

        String labelText = "";
        String iconName;
        // reward[0] is the kind: 0 shows a money icon and the amount; 1 shows an item icon named
        // by itemTypeNames[reward[1]] with "x" and the amount; 2 shows a gun icon with
        // gunNames[reward[1]] and no amount. Any other kind gets the bare prefix and an empty
        // label.
        switch (reward[0]) {
            case 0:
                iconName = "Login_Btn_" + "Money";
                labelText = "" + finalAmount;
                break;
            case 1:
                iconName = "Login_Btn_" + com.jallatro.tools.GameConfig.itemTypeNames[reward[1]];
                labelText = "x" + finalAmount;
                break;
            case 2:
                iconName = "Login_Btn_" + "Gun";
                labelText = "" + com.jallatro.tools.GameConfig.gunNames[reward[1]];
                break;
            default:
                iconName = "Login_Btn_";
                break;
        }

        // Tiles are matched on currentDay % 7 so the week repeats: with currentDay 9, tile 2 is
        // today, tiles 0 and 1 are past and tiles 3 to 6 are future.
        if (day > panel.currentDay % 7) {
            dayButton.setText(iconName);
            dayButton.setEnabledRecursive(false);
        } else if (day == panel.currentDay % 7) {
            // Same day number as DailyLoginPanel.claimToday; the tile is claimable only when this
            // number is later than the saved one.
            long currentTime = (System.currentTimeMillis() / 1000L + 19200L) / 86400L;
            com.jallatro.tools.EmptyHolder prefs = GameManager.getInstance().prefs;
            long lastClaimTime = com.jallatro.tools.Prefs.getLong("202", 0L);
            if (currentTime > lastClaimTime) {
                dayButton.setPressedText(iconName + "_pre");
                dayButton.setText(iconName + "_H");
                startLightAnimation();
            } else {
                dayButton.setText(iconName + "_dis");
                dayButton.setEnabledRecursive(false);
            }
        } else {
            dayButton.setText(iconName + "_dis");
            dayButton.setEnabledRecursive(false);
        }

        // This compares the raw currentDay, not currentDay % 7, so once currentDay reaches 7 every
        // tile takes the first branch. The two branches differ only in the badge art and the
        // fourth TextBlock argument, 4 versus 37.
        if (day < panel.currentDay) {
            // The double badge appears only while currentDay is below 7, and never for a gun
            // reward.
            if (panel.currentDay < 7 && reward[0] != 2) {
                doubleLight = new app.scene.TextNode("Login_Text_Double_dark", 40.0f, 0.0f);
                dayButton.addChild(doubleLight);
            }
            dayButton.addChild(new app.scene.TextBlock(labelText,
                    new app.scene.Point(0.0f, 100.0f),
                    new app.scene.Size(122.0f, 20.0f), 4, 12, 1, 1));
        } else {
            if (panel.currentDay < 7 && reward[0] != 2) {
                doubleLight = new app.scene.TextNode("Login_Text_Double", 40.0f, 0.0f);
                dayButton.addChild(doubleLight);
            }
            dayButton.addChild(new app.scene.TextBlock(labelText,
                    new app.scene.Point(0.0f, 100.0f),
                    new app.scene.Size(122.0f, 20.0f), 37, 12, 1, 1));
        }
    }

    /**
     * Places four disabled holder nodes along the top, right, bottom and left of the button, each
     * holding two light sprites; the top pair is mirrored in X and the right pair in Y. The
     * endless sequence moves all eight 120 px along their edge (+x, +y, -x, -y) with 1.0 as
     * MoveBy's first argument. It then runs PrizeHighlightRight, repeats the move and runs
     * PrizeHighlightLeft; both callbacks receive the edgeNodes array.
     */
    private void startLightAnimation() {
        app.scene.TextNode[][] edgeNodes = new app.scene.TextNode[4][2];
        app.scene.SceneNode[] cornerSlots = new app.scene.SceneNode[4];

        for (int i = 0; i < 4; i++) {
            cornerSlots[i] = new app.scene.SceneNode();
            cornerSlots[i].setEnabledRecursive(false);
        }

        // Top holder at y -16, right at x 103, bottom at y 103, left at x -16; the horizontal ones
        // are 121 × 32 and the vertical ones 32 × 121.
        cornerSlots[0].setSize(121.0f, 32.0f);
        cornerSlots[0].setPosition(0.0f, -16.0f);

        cornerSlots[1].setSize(32.0f, 121.0f);
        cornerSlots[1].setPosition(103.0f, 0.0f);

        cornerSlots[2].setSize(121.0f, 32.0f);
        cornerSlots[2].setPosition(1.0f, 103.0f);

        cornerSlots[3].setSize(32.0f, 121.0f);
        cornerSlots[3].setPosition(-16.0f, 1.0f);

        dayButton.addChild(cornerSlots[0]);
        dayButton.addChild(cornerSlots[1]);
        dayButton.addChild(cornerSlots[2]);
        dayButton.addChild(cornerSlots[3]);

        for (int i = 0; i < 2; i++) {
            // Both sprites of an edge start at the same spot, so the pair first moves as one.
            edgeNodes[0][i] = new app.scene.TextNode("Login_Light0", 18.0f, 0.0f);
            edgeNodes[0][i].setScaleX(-1.0f, false);

            edgeNodes[1][i] = new app.scene.TextNode("Login_Light1", 0.0f, 20.0f);
            edgeNodes[1][i].setScaleY(-1.0f, false);

            edgeNodes[2][i] = new app.scene.TextNode("Login_Light0", 101.0f, 0.0f);
            edgeNodes[3][i] = new app.scene.TextNode("Login_Light1", 0.0f, 105.0f);

            for (int j = 0; j < 4; j++) {
                cornerSlots[j].addChild(edgeNodes[j][i]);
            }
        }

        app.action.Spawn spawnA = new app.action.Spawn();
        app.action.Spawn spawnB = new app.action.Spawn();

        for (int i = 0; i < 2; i++) {
            spawnA.add(new app.action.MoveBy(1.0f, 120.0f, 0.0f), edgeNodes[0][i]);
            spawnA.add(new app.action.MoveBy(1.0f, 0.0f, 120.0f), edgeNodes[1][i]);
            spawnA.add(new app.action.MoveBy(1.0f, -120.0f, 0.0f), edgeNodes[2][i]);
            spawnA.add(new app.action.MoveBy(1.0f, 0.0f, -120.0f), edgeNodes[3][i]);

            spawnB.add(new app.action.MoveBy(1.0f, 120.0f, 0.0f), edgeNodes[0][i]);
            spawnB.add(new app.action.MoveBy(1.0f, 0.0f, 120.0f), edgeNodes[1][i]);
            spawnB.add(new app.action.MoveBy(1.0f, -120.0f, 0.0f), edgeNodes[2][i]);
            spawnB.add(new app.action.MoveBy(1.0f, 0.0f, -120.0f), edgeNodes[3][i]);
        }

        PrizeHighlightRight actionRight = new PrizeHighlightRight(this, edgeNodes);
        PrizeHighlightLeft actionLeft = new PrizeHighlightLeft(this, edgeNodes);

        app.action.Sequence mainSequence = new app.action.Sequence(spawnA, actionRight);
        mainSequence.add(spawnB);
        mainSequence.add(actionLeft);
        mainSequence.setRepeat(-1);

        app.scene.Button2 target = dayButton;
        app.action.ActionRunner.getInstance().runAction(target, mainSequence);
    }
}
