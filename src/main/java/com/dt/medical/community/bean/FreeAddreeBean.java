/*
 * Carries two nested records from one reply: the zero-group order (id, service name, image,
 * original price, people number) and the user's default address. Both top-level getters return
 * their field directly, so either can be null when that part was not filled. Every nested field
 * has only a getter, so callers can read instances but not change them.
 */
package com.dt.medical.community.bean;

/**
 * 0元购领取: reply of AppZeroGroup/zeroGroupOrderObtain.
 */
public class FreeAddreeBean {

    /**
     * Null when not filled, and getObject hands it back unchanged.
     */
    private ObjectBean object;
    private UserDefaultAddressBean userDefaultAddress;

    public ObjectBean getObject() {
        return object;
    }

    public UserDefaultAddressBean getUserDefaultAddress() {
        return userDefaultAddress;
    }

    public static class ObjectBean {

        private int zeroGroupOrderId;
        private String zeroGroupServiceName;
        private String img;
        /**
         * Held as a String rather than a number, so callers show or parse it as given.
         */
        private String zeroGroupServiceOriginalPrice;
        private int zeroGroupServicePeopleNumber;

        public int getZeroGroupOrderId() {
            return zeroGroupOrderId;
        }

        public String getZeroGroupServiceName() {
            return zeroGroupServiceName;
        }

        public String getImg() {
            return img;
        }

        public String getZeroGroupServiceOriginalPrice() {
            return zeroGroupServiceOriginalPrice;
        }

        public int getZeroGroupServicePeopleNumber() {
            return zeroGroupServicePeopleNumber;
        }
    }

    public static class UserDefaultAddressBean {

        /**
         * An int, so it reads 0 when not filled and cannot be told apart from a real id of 0.
         */
        private int userAddressID;
        private String userNickname;
        private String userContactNumber;
        private String userAddressCity;
        private String userAddressName;

        public int getUserAddressID() {
            return userAddressID;
        }

        public String getUserNickname() {
            return userNickname;
        }

        public String getUserContactNumber() {
            return userContactNumber;
        }

        public String getUserAddressCity() {
            return userAddressCity;
        }

        public String getUserAddressName() {
            return userAddressName;
        }
    }
}
