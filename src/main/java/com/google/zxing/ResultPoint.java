/*
 * Immutable 2D point with value equality, a Euclidean distance helper, and an ordering routine
 * that arranges three points around the corner opposite their longest side.
 */
package com.google.zxing;

public final class ResultPoint {
	private final float x;
	private final float y;

	public ResultPoint(float x, float y) {
		this.x = x;
		this.y = y;
	}

	/**
	 * 求两点间的直线距离
	 * 
	 * @return 直线距离
	 */
	public static float distance(ResultPoint resultPoint,
			ResultPoint resultPoint2) {
		float f = resultPoint.getX() - resultPoint2.getX();
		float f2 = resultPoint.getY() - resultPoint2.getY();
		return (float) Math.sqrt(f * f + f2 * f2);
	}

	/**
	 * 根据 点之间的直线距离，安其排序
	 */
	public static void orderBestPatterns(ResultPoint[] resultPoint) {
		float f = distance(resultPoint[0], resultPoint[1]);
		float f1 = distance(resultPoint[1], resultPoint[2]);
		float f2 = distance(resultPoint[0], resultPoint[2]);
		ResultPoint resultPoint1;
		ResultPoint resultPoint2;
		ResultPoint resultPoint3;
		if (f1 >= f && f1 >= f2) {
			resultPoint1 = resultPoint[0];
			resultPoint2 = resultPoint[1];
			resultPoint3 = resultPoint[2];
		} else if (f2 >= f1 && f2 >= f) {
			resultPoint1 = resultPoint[1];
			resultPoint2 = resultPoint[0];
			resultPoint3 = resultPoint[2];
		} else {
			resultPoint1 = resultPoint[2];
			resultPoint2 = resultPoint[0];
			resultPoint3 = resultPoint[1];
		}
		float f3 = resultPoint1.x;
		float f4 = resultPoint1.y;
		// Example: for (0,0),(10,0),(0,10) the longest side joins the last two, so the corner is
		// (0,0). The cross product is 0*0-10*10 = -100 < 0, so the two swap and the array becomes
		// (0,10),(0,0),(10,0).
		if ((resultPoint3.x - f3) * (resultPoint2.y - f4) - (resultPoint2.x - f3)
				* (resultPoint3.y - f4) < 0.0F) {
			ResultPoint resultPoint4 = resultPoint3;
			resultPoint3 = resultPoint2;
			resultPoint2 = resultPoint4;
		}
		resultPoint[0] = resultPoint2;
		resultPoint[1] = resultPoint1;
		resultPoint[2] = resultPoint3;
	}

	@Override
	public final boolean equals(Object obj) {
		boolean flag = false;
		if (obj instanceof ResultPoint) {
			ResultPoint resultpoint = (ResultPoint) obj;
			if (x == resultpoint.x && y == resultpoint.y)
				flag = true;
		}
		return flag;
	}

	// 获取X坐标
	public final float getX() {
		return x;
	}

	//获取Y坐标
	public final float getY() {
		return y;
	}

	/**
	 * 哈希值
	 */
	@Override
	public final int hashCode() {
		// Mixes the bit patterns of x and y with multiplier 31.
		return 31 * Float.floatToIntBits(x) + Float.floatToIntBits(y);
	}

	//重写的toString
	@Override
	public final String toString() {
		// Produces text like (1.5,2.0).
		StringBuffer stringbuffer = new StringBuffer(25);
		stringbuffer.append('(');
		stringbuffer.append(x);
		stringbuffer.append(',');
		stringbuffer.append(y);
		stringbuffer.append(')');
		return stringbuffer.toString();
	}
}
