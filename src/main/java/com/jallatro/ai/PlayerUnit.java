/*
 * Player actor that holds hit points, armor, death count and the RPG and gun child models, and
 * builds the player's actions. The constructor seeds HP and armor from the game state, and
 * spawnAtTarget places the body and creates the gun. The action classes in this package read and
 * write the shot timing, firing and aiming fields. Damage goes through takeDamage, the down
 * animation comes from createAmazingAction, and respawn restores the player only while it is
 * invisible.
 */
package com.jallatro.ai;

import com.threed.jpct.Matrix;
import com.threed.jpct.SimpleVector;
import app.action.Action;
import app.scene.SceneManager;
import com.jallatro.anim.ActionFactory;
import com.jallatro.anim.ConfigTable;
import com.jallatro.main.GameManager;
import com.jallatro.main.SceneRenderer;
import com.jallatro.path.AnimationTrack;
import com.jallatro.sprite.Sprite3D;
import com.jallatro.tools.GameConfig;
import com.jallatro.ui.dialog.GuideController;
import com.jallatro.ui.stage.BattleScene;

/**
 * 玩家单位: 生命、护甲、RPG模型、枪和玩家动作
 */
public final class PlayerUnit extends Actor
{

  /**
   * 开炮的时间
   */
  long shotStartTime = 0L;
  /**
   * Written by PlayerApexAim: shotEndTime when it finishes, and shotDuration as end minus start.
   */
  long shotEndTime = 0L;
  long shotDuration = 0L;
  /**
   * Cleared by RpgHitListener when the RPG hits the sky.
   */
  boolean aimingEnabled = true;
  public Matrix transform = null;

  private int maxHp = 100;
  /**
   * 玩家当前Hp
   */
  private int hp = 100;
  /**
   * 玩家的护甲
   */
  private int armor = 0;
  private int bonus = 0;

  public int kills = 0;

  /**
   * 玩家的状态 </br>
   * 0:正常 ; 1:倒地动作中  2:倒地动作结束
   */
  public int state = 0;


  /**
   * Incremented by PlayerRespawnAction.finish and compared with maxLives there to decide game
   * over.
   */
  public int deathCount = 0;

  public final int maxLives = 5;

  /**
   * RPG弹的模型
   */
  public Sprite3D rpgModel = new Sprite3D("Prop/ShouLei.ser", "ShouLei", 255, 255, false);

  private int spawnX = 0;
  private int spawnY = 0;

  private int lockX = 0;
  private int lockY = 0;

  public boolean firing = false;

  /**
   * 创建玩家单位
   * @param t 玩家的路径
   */
  public PlayerUnit(AnimationTrack t)
  {
    super(t);
    super.enableCollisionListeners();

    // Both HP values come from the game state's getAttack and armor from getDefense, so the player
    // starts at full HP.
    this.maxHp = GameManager.getGameState().getAttack();
    this.hp = GameManager.getGameState().getAttack();
    this.armor = GameManager.getGameState().getDefense();
    super.setCulling(true);

    // The RPG model starts hidden as a child of the player; PlayerRpgFireAction shows it when a
    // shot begins.
    this.rpgModel.setVisibility(false);
    super.addChild(this.rpgModel);
    // Clears any pending RPGFire timer on the player state's clock.
    GameManager.getPlayerState().clock.removeTimer("RPGFire");
  }

  /**
   * 沿枪管方向转身
   */
  public final void turnAim()
  {
    // Faces the camera direction turned by -0.1 radians about the Y axis.
    SimpleVector sv = GameManager.getPlayerState().camera.camera.getDirection();
    sv.rotateY(-0.1F);
    this.faceDirection(sv);
  }

  /**
   * 归位
   */
  public final void resetAim()
  {
    this.faceDirection(this.track.getCurrentPosition());
  }

  /**
   * Move buttons: after the camera slide the player steps to the previous (left) or next (right)
   * keyframe of its track and faces that keyframe's direction
   */
  public final void stepLeft()
  {
    this.step(false);
  }

  public final void stepRight()
  {
    this.step(true);
  }

  /**
   * Sets the track direction, moves one keyframe, then replaces the translation with the track
   * vector. Clearing first makes the new position absolute instead of adding it to the old offset.
   */
  private void step(boolean right)
  {
    this.track.setForward(right);
    this.track.advance(1);
    this.clearTranslation();
    this.translate(this.track.getVector());
    this.faceDirection(this.track.getCurrentPosition());
  }

  /**
   * 获取最大的HP
   * @return 最大HP
   */
  public final int getMaxHp()
  {
    return this.maxHp;
  }

  /**
   * 获取玩家当前的HP
   * @return 当前HP
   */
  public final float getHp()
  {
    return this.hp;
  }

  /**
   *
   * @return 返回玩家的护甲
   */
  public final int getArmor()
  {
    return this.armor;
  }

  /**
   * 开火
   */
  public final void fireRpg()
  {
    this.queueAction(new PlayerRpgFireAction(this));
  }

  /**
   * 重生
   */
  public final void respawn()
  {
    // Runs only while the player is hidden, so calls made after it is shown again do nothing.
    if (!this.isVisible())
    {
      GameManager.getPlayerState().setState(0);
      GameManager.getNetConfig().state = 0;
      ActionFactory.getInstance();
      Action action = ActionFactory.createTimedAction(this, 200);
      this.queueAction(action);

      // In stage 1 the net config HP is refilled, armor is zeroed, and spawn coordinates come from
      // SPAWN_POINTS. The map's spawnRules entry picks the point when it is 0 or more, otherwise
      // point 0 is used. Element 1 of the point goes to spawnX and element 0 to spawnY; for
      // example, a rule of -1 picks point 0 and a rule of 2 picks point 2.
      if (GameManager.getPlayerState().getStage() == 1)
      {
        GameManager.getNetConfig().hp = GameManager.getNetConfig().maxHp;
        GameManager.getNetConfig().armor = 0;
        int cid = GameManager.getGameState().getMapIndex();
        GameManager.getGameState().getStageIndex();
        int idx = 0;
        if (GameConfig.spawnRules[cid][0] >= 0)
        {
          idx = GameConfig.spawnRules[cid][0];
        }
        GameManager.getNetConfig().spawnX = ConfigTable.SPAWN_POINTS[cid][idx][1];
        GameManager.getNetConfig().spawnY = ConfigTable.SPAWN_POINTS[cid][idx][0];
        this.clearTranslation();
        // Uses peekNext, as spawnAtTarget does in stage 1, rather than the current track vector.
        this.translate(this.track.peekNext());
        this.faceDirection(this.track.getCurrentPosition());
      }

      int hp = GameManager.getGameState().getAttack();
      GameManager.getPlayerState().stage.actionQueue.enqueue(new BloodEffect(GameManager.getNetConfig(), true));
      // Setting the net config HP to getAttack here comes after the stage 1 refill with maxHp, so
      // this value is the one that remains.
      GameManager.getNetConfig().hp = hp;
      BattleScene bs = (BattleScene)SceneManager.getInstance().getScene(2);
      bs.endBattle();
      bs.setHidden(false);
      // suppressReturn is consumed once: when it is set, setPaused(false) is skipped and the flag
      // is cleared for the next respawn.
      if (!bs.suppressReturn)
      {
        GameManager.getPlayerState().setPaused(false);
      }
      else
      {
        bs.suppressReturn = false;
      }

      GameManager.getPlayerState().reset();
      // Becoming visible here also closes the isVisible guard for later calls.
      this.setVisible(true);
      GameManager.getPlayerState().reset();
    }
  }

  /**
   * 创建玩家倒地的动作
   * @return 倒地动作
   */
  @Override
  public final Action createAmazingAction()
  {
    // Marks the player as down (state 1) and hides scene 2 and the RPG model. It returns a
    // PlayerRespawnAction aimed at body and gun with index 7, whose finish handles the death
    // count.
    this.rpgModel.setVisibility(false);
    this.state = 1;

    BattleScene bs = (BattleScene)SceneManager.getInstance().getScene(2);
    bs.setHidden(true);

    PlayerRespawnAction spa
        = new PlayerRespawnAction(this, 0.0F, 0.92F, 3000L, 1);

    spa.addTarget(this, 7);
    spa.addTarget(this.gun, 7);

    return spa;
  }

  /**
   * 玩家受到伤害
   * @param damage 受到的实际伤害
   */
  public final void takeDamage(int damage)
  {
    // The record minimum is updated before clamping, so it can go negative: with hp 10 and damage
    // 25, heroMinHp can become -15 while hp ends at 0.
    this.hp -= damage;
    if (GameManager.getGameData().heroMinHp > this.hp)
    {
      GameManager.getGameData().heroMinHp = this.hp;
    }
    this.hp = this.hp <= 0 ? 0 : this.hp;

    GameManager.getGameState();
    // 引导步骤7未完成时至少保留1点Hp
    if (!GuideController.getInstance().isStepEnabled(7))
    {
      // Only a clamped 0 is raised; any HP above 0 is left as it is.
      this.hp = this.hp <= 0 ? 1 : this.hp;
    }
  }

  /**
   * The player's grenade and rocket blasts deal the current gun's power
   */
  @Override
  public final float getGrenadeDamage()
  {
    return GameManager.getGameState().getLevelHelper().getPower();
  }

  /**
   * 从世界中移除玩家、枪和RPG模型
   */
  @Override
  public final void removeFromWorld()
  {
    SceneRenderer.world.removeObject(this);
    SceneRenderer.world.removeObject(this.gun);
    SceneRenderer.world.removeObject(this.rpgModel);
  }

  /**
   * 设置rpg的可视状态
   * @param visible rpg可视状态
   */
  public final void setRpgVisible(boolean visible)
  {
    if (this.rpgModel != null)
    {
      this.rpgModel.setVisibility(visible);
    }
  }

  public final void setGunVisible(boolean visible)
  {
    if (this.gun != null)
    {
      this.gun.setVisibility(visible);
    }
  }

  @Override
  protected final void spawnAtTarget()
  {
    super.setTexture("NanZhuJue");
    super.clearTranslation();
    super.translate(this.track.getVector());
    // In stage 1 the track-vector placement is replaced by the next keyframe, matching what
    // respawn does.
    if (GameManager.getPlayerState().getStage() == 1)
    {
      this.clearTranslation();
      this.translate(this.track.peekNext());
    }

    // Each call builds and attaches a new gun model.
    gun = new Sprite3D("NewAi/gun.ser", "gun", 255, 255, false);
    gun.setTexture("gun");
    this.addChild(gun);
  }

  @Override
  public final SimpleVector getMuzzlePosition()
  {
    // Reads vertex 1 of polygon 463 in the gun mesh after transformation, so the result depends on
    // that gun model's polygon layout.
    return gun.getPolygonManager().getTransformedVertex(463, 1);
  }

  @Override
  public final String toString()
  {
    return "player";
  }

  @Override
  public final float getRadius()
  {
    return 50F;
  }

  public final float getSpeed()
  {
    /** 读取角色速度 */
    float spd;
    // Level 1 maps to row 0 of characterStats. Column 6 adds a bonus in thousandths to a base of
    // 100: a value of 250 gives 100 × 1.25 = 125.
    int chara_id = GameManager.getGameState().getLevel() - 1;
    spd = 100.0F * (1.0F + GameConfig.characterStats[chara_id][6] / 1000.0F);
    return spd;
  }

}
