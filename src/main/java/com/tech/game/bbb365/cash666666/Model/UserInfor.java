package com.tech.game.bbb365.cash666666.Model;

/**
 * The signed-in user.
 */
public class UserInfor {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
