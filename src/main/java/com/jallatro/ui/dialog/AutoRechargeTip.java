/*
 * Confirmation dialog for an automatic top-up. Confirming pauses the dialog and passes the stored
 * type and channel to RechargeManager. Cancelling reports an Event_AutoPayCancel analytics event
 * built from the channel, then pauses. For types 1 to 5, registerSlot adds a promotion tip label
 * whose text comes from the first active event in a fixed priority order. For most tips,
 * startAutoClose then attaches a repeating 30-second sequence that calls onShown to pick the text
 * again. In scene 2 the player state is paused on registration and unpaused on dismiss.
 */
package com.jallatro.ui.dialog;

import app.action.ActionRunner;
import app.action.DelayAction;
import app.action.Sequence;
import app.scene.SceneManager;
import app.scene.TextNode;
import com.jallatro.analytics.AnalyticsTracker;
import com.jallatro.main.GameManager;
import com.jallatro.recharge.RechargeManager;
import com.jallatro.tools.GameConfig;
import com.jallatro.event.ui.EventManager;
import com.jallatro.event.ui.RechargeEvent;
import com.jallatro.pvp.PvpHonorManager;
import com.jallatro.ui.stage.LotteryScreen;

public final class AutoRechargeTip extends ConfirmDialog
{

    /**
     * Recharge kind passed to RechargeManager; only values 1 to 5 get a promotion tip.
     */
    private int type = 0;
    /**
     * Channel passed to RechargeManager; dismiss also uses it, not type, to choose the analytics
     * labels.
     */
    private int channel = 0;
    private TextNode tipSprite;
    /**
     * Guards startAutoClose so the repeating refresh starts at most once per registration;
     * registerSlot clears it.
     */
    private boolean shown;

    public AutoRechargeTip(int type, int channel)
    {
        tipSprite = null;
        shown = false;
        layer = 116;
        mode = 2;
        this.type = type;
        this.channel = channel;
    }

    // refreshes the tip sprite every 30 seconds
    private void startAutoClose()
    {
        // The flag is set even when there is no tip label, so a later call in the same
        // registration does nothing.
        if(!shown)
        {
            shown = true;
            if(tipSprite != null)
            {
                DelayAction delay = new DelayAction(30F);
                AutoRechargeTipHideAction hide = new AutoRechargeTipHideAction(this);
                Sequence sq = new Sequence(delay, hide);
                // With repeat -1 the delay-and-refresh pair cycles as the comment above describes,
                // with the tip label as the target the runner attaches it to.
                sq.setRepeat(-1);
                ActionRunner.getInstance().runAction(tipSprite, sq);
            }
        }
    }

    public final void setPrompt(String text)
    {
        super.text = text;
    }

    @Override
    public final void onConfirm()
    {
        // The dialog is paused first, then the recharge is requested with the values given to the
        // constructor.
        super.pause();
        RechargeManager.requestRecharge(type, channel);
    }

    @Override
    public final void registerSlot()
    {
        // Scene 2 pauses the player state while the dialog is up; dismiss undoes this only for the
        // same scene id, so both rely on the scene not changing in between.
        if(2 == GameConfig.currentSceneId)
            GameManager.getPlayerState().setPaused(true);
        super.registerSlot();
        // Reset after the base registration so each new registration can start the tip refresh
        // again.
        shown = false;
        okButton.setText("dlgTips_Btn_Buy");
        okButton.setPressedText("dlgTips_Btn_Buy_pre");
        int rechargeType = type;
        boolean hasTip = false;
        // Types 1 to 5 get a tip; any other type leaves tipSprite as it was and starts no refresh.
        switch(rechargeType)
        {
        case 1: // '\001'
        case 2: // '\002'
        case 3: // '\003'
        case 4: // '\004'
        case 5: // '\005'
            hasTip = true;
            break;
        }
        // Checks run in a fixed order and only the first match adds a label: the max active rank
        // of event 3, then the rank of event 0, event 2, the RechargeEvent, then event 3 again.
        // With both event 0 and the RechargeEvent active, the Double text wins. The first branch
        // starts no refresh, so its text stays fixed.
        if(hasTip)
            if(EventManager.getInstance().getMaxActiveRank(3) > 1)
            {
                tipSprite = new TextNode("AutoRecharge_First", 339F, 4F);
                background.addChild(tipSprite);
                tipSprite.insertRelativeTo(textLabel, -1);
            } else
            if(EventManager.getInstance().getActiveRank(0, 0) > 1)
            {
                tipSprite = new TextNode("AutoRecharge_Double", 339F, 4F);
                background.addChild(tipSprite);
                tipSprite.insertRelativeTo(textLabel, -1);
                startAutoClose();
            } else
            if(EventManager.getInstance().getActiveRank(2, 0) > 1)
            {
                tipSprite = new TextNode("AutoRecharge_Double", 339F, 4F);
                background.addChild(tipSprite);
                tipSprite.insertRelativeTo(textLabel, -1);
                startAutoClose();
            } else
            if(RechargeEvent.getInstance().isActive())
            {
                tipSprite = new TextNode("AutoRecharge_Return", 339F, 4F);
                background.addChild(tipSprite);
                tipSprite.insertRelativeTo(textLabel, -1);
                startAutoClose();
            } else
            if(EventManager.getInstance().getActiveRank(3, 0) > 1)
            {
                tipSprite = new TextNode("AutoRecharge_Weekend", 339F, 4F);
                background.addChild(tipSprite);
                tipSprite.insertRelativeTo(textLabel, -1);
                startAutoClose();
            }
    }

    @Override
    public final void dismiss()
    {
        // Undoes the pause that registerSlot applies in scene 2.
        if(2 == GameConfig.currentSceneId)
            GameManager.getPlayerState().setPaused(false);
        String param1 = "";
        String param2 = "";
        // In scene 14 the current scene is cast to LotteryScreen and its busy flag is cleared once
        // the tip closes.
        if(14 == GameConfig.currentSceneId)
        {
            LotteryScreen s = (LotteryScreen)SceneManager.getInstance().getCurrentScene();
            if(s != null)
                s.setBusy(false);
        }
        // param1 names the source and param2 carries context joined by "|". For example, channel 9
        // in map 2, stage 4 gives param2 "2|4".
        int rechargeType = channel;
        switch(rechargeType)
        {
        case 2: // '\002'
            param1 = "Auto_Gun";
            param2 = (new StringBuilder()).append(GameManager.getGameState().getPendingIndex()).append("|").append(GameConfig.currentSceneId).toString();
            break;

        case 3: // '\003'
        {
            int weaponIndex = GameManager.getGameState().getLevelHelper().getSelectedGun();
            GameManager.getGameState().getLevelHelper();
            // A negative first spawnRules entry for the gun is reported as 0, so gun 3 with entry
            // -1 gives "3|0".
            param2 = (new StringBuilder()).append(weaponIndex).append("|").append(GameConfig.spawnRules[weaponIndex][0] >= 0 ? GameConfig.spawnRules[weaponIndex][0] : 0).toString();
            param1 = "Auto_GunUp";
            break;
        }

        case 4: // '\004'
            param2 = (new StringBuilder()).append(PvpHonorManager.getInstance().getHonorLevel()).append("").toString();
            param1 = "Auto_HonorUp";
            break;

        case 5: // '\005'
        {
            int weaponIndex = GameManager.getGameState().getLevelHelper().getSelectedGun();
            GameManager.getGameState().getLevelHelper();
            param2 = (new StringBuilder()).append(weaponIndex).append("|").append(GameConfig.spawnRules[weaponIndex][0] >= 0 ? GameConfig.spawnRules[weaponIndex][0] : 0).toString();
            param1 = "Auto_GunUpMax";
            break;
        }

        case 7: // '\007'
            param1 = "Auto_Lucky5";
            break;

        case 8: // '\b'
            param1 = "Auto_Lucky1";
            break;

        case 9: // '\t'
            param1 = "Auto_Relive";
            param2 = (new StringBuilder()).append((int)GameManager.getGameState().getMapIndex()).append("|").append(GameManager.getGameState().getStageIndex()).toString();
            break;

        case 13: // '\r'
            param1 = "Auto_Gun_FNE";
            param2 = (new StringBuilder()).append(GameManager.getGameState().getCurrentGun()).append("").toString();
            break;

        case 14: // '\016'
            param1 = "Auto_Gun_Lose";
            param2 = (new StringBuilder()).append(GameManager.getGameState().getCurrentGun()).append("").toString();
            break;

        case 1: // '\001'
            param1 = "Auto_Item";
            param2 = (new StringBuilder()).append(GameManager.getGameState().getPendingIndex()).append("|").append(GameConfig.currentSceneId).toString();
            break;

        case 6: // '\006'
        // Channel 6 and any unlisted channel report the channel number itself, such as "11" for
        // channel 11, with an empty param2.
        default:
            param1 = (new StringBuilder()).append(channel).append("").toString();
            param2 = "";
            break;
        }
        AnalyticsTracker.reportEvent("Event_AutoPayCancel", param1, "1", "", param2);
        // The report goes out before the dialog pauses, so each dismiss call sends exactly one
        // cancel event.
        pause();
    }

    @Override
    public final void resume()
    {
        // Resuming is treated as a cancel: it runs the full dismiss path, including the analytics
        // report.
        dismiss();
    }

    @Override
    public final void pause()
    {
        super.pause();
    }

    /**
     * Called by AutoRechargeTipHideAction each cycle, it re-runs the same priority checks as
     * registerSlot and blanks the text when no event matches. It dereferences tipSprite, so it
     * needs a label created by registerSlot.
     */
    protected final void onShown()
    {
        if(EventManager.getInstance().getMaxActiveRank(3) > 1)
            tipSprite.setText("AutoRecharge_First");
        else
        if(EventManager.getInstance().getActiveRank(0, 0) > 1)
            tipSprite.setText("AutoRecharge_Double");
        else
        if(EventManager.getInstance().getActiveRank(2, 0) > 1)
            tipSprite.setText("AutoRecharge_Double");
        else
        if(RechargeEvent.getInstance().isActive())
            tipSprite.setText("AutoRecharge_Return");
        else
        if(EventManager.getInstance().getActiveRank(3, 0) > 1)
            tipSprite.setText("AutoRecharge_Weekend");
        else
            tipSprite.setText("");
    }

}
