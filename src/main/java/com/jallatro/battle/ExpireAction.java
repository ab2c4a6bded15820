/*
 * Sequence that clears the controller's decoyAction field when it finishes, before the normal
 * finish runs.
 */
package com.jallatro.battle;

import app.action.Sequence;

final class ExpireAction extends Sequence
{
    final BattleController owner;

    ExpireAction(BattleController owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public final void finish()
    {
        owner.decoyAction = null;
        super.finish();
    }
}
