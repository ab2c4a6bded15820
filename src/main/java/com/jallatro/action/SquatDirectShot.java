/*
 * A shot effect for the squat-direct stance; it takes start, end, count and index from the
 * squatDirect config and animates both the actor and its gun.
 */
package com.jallatro.action;

import com.jallatro.ai.Actor;
import com.jallatro.anim.ConfigTable;

final class SquatDirectShot extends ShotEffect {

    final MultiShotGroup owner;

    SquatDirectShot(MultiShotGroup owner, Actor actor, long hitTiming, float aimHitChance, float aimChance, float penetration, float armor) {
        // Passes the fixed values 700, 75 and 50 to the parent for timing and chances, along with
        // the caller's penetration and armor.
        super(actor, ConfigTable.squatDirect.startValue, ConfigTable.squatDirect.endValue, 700, ConfigTable.squatDirect.count, 75, 50, penetration, armor);
        this.owner = owner;
        super.addTarget(actor, ConfigTable.squatDirect.index);
        // Animates both the actor and its gun with the same config index.
        super.addTarget(actor.gun, ConfigTable.squatDirect.index);
    }
}
