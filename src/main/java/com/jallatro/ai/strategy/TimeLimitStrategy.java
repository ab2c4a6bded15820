/*
 * Fails the level on zero HP or once the clock reaches totalTime * 1000. While neither holds, it
 * scans units and sets EnemyWakeUp as the fail reason for any unit whose type code is not 50 and
 * whose counter exceeds its data's other value, or that is enraged.
 */
package com.jallatro.ai.strategy;

import com.jallatro.ai.Actor;
import com.jallatro.ai.PlayerEndAction;
import com.jallatro.battle.FailReason;
import com.jallatro.main.GameManager;

import java.util.Iterator;
import java.util.Objects;

public final class TimeLimitStrategy extends LevelStage{
	public final boolean checkDefeat() {
		boolean z = true;
		GameManager.getNetConfig().respawn();
		if (!GameManager.getPlayerState().isFailed) {
			if (GameManager.getNetConfig().getHp() <= 0) {
				if (GameManager.getNetConfig().state == 0) {
					GameManager.getPlayerState().setInputEnabled(false);
					GameManager.getPlayerState().stage.actionQueue.enqueue(new PlayerEndAction(Objects.requireNonNull(GameManager.getNetConfig())));
				}
			}
			if (GameManager.getNetConfig().state == 2) {
				GameManager.getPlayerState().isFailed = true;
				GameManager.getPlayerState().setFailReason(FailReason.HpUnderZero);
			} else if (GameManager.getPlayerState().clock.getTotalTime() >= totalTime * 1000L) {
				GameManager.getPlayerState().isFailed = true;
				GameManager.getPlayerState().setFailReason(FailReason.TimeOut);
			} else {
				Iterator it = units.iterator();
				while (it.hasNext()) {
					final Actor unitB = (Actor) it.next();
					if (unitB.data.getTypeCode() != 50
							&& (unitB.getCounter() > unitB.data.getOther() || unitB.enraged)) {
						GameManager.getPlayerState().setFailReason(FailReason.EnemyWakeUp);
					}
				}
				// Recording EnemyWakeUp leaves isFailed unchanged, so this call still returns
				// false.
				z = false;
			}
		}
		return z;
	}
}
