package cn.tormerio.base.utilities;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 通过此类可以进行保存/读取配置文件SharedPreferences。
 */
public final class PrefsConfig {

	/**
	 * 读取SharedPreferences配置文件
	 * @param context 上下文
	 * @param prefsName 配置文件的名称
	 * @param key 选项的key标识，通过此key找到选项
	 * @param def 该key对应的选项不存在时返回的默认值
	 * @param type 类型, integer=1, boolean=2, float=3, long=4, string=5
	 * @return 以key/value保存的选项设置
	 */
	public static Object readConfig(Context context, String prefsName, String key, Object def, int type) {
		SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		Object curr = null;
		
		switch(type) {
			case 1:	//Integer类型
				curr = prefs.getInt(key, (Integer) def);
				break;
			
			case 2:	//Boolean类型
				curr = prefs.getBoolean(key, (Boolean) def);
				break;
				
			case 3:	//Float类型
				curr = prefs.getFloat(key, (Float) def);
				break;
				
			case 4:	//Long类型
				curr = prefs.getLong(key, (Long) def);
				break;
				
			case 5:	//String类型
				curr = prefs.getString(key, (String) def);
				break;
		}
		
		return curr;
	}
	
	/**
	 * 保存SharedPreferences，apply为true时才提交(commit)
	 * @param context 上下文
	 * @param prefsName 配置文件名称
	 * @param key 要保存的key值
	 * @param value 要保存的value值
	 * @param type 类型：integer=1, boolean=2, float=3, long=4, string=5
	 * @param apply 是否提交
	 */
	public static void saveConfig(Context context, String prefsName, String key, Object value, int type, boolean apply) {
		SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = prefs.edit();
		
		switch(type) {
			case 1:	//Integer类型
				int intVal = (Integer) value;
				edit.putInt(key, intVal);
				break;
			
			case 2:	//Boolean类型
				boolean boolVal = (Boolean) value;
				edit.putBoolean(key, boolVal);
				break;
				
			case 3:	//Float类型
				float floatVal = (Float) value;
				edit.putFloat(key, floatVal);
				break;
				
			case 4:	//Long类型
				long longVal = (Long) value;
				edit.putLong(key, longVal);
				break;
				
			case 5:	//String类型
				String strVal = (String) value;
				edit.putString(key, strVal);
				break;
		}

		if(apply) edit.commit();
	}
	
	/**
	 * 以COMMIT的方式保存SharedPreferences
	 * @param context 上下文
	 * @param prefsName 配置文件名称
	 * @param key 要保存的key值
	 * @param value 要保存的value值
	 * @param type 类型：integer=1, boolean=2, float=3, long=4, string=5
	 * @param isValue 为true时保存value，否则保存def
	 * @param def 默认值
	 */
	public static void saveConfig(Context context, String prefsName, String key, Object value, int type, boolean isValue, Object def) {
		SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = prefs.edit();
		
		switch(type) {
			case 1:	//Integer类型
				if(isValue) {
					int intVal = (Integer) value;
					edit.putInt(key, intVal);
				}
				else {
					int intDef = (Integer) def;
					edit.putInt(key, intDef);
				}
				break;
			
			case 2:	//Boolean类型
				if(isValue) {
					boolean boolVal = (Boolean) value;
					edit.putBoolean(key, boolVal);
				}
				else {
					boolean boolDef = (Boolean) def;
					edit.putBoolean(key, boolDef);
				}
				break;
				
			case 3:	//Float类型
				if(isValue) {
					float floatVal = (Float) value;
					edit.putFloat(key, floatVal);
				}
				else {
					float floatDef = (Float) def;
					edit.putFloat(key, floatDef);
				}
				break;
				
			case 4:	//Long类型
				if(isValue) {
					long longVal = (Long) value;
					edit.putLong(key, longVal);
				}
				else {
					long longDef = (Long) def;
					edit.putLong(key, longDef);
				}
				break;
				
			case 5:	//String类型
				if(isValue) {
					String strVal = (String) value;
					edit.putString(key, strVal);
				}
				else {
					String strDef = (String) def;
					edit.putString(key, strDef);
				}
				break;
		}

		edit.commit();
	}

}
