/*
 * Button that calls resume on its PvpRuleDialog owner when clicked, then returns the base Button2
 * click result.
 */
package com.jallatro.pvp;

import app.scene.Button2;

final class CloseButton extends Button2
{
	final PvpRuleDialog owner;
	CloseButton(final PvpRuleDialog owner, final String param, final float n, final float n2) {
        super(param, 448.0f, 0.0f);
        this.owner = owner;
    }
	
	@Override
    public final boolean onClick() {
        this.owner.resume();
        return super.onClick();
    }
}
