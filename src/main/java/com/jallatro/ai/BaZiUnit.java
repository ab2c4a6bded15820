package com.jallatro.ai;

import com.threed.jpct.CollisionEvent;
import com.threed.jpct.SimpleVector;

import app.action.Action;

import com.jallatro.daba.DabaManager;
import com.jallatro.effect.action.GlowEffect;
import com.jallatro.main.GameManager;
import com.jallatro.main.SceneRenderer;
import com.jallatro.path.ActionNode;
import com.jallatro.projectile.Projectile;

import java.util.Random;

/**
 * 巴子类
 */
public final class BaZiUnit extends Actor {
	/**
	 * Indexed by level, so level must stay within 0..3 or createTimedSpeedAction throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private float[] speeds = {0.01F, 0.02F, 0.025F, 0.03F};
	int level = 0;
	private SimpleVector targetPosition = null;
	
    public BaZiUnit(UnitData unitData, ActionNode actionNode, int level) {
    	// 调用父类构造函数，加载巴子模型和贴图
    	super("Scene/DaBa/ba_zi.ser", "QMQS2-CG.TGA", 255, 255, true);
    	
        this.data = unitData;
        super.setHp(this.data.getCost());
        this.actionNode = actionNode;
        this.moveCommand = this.actionNode.nextCommand(this.moveCommand);
        super.clearTranslation();
        super.translate(this.moveCommand.start);
        super.faceDirection(this.moveCommand.end);
        this.level = level;
    }

    @Override
	public final void takeDamage(float time) {
    	// 按游戏时钟更新: the clock value taken as damage always empties the target's hp
    	super.takeDamage((float)GameManager.getPlayerState().clock.getTotalTime());
    }
    
    @Override
    public final boolean moveToward(SimpleVector v, float speed) {
        // Returns true only on the call that reaches the target. The first call after a finish
        // only records a position and never moves, so arrival takes at least two calls.
        boolean flag = false;
        if (targetPosition == null) { // 首次调用只记录当前位置
            targetPosition = new SimpleVector(super.getTransformedCenter());
        } else {
            SimpleVector temp = v.calcSub(super.getTransformedCenter()); // 相对位移
            temp.add(super.getCenter());
            // If the remaining offset is no longer than one step, the unit snaps onto the target
            // instead of overshooting.
            if (temp.length() > speed) { // 判断是否足以移动
                temp.normalize(temp); // 方向向量归一化
                temp.scalarMul(speed); // 方向向量乘以步长
                super.translate(temp);
            } else {
                super.translate(temp);
                targetPosition = null;
                flag = true;
            }
        }
        return flag;
    }
    
    @Override
	public final Action createAmazingAction() {
		return new BaZiRotateAction(this);
	}
    
    @Override
    public final Action createTimedSpeedAction() {
		// Per-tick speed comes from the level; level 1 gives 0.02 per time unit.
		return new BaZiMoveAction(this, speeds[level]);
	}
    
    @Override
    public final void onCollision(CollisionEvent event) {
		// 添加命中效果
    	GameManager.getPlayerState().stage.actionQueue.enqueue(new GlowEffect(event.getFirstContact()));

        // 按游戏时钟更新
    	GameManager.getPlayerState().clock.getTotalTime();
    	
    	// The hit empties the target's hp (the clock value taken as damage), so LevelStage gives it
    	// its death action, the turn (BaZiRotateAction), once this hit is scored.
    	super.takeDamage((float)GameManager.getPlayerState().clock.getTotalTime());

        // 计算子弹轨迹和巴子的交点
        Projectile projectile = GameManager.getPlayerState().stage.uiController.findProjectile(event.getSource());
        // The shot point is projected along the projectile direction by the unit's distance from
        // the shot start, giving an approximate impact point.
        float distance = getTransformedCenter().distance(projectile.getStart());
        
        SimpleVector v1 = projectile.getDirection();
        // normalize returns a new unit vector, which replaces the vector returned by getDirection.
        v1 = v1.normalize();
        v1.scalarMul(distance);
        v1.add(projectile.getStart());

        // 子弹落点已求出，接下来是确定巴子红心位置
        DabaManager daba = DabaManager.getInstance();
        SimpleVector v2 = new SimpleVector();
        // Averages three vertices of each of polygons 78 and 83 (six points, 1/6 each, about
        // 0.167) to find the target center.
        for (int i = 0; i < 3; ++i) {
        	SimpleVector v3 = getPolygonManager().getTransformedVertex(78, i);
        	SimpleVector v4 = getPolygonManager().getTransformedVertex(83, i);
        	v3.scalarMul(0.167F);
        	v4.scalarMul(0.167F);

        	v2.add(v3);
        	v2.add(v4);
        }
        
        // 统计精度，获得成绩
        int score = (int)(11 - 1.5F * (float)Math.hypot(Math.abs(v1.x - v2.x), Math.abs(v1.y - v2.y)));
        if (score < 4) score = 4;
        else if (score > 10) score = 10;
        // At level 2 with a total of 20, a perfect 10 is recorded as 9.
        if (level == 2
        		&& score == 10 // 中10环
        		&& DabaManager.getInstance().getTotalScore() == 20)
        	score = 9;

        // 避免总成绩超过35
        if (level == 3
        		&& DabaManager.getInstance().getTotalScore() + score > 35 // 即将超过规定的成绩
        		&& score >= 6) { 
                // At level 3, when the total would pass 35, a score of 6 or more is cut by 1 or 2
                // at random, so the total can still exceed 35.
                score -= new Random().nextInt(2) + 1;
        }
        
        daba.recordShot(score);
    }

    /**
* 从场景中移除
*/
    @Override
    public final void removeFromWorld() {
        // cleanup unit
        if (SceneRenderer.world.getObjectByName(this.getName()) != null) {
            // Removal from the world is guarded by a name lookup; the action node is returned to
            // the pool either way.
            SceneRenderer.world.removeObject(this);
        }
        // return action node to pool
        this.actionNode.returnToPool();
    }
    
    private float angle = 0.0F; // 累计转动角度
    
    // 调整巴子方向后围绕X轴转动累计角度，直到Z轴竖直
    /**
* 每调用一次，实现巴子的一次转动
*/
    public final boolean rotateStep() {
    	float rotateAngle;
        SimpleVector v = this.getZAxis();
        // Done when the Z axis has no x or z component, or once the step that closes the whole
        // remaining angle has been applied.
        if (v.x == 0.0F && v.z == 0.0F) { // 转过相应角度
        	return true;
        } else { // 继续转
            // 计算旋转相应角度
        	rotateAngle = (float) Math.atan2(
	        				Math.sqrt(v.x * v.x + v.z * v.z), v.y);
        	boolean last = !Float.isNaN(rotateAngle) && rotateAngle <= 0.07853981633974483D;
        	// Each step adds at most 0.0785 rad (pi/40), or that cap if atan2 yields NaN, so a
        	// full quarter turn takes at least 20 steps.
        	this.angle += (Float.isNaN(rotateAngle) || rotateAngle > 0.07853981633974483D) 
        			? (float) 0.07853981633974483D
        			: rotateAngle;
        	
        	// 更新巴子状态
            this.setRotationPivot(new SimpleVector(getCenter().x, getCenter().y + 20.0F, getCenter().z));
            // Direction is reset before rotating, so the accumulated angle is applied from the
            // base facing rather than compounded on the previous step.
            this.faceDirection(this.moveCommand.end);
            this.rotateAxis(this.getXAxis(), this.angle);
        	
        	return last;
        }
    }
}
