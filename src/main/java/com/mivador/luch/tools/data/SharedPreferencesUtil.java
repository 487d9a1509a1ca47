/*
 * Keeps app settings in the default SharedPreferences behind one shared instance, which must be
 * given a Context through init before any read or write, because every other method uses the
 * preferences field that init sets. saveParam and getParam choose the typed preference call from
 * the runtime class of the value or of the default. String, Integer, Boolean, Float and Long
 * values go straight through. Any other Serializable object is written with Java serialization,
 * Base64-encoded and stored as a string, which getObject turns back into an object. The flag
 * getters and setters are thin wrappers over these two calls, each with a fixed key and default.
 */
package com.mivador.luch.tools.data;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

@SuppressLint("CommitPrefEdits")
public class SharedPreferencesUtil {

    /**
     * getInstance creates this on its first call and returns the same object afterwards.
     */
    public static SharedPreferencesUtil preferencesUtil;
    private SharedPreferences preferences = null;
    /**
     * Created on the first write and reused by every later saveParam and remove call; each of
     * those calls commits at once.
     */
    private SharedPreferences.Editor editor = null;
    /**
     * Holds the last object that getObject deserialized.
     */
    private Object object;

    private SharedPreferencesUtil(){
    }

    /** 获取实例化对象 */
    public static SharedPreferencesUtil getInstance() {
        if (preferencesUtil == null) {
            synchronized (SharedPreferencesUtil.class) {
                // Checked again inside the lock, so two threads that both saw null on the first
                // check still create only one instance.
                if (preferencesUtil == null) {
                    preferencesUtil = new SharedPreferencesUtil();
                }
            }
        }
        return preferencesUtil;
    }

    @SuppressWarnings("Deprecation")
    public void init(Context context) {
        // Passes the application context rather than the caller's, so the preferences do not keep
        // hold of the component that called init.
        preferences = PreferenceManager.getDefaultSharedPreferences(context
                .getApplicationContext());
    }

    /** 存储支持5种常用类型，以及支持Serializable序列化对象的存储 */
    public synchronized void saveParam(String key, Object obj) {

        if (editor == null) {
            editor = preferences.edit();
        }

        // The simple class name selects the typed put, and a null obj fails here with
        // NullPointerException; for example an Integer 5 goes to putInt, while a Double falls
        // through to the serialized branch.
        String type = obj.getClass().getSimpleName();
        if ("String".equals(type)) {
            editor.putString(key, (String) obj);
        } else if ("Integer".equals(type)) {
            editor.putInt(key, (Integer) obj);
        } else if ("Boolean".equals(type)) {
            editor.putBoolean(key, (Boolean) obj);
        } else if ("Float".equals(type)) {
            editor.putFloat(key, (Float) obj);
        } else if ("Long".equals(type)) {
            editor.putLong(key, (Long) obj);
        } else {
            // Any other type must be Serializable; otherwise this throws before anything is put or
            // committed.
            if (!(obj instanceof Serializable)) {
                throw new IllegalArgumentException(obj.getClass().getName()
                        + " 必须实现Serializable接口!");
            }

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            try {
                ObjectOutputStream oos = new ObjectOutputStream(baos);
                oos.writeObject(obj);
                // Base64 turns the serialized bytes into text so that they fit a string
                // preference.
                String base64Str = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
                editor.putString(key, base64Str);
                Log.d(getClass().getSimpleName(), "save object success");
            } catch (IOException e1) {
                // On a serialization error nothing is put for the key, though commit below still
                // runs.
                e1.printStackTrace();
                Log.e(getClass().getSimpleName(), "save object error");
            }
        }

        // commit writes to storage synchronously before it returns.
        editor.commit();
    }

    /** 删除指定存储 */
    public synchronized void remove(String key) {
        if (editor == null) {
            editor = preferences.edit();
        }
        editor.remove(key);
        editor.commit();
    }

    /** 获取指定存储 */
    public  Object getParam(String key, Object defaultObject) {

        // A null default gives no type to dispatch on, so the stored value is read as a serialized
        // object.
        if (defaultObject == null) {
            return getObject(key);
        }

        // The default's class picks the typed getter, which returns the default while the key is
        // absent; for example getParam("isFirst", true) yields true until setFirst stores a value.
        String type = defaultObject.getClass().getSimpleName();
        if ("String".equals(type)) {
            return preferences.getString(key, (String) defaultObject);
        } else if ("Integer".equals(type)) {
            return preferences.getInt(key, (Integer) defaultObject);
        } else if ("Boolean".equals(type)) {
            return preferences.getBoolean(key, (Boolean) defaultObject);
        } else if ("Float".equals(type)) {
            return preferences.getFloat(key, (Float) defaultObject);
        } else if ("Long".equals(type)) {
            return preferences.getLong(key, (Long) defaultObject);
        } else {
            // For any other default type the default itself is never returned; the result,
            // possibly null, comes from getObject.
            return getObject(key);
        }
    }

    /***
     *    拒绝启动权限
     */
    public  boolean isPermissionDenied(){
        // The cast unboxes the Boolean that getBoolean gave back for the Boolean default.
        return (boolean) getParam("isDenied",false);
    }

    public  void setPermissionDenied(Boolean isFirst) {
        // A null argument fails inside saveParam when it reads the class name.
        saveParam("isDenied", isFirst);
    }

    /***
     *    是否首次
     */
    public boolean isFirst() {
        return (boolean) getParam("isFirst",true);
    }

    public void setFirst(Boolean isFirst) {
        saveParam("isFirst", isFirst);
    }

    public boolean isPhone() {
        return (boolean) getParam("isPhone",false);
    }

    public void setPhone(Boolean isPhone) {
        saveParam("isPhone", isPhone);
    }


    /**登录状态*/
    public boolean isLogin() {
        return (boolean) getParam("isLogin",false);
    }

    public void setLogin(Boolean isLogin) {
        saveParam("isLogin", isLogin);
    }


    public String isDialogTime() {
        // The fixed default string is returned while lookTime has never been saved.
        return (String) getParam("lookTime","20200101000000");
    }

    public void setDialogTime(String time) {
        saveParam("lookTime",time);
    }



    /** 获取保存的Object对象 */
    public Object getObject(String key) {

        String base64Str = preferences.getString(key, "");
        byte[] base64Bytes = Base64.decode(base64Str.getBytes(), Base64.DEFAULT);
        ByteArrayInputStream bais = new ByteArrayInputStream(base64Bytes);
        try {
            // Exceptions thrown while building or reading the object stream are caught, and the
            // method then returns null.
            ObjectInputStream ois = new ObjectInputStream(bais);
            object = ois.readObject();
            Log.d(getClass().getSimpleName(), "Get object success");
            return object;
        } catch (Exception e) {
            Log.e(getClass().getSimpleName(), "Get object is error");
            return null;
        }

    }



}
