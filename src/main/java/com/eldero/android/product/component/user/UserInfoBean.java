/*
 * greenDAO entity holding the logged-in user's profile, keyed by a String id. It carries both the
 * personal fields (real name, id card, phone, email, address) and the legal-person fields prefixed
 * fr_ and qy_. Field names match the JSON keys that Gson reads, and no @SerializedName is used, so
 * renaming a field breaks parsing of that key.
 */
package com.eldero.android.product.component.user;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * The logged-in user (Gson from the login "data" object; usertype "0" personal, "1" legal person).
 */
@Entity
public class UserInfoBean {

    /**
     * A String key, not a Long; UserModel.saveUserInfo turns a null id into "" and deletes all
     * rows before inserting, so the table holds at most one user.
     */
    @Id
    private String id;
    private String username;
    private String realname;
    private String idcard;
    private String phoneNumber;
    private String email;
    private String sfsmrz;
    private String address;
    /**
     * MyDetailActivity compares this with "1" to show the legal-person fields; any other value,
     * null included, gets the personal fields.
     */
    private String usertype;
    private String fr_name;
    private String fr_idcard;
    private String qy_name;
    private String qy_number;
    private String qy_type;
    private String qy_address;

    public UserInfoBean() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getSfsmrz() {
        return sfsmrz;
    }

    public void setSfsmrz(String sfsmrz) {
        this.sfsmrz = sfsmrz;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getUsertype() {
        return usertype;
    }

    public void setUsertype(String usertype) {
        this.usertype = usertype;
    }

    public String getFr_name() {
        return fr_name;
    }

    public void setFr_name(String fr_name) {
        this.fr_name = fr_name;
    }

    public String getFr_idcard() {
        return fr_idcard;
    }

    public void setFr_idcard(String fr_idcard) {
        this.fr_idcard = fr_idcard;
    }

    public String getQy_name() {
        return qy_name;
    }

    public void setQy_name(String qy_name) {
        this.qy_name = qy_name;
    }

    public String getQy_number() {
        return qy_number;
    }

    public void setQy_number(String qy_number) {
        this.qy_number = qy_number;
    }

    public String getQy_type() {
        return qy_type;
    }

    public void setQy_type(String qy_type) {
        this.qy_type = qy_type;
    }

    public String getQy_address() {
        return qy_address;
    }

    public void setQy_address(String qy_address) {
        this.qy_address = qy_address;
    }
}
