/*
 * Drives the lottery screen opened from the O2O home page against the backend store that O2oRun
 * exposes. resetLottery puts lottery 803 back to zero draws, three attempts and a count of two on
 * its first prize before each test, and single tests change those fields before the screen opens.
 * openLottery starts the home page for city 0 and taps the lottery entry. draw taps start,
 * advances 5000 ms for the wheel and reads the newest dialog through message. After each test
 * DataInfoForTests.reset clears the parsed app data.
 */
package cn.tormerio.shell.home_page.base.lottery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.vo.DataInfoForTests;
import cn.tormerio.shell.home_page.layout14.O2oRun;
import cn.tormerio.shell.jiaodaipingtaiO2O.AppRun;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The lottery of the O2O home page: draws through the server, shows a miss or a prize, records the prize's
 * winner.
 */
@RunWith(RobolectricTestRunner.class)
public class LotteryTest {
	/**
	 * Lottery 803 in the backend store. The tests change it in place and rely on the server
	 * answering from those changes.
	 */
	private JSONObject lottery;

	@Before
	public void resetLottery() throws Exception {
		lottery = O2oRun.store().getJSONObject("lotteries").getJSONObject("803");
		// From these values the first test sees a miss that reports 2 chances left (3 - 1), then a
		// first-prize win.
		lottery.put("drawn", 0).put("attendTimes", 3);
		lottery.getJSONArray("drawPrizes").getJSONObject(0).put("count", 2);
	}

	@After
	public void reset() throws Exception {
		DataInfoForTests.reset();
	}

	private AppsFragmentActivity openLottery() throws Exception {
		// settle lets the lottery screen's request finish before the test reads its view.
		AppsFragmentActivity home = O2oRun.startWithCity(0);
		home.findViewById(R.id.homepage_lottery).performClick();
		AppRun.settle();
		return home;
	}

	/** Taps the start button and lets the wheel turn; returns what the dialog then shown says. */
	private static String draw(AppsFragmentActivity home) throws Exception {
		// start_bt lives in the current fragment's view, not directly in the activity.
		O2oRun.current(home).getView().findViewById(R.id.start_bt).performClick();
		AppRun.settle();
		// Advancing 5000 ms lets the wheel animation end so that its result dialog is shown.
		O2oRun.later(5000);
		return message(ShadowDialog.getLatestDialog());
	}

	/**
	 * Returns null when the newest dialog is no longer showing, which is how a draw that leaves no
	 * open dialog is detected.
	 */
	private static String message(Dialog dialog) {
		if (!dialog.isShowing()) {
			return null;
		}
		TextView text = (TextView) dialog.findViewById(R.id.times_message);
		// Dialogs with times_message are read from that view. Any other dialog falls back to its
		// roulette_txt_dialog_title text.
		return text != null ? text.getText().toString() : ((TextView) dialog.findViewById(R.id.roulette_txt_dialog_title)).getText().toString();
	}

	@Test
	public void drawsAMissThenAPrizeAndRecordsItsWinner() throws Exception {
		AppsFragmentActivity home = openLottery();
		// The prize list shows "一等奖" (first prize) before any draw.
		assertTrue(AppRun.texts(O2oRun.current(home).getView()).contains("一等奖"));

		assertEquals("很遗憾，没有中奖！您还有2次抽奖机会", draw(home));
		// Closes the miss dialog before the second draw.
		ShadowDialog.getLatestDialog().findViewById(R.id.times_sure).performClick();
		assertEquals("恭喜您抽中【一等奖】", draw(home));

		Dialog winner = ShadowDialog.getLatestDialog();
		((EditText) winner.findViewById(R.id.roulette_test)).setText("张三");
		((EditText) winner.findViewById(R.id.roulette_phone)).setText("13800138000");
		// OK sends the name and phone, and settle waits for the server's reply.
		winner.findViewById(R.id.roulette_dialog_butOk).performClick();
		AppRun.settle();

		assertEquals("提交成功", message(ShadowDialog.getLatestDialog()));
		// The newest draw record must hold prize id dp1 and the name and phone just entered.
		JSONArray records = O2oRun.store().getJSONArray("drawRecords");
		JSONObject record = records.getJSONObject(records.length() - 1);
		assertEquals("dp1", record.getString("drawPrizeId"));
		assertEquals("张三", record.getString("name"));
		assertEquals("13800138000", record.getString("phone"));

		// 服务器答的不是 JSON（如出错页）：说提交失败
		Home_PageLayout14FragmentLottery screen = (Home_PageLayout14FragmentLottery) O2oRun.current(home);
		// Calls the listener directly with a non-JSON body for submitUrl; the screen must show
		// "提交失败" (submit failed).
		screen.httpRequestDidFinish(null, screen.submitUrl, "502 Bad Gateway");
		assertEquals("提交失败", message(ShadowDialog.getLatestDialog()));
	}

	@Test
	public void winnerMustGiveAName() throws Exception {
		// With drawn set to 1, the first draw already opens the winner dialog.
		lottery.put("drawn", 1);
		AppsFragmentActivity home = openLottery();
		draw(home);

		// OK with no name entered gives a toast that the name is required, and the dialog stays
		// open.
		ShadowDialog.getLatestDialog().findViewById(R.id.roulette_dialog_butOk).performClick();

		assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void drawsEndWhenTheDaysTimesAreUsed() throws Exception {
		// With a single attempt, the first draw leaves no open dialog, and the second says the
		// attempts are used up.
		lottery.put("attendTimes", 1);
		AppsFragmentActivity home = openLottery();
		assertEquals(null, draw(home));

		assertEquals("您的抽奖次数已用完，感谢参与！", draw(home));
	}

	@Test
	public void noActivityIsSaid() throws Exception {
		JSONObject lotteries = O2oRun.store().getJSONObject("lotteries");
		// An empty lotteries object means no activity. The finally puts the original back so later
		// tests find lottery 803.
		O2oRun.store().put("lotteries", new JSONObject());
		try {
			AppsFragmentActivity home = openLottery();

			assertEquals("暂无抽奖活动", message(ShadowDialog.getLatestDialog()));
		} finally {
			O2oRun.store().put("lotteries", lotteries);
		}
	}
}
