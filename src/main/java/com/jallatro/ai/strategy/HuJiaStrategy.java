/*
 * Same win rule for HuJia units: the first HuJia counted dead triggers onWin, and a finished
 * player state makes checkVictory return true at once.
 */
package com.jallatro.ai.strategy;

import android.util.Log;

import com.jallatro.ai.UnitType;
import com.jallatro.gameplay.DeathType;
import com.jallatro.main.GameManager;

public final class HuJiaStrategy extends LevelStage {
	public final boolean checkVictory() {
		int c = 0;
		boolean z = GameManager.getPlayerState().isFinished;
		if (!z) {

			c = GameManager.getGameData().countUnits(UnitType.HuJia, DeathType.Dead);
			Log.e("Count", c + "---" + c);
			if (c > 0) {
				GameManager.getPlayerState().onWin();
			
			} else {
				return false;
			}
		}
		return true;
	}

}
