/*
 * Draws one mission marker on a world map page: a LevelButton2 carrying a mission-type icon, three
 * star nodes, a number sprite and a hidden cross highlight. Its lock, open or cleared look comes
 * from the game state through updateIndices, which the constructor calls once and setWorldIndex
 * calls again. setHighlight shows the cross and starts a repeating pulse on its frame, or hides
 * both and stops the frame's actions. StageWorldPage creates the cards and drives both calls.
 */
package com.jallatro.ui.stage;

import app.action.ActionRunner;
import app.action.ScaleTo;
import app.action.Sequence;
import app.scene.Button2;
import app.scene.NumberSprite;
import app.scene.SceneNode;
import app.scene.TextNode;
import com.jallatro.main.GameManager;
import com.jallatro.tools.GameConfig;

/**
 * @see MissionSelectScreen
 */
final class MissionCard extends SceneNode
{
    final MissionSelectScreen screen;

    /**
     * Global mission index, built by StageWorldPage as worldIdx * 5 + slot; it indexes
     * GameConfig.levelMissionType, feeds the number sprite and is what LevelButton2 sends to
     * moveToMission.
     */
    int level = 0;
    /**
     * First argument to getStarAt; StageWorldPage passes the game state's map index here, and
     * setWorldIndex replaces it.
     */
    private int world = 0;
    /**
     * Set true for both the -2 and -1 star states and false otherwise; the last loop of
     * updateIndices hides the stars while it is true.
     */
    private boolean unlocked = false;
    private Sequence pulseAction = null;
    private TextNode[] stars = new TextNode[3];
    private Button2 lockBtn = null;
    private TextNode missionIcon = null;
    /**
     * Package-visible so StageWorldPage.moveCrossBg can animate it.
     */
    TextNode crossBg = null;
    private TextNode crossFrame = null;
    private NumberSprite numberLabel = null;

    public MissionCard(MissionSelectScreen missionselectscreen, int w, int l)
    {
        super();
        screen = missionselectscreen;
        level = l;

        world = w;

        setSize(200F, 200F);

        // Starts hidden at (-224, -222); setHighlight(true) puts it back at these coordinates,
        // undoing any moveCrossBg offset.
        crossBg = new TextNode("MS_Cross0", -224F, -222F);
        addChild(crossBg);
        crossBg.setVisible(false);

        lockBtn = new LevelButton2(this, "", 0.0F, 0.0F, screen);
        addChild(lockBtn);

        missionIcon = new TextNode("", 0.0F, 0.0F);

        // Mission types 0 to 3 each pick their own icon; any other value falls back to the
        // kill-all icon.
        switch(GameConfig.levelMissionType[level])
        {
        case 0:
            missionIcon.setText("Mission_Type_KillAll");
            break;

        case 1:
            missionIcon.setText("Mission_Type_KillLeader");
            break;

        case 2:
            missionIcon.setText("MissionType_KillSlent");
            break;

        case 3:
            missionIcon.setText("MissionType_KillBoss");
            break;

        default:
            missionIcon.setText("Mission_Type_KillAll");
            break;
        }
        lockBtn.addChild(missionIcon);

        for(int i = 0; i < 3; i++)
        {
            // Zigzag column: x = (1 + i) % 2 * 12 - 21 gives -9, -21, -9 and y = i * 30 - 9 gives
            // -9, 21, 51 for i = 0, 1, 2.
            stars[i] = new TextNode("Common_star_empty", (1 + i) % 2 * 12 + -33 + 12, i * 30 + -9 + 0);
            addChild(stars[i]);
        }

        // Hidden at (-8, -9) with size 83 by 85; setHighlight resets scale and position to these
        // before each pulse.
        crossFrame = new TextNode("MS_Cross1", -8F, -9F);
        crossFrame.setSize(83F, 85F);
        addChild(crossFrame);
        crossFrame.setVisible(false);

        // Takes (level + 1) % 10, so level 0 shows 1, level 9 shows 0 and level 12 shows 3.
        numberLabel = new NumberSprite("MS_num_", (l + 1) % 10, 32F, 55F, 13F);
        addChild(numberLabel);

        // Must run last, because it touches lockBtn, missionIcon and every star node created
        // above.
        updateIndices();
    }

    private void updateIndices()
    {
        // -2: locked, -1: open, otherwise a bitmask of earned stars
        int ws = GameManager.getInstance().gameState.getStarAt(world, level);
        // State -2: lock texture at the origin with the mission icon hidden; -1 shows the open
        // texture at (1, 1) with the icon at the origin.
        if(ws == -2)
        {
            unlocked = true;
            lockBtn.setText("MS_Btn_Lock");
            lockBtn.setPosition(0F, 0F);

            missionIcon.setVisible(false);
        } else if(ws == -1)
        {
            unlocked = true;
            lockBtn.setText("MS_Btn_Open");
            lockBtn.setPosition(1F, 1F);

            missionIcon.setVisible(true);
            missionIcon.setPosition(0F, 0F);
        } else
        {
            // Any value of zero or more counts as cleared: the button shifts to (-13, 0) and the
            // icon sits beside it at (14, 1).
            unlocked = false;
            lockBtn.setText("MS_Btn_clear");
            lockBtn.setPosition(-13F, 0F);
            missionIcon.setVisible(true);
            missionIcon.setPosition(14F, 1F);
        }

        // For ws of zero or more, the low three bits fill the stars in order, e.g. ws = 5 (binary
        // 101) fills stars 0 and 2 and leaves star 1 empty.
        if(ws < 0)
        {
            stars[0].setVisible(false);
            stars[1].setVisible(false);
            stars[2].setVisible(false);
        } else
        {
            for(int i = 0; i < 3; i++)
            {
                stars[i].setVisible(true);
                if(ws % 2 == 1)
                    stars[i].setText("Common_star");
                else
                    stars[i].setText("Common_star_empty");
                ws >>= 1;
            }

        }

        // Gives the same visibility as the branch above: the stars show only when ws is zero or
        // more.
        for(int i = 0; i < 3; i++)
            stars[i].setVisible(!unlocked);

    }

    /**
     * Re-reads the star state for the new first argument to getStarAt.
     */
    public final void setWorldIndex(int w)
    {
        world = w;
        updateIndices();
    }

    public final void setHighlight(boolean flag)
    {
        if(flag)
        {
            // Stops any running pulse first, so a repeated highlight call does not stack a second
            // pulse on the frame.
            ActionRunner.getInstance().stopActions(crossFrame);

            crossBg.setVisible(true);
            crossBg.setPosition(-224F, -222F);

            crossFrame.setVisible(true);
            crossFrame.setScale(1.0F, 1.0F);
            crossFrame.setPosition(-8F, -9F);

            ScaleTo scaleto = new ScaleTo(0.5F, 1.2F, 1.2F);
            ScaleTo scaleto1 = new ScaleTo(0.5F, 1.0F, 1.0F);

            // Scales to 1.2 over 0.5 and back to 1.0 over 0.5, with a repeat value of -1; the
            // stopActions calls on crossFrame in either branch end it.
            pulseAction = new Sequence(scaleto, scaleto1);
            pulseAction.setRepeat(-1);

            ActionRunner.getInstance().runAction(crossFrame, pulseAction);
        } else
        {
            crossBg.setVisible(false);
            crossFrame.setVisible(false);

            ActionRunner.getInstance().stopActions(crossFrame);
        }
    }

}
