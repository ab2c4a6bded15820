/*
 * Callback that sets UpgradeScreen's top-bar title to "Player_Title"; onHide runs it between
 * shrinking and regrowing the title, so the text swaps mid-flip.
 */
package com.jallatro.ui.stage;

import app.action.Callback;
import app.scene.TextNode;

final class PlayerTitleAction extends Callback
{
	final UpgradeScreen owner;

    PlayerTitleAction(UpgradeScreen owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        TextNode title = this.owner.baseTitle.getTitle();
        title.setText("Player_Title");
    }
}
