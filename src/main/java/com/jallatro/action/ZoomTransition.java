package com.jallatro.action;

import com.jallatro.ai.Actor;
import com.jallatro.ai.PlayerTrackingAction;
import com.jallatro.anim.ConfigTable;

final class ZoomTransition extends PlayerTrackingAction
{
    final ActionFactory2 owner;

    ZoomTransition(ActionFactory2 factory, Actor actor)
    {
        // 次数 = 总时长 / 间隔 + 1
        super(actor, ConfigTable.ZoomConfig.id, ConfigTable.ZoomConfig.value, ConfigTable.ZoomConfig.interval, (int)(actor.rechargeManager.getRechargeTime() / ConfigTable.ZoomConfig.interval + 1L));
        owner = factory;
        // Actor and partner share the Zoom mode.
        track(actor, ConfigTable.ZoomConfig.mode);
        track(actor.partner, ConfigTable.ZoomConfig.mode);
    }
}
