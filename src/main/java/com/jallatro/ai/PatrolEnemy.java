/*
 * Drives a patrolling enemy through nextAction. A Same command always yields a move; any other
 * command draws the next behaviour from ConfigTable.actionWeights, using the previous pick as the
 * row. Moves come from createMoveAction, which reads moveMode and the hit points of the
 * BlindageProp actors found by findTargets, picks one of six fixed waypoint arrays, and rewrites
 * moveMode to that route's end point. A RouteAction then walks the chosen array one waypoint at a
 * time. Shooting, throwing the hidden shieldModel and the ShieldAction variants make up the other
 * behaviours.
 */
package com.jallatro.ai;

import com.threed.jpct.SimpleVector;

import java.util.ArrayList;

import com.jallatro.action.DelayedShotGroup;
import com.jallatro.action.MultiShotGroup;
import com.jallatro.action.PoseActionFactory;
import com.jallatro.action.ShootActionGroup;
import com.jallatro.action.ShootState;
import com.jallatro.action.ShotGroup;
import com.jallatro.action.ShotMode;
import com.jallatro.anim.AimSequence;
import com.jallatro.anim.ConfigTable;
import com.jallatro.audio.MusicManager;
import com.jallatro.main.GameManager;
import com.jallatro.main.SceneRenderer;
import com.jallatro.path.ActionNode;
import com.jallatro.path.Direction;
import com.jallatro.path.MoveCommand;
import com.jallatro.scene.AttitudeType;
import com.jallatro.scene.Pose;
import com.jallatro.sprite.Sprite3D;
import com.jallatro.tools.GameConfig;
import com.jallatro.tools.MathUtil;

import app.action.Action;
import app.action.ActionSequence;

/**
 * 巡逻兵单位 —— 沿预设路线在北、中、南三处掩体之间移动的敌方单位。
 *
 * <p>构造时扫描场景，记录三个路点附近的 {@link BlindageProp}（北 / 中 / 南）。
 * 生成移动动作时按当前方向检查相关掩体的血量：两处都还存在时随机选一条路线，
 * 只剩一处时走向它，两处都不存在时仍随机选路线。
 * 其余行为（射击、投掷手雷、等待等）按 {@link ConfigTable} 中的权重随机决定。
 */
public final class PatrolEnemy extends Actor {
    /**
     * Static, so every PatrolEnemy shares them. Case 0 of nextAction reads aimX and aimY as the
     * target coordinates passed to buildShots.
     */
    public static int aimX = 0;
    public static int aimY = 0;
    public static int counterC = 0;
    public static int frameCount = 0;
    public static int maxRetries = 3;
    /**
     * Picks the first index into GameConfig.unitStats when case 0 decides whether extra shots are
     * added.
     */
    public static int levelIndex = 0;
    public static boolean enabled = true;
    public static boolean looping = true;
    public static boolean active = true;

    public int stepIndex = 0;
    /**
     * 手雷模型 Sprite3D("Prop/ShouLei.ser", "ShouLei")
     */
    Sprite3D shieldModel = new Sprite3D("Prop/ShouLei.ser", "ShouLei", 255, 255, false);
    /**
     * 北方(north)掩体
     */
    public Actor northTarget = null;
    /**
     * 中间(mid)掩体
     */
    public Actor midTarget = null;
    /**
     * 南方(south)掩体
     */
    public Actor southTarget = null;

    /** 移动方向枚举：Same / Next / Front / Random */
    private Direction moveMode = null;

    /**
     * 路线：北 → 中
     */
    private MoveCommand[] routeNext = {
            (new MoveCommand(Pose.R_N, AttitudeType.DoPK, 300,
                    new SimpleVector(-168.5800018310547, -56.6237f, 12.684300422668457), null)),
            (new MoveCommand(Pose.R_S, AttitudeType.DoPK, 0,
                    new SimpleVector(-165.06199645996094, -56.6237f, -37.10430145263672), null)),
            (new MoveCommand(Pose.R_S, AttitudeType.DoPK, 0,
                    new SimpleVector(-164.59800720214844, -11.956400156021118f, -84.4012f), null)),
            (new MoveCommand(Pose.R_R, AttitudeType.DoPK, 300,
                    new SimpleVector(-150.0f, -11.956400156021118f, -117.7390022277832), null)),
    };
    /**
     * 路线：中 → 北
     */
    private MoveCommand[] routeRandom = {
            new MoveCommand(Pose.R_R, AttitudeType.DoPK, 300,
                    new SimpleVector(-150.0f, -11.956400156021118f, -117.7390022277832), null),
            (new MoveCommand(Pose.R_S, AttitudeType.DoPK, 0,
                    new SimpleVector(-164.59800720214844, -11.956400156021118f, -84.4012f), null)),
            (new MoveCommand(Pose.R_S, AttitudeType.DoPK, 0,
                    new SimpleVector(-165.06199645996094, -56.6237f, -37.10430145263672), null)),
            (new MoveCommand(Pose.R_N, AttitudeType.DoPK, 300,
                    new SimpleVector(-168.5800018310547, -56.6237f, 12.684300422668457), null)),

    };
    /**
     * 路线：中 → 南
     */
    private MoveCommand[] routeRandomFront = {
            (new MoveCommand(Pose.R_R, AttitudeType.DoPK, 300,
                    new SimpleVector(-150.0f, -11.956400156021118f, -117.7390022277832), null)),
            new MoveCommand(Pose.R_F, AttitudeType.DoPK, 300,
                    new SimpleVector(-156.3669891357422, -12.3485f, -248.64999389648438), null),
    };
    /**
     * 路线：南 → 中
     */
    private MoveCommand[] routeFrontRandom = {
            (new MoveCommand(Pose.R_F, AttitudeType.DoPK, 300,
                    new SimpleVector(-156.3669891357422, -12.3485f, -248.64999389648438), null)),
            new MoveCommand(Pose.R_R, AttitudeType.DoPK, 300,
                    new SimpleVector(-150.0f, -11.956400156021118f, -117.7390022277832), null),
    };
    /**
     * 路线：南 → 中 → 北
     */
    private MoveCommand[] routeFront = {
            new MoveCommand(Pose.R_F, AttitudeType.DoPK, 300,
                    new SimpleVector(-156.3669891357422, -12.3485f, -248.64999389648438), null),
            (new MoveCommand(Pose.R_R, AttitudeType.DoPK, 300,
                    new SimpleVector(-150.0f, -11.956400156021118f, -117.7390022277832), null)),
            (new MoveCommand(Pose.R_S, AttitudeType.DoPK, 0,
                    new SimpleVector(-164.59800720214844, -11.956400156021118f, -84.4012f), null)),
            (new MoveCommand(Pose.R_S, AttitudeType.DoPK, 0,
                    new SimpleVector(-165.06199645996094, -56.6237f, -37.10430145263672), null)),
            (new MoveCommand(Pose.R_N, AttitudeType.DoPK, 300,
                    new SimpleVector(-168.5800018310547, -56.6237f, 12.684300422668457), null)),

    };
    /**
     * 路线：北 → 中 → 南
     */
    private MoveCommand[] routeNextFront = {
            (new MoveCommand(Pose.R_N, AttitudeType.DoPK, 300,
                    new SimpleVector(-168.5800018310547, -56.6237f, 12.684300422668457), null)),
            (new MoveCommand(Pose.R_S, AttitudeType.DoPK, 0,
                    new SimpleVector(-165.06199645996094, -56.6237f, -37.10430145263672), null)),
            (new MoveCommand(Pose.R_S, AttitudeType.DoPK, 0,
                    new SimpleVector(-164.59800720214844, -11.956400156021118f, -84.4012f), null)),
            (new MoveCommand(Pose.R_R, AttitudeType.DoPK, 300,
                    new SimpleVector(-150.0f, -11.956400156021118f, -117.7390022277832), null)),
            (new MoveCommand(Pose.R_F, AttitudeType.DoPK, 300,
                    new SimpleVector(-156.3669891357422, -12.3485f, -248.64999389648438), null)),
    };

    /**
     * 当前行为索引，作为配置表中下一次行为权重的行号
     */
    private int actionIndex = 0;

    /**
     * 构造巡逻兵单位，并扫描场景找出北方 / 中间 / 南方三处掩体。
     *
     * @param data 单位数据
     * @param node 行动节点
     */
    public PatrolEnemy(UnitData data, ActionNode node) {
        super(data, node);
        super.setTexture("NanZhuJue");
        // 添加手雷模型，初始不显示
        super.addChild(shieldModel);
        // Attached as a child but hidden. Case 2 of nextAction hands it to AimSequence as the
        // thrown model.
        shieldModel.setVisibility(false);

        // moveMode starts from the spawn command's direction. After this only createMoveAction and
        // chooseRoute change it, each time to the end point of the route they pick.
        this.moveMode = moveCommand.direction;
        // 扫描场景，找出北方/中间/南方掩体
        findTargets();
    }

    /**
     * Stores each BlindageProp lying within 50 units of one of the three patrol points used in the
     * route arrays. The else-if order gives north priority, so a prop near two points is stored
     * only once. If several props lie near the same point, the last one in the units list wins. A
     * point with no prop nearby leaves its field null.
     */
    private void findTargets() {
        SimpleVector northPos = new SimpleVector(-168.5800018310547, -56.6237f, 12.684300422668457);
        SimpleVector midPos = new SimpleVector(-150.0f, -11.956400156021118f, -117.7390022277832);
        SimpleVector southPos = new SimpleVector(-156.3669891357422, -12.3485f, -248.64999389648438);
        for (Actor actor : (ArrayList<Actor>) GameManager.getPlayerState().stage.units) {
            if (actor instanceof BlindageProp) {
                if (northPos.distance(actor.getTransformedCenter()) < 50) {
                    this.northTarget = actor;
                } else if (midPos.distance(actor.getTransformedCenter()) < 50) {
                    this.midTarget = actor;
                } else if (southPos.distance(actor.getTransformedCenter()) < 50) {
                    this.southTarget = actor;
                }
            }
        }
    }

    /**
     * 生成巡逻移动动作：相关的两处掩体都还存在时随机选路线，
     * 只剩一处时走向仍存在的掩体，都不存在时仍随机选路线。
     */
    private Action createMoveAction() {
        // moveMode records where the unit ends up: Next for the north point, Random for the middle
        // and Front for the south, as the route arrays and their assignments show. Each case reads
        // hit points from the props at the other two points, so findTargets must have set those
        // fields.
        RouteAction route;
        switch (moveMode) {
            case Next:
                // Both destinations are still standing, so chooseRoute picks at random and also
                // updates moveMode.
                if (midTarget.getHp() > 0f && southTarget.getHp() > 0f) {
                    route = new RouteAction(this, chooseRoute(moveMode));
                    break;
                }
                // Only the south prop remains: walk north, middle, south and record Front.
                if (southTarget.getHp() > 0f) {
                    moveMode = Direction.Front;
                    route = new RouteAction(this, routeNextFront);
                    break;
                }
                // Only the middle prop remains: walk north to middle and record Random.
                if (midTarget.getHp() > 0f) {
                    moveMode = Direction.Random;
                    route = new RouteAction(this, routeNext);
                    break;
                }
                // With neither destination standing, the same random choice is made as when both
                // stand.
                route = new RouteAction(this, chooseRoute(moveMode));
                break;

            // Starting from the middle point; the destinations are north and south.
            case Random:
                if (southTarget.getHp() > 0f && northTarget.getHp() > 0f) {
                    route = new RouteAction(this, chooseRoute(moveMode));
                    break;
                }
                // Worked case: north hp 30 and south hp 0 fail the test above but pass this one,
                // so routeRandom (middle to north) runs and moveMode becomes Next.
                if (northTarget.getHp() > 0f) {
                    moveMode = Direction.Next;
                    route = new RouteAction(this, routeRandom);
                    break;
                }
                if (southTarget.getHp() > 0f) {
                    moveMode = Direction.Front;
                    route = new RouteAction(this, routeRandomFront);
                    break;
                }
                route = new RouteAction(this, chooseRoute(moveMode));
                break;

            // Starting from the south point. routeFront has five waypoints and ends at north;
            // routeFrontRandom has two and stops at the middle.
            case Front:
                if (midTarget.getHp() > 0f && northTarget.getHp() > 0f) {
                    route = new RouteAction(this, chooseRoute(moveMode));
                    break;
                }
                if (northTarget.getHp() > 0f) {
                    moveMode = Direction.Next;
                    route = new RouteAction(this, routeFront);
                    break;
                }
                if (midTarget.getHp() > 0f) {
                    moveMode = Direction.Random;
                    route = new RouteAction(this, routeFrontRandom);
                    break;
                }
                route = new RouteAction(this, chooseRoute(moveMode));
                break;
            // Any direction other than Next, Random or Front yields null.
            default:
                route = null;
        }
        return route;
    }

    /**
     * 根据当前方向状态从两条路线中随机选择一条，
     * 并立即更新 moveMode 为所选路线对应的方向。
     */
    private MoveCommand[] chooseRoute(Direction mode) {
        // Each branch is a coin flip on Math.random() > 0.5. moveMode is set here, before the
        // route is walked, so it names the destination as soon as the action is built.
        MoveCommand[] array;
        // From north: either to the middle (routeNext, Random) or on to the south (routeNextFront,
        // Front).
        if (mode == Direction.Next) {
            if (Math.random() > 0.5) {
                moveMode = Direction.Random;
                array = routeNext;
            } else {
                moveMode = Direction.Front;
                array = routeNextFront;
            }
        } else if (mode == Direction.Front) {
            if (Math.random() > 0.5) {
                moveMode = Direction.Random;
                array = routeFrontRandom;
            } else {
                moveMode = Direction.Next;
                array = routeFront;
            }
        } else if (mode == Direction.Random) {
            if (Math.random() > 0.5) {
                moveMode = Direction.Next;
                array = routeRandom;
            } else {
                moveMode = Direction.Front;
                array = routeRandomFront;
            }
        } else {
            // Any other mode returns null and leaves moveMode unchanged.
            array = null;
        }
        return array;
    }

    /**
     * 移除本体后，再从世界中移除手雷模型。
     */
    @Override
    public final void removeFromWorld() {
        super.removeFromWorld();
        // shieldModel is taken out of SceneRenderer.world separately, after the base removal.
        SceneRenderer.world.removeObject(shieldModel);
    }

    @Override
    protected final void spawnAt() {
        super.clearTranslation();
        // Redraws from actionNode until the command's direction is not Same, so the unit spawns on
        // a patrol command. The loop relies on the node holding at least one such command.
        do {
            this.moveCommand = this.actionNode.randomCommand();
        } while (this.moveCommand.direction == Direction.Same);
        super.translate(this.moveCommand.start);
        if (GameConfig.lowMemoryMode) {
            this.gun = new Sprite3D("NewAi/gun.ser", "gun", 255, 255, false);
            this.gun.setTexture("gun");
        } else {
            this.gun = new Sprite3D("NewAi/gun.ser", "gun", 255, 255, false);
            this.gun.setTexture("gun");
        }
        // RouteAction also targets the gun, so it must be attached before any move action is
        // built.
        super.addChild(this.gun);
    }

    @Override
    public final Action nextAction() {
        Action action;
        // A Same command skips the weighted table and always patrols.
        if (this.moveCommand.direction == Direction.Same) {
            // 原地命令：直接生成巡逻移动动作
            action = createMoveAction();
        } else {
            // 按配置表权重选出下一个行为
            this.actionIndex = MathUtil.weightedRandomIndex(ConfigTable.actionWeights[this.actionIndex]);

            // actionIndex now holds this pick and also serves as the row for the next pick, so the
            // odds of each behaviour depend on the one before. Any index above 7 falls to default
            // and patrols.
            switch (this.actionIndex) {
                case 0:
                    // 多发射击
                    int noExtraBullet = 1;
                    // The shot count starts at 1. Unless the unitStats entry equals 1, an index
                    // drawn over these three weights is added, so an index of 0, 1 or 2 gives 1, 2
                    // or 3 shots.
                    int[] weights = {4, 3, 1};
                    if (GameConfig.unitStats[levelIndex][0][5] != 1) {
                        noExtraBullet += MathUtil.weightedRandomIndex(weights);
                    }

                    new ShotGroup();
                    // aimX and aimY are copied when the burst is built, so later changes to them
                    // don't affect it.
                    float targetX = aimX;
                    float targetY = aimY;

                    ActionSequence sequence = new ActionSequence();

                    // 使用TuJi的动作或Sniper的动作
                    if (data.getType() != UnitType.TuJi && data.getType() != UnitType.Sniper) {

                        // Entries run in the order they are added, so the stand and aim poses
                        // finish before buildShots fires.
                        sequence.add((Action) new DelayedShotGroup(this, 1000));
                        sequence.add(new ShootActionGroup().createShot(this, ShootState.Standing));
                        sequence.add(new ShootActionGroup().createShot(this, ShootState.AimStand));
                        sequence.add(new PoseActionFactory().create(this, ShotMode.StandDirect, 1500));
                        MultiShotGroup shotGroup = new MultiShotGroup();
                        sequence.add((Action) shotGroup.buildShots(this, ShotMode.StandDirect, 700
                                , noExtraBullet, 75.0f, 50.0f, targetX, targetY));
                        sequence.add(new ShootActionGroup().createShot(this, ShootState.Squating));
                        sequence.add(new ShootActionGroup().createShot(this, ShootState.SwitchBullet));
                        sequence.add((Action) new DelayedShotGroup(this, 1000));
                    } else if (data.getType() == UnitType.TuJi) {
                        // TuJi skips the opening and closing pauses and the squat and reload
                        // steps, going straight from the aim pose to the shots.
                        sequence.add(new ShootActionGroup().createShot(this, ShootState.AimTuJiStand));
                        sequence.add(new PoseActionFactory().create(this, ShotMode.TuJiStand, 1500));
                        MultiShotGroup shotGroup = new MultiShotGroup();
                        sequence.add((Action) shotGroup.buildShots(this, ShotMode.TuJiStand, 700
                                , noExtraBullet, 75.0f, 50.0f, targetX, targetY));
                    } else if (data.getType() == UnitType.Sniper) {
                        // Sniper follows the default cycle but swaps the aim step for
                        // SniperStandAim and SniperAimEnd and has no PoseActionFactory hold. It
                        // still fires with ShotMode.StandDirect.
                        sequence.add((Action) new DelayedShotGroup(this, 1000));
                        sequence.add(new ShootActionGroup().createShot(this, ShootState.Standing));
                        sequence.add(new ShootActionGroup().createShot(this, ShootState.SniperStandAim));
                        sequence.add(new ShootActionGroup().createShot(this, ShootState.SniperAimEnd));
                        MultiShotGroup shotGroup = new MultiShotGroup();
                        sequence.add((Action) shotGroup.buildShots(this, ShotMode.StandDirect, 700
                                , noExtraBullet, 75.0f, 50.0f, targetX, targetY));
                        sequence.add(new ShootActionGroup().createShot(this, ShootState.Squating));
                        sequence.add(new ShootActionGroup().createShot(this, ShootState.SwitchBullet));
                        sequence.add((Action) new DelayedShotGroup(this, 1000));
                    }
                    action = sequence;
                    break;
                case 1:
                    // 继续巡逻
                    action = createMoveAction();
                    break;
                // The throw's start and end are taken now: the unit's chest position and the net
                // config's transformed center.
                case 2:
                    // 手雷动作：从投掷点飞向目标
                    action = new AimSequence(this
                            , this.shieldModel,
                            this.getChestPosition(),
                            GameManager.getNetConfig().getTransformedCenter());
                    break;
                case 3:
                    // Cases 3, 5, 6 and 7 all build a ShieldAction, differing only in the second
                    // argument.
                    action = new ShieldAction(this, 1);
                    break;
                // healthRatio is the share lost out of data.getCost(). With cost 100 and hp 70 it
                // is 0.3, so BloodEffect runs about 30% of the time. With hp 40 it is 0.6, which
                // fails the second test.
                case 4:
                    // 血量越低越可能触发，但损失不到一半时才会触发
                    float healthRatio = 1.0f - getHp() / data.getCost();
                    if (Math.random() < healthRatio && healthRatio < 0.5f) {
                        action = new BloodEffect(this, false);
                        break;
                    }
                // Case 4 has no break when its test fails, so control falls through to here and
                // returns ShieldAction(this, 500).
                case 5:
                    action = new ShieldAction(this, 500);
                    break;
                case 6:
                    action = new ShieldAction(this, '\u03e8');
                    break;
                case 7:
                    action = new ShieldAction(this, '\u07d0');

                    break;
                default:
                    // 默认继续移动
                    action = createMoveAction();
                    break;
            }
        }
        return action;
    }

    @Override
    public final void vibrate() {
        // Plays sound 20 through the throttled player, the same id GatherSkill uses.
        MusicManager.playSoundThrottled(20);
    }
}
