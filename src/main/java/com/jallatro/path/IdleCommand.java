/*
 * A MoveCommand whose time is zero and whose start and end are null, whatever arguments it
 * receives. ActionNode.findIdleCommand locates it by type.
 */
package com.jallatro.path;

import com.threed.jpct.SimpleVector;
import com.jallatro.scene.AttitudeType;
import com.jallatro.scene.Pose;

public final class IdleCommand extends MoveCommand {
	public IdleCommand(Pose pose, AttitudeType trigger,
			@SuppressWarnings("unused") long time,
			@SuppressWarnings("unused") SimpleVector start,
			@SuppressWarnings("unused") SimpleVector end) {
		super(pose, trigger, 0, null, null);
	}
}
