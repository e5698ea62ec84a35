/*
 * Reads and writes one private preferences file, FILE_NAME, through a handle and an editor kept in
 * static fields, so every instance and every static method share them. One constructor call,
 * usually through getInstance, must come before any static put, get, remove, clear, contains or
 * getAll, because those fields stay null until then. Each write method stages values on the shared
 * editor and commits at once, so the data is stored before the method returns. The user-data
 * methods store login and profile fields under fixed keys, which callers later read back through
 * get.
 */
package com.no9.tzoba.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.no9.tzoba.mvp.model.entity.UserInfoEntry;
import com.no9.tzoba.mvp.model.entity.WeChatLoginEntry;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SharedPreferencesHelper {

    /**
     * Static, so the handle is shared by all instances and static methods.
     */
    private static SharedPreferences sharedPreferences;
    private static SharedPreferences.Editor editor;
    private  static SharedPreferencesHelper sharedPreferencesHelper;
    /**
     * 设置保存文件的名称.
     */
    public final static String FILE_NAME = "tzoba_data";

    /**
     * 保存在手机中.
     *
     * @param context 上下文
     */
    public SharedPreferencesHelper(Context context) {
        // Each constructor call replaces both static fields, so a direct new also changes what the
        // static methods use.
        sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        editor = SharedPreferencesHelper.sharedPreferences.edit();
    }

    /**
     * 单例模式.
     *
     * @param context 上下文
     * @return SharedPreferencesHelper.
     */
    public synchronized static SharedPreferencesHelper getInstance(Context context) {
        // Synchronized so that two threads cannot both build an instance; the first caller's
        // context is used and later contexts are ignored.
        if (null == SharedPreferencesHelper.sharedPreferencesHelper)
            SharedPreferencesHelper.sharedPreferencesHelper = new SharedPreferencesHelper(context);
        return SharedPreferencesHelper.sharedPreferencesHelper;
    }

    /**
     * 保存数据.
     *
     * @param key   键值.
     * @param value 要保存的值.
     */
    @SuppressWarnings("unused")
    public static void put(String key, Object value) {
        // The runtime type of value picks the typed setter, and any other type is stored as its
        // toString. For example, put("k", 2.5d) stores the string "2.5". A null value reaches
        // value.toString() and throws NullPointerException.
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, ((Integer) value));
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, ((Boolean) value));
        } else if (value instanceof Float) {
            editor.putFloat(key, ((Float) value));
        } else if (value instanceof Long) {
            editor.putLong(key, ((Long) value));
        } else {
            editor.putString(key, value.toString());
        }
        // commit writes synchronously, so a get right after sees the value.
        editor.commit();
    }

    /**
     * 保存用户基本信息.
     *
     * @param result 传入的解析字符串.
     */
    public   String saveUserDataByReturnToken(String result) {
        String token = "";
        try {
            JSONObject jsonObject = new JSONObject(result);
            editor.putString("id",
                    jsonObject.getString("id"));
            token = jsonObject.getString("token");
            editor.putString("token",
                    token);
            editor.putString("phoneNo",
                    jsonObject.getString("phoneNo"));
            editor.putString("businessStatus",
                    jsonObject.getString("businessStatus"));
            editor.putString("countryCode",
                    jsonObject.getString("countryCode"));
            editor.putInt("userType",
                    jsonObject.getInt("userType"));
            editor.putString("openid",
                    jsonObject.optString("openid"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        editor.commit();
        return token;
    }

    /**
     * Writes the same login keys as the token path, plus the WeChat status under user_wx_status.
     * Any exception is caught, and whatever was staged before it is still committed.
     */
    public   void saveUserDataByWxLogin(WeChatLoginEntry.DataBean dataBean) {
        try {
            editor.putString("id", dataBean.getId());
            editor.putString("token", dataBean.getToken());
            editor.putString("openid", dataBean.getOpenId());
            editor.putString("phoneNo", dataBean.getPhoneNo());
            editor.putString("countryCode", dataBean.getCountryCode());
            editor.putInt("userType", dataBean.getUserType());
            editor.putInt("user_wx_status", dataBean.getWeChatWebStatus());
        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.commit();
    }


    public   void saveUserData(UserInfoEntry.DataBean result) {
        try {
            editor.putString("phoneNo", result.getPhoneNo());
            editor.putString("address", result.getAddress());
            // Without file info the stored avatar URL is set to "", so an older avatar URL does
            // not stay behind.
            if (result.getFileInfo() == null) {
                editor.putString("user_avatar_url", "");
            } else {
                editor.putString("user_avatar_url", result.getFileInfo().getFullPath());
            }
            editor.putString("birthday", result.getBirthday());
            editor.putString("user_email", result.getEmail());
            // Stored as an int, so a reader must pass an Integer default to get; other default
            // types make the getter throw, and get then returns the default.
            editor.putInt("income", (int) result.getIncome());
            // A null account leaves the stored balance as it was.
            if (result.getPersonAcc() != null) {
                editor.putInt("balance_money", (int) result.getPersonAcc().getBalanceMoney());
            }
            editor.putString("fullname", result.getFullName());
            editor.putInt("isResume", result.getIsResume());
            editor.putString("post", result.getPost());
            editor.putInt("remainpushCount", result.getRemainPushCount());
            editor.putInt("salary", result.getSalary());
            editor.putInt("sex", result.getSex());
            editor.putInt("userType", result.getUserType());
            editor.putInt("user_wx_status", result.getWeChatWebStatus());
            editor.putInt("user_work_year", result.getWorkYear());
        } catch (Exception e) {
        }

        editor.commit();
    }


    /**
     * The platform editor applies clear before the puts in the same commit, so isFirst=false
     * survives the wipe.
     */
    public void removeUserData() {
        editor.clear();
        editor.putBoolean("isFirst",false);
        editor.commit();
    }

    /**
     * An instance method, but it writes through the shared static editor.
     */
    public void putString(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }

    public void putInt(String key, int value) {
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * 获取保存的数据.
     *
     * @param key           键值.
     * @param defaultObject 默认值.
     */
    public static Object get(String key, Object defaultObject) {
        // The runtime type of the default picks the typed getter. If the stored value has another
        // type, the platform throws ClassCastException, and the default is returned instead. For
        // example, after put("n", "5"), get("n", 0) returns 0. A null default falls to getString
        // with a null fallback.
        try {
            if (defaultObject instanceof String) {
                return sharedPreferences.getString(key, (String) defaultObject);
            } else if (defaultObject instanceof Integer) {
                return sharedPreferences.getInt(key, (Integer) defaultObject);
            } else if (defaultObject instanceof Boolean) {
                return sharedPreferences.getBoolean(key, (Boolean) defaultObject);
            } else if (defaultObject instanceof Float) {
                return sharedPreferences.getFloat(key, (Float) defaultObject);
            } else if (defaultObject instanceof Long) {
                return sharedPreferences.getLong(key, (Long) defaultObject);
            } else {
                return sharedPreferences.getString(key, null);
            }
        } catch (Exception e) {
            return defaultObject;
        }
    }

    /**
     * 获取保存的数据.
     *
     * @param key 键值.
     * @return String.
     */
    public static String get(String key) {
        // A missing key gives "". A non-string value under the key throws ClassCastException,
        // because nothing catches it here.
        return sharedPreferences.getString(key, "");
    }

    /**
     * 移除某个key值已经对应的值.
     *
     * @param key 键值.
     */
    @SuppressWarnings("unused")
    public static void remove(String key) {
        // Commits right away, so the key is gone before the method returns.
        editor.remove(key);
        editor.commit();
    }

    /**
     * 清除所有数据.
     */
    @SuppressWarnings("unused")
    public static void clear() {
        // Wipes every key, including isFirst, unlike removeUserData.
        editor.clear();
        editor.commit();
    }

    /**
     * 查询某个key是否存在.
     *
     * @param key 键值.
     * @return 是否存在.
     */
    @SuppressWarnings("unused")
    public static boolean contains(String key) {
        return sharedPreferences.contains(key);
    }

    /**
     * 返回所有的键值对.
     *
     * @return 键值对列表.
     */
    @SuppressWarnings("unused")
    public static Map<String, ?> getAll() {
        return sharedPreferences.getAll();
    }
}
