/*
 * Unit categories, each with an integer code and a display label. fromCode finds the label with a
 * linear search over the values and returns null when no constant has that code.
 */
package com.jallatro.ai;

public enum UnitType {
    Normal(0, "普通兵"),
    ShouLei(1, "手雷兵"),
    YiLiao(2, "医疗兵"),
    Sniper(3, "狙击手"),
    SanBing(4, "伞兵"),
    DaoDan(5, "火箭兵"),
    Dun(6, "盾兵"),
    TuJi(7, "突击兵"),
    Leader(8, "政要"),
    Blindage(9, "掩体"),
    YouTong(10, "油桶"),
    HuJia(11, "护甲兵"),
    BaZi(12, "靶子"),
    Ai2D(13, "2D");

    private int code;
    private String label;
    UnitType(int code, String label){
        this.code = code;
        this.label = label;
    }

    public static String fromCode(int code){
        for (UnitType t : values()) {
            if(t.code == code){
                return t.label;
            }
        }
        return null;
    }

    public final int getCode() {
        return code;
    }
}
