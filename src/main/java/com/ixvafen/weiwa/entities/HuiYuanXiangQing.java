/*
 * Holds one member's profile as nineteen String fields with plain getters and setters and no
 * explicit constructor, so an instance starts with every field null and is filled by setters.
 * Nothing here parses or checks values; amounts, times, ids and flags are all kept as text exactly
 * as set.
 */
package com.ixvafen.weiwa.entities;

public class HuiYuanXiangQing {
    /**
     * Like member_wallet below, this value is held as a String, so any arithmetic needs the caller
     * to parse it and handle null or non-numeric text.
     */
    private String member_goldcoin;
    /**
     * neighbourhood_id and neighbourhood_name are stored separately and never kept in step here;
     * setting one does not update the other.
     */
    private String neighbourhood_id;
    private String detail_address;
    private String neighbourhood_name;
    /**
     * is_friend is text rather than a boolean, so a check must compare strings and treat null as
     * not set.
     */
    private String is_friend;

    private String member_id;
    /**
     * These ids are independent strings; the class does not link member_id to spread_id or to any
     * other entity's member_id.
     */
    private String spread_id;
    private String member_type;
    private String member_username;
    private String member_salt;
    private String status_code;
    private String member_nickname;
    private String member_headpic;
    private String member_phone;
    private String member_mail;
    private String memlevel_id;
    /**
     * register_time is kept as raw text; ordering or date arithmetic needs parsing by the caller.
     */
    private String register_time;
    private String member_wallet;
    private String remark;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getMember_goldcoin() {
        return member_goldcoin;
    }

    public void setMember_goldcoin(String member_goldcoin) {
        this.member_goldcoin = member_goldcoin;
    }

    public String getNeighbourhood_id() {
        return neighbourhood_id;
    }

    public void setNeighbourhood_id(String neighbourhood_id) {
        this.neighbourhood_id = neighbourhood_id;
    }

    public String getDetail_address() {
        return detail_address;
    }

    public void setDetail_address(String detail_address) {
        this.detail_address = detail_address;
    }

    public String getNeighbourhood_name() {
        return neighbourhood_name;
    }

    public void setNeighbourhood_name(String neighbourhood_name) {
        this.neighbourhood_name = neighbourhood_name;
    }

    public String getIs_friend() {
        return is_friend;
    }

    public void setIs_friend(String is_friend) {
        this.is_friend = is_friend;
    }

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getSpread_id() {
        return spread_id;
    }

    public void setSpread_id(String spread_id) {
        this.spread_id = spread_id;
    }

    public String getMember_type() {
        return member_type;
    }

    public void setMember_type(String member_type) {
        this.member_type = member_type;
    }

    public String getMember_username() {
        return member_username;
    }

    public void setMember_username(String member_username) {
        this.member_username = member_username;
    }

    public String getMember_salt() {
        return member_salt;
    }

    public void setMember_salt(String member_salt) {
        this.member_salt = member_salt;
    }

    public String getStatus_code() {
        return status_code;
    }

    public void setStatus_code(String status_code) {
        this.status_code = status_code;
    }

    public String getMember_nickname() {
        return member_nickname;
    }

    public void setMember_nickname(String member_nickname) {
        this.member_nickname = member_nickname;
    }

    public String getMember_headpic() {
        return member_headpic;
    }

    public void setMember_headpic(String member_headpic) {
        this.member_headpic = member_headpic;
    }

    public String getMember_phone() {
        return member_phone;
    }

    public void setMember_phone(String member_phone) {
        this.member_phone = member_phone;
    }

    public String getMember_mail() {
        return member_mail;
    }

    public void setMember_mail(String member_mail) {
        this.member_mail = member_mail;
    }

    public String getMemlevel_id() {
        return memlevel_id;
    }

    public void setMemlevel_id(String memlevel_id) {
        this.memlevel_id = memlevel_id;
    }

    public String getRegister_time() {
        return register_time;
    }

    public void setRegister_time(String register_time) {
        this.register_time = register_time;
    }

    public String getMember_wallet() {
        return member_wallet;
    }

    public void setMember_wallet(String member_wallet) {
        this.member_wallet = member_wallet;
    }
}
