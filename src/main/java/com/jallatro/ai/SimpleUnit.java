/*
 * Actor whose constructor passes the model file and name to Actor together with 255, 255 and true.
 */
package com.jallatro.ai;

/**
 * 以固定参数 255, 255, true 创建模型的单位
 */
public class SimpleUnit extends Actor
{

  public SimpleUnit(String modelFile, String n, int b, int c, boolean l)
  {
    super(modelFile, n, 255, 255, true);
  }

}
