/*
 * Read-only holder for a user-details object nested under userdetail. It has no setters or
 * constructors, so its six string fields can only be filled by reflection-based deserialization
 * such as Gson, and callers only read them.
 */
package com.eldero.android.product.appproject.ali;

/**
 * Alipay user info of verifyUserInfo.do (Gson).
 */
public class AliUserInfoBean {

    /**
     * Stays null when the source data has no userdetail entry, so getUserdetail can return null.
     */
    private UserdetailBean userdetail;

    public UserdetailBean getUserdetail() {
        return userdetail;
    }

    public static class UserdetailBean {
        private String nickName;
        private String name;
        private String cardId;
        private String mobile;
        private String email;
        private String uuid;

        public String getNickName() {
            return nickName;
        }

        public String getName() {
            return name;
        }

        public String getCardId() {
            return cardId;
        }

        public String getMobile() {
            return mobile;
        }

        public String getEmail() {
            return email;
        }

        public String getUuid() {
            return uuid;
        }
    }
}
