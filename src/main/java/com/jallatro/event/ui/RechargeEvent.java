/*
 * Keeps the player's recharge totals and a timed recharge-reward event in one lazily created
 * instance, saved through Prefs under string keys. Lifetime and in-period totals are stored twice,
 * once in base 7 and once in base 9, each behind random three-digit prefixes, and the constructor
 * zeroes them when the two copies differ. addRecharge grows the totals and, while isActive holds,
 * grants every reward tier newly reached, shows those rewards in a dialog and submits the period
 * amount. Once the period has ended, settleRecharge submits the period amount a last time and
 * clears the period state.
 */
package com.jallatro.event.ui;

import android.text.format.Time;

import com.nortetra.CsManager;
import com.jallatro.analytics.AnalyticsTracker;
import com.jallatro.main.GameManager;
import com.jallatro.tools.EmptyHolder;
import com.jallatro.tools.GameConfig;
import com.jallatro.tools.Prefs;
import com.jallatro.ui.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.Date;

/**
 * 连续充值 充值信息保存
 */
public final class RechargeEvent {
    private static RechargeEvent instance = null;
    /**
     * Bounds of the reward period: isActive needs now to be strictly between them, and isInWeek
     * moves the end seven days later.
     */
    private Time startTime = new Time();
    private Time endTime = new Time();
    /**
     * Mirrors the boolean stored under "428"; setEnabled sets it and settleRecharge reloads it,
     * and while it is false both isActive and isInWeek return false.
     */
    boolean enabled = false;
    /**
     * Set to true once settleRecharge has submitted an ended period, so that branch runs only once
     * per period; stored under "425".
     */
    boolean submitted = false;
    /**
     * Index of the highest tier already granted in this period, or -1 for none; addRecharge grants
     * the tiers above it up to the tier reached.
     */
    private int rewardedLevel = -1;
    private int chargeType = -1;
    /**
     * One entry per tier, in ascending threshold order as findTierIndex needs. Each tier is an
     * ArrayList of String[5] holding threshold, item type, item id, count and label.
     */
    private ArrayList tiers = new ArrayList();
    /**
     * Lifetime sum and count of recharges: addRecharge grows them whether or not a period is
     * active, and settleRecharge keeps them.
     */
    private int totalAmount = 0;
    private int rechargeCount = 0;
    /**
     * Sum and count within the current period; settleRecharge resets both to 0 after submitting.
     */
    private int periodAmount = 0;
    private int periodCount = 0;

    /**
     * The order matters. loadTimes sets the period first, writing the default period when none is
     * stored. The stored totals are then checked, and after that the reward level, the submitted
     * flag and the tiers are read back.
     */
    private RechargeEvent() {
        loadTimes();
        EmptyHolder prefsHolder = GameManager.getInstance().prefs;
        // Key "420" holds the base-7 copy and "421" the base-9 copy, each as four '#'-separated
        // fields of a three-char prefix followed by digits.
        String s = Prefs.getString("420", "");
        EmptyHolder prefsHolder1 = GameManager.getInstance().prefs;
        String s1 = Prefs.getString("421", "");
        // If nothing is stored, or either copy has fewer than four fields, all four totals stay at
        // 0.
        if(!s.equals("") && !s1.equals("")) {
            String[] as = s.split("#");
            String[] as1 = s1.split("#");
            if(as.length >= 4 && as1.length >= 4) {
                try {
                    // substring(3) drops the random prefix. If parsing throws here, the values
                    // already read stay, and the comparison below decides what is kept.
                    this.totalAmount = parseBaseN(as[0].substring(3, as[0].length()), 7);
                    this.periodAmount = parseBaseN(as[1].substring(3, as[1].length()), 7);
                    this.rechargeCount = parseBaseN(as[2].substring(3, as[2].length()), 7);
                    this.periodCount = parseBaseN(as[3].substring(3, as[3].length()), 7);
                } catch(Exception e) {
                    e.printStackTrace();
                }
                // Example: a total of 10 is stored as prefix+"13" in base 7 and prefix+"11" in
                // base 9; both parse back to 10, so the check passes.
                int i = parseBaseN(as1[0].substring(3, as1[0].length()), 9);
                int j = parseBaseN(as1[1].substring(3, as1[1].length()), 9);
                int k = parseBaseN(as1[2].substring(3, as1[2].length()), 9);
                int l = parseBaseN(as1[3].substring(3, as1[3].length()), 9);
                // base-7 and base-9 copies must agree, otherwise the saved values were tampered with
                if(this.totalAmount != i || this.periodAmount != j || this.rechargeCount != k || this.periodCount != l) {
                    this.totalAmount = 0;//累计充值金额
                    this.periodAmount = 0;//时间段充值总金额
                    this.rechargeCount = 0;//累计充值次数
                    this.periodCount = 0;//时间段充值次数
                    // Rewrites both keys with the zeroed values, so the next start reads matching
                    // copies.
                    saveState();
                }
            }
        }
        EmptyHolder prefsHolder2 = GameManager.getInstance().prefs;
        // A missing key gives -1, meaning no tier has been granted yet.
        this.rewardedLevel = Prefs.getInt("424", -1);
        EmptyHolder prefsHolder3 = GameManager.getInstance().prefs;
        this.submitted = Prefs.getBoolean("425", submitted);
        EmptyHolder prefsHolder4 = GameManager.getInstance().prefs;
        // Passing false means text read from Prefs is not written back; only an empty text, which
        // is replaced by the defaults, gets saved.
        loadTiers(Prefs.getString("426", ""), false);
    }

    /**
     * Reads s as digits in base i, starting from the last character and multiplying the place
     * value by i at each step: "13" in base 7 gives 3 + 1*7 = 10. A digit not below the base makes
     * it return 0, and an empty string gives 0.
     */
    private static int parseBaseN(String s, int i) {
        int j = 0;
        char ac[] = s.toCharArray();
        int k = ac.length - 1;
        int l = 1;
        while(k >= 0)  {
            // Each char must be a decimal digit, or Integer.parseInt throws NumberFormatException.
            int i1 = Integer.parseInt(ac[k] + "");
            if(i1 >= i)
                return 0;
            j = i1 * l + j;
            l *= i;
            k--;
        }
        return j;
    }

    public static RechargeEvent getInstance() {
        if(instance == null)
            instance = new RechargeEvent();
        return instance;
    }

    /**
     * Writes i in base j by prepending remainders while i >= j, then adding the leading digit: 10
     * in base 7 gives "13". Zero or a negative i returns "0".
     */
    private static String toBase(int i, int j)
    {
        String s;
        for(s = ""; i >= j; i /= j)
            s = i % j + s;

        if(i != 0)
            s = i + s;
        return i <= 0 ? "0" : s;
    }

    /**
     * Stores i under "427". addRecharge and settleRecharge read it back, 0 when it was never set,
     * as the second argument of csPaySubmitNew.
     */
    public static void saveSubmitAmount(int i) {
        EmptyHolder prefsHolder = GameManager.getInstance().prefs;
        Prefs.putInt("427", i);
    }

    /**
     * Folds the reward as into the list. An entry with the same type and id (fields 1 and 2) gets
     * as's count added to its field 3, and its label is rebuilt as item name, '*', new count;
     * otherwise as is appended. Example: counts 5 and 7 of one item become 12.
     */
    private static void mergeReward(ArrayList arraylist, String as[]) {
        boolean flag = false;
        for(int i = 0; i < arraylist.size(); i++)
            if(((String[])arraylist.get(i))[1].equals(as[1]) && ((String[])arraylist.get(i))[2].equals(as[2])) {
                int l = Integer.parseInt(((String[])arraylist.get(i))[3]);
                int i1 = Integer.parseInt(as[3]) + l;
                ((String[])arraylist.get(i))[3] = "" + i1;
                int j1 = Integer.parseInt(((String[])arraylist.get(i))[1]);
                int k1 = Integer.parseInt(((String[])arraylist.get(i))[2]);
                ((String[])arraylist.get(i))[4] = GameConfig.getItemName(j1, k1) + "*" + ((String[])arraylist.get(i))[3];
                flag = true;
            }

        if(!flag) {
            arraylist.add(as);
        }
    }

    /**
     * Makes the prefix exactly three chars: longer text keeps its first three chars, and shorter
     * text is padded on the left with '9', so "5" becomes "995". The constructor depends on this
     * fixed width when it cuts off three chars.
     */
    private static String padToThree(String num, int len)
    {
        String pad = "";
        int i = num.length();
        if(i > 3) {
            num = num.substring(0, 3);
        } else if(i != 3) {
            for(int j = i; j < 3; j++)
                pad = pad + "9";
            num = pad + num;
        }
        return num;
    }

    /**
     * Reads "year", "year-month" or "year-month-day". The month is stored minus one, since Time
     * counts months from 0, and fields not given keep their new Time values. A bad number is
     * logged, and the fields set before it stay.
     */
    private static Time parseDate(String dateStr) {
        Time time = new Time();
        String[] as = dateStr.split("-");
        int i = as.length;
        try {
            if(1 == i) {
                time.year = Integer.parseInt(as[0]);
            } else if(2 == i) {
                time.year = Integer.parseInt(as[0]);
                time.month = Integer.parseInt(as[1]) - 1;
            } else if(3 == i) {
                time.year = Integer.parseInt(as[0]);
                time.month = Integer.parseInt(as[1]) - 1;
                time.monthDay = Integer.parseInt(as[2]);
            }
        } catch(NumberFormatException e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * Returns the index of the last tier whose threshold (field 0 of its first reward) is at most
     * i, walking in list order and stopping at the first higher threshold. It returns -1 when
     * there are no tiers or i is below the first threshold. With thresholds 1000, 2000 and 3000, i
     * = 2500 gives 1. A parse error is logged, and the index found so far is returned.
     */
    private int findTierIndex(int i) {
        if(tiers == null || tiers.isEmpty()) {
            return -1;
        }
        int j = -1;
        try {
            for(int k = 0; k < tiers.size(); k++) {
                int l = Integer.parseInt(((String[])((ArrayList)tiers.get(k)).get(0))[0]);
                if(i < l)
                    break;
                j = k;
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
        return j;
    }

    /**
     * Writes the four totals in this order: total amount, period amount, recharge count, period
     * count. Each field is a random three-digit prefix followed by base-7 digits under "420" and
     * by base-9 digits under "421", with fields joined by '#'. Each prefix is shared by both keys,
     * so the two strings differ only in their digits.
     */
    private void saveState() {
        // Math.random() * 1000 truncates to a number from 0 to 999, which padToThree widens to
        // three chars.
        String s = "" + (int)(Math.random() * Math.pow(10D, 3D));
        s = padToThree(s, 3);
        String s1 = "" + s;
        String s2 = "" + s;
        String s3 = s1 + toBase(totalAmount, 7);
        String s4 = s2 + toBase(totalAmount, 9);
        String s5 = s3 + "#";
        String s6 = s4 + "#";
        s = "" + (int)(Math.random() * Math.pow(10D, 3D));
        s = padToThree(s, 3);
        String s7 = s5 + s;
        String s8 = s6 + s;
        String s9 = s7 + toBase(periodAmount, 7);
        String s10 = s8 + toBase(periodAmount, 9);
        String s11 = s9 + "#";
        String s12 = s10 + "#";
        s = "" + (int)(Math.random() * Math.pow(10D, 3D));
        s = padToThree(s, 3);
        String s13 = s11 + s;
        String s14 = s12 + s;
        String s15 = s13 + toBase(rechargeCount, 7);
        String s16 = s14 + toBase(rechargeCount, 9);
        String s17 = s15 + "#";
        String s18 = s16 + "#";
        s = "" + (int)(Math.random() * Math.pow(10D, 3D));
        s = padToThree(s, 3);
        String s19 = s17 + s;
        String s20 = s18 + s;
        String s21 = s19 + toBase(periodCount, 7);
        String s22 = s20 + toBase(periodCount, 9);
        EmptyHolder prefsHolder = GameManager.getInstance().prefs;
        Prefs.putString("420", s21);
        EmptyHolder prefsHolder1 = GameManager.getInstance().prefs;
        Prefs.putString("421", s22);
    }

    /**
     * Turns tiers back into the text that parseTiers reads, with '%' after each field, '#' after
     * each reward and "}-{" after each tier, and stores it under "426".
     */
    private void saveTiers() {
        String s = "";
        for(int i = 0; i < tiers.size(); i++) {
            for(int j = 0; j < ((ArrayList)tiers.get(i)).size(); j++) {
                for(int k = 0; k < ((String[])((ArrayList)tiers.get(i)).get(j)).length; k++) {
                    s = s + ((String[])((ArrayList)tiers.get(i)).get(j))[k];
                    if(k != ((String[])((ArrayList)tiers.get(i)).get(j)).length) {
                        s = s + "%";
                    }
                }
                if(j != ((ArrayList)tiers.get(i)).size()) {
                    s = s + "#";
                }
            }
            if(i != tiers.size()) {
                s = s + "}-{";
            }
        }
        EmptyHolder prefsHolder = GameManager.getInstance().prefs;
        Prefs.putString("426", s);
    }

    /**
     * Reads the period start and end from "422" and "423" as RFC 3339 text. When either is
     * missing, the default period text is applied and saved. A parse failure is swallowed, and
     * whatever was set before it stays.
     */
    private void loadTimes() {
        EmptyHolder prefsHolder = GameManager.getInstance().prefs;
        String s = Prefs.getString("422", "");
        EmptyHolder prefsHolder1 = GameManager.getInstance().prefs;
        String s1 = Prefs.getString("423", "");
        if(s == null || s1 == null || s.equals("") || s1.equals("")) {
            setPeriodFromText("2015-11-07#2015-11-15");
            saveTimes();
            return;
        }
        try {
            startTime.parse3339(s);
            endTime.parse3339(s1);
            return;
        } catch(Exception _ex) {
            return;
        }
    }

    private void saveTimes() {
        EmptyHolder prefsHolder = GameManager.getInstance().prefs;
        Prefs.putString("422", startTime.format3339(false));
        EmptyHolder prefsHolder1 = GameManager.getInstance().prefs;
        Prefs.putString("423", endTime.format3339(false));
    }

    /**
     * Expects "start#end", each part in the form parseDate reads. Null, or fewer than two parts,
     * leaves the period unchanged; anything after a second '#' is ignored.
     */
    public final void setPeriodFromText(String s) {
        if(s == null)
            return;
        String[] as = s.split("#");
        if(as == null || as.length < 2)
            return;
        startTime = parseDate(as[0]);
        endTime = parseDate(as[1]);
        saveTimes();
    }

    /**
     * An empty text installs the built-in default tiers and saves them under "426". Any other text
     * is parsed and saved only when flag is true.
     */
    public final void loadTiers(String s, boolean flag) {
        if(s == null)
            return;
        if(s.equals("")) {
            // The default tiers are in the parseTiers format, and each tier's threshold is higher
            // than the one before it, as findTierIndex needs.
            parseTiers("1000%1%0%5%医疗包*5#1000%1%1%5%手雷*5#1000%1%2%5%穿甲弹*5#1000%1%3%5%能量剂*5}-{2000%1%0%7%医疗包*7#2000%1%1%7%手雷*7#2000%1%2%7%穿甲弹*7#2000%1%3%7%能量剂*7}-{3000%1%0%15%医疗包*15#3000%1%1%15%手雷*15#3000%1%2%15%穿甲弹*15#3000%1%3%15%能量剂*15#3000%2%5%1%守护者-M21 EBR}-{5000%1%0%20%医疗包*20#5000%1%1%20%手雷*20#5000%1%2%20%穿甲弹*20#5000%1%3%20%能量剂*20#5000%2%7%1%鹰眼-AS50}-{10000%1%0%50%医疗包*50#10000%1%1%50%手雷*50#10000%1%2%50%穿甲弹*50#10000%1%3%50%能量剂*50#10000%2%9%1%王者-Barrett}-{20000%1%0%50%医疗包*50#20000%1%1%50%手雷*50#20000%1%2%50%穿甲弹*50#20000%1%3%50%能量剂*50}-{30000%1%0%50%医疗包*50#30000%1%1%50%手雷*50#30000%1%2%50%穿甲弹*50#30000%1%3%50%能量剂*50}-{40000%1%0%50%医疗包*50#40000%1%1%50%手雷*50#40000%1%2%50%穿甲弹*50#40000%1%3%50%能量剂*50");
            saveTiers();
        } else {
            parseTiers(s);
            if(flag)
                saveTiers();
        }
    }

    /**
     * Sets the period from the millisecond values of two Dates. If either is null, the default
     * period text is used instead; in both cases the result is saved.
     */
    public final void setPeriod(Date date, Date date1) {
        if(date != null && date1 != null) {
            startTime.set(date.getTime());
            endTime.set(date1.getTime());
        } else {
            setPeriodFromText("2015-11-07#2015-11-15");
        }
        saveTimes();
    }

    public final void setEnabled(boolean flag) {
        EmptyHolder prefsHolder = GameManager.getInstance().prefs;
        Prefs.putBoolean("428", flag);
        enabled = flag;
    }

    /**
     * Reloads the enabled flag, the tiers and the period from Prefs, then acts on the state of the
     * period. While the period is active, it clears submitted and saves the reward level. When the
     * period is not active (which includes when it is disabled), nothing has been submitted and
     * the network is up, it reports and submits the period amount, then closes out the period
     * state.
     */
    public final void settleRecharge() {
        EmptyHolder prefsHolder = GameManager.getInstance().prefs;
        boolean flag = Prefs.getBoolean("428", false);
        EmptyHolder prefsHolder1 = GameManager.getInstance().prefs;
        Prefs.putBoolean("428", flag);
        enabled = flag;
        EmptyHolder prefsHolder2 = GameManager.getInstance().prefs;
        loadTiers(Prefs.getString("426", ""), false);
        loadTimes();
        if(isActive()) {
            submitted = false;
            EmptyHolder prefsHolder3 = GameManager.getInstance().prefs;
            Prefs.putBoolean("425", submitted);
            EmptyHolder prefsHolder4 = GameManager.getInstance().prefs;
            Prefs.putInt("424", rewardedLevel);
        } else if(!submitted && GameManager.isNetworkAvailable()) {
            AnalyticsTracker.reportEvent("Event_Event", "Event_Recharge", periodAmount + "", startTime.format3339(false) + endTime.format3339(false), "");
            //充值提交
            CsManager csmanager = CsManager.getInstance(GameManager.getMainActivity());
            EmptyHolder prefsHolder5 = GameManager.getInstance().prefs;
            int n = Prefs.getInt("427", 0);
            csmanager.csPaySubmitNew(periodAmount, n);
            submitted = true;
            // Setting start and end both to now keeps isActive false until a new period is set.
            startTime.setToNow();
            endTime.setToNow();
            // Only the in-memory list is cleared; "426" keeps its text, so the next settleRecharge
            // or a new instance reloads it.
            tiers.clear();
            periodAmount = 0;
            periodCount = 0;
            saveState();
            EmptyHolder prefsHolder6 = GameManager.getInstance().prefs;
            Prefs.putBoolean("425", submitted);
            rewardedLevel = -1;
            EmptyHolder prefsHolder7 = GameManager.getInstance().prefs;
            Prefs.putInt("424", rewardedLevel);
        }
    }

    /**
     * Adds one recharge of i, counted in hundredths since the message divides by 100. Outside an
     * active period only the lifetime totals change. Inside one, the period totals also grow, the
     * newly reached tiers are granted, and the period amount is submitted after each recharge;
     * saveState runs in every case.
     */
    public final void addRecharge(int i) {
        totalAmount += i;
        rechargeCount++;
        if(isActive()) {
            periodAmount += i;
            periodCount++;
            int j = findTierIndex(periodAmount);
            // Example: with no tier granted yet (-1) and thresholds 1000, 2000, 3000 and 5000, a
            // period amount of 3500 gives j = 2, so tiers 0, 1 and 2 are granted together. A later
            // recharge that still reaches only tier 2 grants nothing.
            if(j >= 0 && j <= tiers.size() && j > rewardedLevel) {
                ArrayList arraylist = new ArrayList();
                String s = "累计充值" + periodAmount / 100 + "元,恭喜您获得充值奖励：\n";
                for(int k = rewardedLevel + 1; k <= j; k++) {
                    for(int l = 0; l < ((ArrayList)tiers.get(k)).size(); l++)
                        if(Integer.parseInt(((String[])((ArrayList)tiers.get(k)).get(l))[1]) >= 0) {
                            GameManager.getGameState().applyReward(Integer.parseInt(((String[])((ArrayList)tiers.get(k)).get(l))[1]), Integer.parseInt(((String[])((ArrayList)tiers.get(k)).get(l))[2]), Integer.parseInt(((String[])((ArrayList)tiers.get(k)).get(l))[3]));
                            mergeReward(arraylist, (String[])((ArrayList)tiers.get(k)).get(l));
                        }

                }

                // Saved at once, and the constructor reads it back, so after a restart the same
                // tiers are not granted again.
                rewardedLevel = j;
                EmptyHolder prefsHolder = GameManager.getInstance().prefs;
                Prefs.putInt("424", rewardedLevel);
                // The merged labels are joined with ',' with nothing after the last one.
                for(int i1 = 0; i1 < arraylist.size(); i1++) {
                    s = s + ((String[])arraylist.get(i1))[4];
                    if(i1 != arraylist.size() - 1)
                        s = s + ",";
                }

                ConfirmDialog comfirmdialog = new ConfirmDialog();
                comfirmdialog.setAlignment(0, 1);
                comfirmdialog.setTextWidth(comfirmdialog.getTextWidth() + 40F);
                comfirmdialog.show(s, 1);
            }
            //充值金额提交
            CsManager csmanager1 = CsManager.getInstance(GameManager.getMainActivity());
            EmptyHolder prefsHolder1 = GameManager.getInstance().prefs;
            int i2 = Prefs.getInt("427", 0);
            csmanager1.csPaySubmitNew(periodAmount, i2);
        }
        saveState();
    }

    /**
     * 加载奖励列表，参数tiersBody为奖励列表，格式“充值额度%道具类型%道具ID%数量%提示信息”
     */
    public final void parseTiers(String tiersBody) {
        // Splits on "}-{" into tiers, on '#' into rewards and on '%' into fields. String.split
        // drops trailing empty pieces, so the separators saveTiers leaves at the ends add no empty
        // tier or reward.
        if(tiersBody == null)
            return;
        if(tiers == null)
            tiers = new ArrayList();
        tiers.clear();
        String as[] = tiersBody.split("\\}-\\{");
        for(int i = 0; i < as.length; i++) {
            String as1[] = as[i].split("#");
            ArrayList arraylist = new ArrayList();
            arraylist.clear();
            for(int j = 0; j < as1.length; j++) {
                String as2[] = as1[j].split("%");
                try {
                    // A reward with fewer than five fields throws ArrayIndexOutOfBoundsException,
                    // which is logged, and that reward is skipped; extra fields are ignored.
                    arraylist.add(new String[] {
                        as2[0], as2[1], as2[2], as2[3], as2[4]
                    });
                }
                catch(Exception e) {
                    e.printStackTrace();
                }
            }

            // The tier is added even if all of its rewards were skipped.
            this.tiers.add(arraylist);
        }

    }

    public final void setChargeType(int i) {
        chargeType = i;
    }

    /**
     * Like isActive, but with the end moved 604800000 ms (seven days) later, so it stays true for
     * a week after the period ends; both bounds are strict.
     */
    public final boolean isInWeek() {
        if(!enabled) {
            return false;
        }
        Time time1 = new Time();
        time1.setToNow();
        Time time = new Time();
        time.set(604800000L + endTime.toMillis(false));
        return time1.after(startTime) && time1.before(time) ? true : false;
    }

    /**
     * True only when the event is enabled and now is strictly after startTime and strictly before
     * endTime.
     */
    public final boolean isActive() {
        if(!enabled)
            return false;
        Time time = new Time();
        time.setToNow();
        if(time.after(startTime) && time.before(endTime))
            return true;
        else
            return false;
    }

    /**
     * Stays at -1 until setChargeType is called.
     */
    public final int getChargeType() {
        return chargeType;
    }

    public final int getPeriodAmount() {
        return periodAmount;
    }

    public final int getRewardedLevel() {
        return rewardedLevel;
    }
}
