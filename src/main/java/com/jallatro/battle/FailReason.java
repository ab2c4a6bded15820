/*
 * Five ways a battle can fail, from HP below zero to giving up.
 */
package com.jallatro.battle;

public enum FailReason
{
    HpUnderZero, TimeOut, LeaderRunOut, EnemyWakeUp, GiveUp;
}
