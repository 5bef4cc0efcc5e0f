/*
 * Wheel lottery tab that reuses the inherited home-page lottery fragment and only exposes its
 * submitRecord to this package under the name submitDrawRecord.
 */
package cn.tormerio.shell.tabs.roulette_lottery.layout1;

import android.annotation.SuppressLint;
import cn.tormerio.shell.home_page.base.lottery.Home_PageLayout14FragmentLottery;

// 轮盘抽奖标签（layout1）：即首页 layout14 的转盘抽奖
@SuppressLint("ValidFragment")
public class Roulette_LotteryLayout1Fragment extends Home_PageLayout14FragmentLottery {

	public Roulette_LotteryLayout1Fragment() {
		super();
	}

	// 提交中奖人的姓名和手机号
	final boolean submitDrawRecord(String name, String mobile) {
		return submitRecord(name, mobile);
	}
}
