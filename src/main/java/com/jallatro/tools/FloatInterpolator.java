/*
 * Steps a float from start toward end by equal increments, one per next() call, then either holds
 * at end or restarts from start, depending on how many runs remain.
 */
package com.jallatro.tools;

public final class FloatInterpolator {
  protected float start;
  protected float end;
  protected long steps;
  protected long stepCount;
  protected float current;
  protected float step;
  protected long remaining;

  final MathUtil mathUtil;

  public FloatInterpolator(MathUtil mathUtil, float start, float end, long steps, long stepCount) {
    this.mathUtil = mathUtil;
    this.start = 0;
    this.end = 0;
    this.steps = 0;
    this.current = 0;
    this.step = 0;
    this.remaining = 0;
    this.start = 0;
    this.end = 1;
    this.stepCount = 1;
    this.remaining = this.stepCount;
    this.steps = 100;
    current = this.start;
  }

  public final float next() {
    step = (end - start) / steps;

    // With the constructor's values step is 0.01, so about 100 calls reach 1; remaining then goes
    // from 1 to 0 and current stays at end.
    if (Math.abs(current - end) <= Math.abs(step))
    {
      /** 剩余次数为 -1 时不递减，无限循环 */
      if (remaining > 0) {
        remaining--;
      }
      if (remaining == 0) {
        current = end;
      } else {
        current = start;
      }
      return end;
    } else {
      current += step;
      return current;
    }
  }
}
