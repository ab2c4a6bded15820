/*
 * Top-bar back button for UpgradeScreen; pressing back runs the owner's updateIndices exit
 * sequence, which ends by changing to scene 3.
 */
package com.jallatro.ui.stage;

final class ReturnButton3 extends TopBar
{
	final UpgradeScreen owner;
    
    ReturnButton3(UpgradeScreen owner, String title, float x, float y)
    {
        super(title, 371.0f, 13.0f);
        this.owner = owner;
    }
    
    @Override
    protected final void onBack()
    {
        this.owner.updateIndices();
    }
}
