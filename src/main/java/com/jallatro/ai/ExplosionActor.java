/*
 * Builds a stationary explosive target drawn as a 50 by 50 billboarded quad, added to the world at
 * once with a CollisionHandler so other objects' collisions reach it. It takes its health from
 * UnitData and its position from the track, and it never reports a head hit.
 */
package com.jallatro.ai;

import com.threed.jpct.CollisionEvent;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.jallatro.main.SceneRenderer;
import com.jallatro.mesh.QuadFactory;
import com.jallatro.path.AnimationTrack;
import com.jallatro.projectile.CollisionHandler;

public final class ExplosionActor extends Actor {
	public ExplosionActor(UnitData data, AnimationTrack track)
	{
		// 以四边形模型构造爆炸物
		super(QuadFactory.buildQuad(50.0F, 50.0F, 0.0F, 1.0F, 0.0F, 1.0F));

		//将角色模型添加到场景
		SceneRenderer.world.addObject(this);
		//设置角色模型材质
		super.setTexture("NewBaoZha");
		//始终面向相机
		super.setBillboarding(true);
		
		// 设置碰撞模式：可被其他物体碰撞
		super.setCollisionMode(Object3D.COLLISION_CHECK_OTHERS);		
		//设置碰撞处理器
		super.addCollisionListener(new CollisionHandler());

		// Unlike Actor's unit constructors, no gun is created and spawnAtTarget is not called; the
		// track position is applied directly below.
		this.data = data;
		this.track = track;
		setHp(data.getCost());
		super.clearTranslation();
		super.translate(this.track.getVector());
	}

	@Override
	// 爆炸物没有头部，不会被爆头
	protected final boolean isHeadHit(CollisionEvent event)
	{
		return false;
	}

	@Override
	public final SimpleVector getHeadPosition()
	{
		// The lock-on point is the quad's vertex 0.
		return super.getPolygonManager().getTransformedVertex(0, 2);
	}

}
