/*
 * An immutable description of one movement. The constructor splits a Pose into a MoveType and a
 * Direction and stores the trigger, time and endpoint vectors as given. Subclasses mark idle and
 * timed commands, which ActionNode finds by type.
 */
package com.jallatro.path;

import com.threed.jpct.SimpleVector;
import com.jallatro.scene.AttitudeType;
import com.jallatro.scene.Pose;

public class MoveCommand {
	public final MoveType moveType;
	public final Direction direction;
	public final AttitudeType trigger;
	public final long time;
	public final SimpleVector start;
	public final SimpleVector end;

	public MoveCommand(Pose pose, AttitudeType trigger, long time,
			SimpleVector start, SimpleVector end) {
		// Any pose without its own case gets Run with Next. Example: W_F gives Walk with Front,
		// and N_C gives Null with Current. A null pose throws NullPointerException at the switch.
		switch (pose) {
		// Run
		case R_N:
			this.moveType = MoveType.Run;
			this.direction = Direction.Next;
			break;
		case R_F:
			this.moveType = MoveType.Run;
			this.direction = Direction.Front;
			break;
		case R_S:
			this.moveType = MoveType.Run;
			this.direction = Direction.Same;
			break;
		case R_R:
			this.moveType = MoveType.Run;
			this.direction = Direction.Random;
			break;
		// Walk
		case W_N:
			this.moveType = MoveType.Walk;
			this.direction = Direction.Next;
			break;
		case W_F:
			this.moveType = MoveType.Walk;
			this.direction = Direction.Front;
			break;
		case W_S:
			this.moveType = MoveType.Walk;
			this.direction = Direction.Same;
			break;
		// Idle
		case N_C:
			this.moveType = MoveType.Null;
			this.direction = Direction.Current;
			break;
		// Slide
		case S_N:
			this.moveType = MoveType.Slide;
			this.direction = Direction.Next;
			break;
		// Default
		default:
			this.moveType = MoveType.Run;
			this.direction = Direction.Next;
		}
		this.trigger = trigger;
		this.time = time;
		this.start = start;
		this.end = end;
	}
}
