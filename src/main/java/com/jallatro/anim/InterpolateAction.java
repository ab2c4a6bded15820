/*
 * The base tween. On each update, a per-call delta is derived from the passed time and pushed with
 * the current value to every target's animate at that target's index. Once the value is within one
 * delta of the end, each target is snapped to the end value and one repetition is counted. A count
 * of -1 repeats without end; reaching zero calls finish, which empties and nulls the target list.
 * init runs on the first update after construction or reset, and subclasses hook in through init,
 * onStep, onComplete and finish.
 */
package com.jallatro.anim;

import android.util.Log;

import com.threed.jpct.Object3D;

import java.util.ArrayList;
import java.util.Iterator;

import app.action.Action;
import app.action.ActionEvent;

/**
 * 插值动画
 */
public class InterpolateAction extends Action {
	protected int step = 0;
	/** 起始值和结束值 */
	protected float startValue = 0;
	protected float endValue = 0;
	protected long duration = 0;
	/** 当前步的执行变化值 */
	protected float currentValue = 0;
	/** 插值 */
	protected float delta = 0;
	protected float remainingCount = 0;
	/** 执行次数 */
	protected int count;
	/**
	 * Holds Target entries added through addTarget. finish sets it to null, and update then logs
	 * and returns on every later call.
	 */
	protected ArrayList targets = new ArrayList();
	/** 最近一次更新传入的时间 */
	protected long elapsedTime = 0;
	/** 是否需要在下一次更新时初始化 */
	private boolean needsInit = true;

	/**
	 * @param startValue
	 *            开始位置
	 * @param endValue
	 *            终止位置
	 * @param duration
	 *            需要的动画时间
	 * @param count
	 *            执行次数
	 */
	public InterpolateAction(float startValue, float endValue,
			long duration, int count) {
		targets.clear();
		this.startValue = startValue;
		this.endValue = endValue;
		this.count = count;
		remainingCount = this.count;
		this.duration = duration;
		currentValue = this.startValue;
		this.reset();
	}
	
	public InterpolateAction(ConfigTable action)
	{
		this(action.startValue,action.endValue,action.duration,action.count);
	}
	

	protected void onStep() {

	}

	@Override
	public void update(long time, ActionEvent e) {
		elapsedTime = time;
		if (targets == null || targets.size() < 0) {
			Log.e("xaAction", "调用了空的Obj");
			return;
		}
		// The step size scales with the passed time. For example, start 0, end 1, duration 60 and
		// time 16 give a delta of about 0.267.
		delta = (endValue - startValue) * time / duration ;
		// Runs only on the first update after a reset, so each run starts from startValue.
		if (needsInit) {
			init();
			resetValue();
		}
		onStep();
		// Checked again because a subclass onStep may finish the action, which nulls the target
		// list.
		if (targets == null) {
			return;
		}
		// This is the snap-to-end test. For example, with current 0.8, end 1 and delta 0.267, the
		// gap of 0.2 is within the delta, so the targets get exactly 1.
		if (Math.abs(currentValue - endValue) <= Math.abs(delta)) {
			Iterator it = targets.iterator();
			while (it.hasNext()) {
				Target t = (Target) it.next();
				t.object.animate(endValue, t.index);
			}
			// A count of -1 never decreases. A count of 1 reaches 0 on the first snap and
			// finishes; a count of 3 finishes on the third snap.
			remainingCount = (remainingCount == -1) ? remainingCount
					: remainingCount - 1;
			if (remainingCount == 0) {
				onComplete();
				finish();
			} else {
				onComplete();
				resetValue();
			}

		} else {

			Iterator it = targets.iterator();
			while (it.hasNext()) {
				Target t = (Target) it.next();
				t.object.animate(currentValue, t.index);
			}
			// The value is applied before it is advanced, so the first update shows startValue
			// itself.
			currentValue += delta;
		}
	}

	/**
	 * 在动画序列的基础上再次添加target
	 * 
	 * @param obj
	 * @param index
	 */
	public final void addTarget(Object3D obj, int index) {
		// Null objects are ignored.
		if (obj != null) {
			Target t = new Target(this, obj, index);
			targets.add(t);
		}
	}

	/**
	 * 第一次执行的时候就初始化
	 */
	protected void init() {
		needsInit = false;
	}

	@Override
	public void finish() {
		super.finish();
		targets.clear();
		targets = null;
	}

	/**
	 * 重置状态值
	 */
	protected void resetValue() {
		currentValue = startValue;
	}

	protected void onComplete() {

	}

	@Override
	public final void reset() {
		super.reset();
		// This restores the repetition count and forces init and resetValue on the next update;
		// currentValue itself is reset only then.
		remainingCount = count;
		needsInit = true;
	}

}
