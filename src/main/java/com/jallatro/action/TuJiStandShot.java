package com.jallatro.action;

import com.jallatro.ai.Actor;
import com.jallatro.anim.ConfigTable;

final class TuJiStandShot extends ShotEffect {

    final MultiShotGroup owner;

    TuJiStandShot(MultiShotGroup owner, Actor actor, long hitTiming, float aimHitChance, float aimChance, float penetration, float armor) {
        // Timing and chances are fixed at 700, 75 and 50 whatever the caller passes.
        super(actor, ConfigTable.tuJiStand.startValue, ConfigTable.tuJiStand.endValue, 700, ConfigTable.tuJiStand.count, 75, 50, penetration, armor);
        this.owner = owner;
        super.addTarget(actor, ConfigTable.tuJiStand.index);
        // Unlike the other shots, the gun uses the fixed index 2 instead of the config index.
        super.addTarget(actor.gun, 2);
    }
}
