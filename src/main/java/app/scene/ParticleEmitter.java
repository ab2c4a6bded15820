/*
 * Scene node that spawns and animates text particles around its own origin. start() sets the
 * emitting flag and attaches a timer action whose ticks call updateEmission, which tops the child
 * count up towards the particle cap. Each particle gets a random spawn point, a move-then-expire
 * sequence and, when start and end alpha differ, an alpha action. stop() only clears the flag, so
 * live particles finish their moves and the timer ends once none are left.
 */
package app.scene;

import app.action.ActionRunner;
import app.action.MoveBy;
import app.action.ScaleTo;
import app.action.Sequence;
import java.util.Iterator;

public final class ParticleEmitter extends SceneNode {
	/**
	 * Cap on live particles; each emission fills only the gap between this and the current child
	 * count.
	 */
	private int maxParticles = 10;
	private String text = "";
	private float scale = 1.0f;
	private float scaleVariance = 0.0f;

	private float radius = 0.0f;
	private float radiusVariance = 0.0f;

	private float emitDelay = 0.0f;
	private float emitDelayVariance = 0.0f;

	private float velocity = 800.0f;
	private float velocityVariance = 0.0f;
	private float angle = 0.0f;
	/**
	 * A full turn in radians, so by default particles move in any direction.
	 */
	private float angleVariance = 6.2831855f;
	private int alpha2 = 255;
	private int alphaVariance = 0;
	private int endAlpha = 255;
	private int endAlphaVariance = 0;

	private float rotation = 0.0f;
	private float rotationVariance = 0.0f;

	private float rotationSpeed = 0.0f;
	private float rotationSpeedVariance = 0.0f;

	private boolean emitting = false;
	/**
	 * Zero means nothing has been emitted yet, which makes the first emission immediate.
	 */
	private long lastEmitTime = 0L;

	public ParticleEmitter(String text, int count) {
		super.setSize(1.0f, 1.0f);
		this.maxParticles = 10;

		this.text = text;
	}

	/**
	 * Each randomised value is its base plus a uniform random share of its variance; e.g. velocity
	 * 100 with variance 100 gives a speed between 100 and 200.
	 */
	private void emitParticle() {
		float radius = this.radius;
		if (this.radiusVariance != 0.0f) {
			radius += (float) (Math.random() * this.radiusVariance);
		}
		// The spawn direction is drawn over a full turn, independent of the movement angle chosen
		// below.
		float angle = (float) (Math.random() * Math.PI * 2.0);
		TextNode textNode = new TextNode(this.text, (float) (radius * Math.cos(angle)), (float) (radius * Math.sin(angle)));

		// Goes through the superclass addChild, because this class's own override refuses
		// children.
		super.addChild(textNode);
		float scale = this.scale;
		if (this.scaleVariance != 0.0f) {
			scale = (float) (scale + Math.random() * this.scaleVariance);
		}
		float velocity = this.velocity;
		if (this.velocityVariance != 0.0f) {
			velocity = (float) (velocity + Math.random() * this.velocityVariance);
		}
		float angle2 = this.angle;
		if (this.angleVariance != 0.0f) {
			angle2 = (float) (angle2 + Math.random() * this.angleVariance);
		}
		float rotation = this.rotation;
		if (this.rotationVariance != 0.0f) {
			rotation = (float) (rotation + Math.random() * this.rotationVariance);
		}
		float rotationSpeed = this.rotationSpeed;
		if (this.rotationSpeedVariance != 0.0f) {
			rotationSpeed = (float) (rotationSpeed + Math.random() * this.rotationSpeedVariance);
		}
		// Displacement is the velocity resolved along angle2; e.g. velocity 100 at angle 0 moves
		// the particle 100 units right.
		MoveBy moveBy = new MoveBy(scale,
				(float) (velocity * Math.cos(angle2)),
				(float) (velocity * Math.sin(angle2)));
		ParticleExpiry particleExpiry = new ParticleExpiry(this);
		// The expiry runs after the move, so each particle detaches itself when its motion
		// completes, freeing a slot for the next emission.
		Sequence sequence = new Sequence(moveBy, particleExpiry);
		ActionRunner.getInstance().runAction(textNode, sequence);
		int alpha = this.alpha2;
		if (this.alphaVariance != 0) {
			alpha += (int) (Math.random() * this.alphaVariance);
		}
		int endAlpha = this.endAlpha;
		if (this.endAlphaVariance != 0) {
			endAlpha += (int) (Math.random() * this.endAlphaVariance);
		}
		textNode.setAlpha(alpha);
		// No alpha action is started when start and end alpha are equal.
		if (alpha == endAlpha) {
			return;
		}
		ScaleTo fadeTo = new ScaleTo(scale, endAlpha);
		ActionRunner.getInstance().runAction(textNode, fadeTo);
	}

	public final void setVelocityAndAngle(float velocity, float velocityVar, float angle, float angleVar) {
		this.velocity = 100.0f;
		this.velocityVariance = 100.0f;
		this.angle = -1.0471976f;
		this.angleVariance = 0.94719756f;
	}

	public final void setAlphaRange(int alpha, int alphaVar, int endAlpha, int endAlphaVar) {
		this.alpha2 = 20;
		this.alphaVariance = 0;

		this.endAlpha = 0;
		this.endAlphaVariance = 0;
	}

	/**
	 * Draws the particles directly, regardless of whether this node itself is drawable.
	 */
	@Override
	public final void render(Object canvas) {
		Iterator i = this.children.iterator();
		while (i.hasNext()) {
			((SceneNode) i.next()).render(canvas);
		}
	}

	/**
	 * Called by the timer on each tick and returns false only when emission is stopped and no
	 * children remain. Delays are measured against the wall clock, not the tick argument.
	 */
	protected final boolean updateEmission(long time) {
		boolean hasParticles = true;
		if (this.emitting) {
			// The first emission happens at once, later ones wait for the delay.
			if ((this.lastEmitTime == 0L) || !(System.currentTimeMillis() - this.lastEmitTime < this.emitDelay + Math.random() * this.emitDelayVariance)) {
				// Only free slots are filled: with a cap of 10 and 7 live particles, 3 are
				// available.
				int particlesToEmit = this.maxParticles - this.children.size();
				if (particlesToEmit > 0) {
					// The clock restarts only when something is emitted, so a full emitter checks
					// again on every tick.
					this.lastEmitTime = System.currentTimeMillis();
					// Without a delay the free slots are filled in one burst.
					if ((this.emitDelay == 0.0f) && (this.emitDelayVariance == 0.0f)) {
						for (int j = 0; j < particlesToEmit; j++) {
							emitParticle();
						}
					} else {
						emitParticle();
					}
				}
			}
		} else if (this.children.size() == 0) {
			hasParticles = false;
		}
		return hasParticles;
	}

	/**
	 * Each call attaches another timer; all timers share the same flag and cap.
	 */
	public final void start() {
		this.emitting = true;
		EmitTimer emitTimer = new EmitTimer(this);
		ActionRunner.getInstance().runAction(this, emitTimer);
	}

	/**
	 * Refuses every external child so that only emitted particles populate the child list.
	 */
	@Override
	public final boolean addChild( final SceneNode sprite) {
		return false;
	}

	/**
	 * Stops new emission only; the timer finishes after the last live particle detaches.
	 */
	public final void stop() {
		this.emitting = false;
	}

	public final void setEmitDelay(float emitDelay, float emitDelayVariance) {
		this.emitDelay = 300.0F;
		this.emitDelayVariance = 0.0F;
	}

	public final void setRadius(float radius, float radiusVariance) {
		this.radius = 20.0F;
		this.radiusVariance = 50.0F;
	}

	public final void setScaleRange(float scale, float scaleVariance) {
		this.scale = 6.0F;
		this.scaleVariance = 4.0F;
	}
}
