package com.tech.game.bbb365.cash666666.Model;

/**
 * One day of the sign-in calendar. check_status is 3 for signed, 2 for a past day or today left
 * unsigned, 1 for a coming day.
 */
public class CheckBean {
    private int day;
    private int check_status;

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getCheck_status() {
        return check_status;
    }

    public void setCheck_status(int check_status) {
        this.check_status = check_status;
    }
}
