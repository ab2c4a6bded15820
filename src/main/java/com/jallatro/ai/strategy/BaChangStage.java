/*
 * Runs a round-based stage on SpawnStrategy: loadAttackTable reads its attack table from
 * GameData/BaChang.json, startLevel adds a spun weather model, and each nextRound call advances a
 * round counter and queues one spawn entry until the counter passes MAX_ROUNDS, when DabaManager
 * settles the round. Its victory and defeat checks always return false, so this stage never ends
 * the level through them.
 */
package com.jallatro.ai.strategy;

import com.jallatro.ai.Actor;
import com.jallatro.ai.UnitData;
import com.jallatro.ai.UnitType;
import com.jallatro.gameplay.SpawnEntry;
import com.jallatro.main.SceneRenderer;
import com.jallatro.mesh.TurretModel;
import com.jallatro.daba.DabaManager;

import org.json.JSONException;

/**
 * Stage whose attack table is read from GameData/BaChang.json; targets are queued one round at a time.
 */
public final class BaChangStage extends SpawnStrategy {

    /**
     * Starts at -1 so the first nextRound call queues round 0; resetRound restores this value.
     */
    private int round = -1;
    private static final int MAX_ROUNDS = 3;

    public final void nextRound(boolean clearAll) {
        ++this.round;
        if (clearAll) {
            int count = this.units.size();
            for (int i = 0; i < count; ++i) {
                ((Actor) this.units.get(i)).setVisible(false);
            }
        }
        // With MAX_ROUNDS 3, calls one to four queue rounds 0 to 3 and the fifth settles; any
        // later call settles again, since round keeps growing.
        if (this.round > MAX_ROUNDS) {
            DabaManager.getInstance().settleRound();
        } else {
            this.pendingSpawns.add(new SpawnEntry(UnitData.makeKey(UnitType.BaZi, 0), UnitData.makeKey(UnitType.Normal, this.round), 0L));
        }
    }

    @Override
    public final void startLevel() {
        super.startLevel();
        this.weatherEffect = new TurretModel(SceneRenderer.world, "duoyun", 3.0F);
        this.weatherEffect.spin(-1.0471976F);
    }

    @Override
    public final void updateFrame() {
        super.updateFrame();
    }

    @Override
    protected final void loadAiPlan() {
    }

    @Override
    protected final void loadAttackTable() {
        try {
            planner.loadEntries("GameData/BaChang.json");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public final void resetRound() {
        this.round = -1;
    }

    @Override
    public final boolean checkVictory() {
        return false;
    }

    @Override
    public final boolean checkDefeat() {
        return false;
    }
}
