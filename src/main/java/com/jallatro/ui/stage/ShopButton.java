/*
 * Button at 0, 0 whatever x and y are passed; a click shows the DabaStartScene instance.
 */
package com.jallatro.ui.stage;

import app.scene.Button2;
import com.jallatro.daba.DabaStartScene;

final class ShopButton extends Button2 {
    final BattleScene owner;

    ShopButton(BattleScene owner, String text, float x, float y) {
        super(text, 0.0F, 0.0F);
        this.owner = owner;
    }

    @Override
    public final boolean onClick() {
        DabaStartScene.getInstance().show();
        return true;
    }
}
