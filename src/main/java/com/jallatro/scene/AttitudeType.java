package com.jallatro.scene;

/**
 * What a unit does at a path node. AttStand..AttSquatRight keep ordinals 1 to 4, the numeric
 * attack codes.
 */
public enum AttitudeType {
	/**
	 * Keep this order: AttStand to AttSquatRight must stay at ordinals 1 to 4.
	 */
	AttNull, AttStand, AttSquat, AttSquatLeft, AttSquatRight, LookAround, Warning, DoTaoTuo, SquatNoAtt, DoPK
}
