// Stand-in for the game-server library's activity record (com.nortetra.pojo.activity.GameActivity):
// an event switch of a given type with its five settings fields and a text.
package com.nortetra.pojo.activity;

public class GameActivity {
    private final int type;
    private final int id;
    private final String g1, g2, g3, g4, g5, content;

    public GameActivity(int type, int id, String g1, String g2, String g3, String g4, String g5, String content) {
        this.type = type;
        this.id = id;
        this.g1 = g1;
        this.g2 = g2;
        this.g3 = g3;
        this.g4 = g4;
        this.g5 = g5;
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public int getId() {
        return id;
    }

    public String getG1() {
        return g1;
    }

    public String getG2() {
        return g2;
    }

    public String getG3() {
        return g3;
    }

    public String getG4() {
        return g4;
    }

    public String getG5() {
        return g5;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        return "GameActivity[type=" + type + ", id=" + id + ", g1=" + g1 + ", g2=" + g2 + ", g3=" + g3 + ", g4=" + g4
                + ", g5=" + g5 + ", content=" + content + "]";
    }
}
