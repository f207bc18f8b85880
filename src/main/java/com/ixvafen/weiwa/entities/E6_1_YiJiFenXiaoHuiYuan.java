/*
 * Carries one member entry as five text fields, each with a plain getter and setter and none set
 * by a constructor, so a fresh instance has every field null until filled.
 */
package com.ixvafen.weiwa.entities;

public class E6_1_YiJiFenXiaoHuiYuan {
    private String member_headpic;
    private String member_id;
    private String member_username;
    private String order_count;
    /**
     * percentage is text, not a number; any display or sum needs the caller to parse it and handle
     * null.
     */
    private String percentage;

    public String getMember_headpic() {
        return member_headpic;
    }

    public void setMember_headpic(String member_headpic) {
        this.member_headpic = member_headpic;
    }

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getMember_username() {
        return member_username;
    }

    public void setMember_username(String member_username) {
        this.member_username = member_username;
    }

    public String getOrder_count() {
        return order_count;
    }

    public void setOrder_count(String order_count) {
        this.order_count = order_count;
    }

    public String getPercentage() {
        return percentage;
    }

    public void setPercentage(String percentage) {
        this.percentage = percentage;
    }
}
