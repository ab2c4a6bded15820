// Stand-in for the game server's client library (com.nortetra.GameClient). A game's server is not rebuilt: this
// answers each request inside the app from local state kept in SharedPreferences ("local_game_server") and posts
// the reply to the registered callback on the main looper, never inline. The URL given to init is never called.
// Ranks are worked out from what was submitted: the player among a few fixed rivals.
package com.nortetra;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.jallatro.tools.GameConfig;
import com.nortetra.doAction.activity.GameActivityHolidayDo;
import com.nortetra.doAction.cs.CsBuyItemDo;
import com.nortetra.doAction.cs.CsVipDaysDo;
import com.nortetra.doAction.cspayact.CsPayActInfoDo;
import com.nortetra.doAction.cspayact.CsPayRankDo;
import com.nortetra.doAction.cspayact.CsPayRankNewDo;
import com.nortetra.doAction.cspayact.CsPaySubmitDo;
import com.nortetra.doAction.cspayact.CsPaySubmitNewDo;
import com.nortetra.doAction.cspvp.CsPvpActInfoDo;
import com.nortetra.doAction.cspvp.CsPvpGetRewardDo;
import com.nortetra.doAction.cspvp.CsPvpNicknameDo;
import com.nortetra.doAction.cspvp.CsPvpRankInfoDo;
import com.nortetra.doAction.cspvp.CsPvpRankListDo;
import com.nortetra.doAction.cspvp.CsPvpSubmitPointDo;
import com.nortetra.doAction.csmission.CsMissionInfoDo;
import com.nortetra.doAction.csmission.CsMissionVersionsDo;
import com.nortetra.doAction.csmissionreward.MissionRewardDo;
import com.nortetra.doAction.doubleluckyact.CsDoubleLuckActInfoDo;
import com.nortetra.doAction.endlessMode.EndlessModeActInfoDo;
import com.nortetra.doAction.endlessMode.EndlessModeLastRankDo;
import com.nortetra.doAction.endlessMode.EndlessModeLastRankListDo;
import com.nortetra.doAction.endlessMode.EndlessModeRankDo;
import com.nortetra.doAction.endlessMode.EndlessModeRankInfoDo;
import com.nortetra.doAction.endlessMode.EndlessModeSubmitScoreDo;
import com.nortetra.doAction.endlessMode.GetAwardDo;
import com.nortetra.doAction.exchange.IExchangeDo;
import com.nortetra.doAction.shootpractise.ShootPraActAwardDo;
import com.nortetra.doAction.shootpractise.ShootPraActCloseTipsDo;
import com.nortetra.doAction.shootpractise.ShootPraActStateDo;
import com.nortetra.doAction.system.INetworkErrorDo;
import com.nortetra.doAction.user.IDroppedDo;
import com.nortetra.doAction.user.ILoginMacDo;
import com.nortetra.pojo.CsPvpRank;
import com.nortetra.pojo.User;
import com.nortetra.pojo.activity.GameActivity;
import com.nortetra.pojo.exchange.ExchangeCode;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GameClient {
    /** The fixed rivals of every ranking; their scores are RIVAL_POINTS times the board's scale. */
    private static final String[] RIVALS = {"孤狼", "寒冬", "双鱼", "圣斗士", "路人甲"};
    private static final int[] RIVAL_POINTS = {60, 40, 25, 15, 5};
    private static final int ENDLESS_SCALE = 200, PVP_SCALE = 50, PAY_SCALE = 1000;
    /** Redeem codes, each usable once: code to "id:count;..." with id = type * 100 + index. */
    private static final String[][] CODES = {{"NEWBIE", "100:5;101:5"}, {"SNIPER", "102:5;103:5"}};
    /** PvP rank reward tiers, "rankCutoff%type%index%count%text" rows, tiers in rising cutoff order. */
    private static final String PVP_TIERS = "1%0%0%50000%金币*50000#1%1%0%10%医疗包*10}-{3%0%0%20000%金币*20000#3%1%1%5%手雷*5}-{6%0%0%5000%金币*5000";
    private static final String PVP_NOTICE = "每周一按上周积分排名发放奖励，在排行榜领取。";

    private static GameClient instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private SharedPreferences prefs;
    private User user;

    private ILoginMacDo loginMacDo;
    private GameActivityHolidayDo activityListDo;
    private CsVipDaysDo vipDaysDo;
    private CsBuyItemDo buyItemDo;
    private INetworkErrorDo networkErrorDo;
    private IDroppedDo droppedDo;
    private IExchangeDo exchangeDo;
    private EndlessModeSubmitScoreDo submitScoreDo;
    private GetAwardDo getAwardDo;
    private EndlessModeRankDo endlessRankDo;
    private EndlessModeRankInfoDo endlessRankInfoDo;
    private EndlessModeActInfoDo endlessActInfoDo;
    private EndlessModeLastRankDo endlessLastRankDo;
    private EndlessModeLastRankListDo endlessLastRankListDo;
    private CsPvpNicknameDo pvpNicknameDo;
    private CsPvpSubmitPointDo pvpSubmitPointDo;
    private CsPvpRankListDo pvpRankListDo;
    private CsPvpGetRewardDo pvpGetRewardDo;
    private CsPvpRankInfoDo pvpRankInfoDo;
    private CsPvpActInfoDo pvpActInfoDo;
    private ShootPraActStateDo shootStateDo;
    private ShootPraActAwardDo shootAwardDo;
    private ShootPraActCloseTipsDo shootTipsDo;
    private CsMissionVersionsDo missionVersionsDo;
    private CsMissionInfoDo missionInfoDo;
    private MissionRewardDo missionRewardDo;
    private CsPayActInfoDo payActInfoDo;
    private CsDoubleLuckActInfoDo doubleLuckyDo;
    private CsPaySubmitDo paySubmitDo;
    private CsPayRankDo payRankDo;
    private CsPaySubmitNewDo paySubmitNewDo;
    private CsPayRankNewDo payRankNewDo;

    public static GameClient getInstance() {
        if (instance == null) {
            instance = new GameClient();
        }
        return instance;
    }

    /** The url is kept by the caller only: every answer comes from local state. */
    public GameClient init(String url, Context context) {
        prefs = context.getSharedPreferences("local_game_server", Context.MODE_PRIVATE);
        return this;
    }

    public User getUser() {
        return user;
    }

    public void callBack_LoginMac(ILoginMacDo d) { loginMacDo = d; }
    public void callBack_AllActivityList(GameActivityHolidayDo d) { activityListDo = d; }
    public void doVipDays(CsVipDaysDo d) { vipDaysDo = d; }
    public void doBuyItem(CsBuyItemDo d) { buyItemDo = d; }
    public void doNetWorkError(INetworkErrorDo d) { networkErrorDo = d; }
    public void callBack_Dropped(IDroppedDo d) { droppedDo = d; }
    public void callBack_exchangeCode(IExchangeDo d) { exchangeDo = d; }
    public void doEndlessModeSubmitScore(EndlessModeSubmitScoreDo d) { submitScoreDo = d; }
    public void doGetAward(GetAwardDo d) { getAwardDo = d; }
    public void doEndlessModeRank(EndlessModeRankDo d) { endlessRankDo = d; }
    public void doEndlessModeRankInfo(EndlessModeRankInfoDo d) { endlessRankInfoDo = d; }
    public void doEndlessModeActInfo(EndlessModeActInfoDo d) { endlessActInfoDo = d; }
    public void doEndlessModeLastRank(EndlessModeLastRankDo d) { endlessLastRankDo = d; }
    public void doEndlessModeLastRankList(EndlessModeLastRankListDo d) { endlessLastRankListDo = d; }
    public void doCsPvpNickname(CsPvpNicknameDo d) { pvpNicknameDo = d; }
    public void doCsPvpSubmitPoint(CsPvpSubmitPointDo d) { pvpSubmitPointDo = d; }
    public void doCsPvpRankList(CsPvpRankListDo d) { pvpRankListDo = d; }
    public void doCsPvpGetReward(CsPvpGetRewardDo d) { pvpGetRewardDo = d; }
    public void doCsPvpRankInfo(CsPvpRankInfoDo d) { pvpRankInfoDo = d; }
    public void doCsPvpActInfo(CsPvpActInfoDo d) { pvpActInfoDo = d; }
    public void doShootPraActState(ShootPraActStateDo d) { shootStateDo = d; }
    public void doShootPraActAward(ShootPraActAwardDo d) { shootAwardDo = d; }
    public void doShootPraActCloseTips(ShootPraActCloseTipsDo d) { shootTipsDo = d; }
    public void doCsMissionVersions(CsMissionVersionsDo d) { missionVersionsDo = d; }
    public void doCsMissionInfo(CsMissionInfoDo d) { missionInfoDo = d; }
    public void doMissionReward(MissionRewardDo d) { missionRewardDo = d; }
    public void doCsPayActInfo(CsPayActInfoDo d) { payActInfoDo = d; }
    public void doCsDoubleLuckyAct(CsDoubleLuckActInfoDo d) { doubleLuckyDo = d; }
    public void doCsPaySubmit(CsPaySubmitDo d) { paySubmitDo = d; }
    public void doCsPayRank(CsPayRankDo d) { payRankDo = d; }
    public void doCsPaySubmitNew(CsPaySubmitNewDo d) { paySubmitNewDo = d; }
    public void doCsPayRankNew(CsPayRankNewDo d) { payRankNewDo = d; }

    /** The user is set at once, so the requests that need one go through; the reply is posted. */
    public void loginMac() {
        final long id = prefs.getLong("user_id", 0L) > 0 ? prefs.getLong("user_id", 0L) : System.currentTimeMillis();
        prefs.edit().putLong("user_id", id).apply();
        user = new User(id);
        handler.post(() -> loginMacDo.doLoginMac(id));
    }

    /** The activities are a JSON array under "activities" (type, id, g1..g5, content); none unless set. */
    public void getAllActivityList() {
        final List<GameActivity> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(prefs.getString("activities", "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                list.add(new GameActivity(o.getInt("type"), o.optInt("id"), o.optString("g1"), o.optString("g2"),
                        o.optString("g3"), o.optString("g4"), o.optString("g5"), o.optString("content")));
            }
        } catch (Exception e) {
            list.clear();
        }
        handler.post(() -> activityListDo.doGameActities(list));
    }

    /** Each unit bought adds 30 VIP days to the kept total; 0 only asks for the total. */
    public void csVipDays(final int amount) {
        final int total = prefs.getInt("vip_total", 0) + 30 * amount;
        prefs.edit().putInt("vip_total", total).apply();
        handler.post(() -> vipDaysDo.doCsVipDays(date(), 30 * amount, total));
    }

    /** item 1..4 counts one honor-shop purchase today; 0 asks for today's remaining counts "type-left&...". */
    public void csBuyItem(final int item) {
        if (item > 0) {
            String key = "buy_" + day() + "_" + item;
            prefs.edit().putInt(key, prefs.getInt(key, 0) + 1).apply();
            handler.post(() -> buyItemDo.doBuyItem(date(), item, 1, 0, "null"));
            return;
        }
        String left = "";
        for (int type = 1; type <= GameConfig.dailyLimits.length; type++) {
            left += (type > 1 ? "&" : "") + type + "-" + Math.max(0, GameConfig.dailyLimits[type - 1] - prefs.getInt("buy_" + day() + "_" + type, 0));
        }
        final String counts = left;
        handler.post(() -> buyItemDo.doBuyItem(date(), 0, 0, 1, counts));
    }

    public void exchangeCode(String code) {
        String key = "code_" + code.trim().toUpperCase();
        String rewards = null;
        for (String[] entry : CODES) {
            if (("code_" + entry[0]).equals(key) && !prefs.getBoolean(key, false)) {
                rewards = entry[1];
            }
        }
        if (rewards == null) {
            handler.post(() -> exchangeDo.doExchange(1, "", null));
            return;
        }
        prefs.edit().putBoolean(key, true).apply();
        final ExchangeCode content = new ExchangeCode(rewards);
        handler.post(() -> exchangeDo.doExchange(0, "", content));
    }

    /** Adds the unsent part of the week's total and keeps the day's best run. */
    public void endlessModeSubmitScore(final int weekScore, final int dayBest) {
        String week = "endless_week_" + week(), best = "endless_day_" + day();
        prefs.edit().putInt(week, prefs.getInt(week, 0) + weekScore)
                .putInt(best, Math.max(dayBest, prefs.getInt(best, 0))).apply();
        handler.post(() -> submitScoreDo.submitScore(0, weekScore, dayBest));
    }

    /** type 1: day prize index, once a day; type 2: week prize for last week's rank 1..5, once a week. */
    public void getAward(final int index, final int type) {
        String key = "endless_award_" + type + "_" + (type == 1 ? day() : week()) + "_" + index;
        int lastRank = rankOf(prefs.getInt("endless_week_" + (week() - 1), 0), ENDLESS_SCALE);
        final int state = prefs.getBoolean(key, false) ? 2 : type == 2 && (lastRank < 1 || lastRank > 5) ? 0 : 1;
        if (state == 1) {
            prefs.edit().putBoolean(key, true).apply();
        }
        handler.post(() -> getAwardDo.getAward(0, type, index, state));
    }

    public void endlessModeRank() {
        final List<CsPvpRank> list = board(prefs.getInt("endless_week_" + week(), 0), ENDLESS_SCALE, 5);
        handler.post(() -> endlessRankDo.pvpRank(list));
    }

    /** Replies the day's best, the week's total and this week's rank (0 when nothing was submitted). */
    public void endlessModeRankInfo() {
        final int dayBest = prefs.getInt("endless_day_" + day(), 0), total = prefs.getInt("endless_week_" + week(), 0);
        handler.post(() -> endlessRankInfoDo.endlessModeRankInfo(0, dayBest, total, rankOf(total, ENDLESS_SCALE)));
    }

    /** Nothing calls this and no prize configuration is kept, so there is no reply. */
    public void endlessActInfo() {
    }

    /** mask 1 when nothing was submitted last week. */
    public void endlessModeLastRank() {
        final int total = prefs.getInt("endless_week_" + (week() - 1), 0);
        handler.post(() -> endlessLastRankDo.endlessModeLastRank(0, rankOf(total, ENDLESS_SCALE), total > 0 ? 0 : 1));
    }

    public void endlessModeLaseRankList() {
        final List<CsPvpRank> list = board(prefs.getInt("endless_week_" + (week() - 1), 0), ENDLESS_SCALE, 5);
        handler.post(() -> endlessLastRankListDo.endlessModeLastRankList(list));
    }

    /** state 1 asks for the stored name (result 1); state 0 sets it: mask 1 longer than 5, 2 bad characters. */
    public void csPvpNickname(int state, final String name) {
        if (state == 1) {
            final String stored = prefs.getString("pvp_name", "");
            handler.post(() -> pvpNicknameDo.csPvpNickname(1, 1, stored, 0));
            return;
        }
        final int mask = name.length() > 5 ? 1 : name.matches("[^#|%^&\\s]+") ? 0 : 2;
        if (mask == 0) {
            prefs.edit().putString("pvp_name", name).apply();
        }
        handler.post(() -> pvpNicknameDo.csPvpNickname(0, 0, name, mask));
    }

    /** Adds a match's points to this week's total and replies the rank and the list. */
    public void csPvpSubmitPoint(int point) {
        String key = "pvp_week_" + week();
        final int total = prefs.getInt(key, 0) + Math.max(0, point);
        prefs.edit().putInt(key, total).apply();
        final List<CsPvpRank> list = board(total, PVP_SCALE, RIVALS.length + 1);
        handler.post(() -> pvpSubmitPointDo.csPvpSubmitPoint(0, 0, rankOf(total, PVP_SCALE), list));
    }

    public void csPvpRankList() {
        final List<CsPvpRank> list = board(prefs.getInt("pvp_week_" + week(), 0), PVP_SCALE, RIVALS.length + 1);
        handler.post(() -> pvpRankListDo.csPvpRankList(0, list));
    }

    /** The reward is for last week's rank. 1 asks: 0 if one is waiting; 2 claims it: 0 on success. */
    public void csPvpGetReward(final int state) {
        String key = "pvp_claimed_" + (week() - 1);
        boolean waiting = prefs.getInt("pvp_week_" + (week() - 1), 0) > 0 && !prefs.getBoolean(key, false);
        if (state == 2 && waiting) {
            prefs.edit().putBoolean(key, true).apply();
        }
        final int code = waiting ? 0 : 1;
        handler.post(() -> pvpGetRewardDo.csPvpGetReward(state, 0, code, 0));
    }

    /** 1: last week's rank, used for the reward; 2: the player's name and this week's points. */
    public void csPvpRankInfo(final int state) {
        final int points = prefs.getInt("pvp_week_" + (week() - (state == 1 ? 1 : 0)), 0);
        final String name = name();
        handler.post(() -> pvpRankInfoDo.CsPvpRankInfo(state, state, rankOf(points, PVP_SCALE), points, name));
    }

    /** 1: the rank reward tiers; 2: the notice text. */
    public void csPvpActInfo(final int state) {
        handler.post(() -> pvpActInfoDo.CsPvpActInfo(state, 0, state == 1 ? PVP_TIERS : PVP_NOTICE));
    }

    /** 0 shows the shooting range event. */
    public void shootPraActState() {
        final int status = prefs.getInt("shoot_state", 0);
        handler.post(() -> shootStateDo.shootPraActState(status));
    }

    /** Only a prize table set under "shoot_award" is sent; otherwise the game keeps its own. */
    public void shootPraActAward() {
        final String table = prefs.getString("shoot_award", null);
        if (table != null) {
            handler.post(() -> shootAwardDo.shootPraActAward(table));
        }
    }

    public void shootPraActCloseTips() {
        final String tips = prefs.getString("shoot_tips", "");
        handler.post(() -> shootTipsDo.shootPraActCloseTips(tips));
    }

    /** The 30 mission file versions; all 0 keeps the files shipped with the game. */
    public void csMissionVersions() {
        final String versions = prefs.getString("mission_versions", "0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0");
        handler.post(() -> missionVersionsDo.CsMissionVersions(versions));
    }

    /** Only a mission file set under "mission_<n>" is sent. */
    public void csMissionInfo(final int n) {
        final String info = prefs.getString("mission_" + n, null);
        if (info != null) {
            handler.post(() -> missionInfoDo.CsMissionInfo(n, info));
        }
    }

    /** 1: "version#tier", "0#0" by default; 2 and 3 only when set under "mission_reward_<n>". */
    public void missionReward(final int requestId) {
        final String content = prefs.getString("mission_reward_" + requestId, requestId == 1 ? "0#0" : null);
        if (content != null) {
            handler.post(() -> missionRewardDo.MissionReward(requestId, content));
        }
    }

    /** Nothing calls this and no activity text is kept, so there is no reply. */
    public void csPayActInfo(int requestId) {
    }

    /** Nothing calls this, so there is no reply. */
    public void csDoubleLuckyActInfo() {
    }

    public void csPayRank() {
        final int rank = payRank();
        handler.post(() -> payRankDo.csPayRank(rank));
    }

    /** Keeps the recharge event's amount for that event. */
    public void csPaySubmitNew(int charge, int index) {
        prefs.edit().putInt("pay_amount_" + index, charge).putInt("pay_act", index).apply();
        handler.post(() -> paySubmitNewDo.csPaySubmitNew());
    }

    public void csPayRankNew() {
        final int rank = payRank();
        handler.post(() -> payRankNewDo.csPayRankNew(rank));
    }

    /** Nothing calls this (the nickname goes through csPvpNickname), so nothing is kept. */
    public void completeInfo(String nickname, int a, int b, String c, String d) {
    }

    private int payRank() {
        return rankOf(prefs.getInt("pay_amount_" + prefs.getInt("pay_act", 0), 0), PAY_SCALE);
    }

    /** 1 + the rivals scoring at least as much; 0 for nothing submitted. */
    private static int rankOf(int own, int scale) {
        if (own <= 0) {
            return 0;
        }
        int rank = 1;
        for (int points : RIVAL_POINTS) {
            rank += points * scale >= own ? 1 : 0;
        }
        return rank;
    }

    /** The rivals and, if it scored, the player (the row with a mac), best first, at most size rows. */
    private List<CsPvpRank> board(int own, int scale, int size) {
        List<CsPvpRank> rows = new ArrayList<>();
        int ownRank = rankOf(own, scale);
        for (int i = 0; i < RIVALS.length; i++) {
            if (rows.size() + 1 == ownRank) {
                rows.add(new CsPvpRank(ownRank, name(), own, String.valueOf(user.getId())));
            }
            rows.add(new CsPvpRank(rows.size() + 1, RIVALS[i], RIVAL_POINTS[i] * scale, ""));
        }
        if (ownRank == rows.size() + 1) {
            rows.add(new CsPvpRank(ownRank, name(), own, String.valueOf(user.getId())));
        }
        return new ArrayList<>(rows.subList(0, Math.min(size, rows.size())));
    }

    private String name() {
        return prefs.getString("pvp_name", "玩家");
    }

    /** Day number in UTC+8, as the game counts days. */
    private static long day() {
        return (System.currentTimeMillis() + 28800000L) / 86400000L;
    }

    /** Weeks start on Monday (day 4 was a Monday). */
    private static long week() {
        return (day() + 3) / 7;
    }

    private static String date() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }
}
