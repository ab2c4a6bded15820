// Stand-in for the game-server library's logged-in user (com.nortetra.pojo.User), made by GameClient.loginMac.
package com.nortetra.pojo;

public class User {
    private final long id;

    public User(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }
}
