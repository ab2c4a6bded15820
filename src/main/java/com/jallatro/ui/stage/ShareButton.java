/*
 * Button at 0, 185 whatever x and y are passed; a click reports the owner's buyButton and scene id
 * to AnalyticsTracker, then calls DabaManager's buyBullet.
 */
package com.jallatro.ui.stage;

import app.scene.Button2;
import com.jallatro.analytics.AnalyticsTracker;
import com.jallatro.daba.DabaManager;

final class ShareButton extends Button2 {
    final BattleScene owner;

    ShareButton(BattleScene owner, String text, float x, float y) {
        super(text, 0.0F, 185.0F);
        this.owner = owner;
    }

    @Override
    public final boolean onClick() {
        AnalyticsTracker.reportButtonClick(owner.buyButton, owner.getSceneId());
        DabaManager.getInstance().buyBullet();
        return true;
    }
}
