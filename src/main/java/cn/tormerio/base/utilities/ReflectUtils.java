package cn.tormerio.base.utilities;

import java.lang.reflect.Method;

/**
 * 通过此类可以进行反射方法的获取操作。
 */
public final class ReflectUtils {

	/***
	 * 沿类层次向上查找声明的方法
	 * 
	 * @param obj 目标对象
	 * @param methodName 方法名称
	 * @param parameterTypes 参数类型
	 * @return 找不到时返回null
	 */
	public static Method getDeclaredMethod(Object obj, String methodName, Class<?>... parameterTypes) {
		Method method = null;

		for (Class<?> clazz = obj.getClass(); clazz != Object.class; clazz = clazz.getSuperclass()) {

			try {
				method = clazz.getDeclaredMethod(methodName, parameterTypes);
				return method;
			} catch (Exception e) {
				// 当前类没有该方法，继续查找父类
			}

		}

		return null;
	}
}
