/*
 * Caches two user records in static fields, backed by SharedPreferences as fastjson strings, and
 * keeps a search-history list as Gson JSON. memoryDataInfo must be assigned before the first get
 * or set call. Getters load lazily from preferences when their cache is empty. Setters update the
 * cache and write through with commit, so memory and storage stay in step. addFinalParams attaches
 * the userId to OKHttpUtils's final params.
 */
package com.bravivio.mohu.util;

import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.bravivio.android.base.utils.OKHttpUtils;
import com.bravivio.mohu.entity.UserEntity;
import com.bravivio.mohu.entity.UserOtherEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class UserUtils {

    public static SharedPreferences memoryDataInfo;
    private static UserEntity userEntity;
    private static UserOtherEntity userOtherEntity;
    public static List<String> searchList = new ArrayList<>();


    public static UserEntity getUserInfo() {
        // Parses only while the cache is empty and the key exists; a missing key leaves the result
        // null.
        if (UserUtils.userEntity == null && memoryDataInfo.getString("UserInfo", null) != null) {
            // Going through setUserInfo fills the cache and writes the same JSON back.
            setUserInfo(JSON.parseObject(memoryDataInfo.getString("UserInfo", null), UserEntity.class));
        }
        return UserUtils.userEntity;
    }


    public static UserEntity setUserInfo(UserEntity eu) {
        SharedPreferences.Editor editor = memoryDataInfo.edit();
        UserUtils.userEntity = eu;
        if (eu != null) {
            editor.putString("UserInfo", JSON.toJSONString(eu));
        } else {
            editor.remove("UserInfo");
        }
        // commit writes synchronously, so the value is stored when this returns.
        editor.commit();

        return eu;
    }

    //搜索记录
    public static void setList(List<String> list) {
        SharedPreferences.Editor editor = memoryDataInfo.edit();
        // 把List<String>转换为json
        Gson gson = new Gson();
        String listJson = gson.toJson(list);
        // The in-memory searchList is left unchanged; getSearchList returns that field, not this
        // stored value.
        editor.putString("list", listJson);
        editor.commit();
    }

    public static List<String> getSearchList() {
        if (searchList != null) {
            return searchList;
        }
        return new ArrayList<String>();
    }

    public static List<String> getList() {
        List<String> entities = new ArrayList<String>();
        String string = memoryDataInfo.getString("list", null);
        // No stored history yields an empty list rather than null.
        if (string == null) {
            return entities;
        }
        Gson gson = new Gson();
        // 把json转换为List<String>
        List<String> list = gson.fromJson(string, new TypeToken<List<String>>() {
        }.getType());
        return list;
    }

    public static UserOtherEntity getUserOtherInfo() {
        if (UserUtils.userOtherEntity == null && memoryDataInfo.getString("UserOtherInfo", null) != null) {
            setUserOtherInfo(JSON.parseObject(memoryDataInfo.getString("UserOtherInfo", null), UserOtherEntity.class));
        }
        return UserUtils.userOtherEntity;
    }


    public static UserOtherEntity setUserOtherInfo(UserOtherEntity eu) {
        SharedPreferences.Editor editor = memoryDataInfo.edit();
        UserUtils.userOtherEntity = eu;
        if (eu != null) {
            editor.putString("UserOtherInfo", JSON.toJSONString(eu));
        } else {
            editor.remove("UserOtherInfo");
        }
        editor.commit();
        return eu;
    }


    public static void addFinalParams() {
        // Adds nothing when no user record is cached or stored.
        if (getUserInfo() == null) return;
        OKHttpUtils.addFinalParams("userId", getUserInfo().getUserId());
    }
}
