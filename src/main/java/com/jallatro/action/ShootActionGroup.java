/*
 * Maps each shoot state to a new action bound to this group and the given actor, one state per
 * call, so callers can build steps by state.
 */
package com.jallatro.action;

import app.action.Action;
import app.action.ActionSequence;
import com.jallatro.ai.Actor;

/**
 * 射击动作组
 * */
public final class ShootActionGroup extends ActionSequence {

    /**
     * 构造射击动作
     *
     * @param actor 射击演员
     * @param state 射击状态
     *
     * @return 射击动作
     * */
    public final Action createShot(Actor actor, ShootState state) {
        // A plain Action is the starting value. Any state not listed below returns it as is, so
        // the result is never null.
        Action action = new Action();
        switch (state) {
            // State names and action classes do not match by name; for example, AimStand yields a
            // bullet reload action. Go by this table, not by the names.
            case AimLeft -> action = new AimHoldAction(this, actor);
            case AimLeftEnd -> action = new AimFireAction(this, actor);
            case AimRight -> action = new AimRecoilAction(this, actor);
            case AimRightEnd -> action = new AimRecoilFireAction(this, actor);
            case AimStand -> action = new BulletReloadAction(this, actor);
            case AimTuJiStand -> action = new ClipReloadAction(this, actor);
            case SquatTaiQiang -> action = new TuJiAimAction(this, actor);
            case SwitchBullet -> action = new AimTuJiActionT(this, actor);
            case Squating -> action = new AimStandActionR(this, actor);
            case SquatShouQiang -> action = new StandAimAction(this, actor);
            case Standing -> action = new AimStandActionS(this, actor);
            case SniperStandAim -> action = new SteadyAimEffect(this, actor);
            case SniperAimEnd -> action = new FirstFrameTask(this, actor);
            case SniperSquatAim -> action = new QuickAimEffect(this, actor);
        }
        return action;
    }
}
