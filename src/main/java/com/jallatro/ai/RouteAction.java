package com.jallatro.ai;

import java.util.ArrayList;

import com.jallatro.anim.ConfigTable;
import com.jallatro.anim.InterpolateAction;
import com.jallatro.path.MoveCommand;

import app.action.ActionEvent;

/**
 * 单位巡逻移动动作 —— 按预定义的路线逐个航路点移动 Actor 及其枪口。
 *
 * <p>使用 {@link InterpolateAction} 框架，在每步移动时从 waypoint 列表
 * 获取当前目标点，调用 {@link PatrolEnemy#moveToward} 逐步靠近。
 * 到达当前 waypoint 后移除列表头，继续下一段直至路线走完后结束自身。
 *
 * <p>每个 waypoint 为一个 MoveCommand 对象，取其起点位置作为目标。
 */
public final class RouteAction extends InterpolateAction {

    final PatrolEnemy owner;
    /**
     * 路线航路点列表（已转换为 ArrayList 便于查找和移除）
     */
    ArrayList waypoints = new ArrayList();
    /**
     * 当前帧的步距（update 中根据速度计算）
     */
    protected float stepDistance = 0f;

    /**
     * The route is copied into a new list so that remove(0) never changes the shared route arrays.
     * Those arrays are reused on every patrol.
     */
    public RouteAction(PatrolEnemy owner, MoveCommand[] route) {
        super(ConfigTable.routeConfig);
        this.owner = owner;

        // Both the unit and its gun are driven together so the gun follows the body.
        super.addTarget(owner, ConfigTable.routeConfig.index);
        super.addTarget(owner.gun, ConfigTable.routeConfig.index);

        // 将航路点数组复制到 ArrayList（用于 get(0) 检查和 remove(0) 切换）
        MoveCommand[] array = route;
        int j = array.length;
        for (int k = 0; k < j; k++) {
            this.waypoints.add(array[k]);
        }
    }

    /**
     * 每帧步进：移动 Actor 接近当前 waypoint。
     *
     * <p>流程：
     * <ol>
     *   <li>如果所有 waypoint 已完成，结束动作</li>
     *   <li>调用 {@link PatrolEnemy#moveToward} 向第一个 waypoint 移动</li>
     *   <li>到达 waypoint 后移除并更新（若列表为空则结束动作）</li>
     * </ol>
     */
    @Override
    protected final void onStep() {
        // An empty route, such as one built from a zero-length array, ends the action on its first
        // step.
        if (waypoints.size() <= 0) {
            // 无更多航路点，结束动作
            finish();
            return;
        }

        // 获取第一个 waypoint 的起点作为移动目标
        boolean arrived = owner.moveToward(((MoveCommand) waypoints
                        .get(0)).start,
                stepDistance);

        if (arrived) {
            // 已到达此航路点，切换到下一个
            waypoints.remove(0);
            // Releasing as soon as the last waypoint is reached avoids spending one extra idle
            // step.
            if (waypoints.size() <= 0) {
                // 全部航路点完成，结束动作
                finish();
            }
        }
    }

    /**
     * 每帧更新：根据经过的时间计算当前步距，然后调用基类 update。
     * <p>步距公式：{@code routeSpeed × deltaTime}
     */
    @Override
    public final void update(long deltaTime, ActionEvent event) {
        // This is set before super.update so that onStep uses this frame's distance. It scales
        // with frame time, so a longer frame moves the unit farther.
        this.stepDistance = (ConfigTable.routeSpeed * deltaTime);
        super.update(deltaTime, event);
    }
}
