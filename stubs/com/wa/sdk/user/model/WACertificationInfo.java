/*
 * Stand-in for the WA SDK's real-name certification info.
 */
package com.wa.sdk.user.model;

public class WACertificationInfo {
    private final int age;
    private final int userRealNameStatus;

    public WACertificationInfo(int age, int userRealNameStatus) {
        this.age = age;
        this.userRealNameStatus = userRealNameStatus;
    }

    public int getAge() { return age; }

    public int getUserRealNameStatus() { return userRealNameStatus; }

    @Override
    public String toString() {
        return "WACertificationInfo{age=" + age + ", userRealNameStatus=" + userRealNameStatus + "}";
    }
}
