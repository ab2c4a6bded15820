/*
 * Enemy actor on one model that can start either on an animation track or on an action-node path.
 * Its behaviour is built from action sequences: buildAction sets the attacking flag and wraps
 * buildShotSequence, which adds a speed-based shot action and steers the track by command type.
 * Head hits are judged by how far the projectile's line passes from a point between two model
 * vertices.
 */
package com.jallatro.ai;

import android.util.Log;

import com.threed.jpct.CollisionEvent;
import com.threed.jpct.SimpleVector;

import app.action.Action;
import app.action.ActionSequence;
import app.action.DelayAction;

import com.jallatro.anim.ConfigTable;
import com.jallatro.main.GameManager;
import com.jallatro.main.SceneRenderer;
import com.jallatro.path.ActionNode;
import com.jallatro.path.AnimationTrack;

public final class NanRenZhiUnit extends Actor {
	public boolean attacking = false;

    public NanRenZhiUnit(UnitData unitData, AnimationTrack animationTrack) {
        super("NewAi/nanrenzhi01.ser", "nanrenzhi01", 255, 255, true);

        // 初始化游戏属性
        this.data = unitData;
        this.track = animationTrack;
        this.setHp(this.data.getCost());

        // 将Actor放在起点位置
        super.clearTranslation();
        super.translate(this.track.getVector());
        // This model's foot vertices (getHealPosition). Both constructors must set the same pair.
        this.leftFootVertex = 447;
        this.rightFootVertex = 1026;
    }

    
    public NanRenZhiUnit(UnitData unitData, ActionNode actionNode) {
        super("NewAi/nanrenzhi01.ser", "nanrenzhi01", 255, 255, true);

        // 初始化游戏属性
        this.data = unitData;
        this.actionNode = actionNode;
        // Takes the first command from the action node, passing in the current moveCommand, and
        // the unit stands at that command's start.
        this.moveCommand = this.actionNode.nextCommand(this.moveCommand);
        this.setHp(this.data.getCost());

        // 将Actor放在起点位置
        super.clearTranslation();
        super.translate(this.moveCommand.start);
    	this.leftFootVertex = 447;
        this.rightFootVertex = 1026;
    }

    @Override
    public final Action createShotAction(boolean upgraded) {
        SpeedAction action;
        // The direction flag passed in by buildShotSequence is what picks the upgraded settings
        // here; upgraded targets this unit with 4, normal with 2.
        if (upgraded) {
            action = (SpeedAction)new SpeedAction(this,
    				ConfigTable.SKILL_UPGRADED.startValue,
    				ConfigTable.SKILL_UPGRADED.endValue,
    				ConfigTable.SKILL_UPGRADED.duration,
    				ConfigTable.SKILL_UPGRADED.count,
    				ConfigTable.SKILL_UPGRADED_REPEAT);
            action.addTarget(this, 4);
        } else {
            action = (SpeedAction)new SpeedAction(this,
    		        ConfigTable.SKILL_NORMAL.startValue,
    		        ConfigTable.SKILL_NORMAL.endValue,
    		        ConfigTable.SKILL_NORMAL.duration,
    		        ConfigTable.SKILL_NORMAL.count,
    		        ConfigTable.SKILL_NORMAL_REPEAT);
            action.addTarget(this, 2);
        }
        return action;
    }
    @Override
    public final ActionSequence buildAction(boolean direction, int attackType) {
        ActionSequence actions = new ActionSequence();
        // Attacking is set only in the alarm phase or once this unit is alerted; otherwise it stays idle.
        if (GameManager.getPlayerState().stage.phase == 0 && getCounter() == 0) {
        	attacking = false;
        } else{
        	attacking = true;
        }
        // 添加动作到动画序列里
        actions.add((Action) this.buildShotSequence(direction, attackType));
        return actions;
    }
    @Override
    public final ActionSequence buildShotSequence(boolean direction, int commandType) {
        ActionSequence attackActions = new ActionSequence();

        // 添加技能的动作
        attackActions.add(this.createShotAction(direction));

        // 根据指令添加移动方向
        switch (commandType) {
            // Command 1 reverses the track, 2 and 3 set it forward or backward, and any other
            // value leaves the track unchanged; in every case the shot action is added first.
            case 1: { // 掉头
            	this.track.toggleDirection();
            } break;
            case 2: { // 前进
            	this.track.setForward(true);
            } break;
            case 3: { // 后退
            	this.track.setForward(false);
            } break;
        }
        return attackActions;
    }

    @Override
    public final SimpleVector getHeadPosition() {
        // The head is the third vertex of polygon 594, the same point isHeadHit uses as one end of
        // its head segment.
        return this.getPolygonManager().getTransformedVertex(594, 2); 
    }
    @Override
    protected final boolean isHeadHit(CollisionEvent event) {
        SimpleVector origin = this.getPolygonManager().getTransformedVertex(594, 2);
        SimpleVector end = this.getPolygonManager().getTransformedVertex(11, 2);
        SimpleVector center = new SimpleVector((origin.x + end.x) / 2.0F,
        									   (origin.y + end.y) / 2.0F,
        									   (origin.z + end.z) / 2.0F);
        SimpleVector dir = event.getSource().getTransformedCenter().calcSub(center).normalize();
        float angle = event.getSource().getZAxis().calcAngle(dir);
        // Distance times the sine of the angle is the perpendicular gap between the head center
        // and the line along the source object's Z axis; for example, 10 units at 0.3 rad gives
        // about 2.96, which is under 3.5, so it counts as a head hit.
        float distance = (float) (event.getSource().getTransformedCenter().distance(center) * Math.sin(angle));
        Log.v("Distance", "爆头" + distance);
        return distance <= 3.5F;
    }
	@Override
	public final Action createAction() {
		return new DelayAction(0.0F);
	}


	@Override
	public final Action createAmazingAction() {
        // The superclass call runs only for its effects; the action returned is the
        // PlayerAmazingAction built here, aimed at this unit with 8.
        super.createAmazingAction();
		PlayerAmazingAction action = new PlayerAmazingAction(this, 8, 0.0F, 0.92F, 1000L, 1);
	  action.addTarget(this, 8);
		return action;
	}
	
	 /**
     * 从场景中移除
     */
    @Override
    public final void removeFromWorld() {
        // Only this object leaves the world; nothing is returned to an action-node pool the way
        // BaZiUnit does.
        SceneRenderer.world.removeObject(this);
    }
}
