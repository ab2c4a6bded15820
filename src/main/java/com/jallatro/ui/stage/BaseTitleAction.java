/*
 * Callback that sets UpgradeScreen's top-bar title text to "base_title"; updateIndices runs it
 * mid-flip, while the title is scaled down.
 */
package com.jallatro.ui.stage;

import app.action.Callback;
import app.scene.TextNode;

final class BaseTitleAction extends Callback
{
	final UpgradeScreen owner;
    
    BaseTitleAction(UpgradeScreen owner)
    {
        super();
        this.owner = owner;
    }
    
    @Override
    public final void run()
    {
        TextNode title = this.owner.baseTitle.getTitle();
        title.setText("base_title");
    }
}
