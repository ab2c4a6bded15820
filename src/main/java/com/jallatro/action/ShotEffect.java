/*
 * Plays the muzzle flash for one enemy shot and, when it completes, decides whether the player or
 * the player's cover takes damage. Either constructor loads the flash sprite onto the unit and
 * registers it as the interpolation target. onStep shows the flash during the first half of the
 * value range, and update ends the action early if the unit dies or leaves the stage. onComplete
 * rolls the hit, using the unit's attack outside PvP and penetration, armor and cover HP in PvP.
 */
package com.jallatro.action;

import app.action.ActionEvent;
import android.util.Log;
import app.scene.SceneManager;
import com.threed.jpct.SimpleVector;
import com.jallatro.ai.Actor;
import com.jallatro.ai.BlindageProp;
import com.jallatro.ai.PlayerUnit;
import com.jallatro.anim.InterpolateAction;
import com.jallatro.battle.BattleController;
import com.jallatro.main.GameManager;
import com.jallatro.main.SceneRenderer;
import com.jallatro.sprite.Sprite3D;
import com.jallatro.ui.stage.BattleScene;

import java.util.Random;

/**
 * 单位射击效果
 */
public class ShotEffect extends InterpolateAction {

    /**
     * 射击单位
     */
    Actor unit = new Actor();
    /**
     * 最终命中概率
     * 区间<[0, 100]
     * */
    private float aimHitChance = -1;
    /**
     * 命中概率
     * 区间<[0, 100]
     * */
    @SuppressWarnings("FieldCanBeLocal")
    private float aimChance = -1;
    /**
     * 基础伤害
     * */
    private float baseDamage = -1;
    /**
     * 贯穿度
     * */
    private float penetration = -1;
    /**
     * 甲
     * */
    private float armor = -1;

    /**
     * 构造方法
     *
     * @param tempUnit        瞄准单位
     * @param aimHitChance 最终命中概率
     * @param baseDamage      基础伤害
     */
    @SuppressWarnings("SameParameterValue")
    public ShotEffect(Actor tempUnit, float startValue, float endValue, int duration, int deltaPerUpdate,
                      float aimHitChance, float baseDamage) {
        // A negative aimHitChance or baseDamage keeps the -1 marker, which onComplete later fills
        // from the unit's data.
        super(startValue, endValue, duration, deltaPerUpdate);

        if (aimHitChance >= 0) {
            this.aimHitChance = aimHitChance;
        }
        if (baseDamage >= 0) {
            this.baseDamage = baseDamage;
        }
        this.unit = tempUnit;
        // Each construction loads a fresh flash sprite and replaces the unit's current effect, so
        // the last ShotEffect built for a unit owns unit.effect.
        unit.effect = Sprite3D.load("Effect3D/Fire/KaiQiang.ser", "KaiQiang", 255, 255, false);
        unit.effect.resetScale(0.30f);
        unit.effect.setTexture("KaiQiang");
        unit.effect.setVisibility(false);
        unit.effect.setBillboarding(true);
        super.addTarget(unit.effect, 0);
    }

    /**
     * 构造方法
     *
     * @param tempUnit        瞄准单位
     * @param penetration     贯穿度
     * @param armor           甲
     */
    public ShotEffect(Actor tempUnit, float startValue, float endValue, int duration, int deltaPerUpdate,
                      float aimHitChance, float aimChance, float penetration, float armor) {
        // Duration is always 700 here, and the hit and aim chances become 75 and 50 whatever
        // values are passed in. Penetration and armor follow the same rule as the first
        // constructor: a negative value keeps -1.
        super(startValue, endValue, 700L, deltaPerUpdate);

        this.aimHitChance = 75;
        this.aimChance = 50;
        if (penetration >= 0) {
            this.penetration = penetration;
        }
        if (armor >= 0) {
            this.armor = armor;
        }
        this.unit = tempUnit;
        unit.effect = Sprite3D.load("Effect3D/Fire/KaiQiang.ser", "KaiQiang", 255, 255, false);
        unit.effect.resetScale(0.30f);
        unit.effect.setTexture("KaiQiang");
        unit.effect.setVisibility(false);
        unit.effect.setBillboarding(true);
        super.addTarget(unit.effect, 0);
    }

    /**
     * Returns x*x/(x + player armor), where x is penetration or armor. Outside cover, a roll under
     * aimChance uses penetration (50 in 100 with the second constructor) and any other roll uses
     * armor; behind cover, armor is always used. Example: penetration 30 against player armor 10
     * gives 900 / 40 = 22.5.
     */
    private float calcDamage(boolean isBlindage) {
        assert 0 <= aimHitChance && aimHitChance <= 100 : "无效的命中概率";
        float s = 0F;
        if (!isBlindage) {
            int chance = new Random().nextInt(100);
            if (chance < aimChance) {
                s = s + (penetration * penetration / (penetration + GameManager.getNetConfig().getArmor()));
            } else {
                s = s + (armor * armor / (armor + GameManager.getNetConfig().getArmor()));
            }
        } else {
            s = s + (armor * armor / (armor + GameManager.getNetConfig().getArmor()));
            Log.v("SX", "blindage--" + s);
        }
        return s;
    }

    @Override
    public final void onStep() {
        super.onStep();
        // The flash hides once currentValue passes the midpoint of start and end; with 0 to 10 it
        // shows up to 5 and hides above that. While shown, it is moved to the muzzle on each step.
        if (currentValue > startValue + (endValue - startValue) * 1.0F / 2) {
            unit.effect.setVisibility(false);
        } else {
            unit.effect.clearTranslation();
            unit.effect.translate(unit.getMuzzlePosition());
            unit.effect.setVisibility(true);
        }
    }

    @Override
    public final void update(long timeDelta, ActionEvent event) {
        super.update(timeDelta, event);
        // A unit counts as alive only if it is alive and still in the stage's unit list. Otherwise
        // the flash is hidden and the action completes early, which still runs the hit roll in
        // onComplete.
        boolean alive = unit.isAlive() && GameManager.getPlayerState().stage.units.contains(unit);
        if (!alive && !isDone()) {
            unit.effect.setVisibility(false);
            onComplete();
            finish();
        }
    }

    @Override
    protected final void resetValue() {
        super.resetValue();
        // Restarting shows the flash again; in PvP the unit also turns toward the camera position.
        unit.effect.setVisibility(true);
        if (GameManager.getPlayerState().isPvp()) {
            unit.faceTarget(SceneRenderer.camera.getPosition(), 0);
        }
    }

    @Override
    public final void onComplete() {
        super.onComplete();

        unit.effect.setVisibility(false);
        unit.aiming = false;

        boolean isHit = false;

        // Damage is resolved only while the player is not firing. Otherwise isHit stays false and
        // the unit vibrates.
        PlayerUnit player = GameManager.getNetConfig();

        // 主角未开枪时
        if (!player.firing) {
            assert player != null : "无法获取主角指针";
            if (!GameManager.getPlayerState().isPvp()) {  // 非死斗玩家

                if (aimHitChance == -1) {
                    aimHitChance = unit.data.getHitRate();
                }
                if (baseDamage == -1) {
                    baseDamage = unit.data.getAttack();
                }

                // 攻击判定, 并发送事件
                int chance = new Random().nextInt(100);
                float s = 0F;
                // nextInt(100) gives 0 to 99, so a hit chance of 75 succeeds 75 times in 100. A
                // hit deals attack*attack/(attack + player armor): attack 20 against armor 5 gives
                // 400 / 25 = 16. A miss leaves 0.
                if (chance < aimHitChance) {
                    s = s + (unit.data.getAttack() * unit.data.getAttack() / (unit.data.getAttack() + GameManager.getNetConfig().getArmor()));
                }
                BattleController battleController = GameManager.getPlayerState();
                Actor attacker = unit;
                SimpleVector blindageCenter = attacker.getTransformedCenter();
                BlindageProp tempBlindage;
                // When the player is not aiming and nearby cover still has HP, the truncated
                // damage goes to the cover instead of the player, and no indicator is shown.
                if (!battleController.isAiming() && (tempBlindage = battleController.stage.findNearbyBlindage(GameManager.getNetConfig())) != null && tempBlindage.getHp() > 0) {
                    int temp = (int) s;
                    tempBlindage.takeDamage((float) temp);
                } else {
                    int temp = (int) s;
                    // The event fires only when at least 1 point remains after truncation, while
                    // the player and the background scroll still receive 0 on a miss.
                    if (temp >= 1) {
                        GameManager.getPlayerState().onEvent(attacker.data.getTypeCode(), attacker.data.getModelName(), attacker.getHp(), attacker.getTransformedCenter());
                    }
                    GameManager.getNetConfig().takeDamage(temp);
                    ((BattleScene) SceneManager.getInstance().getScene(2)).scrollBackground(temp);
                    SimpleVector lookAt = battleController.camera.camera.getDirection();
                    // This vector runs from the player to the attacker. The azimuth offset
                    // compares its horizontal angle with the camera's, and the altitude offset
                    // compares their pitch angles.
                    SimpleVector unitToPlayer = blindageCenter.calcSub(GameManager.getNetConfig().getTransformedCenter());
                    float offsetAz = (float) Math.atan2(unitToPlayer.x, unitToPlayer.z) - (float) Math.atan2(lookAt.x, lookAt.z);
                    float mag = (float) Math.sqrt(lookAt.x * lookAt.x + lookAt.z * lookAt.z);
                    float magP = (float) Math.sqrt(unitToPlayer.x * unitToPlayer.x + unitToPlayer.z * unitToPlayer.z);
                    float offsetAl = (float) Math.atan2(lookAt.y, mag) - (float) Math.atan2(unitToPlayer.y, magP);
                    // Each offset is wrapped once into -π to π so the indicator takes the short
                    // way round: 3.5 becomes 3.5 - 6.283 = -2.78.
                    if (offsetAz < Math.PI * (-1)) {
                        offsetAz = (float) (offsetAz + (2 * Math.PI));
                    } else if (offsetAz > Math.PI) {
                        offsetAz = (float) (offsetAz - (2 * Math.PI));
                    }
                    if (offsetAl < Math.PI * (-1)) {
                        offsetAl = (float) (offsetAl + (2 * Math.PI));
                    } else if (offsetAl > Math.PI) {
                        offsetAl = (float) (offsetAl - (2 * Math.PI));
                    }
                    ((BattleScene) SceneManager.getInstance().getScene(2)).showAttackIndicator(offsetAz, offsetAl);
                }
                isHit = s > 0;
            } else {  // 死斗玩家
                // -1 is the unset sentinel left by the first constructor; use the unit's own damage.
                if (penetration == -1) {
                    penetration = unit.data.getAttack();
                }
                if (armor == -1) {
                    armor = unit.data.getAttack();
                }
                int chance = new Random().nextInt(100);
                // In PvP the first roll uses aimHitChance, which is 75 after the second
                // constructor. A failed roll deals nothing and leaves isHit false.
                if (chance < aimHitChance) {
                    BlindageProp blindage = GameManager.getPlayerState().stage.findNearbyBlindage(GameManager.getNetConfig());
                    float blindageHP = blindage != null ? blindage.getHp() : 0;
                    if (blindage == null || !(blindageHP > 0)) {  // 不拥有, 已破坏掩体
                        float s = calcDamage(false);
                        GameManager.getPlayerState().onHurt(s, unit);
                        isHit = s > 0;
                    } else {  // 拥有掩体
                        // A second roll decides whether the cover absorbs the shot: with cover HP
                        // 40, rolls 0 to 39 (40 in 100) hit the cover.
                        chance = new Random().nextInt(100);
                        if (!(chance < blindageHP)) {  // 未中掩体
                            float s = calcDamage(false);
                            GameManager.getPlayerState().onHurt(s, unit);
                            isHit = s > 0;
                        } else {  // 中掩体
                            // Cover hits use the armor formula and leave isHit false, so the unit
                            // vibrates afterward.
                            float s;
                            s = calcDamage(true);
                            blindage.takeDamage(s);
                        }
                    }
                }
            }
        }

        if (!isHit) {  // 未击中目标
            unit.vibrate();
        }
    }
}
