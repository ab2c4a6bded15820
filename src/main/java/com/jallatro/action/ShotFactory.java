/*
 * Assembles the action sequence an enemy actor plays for one attack. buildShots first tries a
 * timed skill action, then picks a stance builder from the actor's move trigger. Each builder
 * chooses its steps by the actor's type code: codes 4 and 11 get their own sequences, and every
 * other code shares one. Steps come from ActionFactory2 by shoot state, plus DelayedShotGroup
 * tracking steps, and they run in the order added.
 */
package com.jallatro.action;

import app.action.Action;
import app.action.ActionSequence;
import com.jallatro.ai.Actor;
import com.jallatro.main.GameManager;

/**
 * 射击工厂
 */
public final class ShotFactory {

    /**
     * A single shared instance returned by getInstance; the builders are static and do not use it.
     */
    private static ShotFactory INSTANCE = new ShotFactory();

    public static ActionSequence buildShots(Actor actor) {
        ActionSequence sequence = new ActionSequence();

        // When autoAim is set and the clock allows the timed action keyed by the actor's name,
        // using the unit's timeout and spawn time, the sequence holds only the actor's own action
        // and stance building is skipped.
        if (actor.autoAim && GameManager.getPlayerState().clock.tryTimedAction(actor.getName() + "技能CD", actor.data.getTimeout(), actor.data.getSpawnTime())) {
            sequence.add(actor.createAction());
            return sequence;
        }
        // Endless mode matches trigger constants by name, and any trigger not listed returns the
        // empty sequence.
        if (GameManager.getPlayerState().isEndless()) {
            switch (actor.moveCommand.trigger) {
                case AttSquat -> sequence = buildSquatShots(actor);
                case AttSquatLeft -> sequence = buildLeftShots(actor);
                case AttSquatRight -> sequence = buildRightShots(actor);
                case AttStand -> sequence = buildStandShots(actor);
            }
        } else {
            // Other modes match by ordinal, mapping 1 to 4 onto stand, squat, left and right, so
            // this path depends on the trigger enum's order. Ordinal 0 or anything above 4 leaves
            // the sequence empty.
            switch (actor.moveCommand.trigger.ordinal()) {
                case 1 -> sequence = buildStandShots(actor);
                case 2 -> sequence = buildSquatShots(actor);
                case 3 -> sequence = buildLeftShots(actor);
                case 4 -> sequence = buildRightShots(actor);
            }
        }

        return sequence;
    }

    public static ShotFactory getInstance() {
        return INSTANCE;
    }

    private static ActionSequence buildRightShots(Actor actor) {
        ActionSequence sequence = new ActionSequence();

        // Type code 4 reuses the squat sequence for right-side cover.
        switch (actor.data.getTypeCode()) {
            case 4 -> {
                // 狙击单位右侧掩体继承下蹲射击一致
                sequence = buildSquatShots(actor);
            }
            // Code 11 plays the same three steps in every stance builder: AimTuJiStand,
            // AimTuJiStandDirect, then the flagged shot actions.
            case 11 -> {
                // 突击的右侧射击
                sequence.add(ActionFactory2.getInstance().createAction(actor, ShootState.AimTuJiStand));
                sequence.add(ActionFactory2.getInstance().createAction(actor, ShootState.AimTuJiStandDirect));
                // createActionsFlagged with true is used for codes 4 and 11, while the default
                // branches use createActions.
                sequence.add((Action) ActionFactory2.getInstance().createActionsFlagged(actor, true));
            }
            // The default right-side shot starts with a tracking step of hitTiming 1000, then the
            // two aim states and the shot actions, and ends with AimRightEnd.
            default -> {
                // 普通右侧射击
                sequence.add((Action) new DelayedShotGroup(actor, 1000));
                sequence.add(ActionFactory2.getInstance().createAction(actor, ShootState.AimRight));
                sequence.add(ActionFactory2.getInstance().createAction(actor, ShootState.AimSquatRight));
                sequence.add((Action) ActionFactory2.getInstance().createActions(actor));
                sequence.add(ActionFactory2.getInstance().createAction(actor, ShootState.AimRightEnd));
            }
        }

        return sequence;
    }

    private static ActionSequence buildLeftShots(Actor actor) {
        ActionSequence sequence = new ActionSequence();

        // Mirrors buildRightShots with the left-side states; code 4 again falls back to the squat
        // sequence.
        switch (actor.data.getTypeCode()) {
            case 4 -> {
                // 狙击单位左侧掩体继承下蹲射击一致
                sequence = buildSquatShots(actor);
            }
            case 11 -> {
                // 突击的左侧射击
                sequence.add(ActionFactory2.getInstance().createAction(actor, ShootState.AimTuJiStand));
                sequence.add(ActionFactory2.getInstance().createAction(actor, ShootState.AimTuJiStandDirect));
                sequence.add((Action) ActionFactory2.getInstance().createActionsFlagged(actor, true));
            }
            default -> {
                // 普通左侧射击
                sequence.add((Action) new DelayedShotGroup(actor, 1000));
                sequence.add(ActionFactory2.getInstance().createAction(actor, ShootState.AimLeft));
                sequence.add(ActionFactory2.getInstance().createAction(actor, ShootState.AimSquatLeft));
                sequence.add((Action) ActionFactory2.getInstance().createActions(actor));
                sequence.add(ActionFactory2.getInstance().createAction(actor, ShootState.AimLeftEnd));
            }
        }

        return sequence;
    }

    private static ActionSequence buildSquatShots(Actor actor) {
        ActionSequence sequence = new ActionSequence();

        switch (actor.data.getTypeCode()) {
            // 狙击
            case 4 -> {
                // Code 4 squat shots place the aim, the flagged shots and SquatShouQiang between
                // two tracking steps of hitTiming 1000.
                sequence.add((Action) new DelayedShotGroup(actor, 1000));
                sequence.add(ActionFactory2.getInstance().createAction(actor, ShootState.SniperSquatAim));
                sequence.add(ActionFactory2.getInstance().createAction(actor, ShootState.SniperAimEnd));
                sequence.add((Action) ActionFactory2.getInstance().createActionsFlagged(actor, true));
                sequence.add(ActionFactory2.getInstance().createAction(actor, ShootState.SquatShouQiang));
                // The closing tracking step is a separate DelayedShotGroup instance, so each one
                // builds its own tracking action.
                sequence.add((Action) new DelayedShotGroup(actor, 1000));
            }
            case 11 -> {
                // 突击
                sequence.add(ActionFactory2.getInstance().createAction(actor, ShootState.AimTuJiStand));
                sequence.add(ActionFactory2.getInstance().createAction(actor, ShootState.AimTuJiStandDirect));
                sequence.add((Action) ActionFactory2.getInstance().createActionsFlagged(actor, true));
            }
            default -> {
                // The default squat order is: track, SquatTaiQiang, AimSquatDirect, the shot
                // actions, then SquatShouQiang.
                sequence.add((Action) new DelayedShotGroup(actor, 1000));
                sequence.add(ActionFactory2.getInstance().createAction(actor, ShootState.SquatTaiQiang));
                sequence.add(ActionFactory2.getInstance().createAction(actor, ShootState.AimSquatDirect));
                sequence.add((Action) ActionFactory2.getInstance().createActions(actor));
                sequence.add(ActionFactory2.getInstance().createAction(actor, ShootState.SquatShouQiang));
            }
        }

        return sequence;
    }

    private static ActionSequence buildStandShots(Actor actor) {
        ActionSequence sequence = new ActionSequence();

        switch (actor.data.getTypeCode()) {
            // Code 4 standing order is: track, Standing, sniper aim and aim end, flagged shots,
            // Squating, SwitchBullet, then track again.
            case 4 -> {
                // 狙击
                sequence.add((Action) new DelayedShotGroup(actor, 1000));
                sequence.add(ActionFactory2.getInstance().createAction(actor, ShootState.Standing));
                sequence.add(ActionFactory2.getInstance().createAction(actor, ShootState.SniperStandAim));
                sequence.add(ActionFactory2.getInstance().createAction(actor, ShootState.SniperAimEnd));
                sequence.add((Action) ActionFactory2.getInstance().createActionsFlagged(actor, true));
                sequence.add(ActionFactory2.getInstance().createAction(actor, ShootState.Squating));
                sequence.add(ActionFactory2.getInstance().createAction(actor, ShootState.SwitchBullet));
                sequence.add((Action) new DelayedShotGroup(actor, 1000));
            }
            case 11 -> {
                // 突击站立射击
                sequence.add(ActionFactory2.getInstance().createAction(actor, ShootState.AimTuJiStand));
                sequence.add(ActionFactory2.getInstance().createAction(actor, ShootState.AimTuJiStandDirect));
                sequence.add((Action) ActionFactory2.getInstance().createActionsFlagged(actor, true));
            }
            default -> {
                // Default standing has the same shape as code 4 but uses the stand aim states and
                // the unflagged shot actions from createActions.
                sequence.add((Action) new DelayedShotGroup(actor, 1000));
                sequence.add(ActionFactory2.getInstance().createAction(actor, ShootState.Standing));
                sequence.add(ActionFactory2.getInstance().createAction(actor, ShootState.AimStand));
                sequence.add(ActionFactory2.getInstance().createAction(actor, ShootState.AimStandDirect));
                sequence.add((Action) ActionFactory2.getInstance().createActions(actor));
                sequence.add(ActionFactory2.getInstance().createAction(actor, ShootState.Squating));
                sequence.add(ActionFactory2.getInstance().createAction(actor, ShootState.SwitchBullet));
                sequence.add((Action) new DelayedShotGroup(actor, 1000));
            }
        }  // End of switch

        return sequence;
    }
}
