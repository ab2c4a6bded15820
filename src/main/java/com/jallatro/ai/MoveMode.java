package com.jallatro.ai;

/**
 * 单位的移动方式
 */
public enum MoveMode
{
    /** The run. */
    Run,
    /** The walk. */
    Walk,
    /**
     * Lower-case unlike the other constants, so code that looks it up by name must use "slide".
     */
    slide
}
