package com.jallatro.action;

/**
 * AI射击模式
 * */
public enum ShotMode {

    /**
     * Each value selects one ShotEffect subclass in MultiShotGroup.
     */
    SquatDirect,  // 下蹲正面
    SquatLeft,  // 下蹲左侧
    SquatRight,  // 下蹲右侧
    StandDirect,  // 站立正面
    TuJiStand,  // 站立并行正面(属突击情况)
    ;
}
