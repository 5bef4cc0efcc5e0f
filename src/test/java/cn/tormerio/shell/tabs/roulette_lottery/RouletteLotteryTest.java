/*
 * Opens the lottery tabs and checks their results. For the wheel, the test presses start and lets
 * the main looper run so the result dialog appears. For the scratch card, the test calls the
 * fragment's ShowResult directly, fills in the winner dialog and submits it. It then feeds a
 * non-JSON reply into the fragment's request callback to reach the failure message.
 */
package cn.tormerio.shell.tabs.roulette_lottery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import cn.tormerio.base.AppsFragment;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.views.ResultTextListener;
import cn.tormerio.shell.jiaodaipingtaiO2O.AppRun;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

/**
 * The lottery tabs: the wheel (layout1) draws through the server; the scratch card (layout2) draws through the server; the winner leaves a name and phone.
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
		// Running the main looper for five seconds lets the spin finish and the result dialog
		// open.
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);

		TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.times_message);
		// After this miss the message reports two draws left.
		assertEquals("很遗憾，没有中奖！您还有2次抽奖机会", message.getText().toString());
	}

	@Test
	public void scratchCardDrawsThroughTheServerAndRecordsItsWinner() throws Exception {
		Activity home = AppRun.startApp();
		AppsFragment tab = AppRun.openTab(home, "1605");
		TextView prize = (TextView) tab.getView().findViewById(R.id.textView1);
		// Waiting until the prize text names 代金券 shows the draw result has arrived before the card
		// is scratched.
		assertTrue(AppRun.waitFor(() -> prize.getText().toString().contains("代金券")));

		((ResultTextListener) tab).ShowResult(); // 涂层刮开足够多时 EraseView 所报
		Dialog winner = ShadowDialog.getLatestDialog();
		assertEquals("恭喜您抽中【代金券】", ((TextView) winner.findViewById(R.id.roulette_txt_dialog_title)).getText().toString());
		((EditText) winner.findViewById(R.id.roulette_test)).setText("李四");
		((EditText) winner.findViewById(R.id.roulette_phone)).setText("13800138001");
		winner.findViewById(R.id.roulette_dialog_butOk).performClick();

		assertTrue(AppRun.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.times_message) != null // 提交中是等待框
				&& "提交成功".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.times_message)).getText().toString())));

		// 服务器答的不是 JSON（如出错页）：说提交失败
		Field recordUrl = tab.getClass().getDeclaredField("addRecordUrl");
		recordUrl.setAccessible(true);
		((HttpRequestListener) tab).httpRequestDidFinish(null, (String) recordUrl.get(tab), "502 Bad Gateway");
		assertEquals("提交失败", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.times_message)).getText().toString());
	}
}
