/*
 * Bean holding only shopCarNum, the stored count that decides whether the cart tab shows its
 * badge.
 */
package com.bravivio.mohu.entity;

/**
 * 用户的其他信息
 */
public class UserOtherEntity {
    private int shopCarNum;

    public int getShopCarNum() {
        return shopCarNum;
    }

    public void setShopCarNum(int shopCarNum) {
        this.shopCarNum = shopCarNum;
    }
}
