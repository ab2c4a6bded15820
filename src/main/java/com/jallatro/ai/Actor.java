/*
 * Models one combat unit in the 3D scene as a Sprite3D with a gun model attached as a child, a
 * health value capped at the unit data's getCost(), and a start point taken from an ActionNode's
 * move command or from an AnimationTrack. Bullet hits arrive through onCollision, which picks head
 * or body damage with isHeadHit and lowers hp. When hp reaches zero it updates GameManager's kill
 * counts and bonuses, marks mission slots through markTaskProgress and may queue a FastEffect. The
 * create and build methods return Action objects that drive actor and gun together, and
 * setActionSequence hands sequences to the stage's action queue.
 */
package com.jallatro.ai;

import android.util.Log;

import com.threed.jpct.CollisionEvent;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.jallatro.anim.ConfigTable;
import com.jallatro.audio.MusicManager;
import com.jallatro.effect.action.FastEffect;
import com.jallatro.main.GameManager;
import com.jallatro.main.SceneRenderer;
import com.jallatro.path.ActionNode;
import com.jallatro.path.AnimationTrack;
import com.jallatro.path.MoveCommand;
import com.jallatro.path.NodeChain;
import com.jallatro.sprite.Sprite3D;
import com.jallatro.tools.GameConfig;

import app.scene.SceneManager;
import app.action.Action;
import app.action.ActionSequence;
import app.action.DelayAction;

import java.util.Random;

/**
 * 动画角色类
 *
 */
public class Actor extends Sprite3D
{
	/**
	 * Shared by every Actor; the ActionNode constructor puts a unit into Patrol only while this is
	 * 0.
	 */
	public static int patrolFlag = 0;
	public boolean lastHeadShot = false;
	public boolean killedByExplosion = false;

	/**
	 * Set by onCollision only for a kill that is counted in deathCount, that is when isProtected()
	 * is false.
	 */
	public boolean killed = false;

	public boolean stunned = false;

	/**
	 * Starts as NoThing; among the code here only the ActionNode constructor switches it, to
	 * Patrol.
	 */
	public AiState aiState = AiState.NoThing;

	// 行为节点
	public ActionNode actionNode = null;
	// 移动命令
	public MoveCommand moveCommand = null;

	public UnitData data = new UnitData();

	public boolean locked = false;

	/**
	 * Loaded from data.getOther() by the ActionNode constructor and overwritten by setCounter;
	 * isProtected treats a value above getOther() as protected.
	 */
	protected int counter = 0;

	public boolean pending = false;

	// 规划动作链
	protected NodeChain chain = null;
	// 移动轨迹
	public AnimationTrack track = null;

	public boolean frozen = false;

	public boolean disabled = false;

	/**
	 * Null until setActionSequence runs; queueAction adds straight to it, so a sequence must be
	 * set before queueAction is called or it throws NullPointerException.
	 */
	private ActionSequence actionSequence = null;

	// The sequences the unit has been given; clearing it at the unit's removal empties each one,
	// so no act of the unit runs on after it has left the world.
	public final java.util.ArrayList<ActionSequence> effectQueue = new java.util.ArrayList<ActionSequence>()
	{
		@Override
		public void clear()
		{
			for (ActionSequence seq : this)
			{
				// Each held sequence is emptied before the list drops its references, so code
				// still holding one of them sees it empty.
				seq.clear();
			}
			super.clear();
		}
	};

	public boolean enabled = true;

	/**
	 * Read on each kill in onCollision to decide whether to queue a FastEffect; later steps of the
	 * same call may set or reset it, which only affects kills after that one.
	 */
	public boolean suppressEffect = false;

	int stateIndex = 0;

	// 火力设备(枪)
	public Sprite3D gun = null;

	/**
	 * Vertex indices into this model's mesh: the two feet feed getHealPosition and the chest one
	 * getChestPosition, so a different model needs matching indices.
	 */
	protected int leftFootVertex = 418;
	protected int rightFootVertex = 661;
	protected int chestVertex = 839;

	public boolean autoAim = true;

	// 特效模型
	public Sprite3D effect = null;

	// 当前角色血量
	float hp = 0.0F;

	// 当角色生命为0时此值为true
	public boolean deathHandled = false;

	// Flags the level strategies and actions set and clear on a unit
	public boolean handled = false, shouldAct = true, bountyPending = false, aiming = false, recentering = false, enraged = false, busy = false, waiting = false;

	public int stepCount = 0;

	public static int globalPhase = 0;

	// Set on units whose skill (createAction) may fire when the skill cooldown comes round
	public boolean skillEnabled = false;

	/**
	 * Leaves data as a fresh UnitData, hp at 0 and gun null, so isAlive() is false until setHp is
	 * called.
	 */
	public Actor()
	{
	}

	public Actor(Object3D model)
	{
		super(model);
	}

	public Actor(UnitData data, AnimationTrack track)
	{
		// The unit starts with the player mesh and the qs01 texture; the switch below swaps only
		// the texture.
		super("NewAi/player.ser", "qs01", 255, 255, true);

		this.data = data;

		// Type codes not listed here keep the qs01 texture.
		switch (data.getTypeCode())
		{

		case 3:
			super.setTexture("yiliaob");
			break;

		case 4:
			super.setTexture("jujishou");
			break;

		case 8:
			super.setTexture("DunBing");
			break;

		case 10:
			super.setTexture("hujiab");
			break;

		case 11:
			super.setTexture("jiqiangb");

			break;

		default:

			super.setTexture("qs01");

			break;
		}

		this.track = track;
		// Starts at full health: setHp caps at getCost(), so passing getCost() gives exactly the
		// maximum.
		setHp(data.getCost());
		// Needs track assigned first, since it reads track.getVector() to place the model.
		spawnAtTarget();
	}

	public Actor(UnitData data, ActionNode node)
	{
		super("NewAi/player.ser", "qs01", 255, 255, true);

		this.data = data;

		// 根据角色类型设置角色模型皮肤
		switch (data.getType())
		{
		case TuJi:
			super.setTexture("jiqiangb");
			break;

		case Dun:
			super.setTexture("hujiab");
			break;

		case HuJia:
			super.setTexture("DunBing");
			break;

		case Sniper:
			super.setTexture("jujishou");
			break;

		case YiLiao:
			super.setTexture("yiliaob");
			break;

		default:

			super.setTexture("qs01");

			break;
		}

		// 设置玩家行为节点
		this.actionNode = node;
		// 获取下一个动作的指令
		this.moveCommand = this.actionNode.nextCommand(moveCommand);
		// moveCommand was fetched above because spawnAt translates the model to moveCommand.start;
		// that first nextCommand call receives null as the current command.
		setHp(data.getCost());
		// 初始化玩家角色
		spawnAt();

		counter = data.getOther();

		// 存在待机指令且计数大于0时进入巡逻状态
		if (this.actionNode.findIdleCommand() != null && counter > 0 && patrolFlag == 0)
		{
			// Example: with an idle command present, getOther() of 3 and patrolFlag 0 the unit
			// patrols; with getOther() of 0 it stays in NoThing.
			aiState = AiState.Patrol;
		}
	}

	public Actor(AnimationTrack track)
	{
		super("NewAi/player.ser");
		// Only this constructor makes the model collidable; with no UnitData passed, data stays
		// the default instance and hp stays 0.
		super.initCollidable();
		super.setTexture("player");
		this.track = track;
		spawnAtTarget();
	}

	// 参数被忽略，始终使用默认的玩家模型参数
	public Actor(String modelName, String textureName, int table1, int table2, boolean withEntity)
	{
		super(modelName, textureName, 255, 255, true);
	}

	public static float defaultSize()
	{
		return 50.0F;
	}

	/**
	 * The strong branch uses ConfigTable.strongMotion with 8 as the second addTarget argument, the
	 * weak one weakMotion with 3; actor and gun get the same value so they are driven in step.
	 */
	public Action createShotAction(boolean useTimedMotion)
	{
		SpeedAction action;

		if (useTimedMotion)
		{
			action = new SpeedAction(this, ConfigTable.strongMotion.startValue, ConfigTable.strongMotion.endValue, ConfigTable.strongMotion.duration,
					ConfigTable.strongMotion.count, ConfigTable.strongSpeed);
			action.addTarget(this, 8);
			action.addTarget(this.gun, 8);

		}
		else
		{
			action = new SpeedAction(this, ConfigTable.weakMotion.startValue, ConfigTable.weakMotion.endValue, ConfigTable.weakMotion.duration,
					ConfigTable.weakMotion.count, ConfigTable.weakSpeed);

			action.addTarget(this, 3);
			action.addTarget(this.gun, 3);

		}

		return action;
	}

	/**
	 * Wraps the sequence from buildShotSequence in one more sequence; the direction argument may
	 * change the track's direction while the sequence is being built, before any action runs.
	 */
	public ActionSequence buildAction(boolean boost, int direction)
	{
		ActionSequence seq = new ActionSequence();
		seq.add((Action) buildShotSequence(boost, direction));
		return seq;
	}

	/**
	 * 获取头部锁定点
	 * 
	 * @return
	 */
	public SimpleVector getHeadPosition()
	{
		// Vertex 1322 is also one of the two head vertices that isHeadHit averages.
		return super.getPolygonManager().getTransformedVertex(1322, 2);
	}

	/**
	 * The argument is raw damage, reduced by the unit's range value: with hp 100, getRange() 50
	 * and damage 50, hp drops by 50*50/(50+50) = 25 to 75; with getRange() 0 the full damage is
	 * taken.
	 */
	public void takeDamage(float newHp)
	{
		// A hit that arrives while hp is already 0 marks deathHandled.
		if (hp == 0.0F && !deathHandled)
		{
			deathHandled = true;
		}
		hp -= (newHp * newHp / (this.data.getRange() + newHp));
		// 如果血量小于0，血量置0
		hp = hp < 0.0F ? 0.0F : hp;

		Log.v("SX", "BaseAiHP--" + hp + "--" + toString());
	}

	public final void setCounter(int type)
	{
		counter = type;
	}

	public final void queueAction(Action act)
	{
		actionSequence.add(act);
	}

	public final void setActionSequence(ActionSequence seq)
	{
		// The field is always replaced. The sequence joins the level's action queue only when it
		// is not null and the hero's state is 0.
		actionSequence = seq;

		if (seq != null && GameManager.getNetConfig().state == 0)
		{
			actionSequence = seq;
			GameManager.getPlayerState().stage.actionQueue.enqueue(actionSequence);
			// Sequences whose isDone() is true are dropped before the new one is added, so
			// finished sequences do not pile up in the list.
			effectQueue.removeIf(Action::isDone);
			effectQueue.add(seq);
		}
	}

	// 判断碰撞点是否位于头部
	protected boolean isHeadHit(CollisionEvent event)
	{
		// 取两个头部顶点的中点作为头部中心
		SimpleVector point_1322 = super.getPolygonManager().getTransformedVertex(1322, 2);
		SimpleVector point_1220 = super.getPolygonManager().getTransformedVertex(1220, 2);
		// Midpoint of the two head vertices; vertices at (0,10,0) and (0,12,0) give (0,11,0).
		SimpleVector average = new SimpleVector((point_1322.x+point_1220.x)/2,(point_1322.y+point_1220.y)/2,(point_1322.z+point_1220.z)/2);
		// A first contact within 3.5 units of that midpoint counts as a head hit; a contact at
		// (0,13,0) in the example above is 2 away and qualifies.
		if (event.getFirstContact().distance(average) < 3.5F)
		{
				Log.v("Head", "dfddddddddddd");
				return true;
		}
		return false;
	}

	@Override
	public boolean moveToward(SimpleVector targetPoint, float speed)
	{
		// 朝向目标后移动
		faceTarget(targetPoint, 0.0F);
		// Turning first means the superclass moves a model already facing targetPoint; its result
		// is returned unchanged.
		return super.moveToward(targetPoint, speed);
	}

	public Action createAction()
	{
		// Returns null at this level, so callers that use the result must check for null.
		return null;
	}

	/**
	 * Same shape as createTrackingSequence, but the motion values come from ConfigTable.moveMotion
	 * instead of the fixed start 0, end 1, duration 1000 and count 2.
	 */
	public final Action createMoveSequence()
	{
		// 移动
		Action act = null;
		ActionSequence seq;
		seq = new ActionSequence();
		PlayerTrackingAction playerAction;

		playerAction = new PlayerTrackingAction(this, ConfigTable.moveMotion.startValue, ConfigTable.moveMotion.endValue, ConfigTable.moveMotion.duration,
				ConfigTable.moveMotion.count);
		playerAction.addTarget(this, 1);
		playerAction.addTarget(gun, 1);
		seq.add(playerAction);
		act = seq;

		return act;
	}

	public final SimpleVector getHealPosition()
	{
		// Transformed vertices of the two feet; either may be null, and each branch below takes
		// the height differently.
		SimpleVector v = getPolygonManager().getTransformedVertex(leftFootVertex, 0);
		SimpleVector rightVector = getPolygonManager().getTransformedVertex(rightFootVertex, 0);
		SimpleVector vector = getTransformedCenter();

		// Moves the point 3 units toward negative z from the model's center.
		vector.z -= 3.0F;

		if (v == null && rightVector == null)
		{
			// No foot found: the point is put 50 units further along y from the center, downward
			// in jPCT's y-down space.
			vector.y += 50.0F;
			Log.v("CL", "回血特效：获取模型左脚底三角形出现错误");
		}
		else if (v == null && rightVector != null)
		{
			vector.y = rightVector.y;
		}
		else if (v != null && rightVector == null)
		{
			vector.y = v.y;
		}
		else
		{
			// Both feet found: the larger y, the lower foot in jPCT's y-down space, is raised by
			// 2; left y 10 and right y 12 give 10.
			vector.y = (v.y > rightVector.y ? v.y : rightVector.y) - 2;
		}

		return vector;
	}

	public final SimpleVector getChestPosition()
	{
		return getPolygonManager().getTransformedVertex(chestVertex, 2);
	}

	public float getHp()
	{
		return hp;
	}

	/**
	 * takeDamage and onCollision clamp hp at 0, so a dead actor reads exactly 0 here.
	 */
	public final boolean isAlive()
	{
		return getHp() > 0.0F;
	}

	/**
	 * Returns 0 on a miss; on a hit, attack 30 against hero armor 20 gives 30*30/(30+20) = 18.
	 */
	public final float rollHitDamage()
	{
		float damage = 0.0F;
		int hitRate = this.data.getHitRate();
		assert (hitRate >= 0 && hitRate >= 100) : "无效的命中概率";
		// nextInt(101) yields 0 to 100, so a hit rate of 100 always hits and a rate of 0 still
		// hits when the roll is 0, one time in 101.
		if (new Random().nextInt(101) <= hitRate)
		{
			// 伤害 = 攻击力的平方 / (攻击力 + 护甲)
			damage += this.data.getAttack() * this.data.getAttack() / (this.data.getAttack() + GameManager.getNetConfig().getArmor());
		}
		return damage;
	}

	public float getRadius()
	{
		return 50.0F;
	}

	public float getAttackRange()
	{
		// Grows 5% per step of data.index: index 4 gives 60 * 1.2 = 72.
		return 60.0F * (1.0F + this.data.index * 0.05F);
	}

	public final float getMaxRange()
	{
		// Same formula as getAttackRange, but final, so subclasses cannot change it.
		return 60.0F * (1.0F + this.data.index * 0.05F);
	}

	public final AnimationTrack getTrack()
	{
		return track;
	}

	public final ActionSequence getActionSequence()
	{
		return actionSequence;
	}

	// 被锁定、计数已满或不在第一阶段时为true，此时击杀不计入死亡统计
	public final boolean isProtected()
	{
		boolean isProtected = false;

		// Example: unlocked, counter 2 with getOther() 3 and stage phase 0 gives false; raising
		// counter to 4 or moving to phase 1 gives true.
		if (locked || (counter > this.data.getOther()) || (GameManager.getPlayerState().stage.phase != 0))
		{
			isProtected = true;
		}
		return isProtected;
	}

	public final void setHp(float otherHp)
	{
		assert (0.0F > otherHp) : "无效的生命值参数";

		// Caps at data.getCost(): with cost 100, setHp(150) stores 100.
		this.hp = otherHp;
		// 血量不超过上限
		this.hp = this.hp > this.data.getCost() ? this.data.getCost() : this.hp;
	}

	// 被子弹击中时的处理
	public void onCollision(CollisionEvent event)
	{
		Log.e("COL", "检测到了碰撞11000");
		// Hits on an actor already at 0 hp are ignored, so the stats below are counted once per
		// death unless hp is raised again.
		if (hp > 0.0F)
		{
			GameManager.getGameData().hits++;
			boolean head = isHeadHit(event);
			int damage;
			if (head)
			{
				// Head hits roll through rollKillValue, body hits through rollDamage, both from
				// the level helper.
				damage = GameManager.getGameState().getLevelHelper().rollKillValue();
			}
			else
			{
				damage = GameManager.getGameState().getLevelHelper().rollDamage();
			}

			// Sources whose name contains type_armor take their own path: with the damage boost,
			// damage 25 becomes 25*120/100 = 30 in integer math and then passes through
			// takeDamage; without it the raw value is subtracted directly, skipping takeDamage's
			// range reduction.
			if (event.getSource().getName().contains("type_armor"))
			{
				if (GameManager.getPlayerState().isDamageBoosted())
				{
					takeDamage(damage * 120 / 100);
				}
				else
				{
					float reduceHp = damage;
					assert (0.0F > reduceHp) : "减去的生命值不能为负";
					hp -= reduceHp;
					hp = hp < 0.0F ? 0.0F : hp;
				}
			}
			else
			{
				takeDamage(damage);
			}

			switch (this.data.getTypeCode())
			{
			case 9:
			case 8:
				// For type codes 8 and 9 the highest hp left after any hit is kept in maxHpSeen,
				// truncated to int.
				if (GameManager.getGameData().maxHpSeen < hp)
				{
					GameManager.getGameData().maxHpSeen = (int) hp;
				}
				break;

			default:
				break;
			}

			// 血量为0时角色死亡
			if (hp <= 0.0F)
			{
				if (!isProtected())
				{
					GameManager.getGameData().deathCount++;

					killed = true;
				}

				// Only killed and deathCount depend on isProtected; lastHeadShot, the kill
				// counters and the bonuses below apply to protected kills too.
				lastHeadShot = head;

				// A head kill adds twice getMorale() plus 40 on a combo, a body kill adds
				// getMorale() plus 20; with morale 15 a head combo adds 30 and then 40.
				boolean combo = GameManager.getPlayerState().clock.registerHit(head);
				if (head)
				{
					GameManager.getGameData().headShotKills++;
					GameManager.getGameData().addBonus(this.data.getMorale() * 2);
					GameManager.getGameData().addBonus(combo ? 40 : 0);
				}
				else
				{
					GameManager.getGameData().oneShotKills++;
					GameManager.getGameData().addBonus(this.data.getMorale());
					GameManager.getGameData().addBonus(combo ? 20 : 0);
				}

				if (head)
				{
					GameManager.getPlayerState();
					// Scene event 8 carries 1 for a head kill and 0 for a body kill.
					SceneManager.getInstance().getCurrentScene().onEvent(8, 1);
				}
				else
				{
					GameManager.getPlayerState();
					SceneManager.getInstance().getCurrentScene().onEvent(8, 0);
				}

				// 检查任务标志
				markTaskProgress(head);

				// In low-memory mode, and on every third head kill, the kill effect is suppressed.
				if (GameConfig.lowMemoryMode || (head && GameManager.getGameData().headShotKills % 3 == 0))
				{
					suppressEffect = true;
				}

				if (!suppressEffect)
				{
					// The effect is placed at the collision source's transformed center.
					GameManager.getPlayerState().stage.actionQueue.enqueue(new FastEffect(event.getSource().getTransformedCenter()));
				}

				// These three steps run after the effect decision, so they only shape later kills;
				// the two resets below override the setting made for type code 12.
				if (this.data.getTypeCode() == 12)
				{
					suppressEffect = true;
				}

				if (GameManager.getPlayerState().isTimeStopped())
				{
					suppressEffect = false;
				}

				if (GameManager.getPlayerState().isEffectsDisabled())
				{
					suppressEffect = false;
				}

			}

		}
	}

	// 击杀任务目标时标记对应任务
	public final boolean markTaskProgress(boolean head)
	{
		// 遍历当前关卡的3个任务
		for (int j = 0; j < 3; j++)
		{
			// Each entry is indexed by map, stage and task slot (0 to 2). Element [0] is the
			// task kind (12, 13 or 14) and element [1] indexes bossNames.
			int[] stageFlag = GameConfig.missionTargets[GameManager.getGameState().getMapIndex()][GameManager.getGameState().getStageIndex()][j];
			// Returns at the first matching slot, so one kill marks at most one slot; names are
			// compared ignoring case.
			if (stageFlag[0] == 12)
			{
				if (GameConfig.bossNames[stageFlag[1]].equalsIgnoreCase(this.data.getModelName()))
				{
					Log.e("ddd", "-1-" + GameConfig.bossNames[stageFlag[1]] + "---" + this.data.getModelName());
					GameManager.getGameData().slotUsed[j] = true;
					return true;
				}
			}
			else
			if (stageFlag[0] == 13 && GameManager.getPlayerState().stage.phase == 0)
			{
				// Kind 13 is checked only while the stage phase is 0.
				if (GameConfig.bossNames[stageFlag[1]].equalsIgnoreCase(this.data.getModelName()))
				{
					Log.e("ddd", "-2-" + GameConfig.bossNames[stageFlag[1]] + "---" + this.data.getModelName());
					GameManager.getGameData().slotTriggered[j] = true;
					return true;
				}
			}
			else if (stageFlag[0] == 14)
			{
				// Kind 14 needs a head kill as well as a matching name.
				if (head && GameConfig.bossNames[stageFlag[1]].equalsIgnoreCase(this.data.getModelName()))
				{
					Log.e("ddd", "-3-" + GameConfig.bossNames[stageFlag[1]] + "---" + this.data.getModelName());
					GameManager.getGameData().slotLocked[j] = true;
					return true;
				}
			}
		}
		return false;
	}

	// 从场景中移除模型并释放引用
	@Override
	public void removeFromWorld()
	{
		SceneRenderer.world.removeObject(this);
		SceneRenderer.world.removeObject(gun);

		if (effect != null)
		{
			effect.removeFromWorld();
		}
		// The track goes back to its chain so that a later unit can walk the same row.
		if (track != null)
		{
			track.owner.tracks.remove(track);
		}
		// track and chain are cleared whether or not a track was present, so getTrack() returns
		// null afterwards.
		track = null;
		chain = null;
	}

	public Action createTimedSpeedAction()
	{
		// Same motion and speed values and the same addTarget argument 8 as the strong branch of
		// createShotAction, but built as a TimedSpeedAction.
		TimedSpeedAction timedAction = new TimedSpeedAction(this, ConfigTable.strongMotion.startValue, ConfigTable.strongMotion.endValue,
				ConfigTable.strongMotion.duration, ConfigTable.strongMotion.count, ConfigTable.strongSpeed);
		timedAction.addTarget(this, 8);
		timedAction.addTarget(gun, 8);
		return timedAction;
	}

	protected void spawnAt()
	{
		// Clearing first makes the position exactly moveCommand.start rather than an offset from
		// an earlier placement.
		super.clearTranslation();
		super.translate(this.moveCommand.start);

		// 根据配置选择调试枪模或真枪
		if (GameConfig.lowMemoryMode)
		{
			// The gun model is chosen by GameConfig.lowMemoryMode and attached as a child so it
			// moves with the actor.
			gun = new Sprite3D("NewAi/gun.ser", "gun", 255, 255, false);
			gun.setTexture("gun");
		}
		else
		{
			gun = new Sprite3D("NewAi/CF_Qiang.ser", "CF_Qiang", 255, 255, false);
			gun.setTexture("CF_Qiang");
		}
		// Each call builds a new gun and adds it as a child; gun is set only here and in
		// spawnAtTarget.
		super.addChild(gun);
	}

	public void vibrate()
	{
		Object3D hero = GameManager.getNetConfig();
		SimpleVector enemyPos = getTransformedCenter();
		SimpleVector heroPos = hero.getTransformedCenter();

		// Sound 17 plays when the hero's center is more than 300 units away, 18 at 300 or closer.
		if (enemyPos.distance(heroPos) > 300.0F)
		{
			MusicManager.playSoundThrottled(17);
		}
		else
		{
			MusicManager.playSoundThrottled(18);
		}
	}

	public void onSpawn()
	{

	}

	public void onDeath()
	{

	}

	protected void spawnAtTarget()
	{
		super.clearTranslation();
		// Requires a non-null track; otherwise matches spawnAt, with the track's vector as the
		// start point.
		super.translate(this.track.getVector());
		// 根据配置选择调试枪模或真枪
		if (GameConfig.lowMemoryMode)
		{
			gun = new Sprite3D("NewAi/gun.ser", "gun", 255, 255, false);
			gun.setTexture("gun");
		}
		else
		{
			gun = new Sprite3D("NewAi/CF_Qiang.ser", "CF_Qiang", 255, 255, false);
			gun.setTexture("CF_Qiang");
		}
		super.addChild(gun);
	}

	public SimpleVector getMuzzlePosition()
	{
		// Vertex 463 of the gun mesh; gun must already exist, which only spawnAt or spawnAtTarget
		// bring about.
		return gun.getPolygonManager().getTransformedVertex(463, 1);
	}

	public ActionSequence buildShotSequence(boolean useTimedMotion, int direction)
	{
		ActionSequence seq = new ActionSequence();
		seq.add(createShotAction(useTimedMotion));

		// Direction 2 sets the track forward, 3 backward and 1 toggles it; any other value leaves
		// it alone, and values 1 to 3 need track to be set.
		switch (direction)
		{

		case 2:
			this.track.setForward(true);
			break;

		case 3:
			this.track.setForward(false);
			break;
		case 1:
			this.track.toggleDirection();
			break;
		}
		return seq;
	}

	public ActionSequence createTrackingSequence()
	{
		ActionSequence seq = new ActionSequence();
		// Fixed values: start 0, end 1, duration 1000, count 2, with the same addTarget argument 1
		// for actor and gun.
		PlayerTrackingAction act = new PlayerTrackingAction(this, 0.0F, 1.0F, 1000L, 2);
		act.addTarget(this, 1);
		act.addTarget(this.gun, 1);
		seq.add(act);
		return seq;
	}

	public Action createAmazingAction()
	{
		// Any existing effect model is taken out of the world before the new action is built.
		if (effect != null)
		{
			effect.removeFromWorld();
		}

		PlayerAmazingAction act = new PlayerAmazingAction(this, 7, 0.0F, 0.92F, 1000L, 1);
		act.addTarget(this, 7);
		act.addTarget(this.gun, 7);
		return act;
	}

	public Action createDefaultAction()
	{
		// nextAction returns this unless overridden.
		return new DelayAction(0.0F);
	}

	// Shown or hidden: a hidden unit is dropped by LevelStage.updateUnits, a hidden player respawns
	public final void setActive(boolean active)
	{
		setVisible(active);
	}

	// The next behaviour of a PvP unit (PatrolEnemy picks it from ConfigTable.actionWeights)
	public Action nextAction()
	{
		return createDefaultAction();
	}

	// Blast radius shared by every grenade and rocket, as the oil barrel's blast uses
	public static float getGrenadeRange()
	{
		return 50.0F;
	}

	// A unit's grenade or rocket damage is its splash value
	public float getGrenadeDamage()
	{
		return this.data.getSplash();
	}

	public final int getCounter()
	{
		return counter;
	}

}
