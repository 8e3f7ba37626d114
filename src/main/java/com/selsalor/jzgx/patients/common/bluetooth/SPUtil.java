/*
 * Wraps one private SharedPreferences file, HBPPatient_other_info, as a lazily created singleton
 * with typed put/get, a string-list store and a clear for the whole file. getOtherInfo sets the
 * static context before SingletonHolder first loads, because the constructor reads mContext; the
 * first call creates the instance and later calls reuse it. Every write goes through the one
 * shared editor and is committed synchronously.
 */
package com.selsalor.jzgx.patients.common.bluetooth;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class SPUtil {

    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;

    private static Context mContext;
  private static final String OTHER_FILENAME = "HBPPatient_other_info";

    private SPUtil(String fileName) {
        // Runs only once, when SingletonHolder initializes, so the context of later getOtherInfo
        // calls does not change which file is used.
        mSP = mContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        mEditor = mSP.edit();
    }


    /**获取HBPPatient_other_info文件的SPUtil
     * @param context 上下文
     * @return SPUtil
     */
    public static SPUtil getOtherInfo(Context context){
        // The application context outlives any Activity. It is stored before INSTANCE2 is touched
        // so the holder's initializer can read it.
        mContext = context.getApplicationContext();
        return SingletonHolder.INSTANCE2;
    }

    private static class  SingletonHolder {
        private static final SPUtil INSTANCE2 = new SPUtil(OTHER_FILENAME);
    }

    /**存储基本类型
     * @param name 键名
     * @param value 值（基本类型）
     */
    public void setValue(String name, Object value) {

        if(value instanceof Boolean){
            boolean b = (Boolean) value;
            mEditor.putBoolean(name, b);
        }else if(value instanceof Float){
            float f = (Float) value;
            mEditor.putFloat(name, f);
        }else if(value instanceof Double){
            // A Double is narrowed to a float through its string form, so precision beyond float
            // is lost: 0.1d is stored as 0.1f.
            float f = Float.parseFloat(value.toString());
            mEditor.putFloat(name, f);
        }else if(value instanceof Integer){
            int i = (Integer) value;
            mEditor.putInt(name, i);
        }else if(value instanceof Long){
            long l = (Long) value;
            mEditor.putLong(name, l);
        }else if(value instanceof String){
            String s = (String) value;
            mEditor.putString(name, s);
        }else {
            // Any other type, including null since instanceof fails for it, is logged and skipped
            // without a commit.
            Log.e("SPUtil", name + ":没有存储成功");
            return;
        }
        mEditor.commit();
    }

    /**获取类型
     * @param name 键名
     * @param clazz 值的class对象
     * @return 与键名对应的值
     */
    public Object getValue(String name, Class<?> clazz) {
        Object obj;
        // substring(10) removes "java.lang.", so Boolean.class gives "Boolean". Callers must pass
        // boxed classes, because a primitive class such as int.class has a name shorter than 10
        // characters and throws StringIndexOutOfBoundsException. Double.class falls to the else
        // branch, so values saved from a Double must be read with Float.class.
        String className = clazz.getName().substring(10);
        if("Boolean".equals(className)){
            obj =  mSP.getBoolean(name, false);
        }else if("Float".equals(className)){
            // A missing key gives -1 for numbers, false for booleans and "" for strings.
            obj = mSP.getFloat(name, -1);
        }else if("Integer".equals(className)){
            obj = mSP.getInt(name, -1);
        }else if("Long".equals(className)){
            obj = mSP.getLong(name, -1L);
        }else if("String".equals(className)){
            obj = mSP.getString(name, "");
        }else {
            Log.e("SPUtil", "获取" + name + ":没有成功");
            // An unsupported class returns an empty String, not null.
            return "";
        }
        return obj;
    }

    /**存储list集合
     * @param list 要存储的集合
     */
    public void saveList(List<String> list){
        // Keys list_0 to list_{n-1} are overwritten. Entries left beyond the new size by a longer
        // earlier list stay in the file, but loadList ignores them because it reads only list_size
        // entries.
        mEditor.putInt("list_size", list.size());
        for(int i = 0 ; i < list.size(); i++){
            mEditor.remove("list_" + i);
            mEditor.putString("list_" + i, list.get(i));
        }
        mEditor.commit();
    }

    /**获取list集合
     * @return 获取到的集合
     */
    public List<String> loadList(){
        List<String> list = new ArrayList<>();
        int listSize = mSP.getInt("list_size", 0);
        for(int i = 0; i < listSize; i++){
            // A missing slot adds null to the list.
            list.add(mSP.getString("list_" + i, null));
        }
        return list;
    }

    /**清空此文件
     * 不要作为通用方法使用，清空是针对整个文件
     */
    public void clear(){
        // Removes every key in the file, not only those written through this class.
        mEditor.clear();
        mEditor.commit();
    }

    public void remove(String key){
        // commit is synchronous, so the removal is on disk when this returns.
        mEditor.remove(key);
        mEditor.commit();
    }

}
