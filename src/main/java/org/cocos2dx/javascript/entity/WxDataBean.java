/*
 * The WeChat profile handed over at sign-in, later passed field by field to CommonApi.getWxData.
 * All values are strings, and any value can stay null when its key is missing.
 */
package org.cocos2dx.javascript.entity;

/** The WeChat profile as the sign-in hands it over; fastjson fills it through the setters. */
public class WxDataBean {

    private String name;
    /**
     * The key is bound through the setter's spelling (setIconurl). The backend query names the
     * same value iconUrl.
     */
    private String iconurl;
    private String openid;
    /**
     * Stays null when the profile carries no unionid. That null is what then reaches the unionId
     * query value.
     */
    private String unionid;
    /**
     * Kept as text, not a number, so whatever form the profile gives passes through unchanged.
     */
    private String gender;
    private String country;
    private String province;
    private String city;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconurl() {
        return iconurl;
    }

    public void setIconurl(String iconurl) {
        this.iconurl = iconurl;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
