/*
 * Revenge button on a PvpLogLine: each click plays a sound and returns true, and while the
 * player's isCooldownOver returns false it opens the replay through the log line, clears the
 * badge, and disables, hides and detaches itself, so it can act only once.
 */
package com.jallatro.pvp;

import app.scene.Button2;
import com.jallatro.audio.MusicManager;

final class RevengeButton extends Button2
{
	final PvpLogLine logLine;
	final PvpScreen owner;
	RevengeButton(final PvpLogLine logLine, final String param, final float n, final float n2, final PvpScreen owner) {
        super(param, 620.0f, -10.0f);
        this.logLine = logLine;
        this.owner = owner;
    }
	
	 @Override
	    public final boolean onClick()
	    {    
	        MusicManager.playSoundThrottled(50);
	        
	        if(!this.logLine.owner.player.isCooldownOver())
	        {
	        	this.logLine.openReplay();
	            this.logLine.clearNewBadge();
	        	this.logLine.revengeButton.setEnabledRecursive(false);
	            this.logLine.revengeButton.setVisible(false);
	            this.logLine.revengeButton.removeFromParent();
	        }
	        return true;
	    }
}
