/*
 * Table indexed by ShotMode ordinal that gives SquatDirect 1, SquatLeft 2, SquatRight 3,
 * StandDirect 4 and TuJiStand 5, while other modes read 0. Each store is wrapped so that a
 * constant absent at run time skips only its own entry.
 */
package com.jallatro.action;

final class PoseModeSwitchMap
{
 static final int shotModeMap[];
 static 
 {
  shotModeMap = new int[ShotMode.values().length];
  try
  {
   shotModeMap[ShotMode.SquatLeft.ordinal()] = 2;
  }
  catch (NoSuchFieldError ignored){ }
  try
  {
   shotModeMap[ShotMode.SquatRight.ordinal()] = 3;
  }
  catch (NoSuchFieldError ignored) {}
  try
  {
   shotModeMap[ShotMode.SquatDirect.ordinal()] = 1;
  }
  catch (NoSuchFieldError ignored)
  {
   
  }
  
  try
  {
   shotModeMap[ShotMode.TuJiStand.ordinal()] = 5;
  }
  catch (NoSuchFieldError ignored)
  {
  	
  }
  try
  {
   shotModeMap[ShotMode.StandDirect.ordinal()] = 4;
  }
  catch (NoSuchFieldError ignored)
  {
  	
  }
  
 
  
 }
}
