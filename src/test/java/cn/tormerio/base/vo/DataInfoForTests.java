package cn.tormerio.base.vo;

import android.content.Context;

import java.lang.reflect.Field;

/**
 * Lets a test run the app with another home page layout than data.info's: data.info is read again and
 * its home page entry (dataList[1]) names the layout, as a merchant's data.info would.
 */
public final class DataInfoForTests {

	private DataInfoForTests() {
	}

	/** Forgets what was parsed: the next getInstance reads data.info again. */
	public static void reset() throws Exception {
		// This clears the private static field "instance" by reflection, so renaming that field
		// breaks every test that calls reset.
		Field instance = AppsDataInfo.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	/** data.info as shipped, with its home page layout replaced. */
	public static AppsDataInfo useHomePageLayout(Context context, String layout) throws Exception {
		reset();
		AppsDataInfo info = AppsDataInfo.getInstance(context);
		// dataList[1] is the home page entry. Parsing again applies the new layout to the same
		// instance.
		info.dataList.getJSONObject(1).put("layout", layout);
		info.parseDataList(info.dataList);
		return info;
	}
}
