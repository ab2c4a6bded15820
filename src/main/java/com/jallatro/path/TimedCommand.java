/*
 * A MoveCommand that keeps its time and start vector but always has a null end.
 * ActionNode.findTimedCommand returns the first one in a node.
 */
package com.jallatro.path;

import com.threed.jpct.SimpleVector;
import com.jallatro.scene.AttitudeType;
import com.jallatro.scene.Pose;

public final class TimedCommand extends MoveCommand {
	public TimedCommand(Pose pose, AttitudeType trigger, long time,
			SimpleVector start, @SuppressWarnings("unused") SimpleVector end) {
		super(pose, trigger, time, start, null);
	}
}
