// Stand-in for the game-server library's rank-list row (com.nortetra.pojo.CsPvpRank): PvP and endless ranks.
package com.nortetra.pojo;

public class CsPvpRank {
    private final int rank;
    private final String nickname;
    private final int point;
    private final String mac;

    /** mac is non-empty only on the player's own row. */
    public CsPvpRank(int rank, String nickname, int point, String mac) {
        this.rank = rank;
        this.nickname = nickname;
        this.point = point;
        this.mac = mac;
    }

    public int getRank() {
        return rank;
    }

    public String getNickname() {
        return nickname;
    }

    public int getPoint() {
        return point;
    }

    public String getMac() {
        return mac;
    }
}
