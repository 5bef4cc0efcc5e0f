package cn.tormerio.shell.tabs.roulette_lottery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import cn.tormerio.base.AppsFragment;
import cn.tormerio.shell.jiaodaipingtaiO2O.AppRun;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The lottery tabs: the wheel (layout1) draws through the server; the scratch card (layout2) shows its activity.
 */
@RunWith(RobolectricTestRunner.class)
public class RouletteLotteryTest {

	@Test
	public void wheelDrawsThroughTheServerAndSaysAMiss() throws Exception {
		Activity home = AppRun.startApp();
		AppsFragment tab = AppRun.openTab(home, "803");
		assertTrue(AppRun.waitFor(() -> AppRun.texts(tab.getView()).contains("一等奖")));

		tab.getView().findViewById(R.id.start_bt).performClick();
		AppRun.settle();
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);

		TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.times_message);
		assertEquals("很遗憾，没有中奖！您还有2次抽奖机会", message.getText().toString());
	}

	@Test
	public void scratchCardWithoutActivitySaysSo() throws Exception {
		Activity home = AppRun.startApp();
		AppRun.openTab(home, "1605");

		assertTrue(AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != null
				&& AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("暂无抽奖活动")));
	}
}
