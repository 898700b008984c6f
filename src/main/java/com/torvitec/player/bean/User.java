package com.torvitec.player.bean;

public class User {
    private long userid;
    private String name;
    private String avatar;
    private String phone;
    private float balance;
    private String introduction;
    private String inviteCode;

    public long getUserid() {
        return userid;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getPhone() {
        return phone;
    }

    public float getBalance() {
        return balance;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getInviteCode() {
        return inviteCode;
    }
}
