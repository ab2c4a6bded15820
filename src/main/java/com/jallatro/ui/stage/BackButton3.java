/*
 * Top-bar back button for ModeSelectPage; pressing back asks the owner to play transition 3.
 */
package com.jallatro.ui.stage;

final class BackButton3 extends TopBar
{
	final ModeSelectPage owner;
    
    BackButton3(ModeSelectPage owner, String title, float x, float y)
    {
        super(title, 371.0f, 13.0f);
        this.owner = owner;
    }
    
    @Override
    protected final void onBack()
    {
        this.owner.playTransition(3);
    }
}
