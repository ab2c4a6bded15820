/*
 * Last step of the drop sequence: marks the DropBlade as removed and takes its parachute model out
 * of the world.
 */
package com.jallatro.ai;

import app.action.Callback;

/**
 * 伞降结束回调
 * <p>
 * 标记单位已移除，并移除降落伞模型。
 */
public final class BladeRemove extends Callback {

    final DropBlade owner;

    public BladeRemove(DropBlade droneBlade) {
        this.owner = droneBlade;
    }

    @Override
    public final void run() {
        this.owner.removed = true;
        this.owner.bladeModel.removeFromWorld();
    }
}
