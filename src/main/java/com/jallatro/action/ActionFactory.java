/*
 * Turns numeric action codes into ActionSequence trees for one Actor. createAction is the entry
 * point and switches on the code. For the pose codes 1 to 4 it first asks the game clock whether
 * the actor's skill cooldown has elapsed; if so it uses the actor's own action, and if not it uses
 * a fixed pose sequence. The pose and attack builders chain DelayedShotGroup pauses with
 * ShootState steps taken from the ActionFactory2 singleton, adding each step in a fixed order.
 * Every result is wrapped in a fresh outer sequence, so callers always get a new ActionSequence
 * even for no-op codes.
 */
package com.jallatro.action;

import android.util.Log;

import app.action.Action;
import app.action.ActionSequence;
import app.action.DelayAction;
import com.jallatro.ai.Actor;
import com.jallatro.ai.FlagTrigger;
import com.jallatro.ai.LeaderRunOutTrigger;
import com.jallatro.ai.PlayerFlashSequence;
import com.jallatro.ai.PlayerIdleSequence;
import com.jallatro.ai.PlayerShieldSequence;
import com.jallatro.ai.PlayerSpawnEffect;
import com.jallatro.ai.PlayerTrackingAction;
import com.jallatro.ai.ReleaseUnitTrigger;
import com.jallatro.ai.ReturnToBaseTrigger;
import com.jallatro.ai.SpawnTrigger;
import com.jallatro.main.GameManager;
import com.jallatro.ui.dialog.GuideController;

import java.util.Objects;
import java.util.Random;

public class ActionFactory {
    /**
     * The actor that every built action works on; it is final, so one factory never switches
     * actors.
     */
    public final Actor actor;

    public ActionFactory(Actor a) {
        actor = a;
    }

    /**
     * True only when the clock passes the cooldown check and the actor's skill is enabled. The
     * check uses a key made of the actor's name plus a fixed suffix and the actor's data timeout.
     * The clock is queried first, so it is consulted even for actors whose skill is off.
     */
    private boolean isSkillCooldown() {
        if (GameManager.getPlayerState().clock.tryCooldown(actor.getName() + "技能CD",
                actor.data.getTimeout(), false)) {
            if (actor.skillEnabled)
                return true;
        }
        return false;
    }

    /**
     * Builds the attack for code 12. Actors of type code 11 only wait through a 1000 ms
     * DelayedShotGroup. All other actors get a PlayerTrackingAction that targets both the actor
     * and its gun with the same index 1, so body and weapon receive the same tracking.
     */
    protected Action createAttack() {
        ActionSequence sequence;

        if (actor.data.getTypeCode() == 11) {
            sequence = new DelayedShotGroup(actor, 1000L);
        } else {
            sequence = new ActionSequence();
            PlayerTrackingAction tracking = new PlayerTrackingAction(Objects.requireNonNull(actor),
                    0.0F, 1.0F, 1000L, 2);
            tracking.addTarget(actor, 1);
            tracking.addTarget(actor.gun, 1);
            sequence.add(tracking);
        }
        return sequence;
    }

    /**
     * Maps an action code to a new sequence. A code with no case, such as 0, falls to a
     * zero-length DelayAction, so an unknown code yields a no-op rather than an exception. The
     * codes that read GameManager.getNetConfig() throw NullPointerException through requireNonNull
     * when no config is set.
     */
    public final ActionSequence createAction(int actionType) {
        ActionSequence sequence = new ActionSequence();
        switch (actionType) {
            case 0:
                sequence.add(new DelayAction(0.0F));
                break;
            // Returns at once; the result matches the break cases, since the method returns the
            // same sequence after the switch anyway.
            case 100:
                sequence.add(new DelayAction(0.0F)); // empty action
                return sequence;
            // Codes 1 to 4 share one shape. When isSkillCooldown passes, the actor's own skill
            // action replaces the pose; otherwise 1 stands, 2 squats, 3 aims left and 4 aims
            // right.
            case 1:
                if (isSkillCooldown()) {
                    sequence.add(actor.createAction());
                    break;
                }
                sequence.add(createStandingAction());
                break;
            case 2:
                if (isSkillCooldown()) {
                    sequence.add(actor.createAction());
                    break;
                }
                sequence.add(createSquatAction());
                break;
            case 3:
                if (isSkillCooldown()) {
                    sequence.add(actor.createAction());
                    break;
                }
                sequence.add(createLeftAimAction());
                break;
            case 4:
                if (isSkillCooldown()) {
                    sequence.add(actor.createAction());
                    break;
                }
                sequence.add(createRightAimAction());
                break;
            // Code 11 adds the actor's timed speed action and then a FlagTrigger on the same
            // actor.
            case 11:
                sequence.add(actor.createTimedSpeedAction());
                sequence.add(new FlagTrigger(Objects.requireNonNull(actor)));
                break;
            // Codes 101 to 104 call buildAction with true and codes 105 to 108 call it with false,
            // with the second argument counting 0 to 3 in each block; for example, 106 becomes
            // buildAction(false, 1).
            case 101:
                sequence.add((actor.buildAction(true, 0)));
                break;
            case 102:
                sequence.add((actor.buildAction(true, 1)));
                break;
            case 103:
                sequence.add((actor.buildAction(true, 2)));
                break;
            case 104:
                sequence.add((actor.buildAction(true, 3)));
                break;
            case 105:
                sequence.add((actor.buildAction(false, 0)));
                break;
            case 106:
                sequence.add((actor.buildAction(false, 1)));
                break;
            case 107:
                sequence.add((actor.buildAction(false, 2)));
                break;
            case 108:
                sequence.add((actor.buildAction(false, 3)));
                break;
            // Codes 200 to 204 build sequences from the network config rather than from the actor;
            // 202 and 203 differ only in the flag passed to PlayerShieldSequence.
            case 200:
                sequence.add(new PlayerSpawnEffect(Objects.requireNonNull(GameManager.getNetConfig())));
                break;
            case 201:
                sequence.add(new PlayerIdleSequence(Objects.requireNonNull(GameManager.getNetConfig())));
                break;
            case 202:
                sequence.add(new PlayerShieldSequence(Objects.requireNonNull(GameManager.getNetConfig()), true));
                break;
            case 203:
                sequence.add(new PlayerShieldSequence(Objects.requireNonNull(GameManager.getNetConfig()), false));
                break;
            case 204:
                sequence.add(new PlayerFlashSequence(Objects.requireNonNull(GameManager.getNetConfig())));
                break;
            // Codes 109 to 111 each add a single trigger bound to the actor.
            case 109:
                sequence.add(new ReturnToBaseTrigger(Objects.requireNonNull(actor)));
                break;
            case 110:
                sequence.add(new LeaderRunOutTrigger(Objects.requireNonNull(actor)));
                break;
            case 111:
                sequence.add(new SpawnTrigger(Objects.requireNonNull(actor)));
                break;
            case 12:
                sequence.add(createAttack());
                break;
            case 13:
                sequence.add(createSimpleAction());
                break;
            // Code 5 is the close-up attack. Actors of type code 12 get only a 200 ms
            // DelayedShotGroup, plus a ReleaseUnitTrigger when the GuideController reports this
            // actor in close-up. Every other type picks a squat or a stand routine at random.
            case 5:
                if (actor.data.getTypeCode() == 12) {
                    // Built as a nested sequence so the pause and the optional trigger go into the
                    // outer sequence as a single step.
                    ActionSequence action = new ActionSequence();
                    action.add(new DelayedShotGroup(actor, 200L));
                    // The release trigger is added only while the guide reports a close-up, so
                    // outside close-up this sequence is just the pause.
                    if (GuideController.getInstance().isCloseUp(actor)) {
                        action.add(new ReleaseUnitTrigger(Objects.requireNonNull(actor)));
                        Log.v("SX", "createAttNull");
                    }

                    sequence.add(action);
                } else {
                    // A new Random is made on each call. nextInt(10) returns 0 to 9, and the five
                    // even values (0, 2, 4, 6, 8) choose the squat routine, so each routine has a
                    // one-in-two chance.
                    Random random = new Random();
                    int rand = random.nextInt(10);
                    Log.v("SX", "AttCloseUp--" + rand);
                    if (rand % 2 == 0) {
                        Log.v("SX", "AttCloseUp--1--" + rand);
                        ActionSequence action = new ActionSequence();
                        // In the squat routine, type 4 uses the sniper squat aim and ends on a
                        // 1000 ms pause. Type 11 uses the AimTuJiStand steps with no pauses. Any
                        // other type raises the gun from a squat. All three fire through
                        // createActionsByType with type 2.
                        switch (actor.data.getTypeCode()) {
                            case 4:
                                action.add(new DelayedShotGroup(actor, 200L));
                                if (GuideController.getInstance().isCloseUp(actor)) {
                                    action.add(new ReleaseUnitTrigger(Objects.requireNonNull(actor)));
                                    Log.v("SX", "createAttSquat");
                                }
                                action.add(ActionFactory2.getInstance().createAction(actor, ShootState.SniperSquatAim));

                                action
                                        .add(ActionFactory2.getInstance().createAction(actor, ShootState.SniperAimEnd));
                                action.add(ActionFactory2.getInstance().createActionsByType(actor, 2));
                                action.add(ActionFactory2.getInstance().createAction(actor, ShootState.SquatShouQiang));
                                action.add(new DelayedShotGroup(actor, 1000L));
                                break;
                            // Type 11 has no leading pause, so its release trigger comes after the
                            // first aim step instead of after a DelayedShotGroup.
                            case 11:
                                action
                                        .add(ActionFactory2.getInstance().createAction(actor, ShootState.AimTuJiStand));
                                if (GuideController.getInstance().isCloseUp(actor)) {
                                    action.add(new ReleaseUnitTrigger(Objects.requireNonNull(actor)));
                                    Log.v("SX", "createAttSquat");
                                }
                                action.add(
                                        ActionFactory2.getInstance().createAction(actor, ShootState.AimTuJiStandDirect));
                                action.add(ActionFactory2.getInstance().createActionsByType(actor, 2));
                                break;
                            default:
                                action.add(new DelayedShotGroup(actor, 200L));
                                if (GuideController.getInstance().isCloseUp(actor)) {
                                    action.add(new ReleaseUnitTrigger(Objects.requireNonNull(actor)));
                                    Log.v("SX", "createAttSquat");
                                }
                                action.add(ActionFactory2.getInstance().createAction(actor, ShootState.SquatTaiQiang));
                                action.add(ActionFactory2.getInstance().createAction(actor, ShootState.AimSquatDirect));
                                action.add(ActionFactory2.getInstance().createActionsByType(actor, 2));
                                action.add(ActionFactory2.getInstance().createAction(actor, ShootState.SquatShouQiang));
                                break;
                        }
                        sequence.add(action);
                    } else {
                        Log.v("SX", "AttCloseUp--2--" + rand);

                        ActionSequence action = new ActionSequence();
                        // The stand routine mirrors the squat one but fires through
                        // createActionsByType with type 1. Type 4 and the default case stand up
                        // first, then squat and switch bullet after firing, and end on a 1000 ms
                        // pause.
                        switch (actor.data.getTypeCode()) {
                            case 4:
                                action.add(new DelayedShotGroup(actor, 200L));
                                if (GuideController.getInstance().isCloseUp(actor)) {
                                    action.add(new ReleaseUnitTrigger(Objects.requireNonNull(actor)));
                                    Log.v("SX", "createAttStand");
                                }
                                action.add(ActionFactory2.getInstance().createAction(actor, ShootState.Standing));
                                action.add(ActionFactory2.getInstance().createAction(actor, ShootState.SniperStandAim));
                                action.add(ActionFactory2.getInstance().createAction(actor, ShootState.SniperAimEnd));
                                action.add(ActionFactory2.getInstance().createActionsByType(actor, 1));
                                action.add(ActionFactory2.getInstance().createAction(actor, ShootState.Squating));
                                action.add(ActionFactory2.getInstance().createAction(actor, ShootState.SwitchBullet));
                                action.add(new DelayedShotGroup(actor, 1000L));
                                break;
                            case 11:
                                action
                                        .add(ActionFactory2.getInstance().createAction(actor, ShootState.AimTuJiStand));
                                if (GuideController.getInstance().isCloseUp(actor)) {
                                    action.add(new ReleaseUnitTrigger(Objects.requireNonNull(actor)));
                                    Log.v("SX", "createAttStand");
                                }
                                action.add(
                                        ActionFactory2.getInstance().createAction(actor,
                                                ShootState.AimTuJiStandDirect));
                                action.add(ActionFactory2.getInstance().createActionsByType(actor, 1));
                                break;
                            default:
                                action.add(new DelayedShotGroup(actor, 200L));
                                if (GuideController.getInstance().isCloseUp(actor)) {
                                    action.add(new ReleaseUnitTrigger(Objects.requireNonNull(actor)));
                                    Log.v("SX", "createAttStand");
                                }
                                action.add(ActionFactory2.getInstance().createAction(actor, ShootState.Standing));
                                action.add(ActionFactory2.getInstance().createAction(actor, ShootState.AimStand));
                                action.add(ActionFactory2.getInstance().createAction(actor, ShootState.AimStandDirect));
                                action.add(ActionFactory2.getInstance().createActionsByType(actor, 1));
                                action.add(ActionFactory2.getInstance().createAction(actor, ShootState.Squating));
                                action.add(ActionFactory2.getInstance().createAction(actor, ShootState.SwitchBullet));
                                action.add(new DelayedShotGroup(actor, 1000L));
                                break;
                        }
                        sequence.add(action);
                    }
                }
                break;
            default:
                sequence.add(new DelayAction(0.0F));
        }

        return sequence;
    }

    /**
     * Stand-and-fire pose for code 1: a 1000 ms pause, stand, two aim steps, fire through
     * createActions, squat again, switch bullet, then a second 1000 ms pause.
     */
    protected Action createStandingAction() {
        ActionSequence sequence = new ActionSequence();

        sequence.add(new DelayedShotGroup(actor, 1000L));
        sequence.add(ActionFactory2.getInstance().createAction(actor, ShootState.Standing));
        sequence.add(ActionFactory2.getInstance().createAction(actor, ShootState.AimStand));
        sequence.add(ActionFactory2.getInstance().createAction(actor, ShootState.AimStandDirect));
        sequence.add(ActionFactory2.getInstance().createActions(actor));
        sequence.add(ActionFactory2.getInstance().createAction(actor, ShootState.Squating));
        sequence.add(ActionFactory2.getInstance().createAction(actor, ShootState.SwitchBullet));
        sequence.add(new DelayedShotGroup(actor, 1000L));
        return sequence;
    }

    /**
     * Squat-and-fire pose for code 2. Unlike the standing pose it never stands up, switches no
     * bullet and has no trailing pause.
     */
    protected Action createSquatAction() {
        ActionSequence sequence = new ActionSequence();
        sequence.add(new DelayedShotGroup(actor, 1000L));
        // 下蹲变成开枪
        sequence.add(ActionFactory2.getInstance().createAction(actor, ShootState.SquatTaiQiang));
        // 下蹲变成攻击
        sequence.add(ActionFactory2.getInstance().createAction(actor, ShootState.AimSquatDirect));
        // 攻击
        sequence.add(ActionFactory2.getInstance().createActions(actor));

        sequence.add(ActionFactory2.getInstance().createAction(actor, ShootState.SquatShouQiang));
        return sequence;
    }

    /**
     * Pose for code 4, with the same shape as the left-aim pose but using the right-side
     * ShootState values; there is no trailing pause.
     */
    protected Action createRightAimAction() {
        ActionSequence sequence = new ActionSequence();
        // 延迟1秒
        sequence.add(new DelayedShotGroup(actor, 1000L));
        // 站起变成右瞄准
        sequence.add(ActionFactory2.getInstance().createAction(actor, ShootState.AimRight));
        // 下蹲变成右瞄准
        sequence.add(ActionFactory2.getInstance().createAction(actor, ShootState.AimSquatRight));
        // 攻击
        sequence.add(ActionFactory2.getInstance().createActions(actor));
        // 右瞄准变站起，下蹲
        sequence.add(ActionFactory2.getInstance().createAction(actor, ShootState.AimRightEnd));
        return sequence;
    }

    /**
     * Pose for code 3: one leading pause, two aim steps, a fire step, then AimLeftEnd.
     */
    protected Action createLeftAimAction() {
        ActionSequence sequence = new ActionSequence();
        // 延迟1秒
        sequence.add(new DelayedShotGroup(actor, 1000L));
        // 站起变成左瞄准
        sequence.add(ActionFactory2.getInstance().createAction(actor, ShootState.AimLeft));
        // 下蹲变成左瞄准
        sequence.add(ActionFactory2.getInstance().createAction(actor, ShootState.AimSquatLeft));
        // 攻击
        sequence.add(ActionFactory2.getInstance().createActions(actor));
        // 左瞄准变站起，下蹲
        sequence.add(ActionFactory2.getInstance().createAction(actor, ShootState.AimLeftEnd));
        return sequence;
    }

    /**
     * Code 13 wraps the actor's createAmazingAction result in its own one-step sequence.
     */
    protected Action createSimpleAction() {
        ActionSequence sequence = new ActionSequence();
        sequence.add(actor.createAmazingAction());
        return sequence;
    }
}
