/*
 * Button on the PvP result screen that plays a sound, calls startInit on the texture cache unless
 * low-memory mode is on, and switches to scene 12; the constructor ignores its position arguments
 * and always places it at (310, 400).
 */
package com.jallatro.pvp;

import app.scene.Button2;
import com.jallatro.audio.MusicManager;
import com.jallatro.main.GameManager;
import com.jallatro.tools.GameConfig;

final class OkButton extends Button2
{
	final PvpResultScreen owner;
	OkButton(final PvpResultScreen owner, final String param, final float n, final float n2) {
        super(param, 310.0f, 400.0f);
        this.owner = owner;
    }
	
	@Override
    public final boolean onClick()
    {
        MusicManager.playSoundThrottled(50);

        // The texture cache is released only when lowMemoryMode is off.
        if (!GameConfig.lowMemoryMode)
        {
            GameManager.getInstance().textureCache.startInit();
        }

        GameManager.getInstance().sceneManager.changeScene(12);
        return true;
    }
}
