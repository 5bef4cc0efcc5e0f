package cn.tormerio.shell.base.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import cn.tormerio.shell.jiaodaipingtaiO2O.AppRun;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The Weibo share page (opened by the share dialogs with shareType 3 Sina, 2 Tencent): empty text refused; without
 * a Weibo sign-in (the stand-in refuses) nothing is shared.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

	@Test
	public void weiboShareRefusesEmptyTextAndSharesNothingWithoutSignIn() throws Exception {
		Activity home = AppRun.startApp();
		for (int shareType : new int[] { 3, 2 }) { // 新浪、腾讯
			Activity share = AppRun.startNext(new Intent(home, AppsWeiboActivity.class).putExtra("shareType", shareType)
					.putExtra("shareContent", "").putExtra("shareImage", ""));
			// The reset drops toasts from starting the page, so the count below covers only the
			// two submits.
			ShadowToast.reset();

			share.findViewById(R.id.submitButton).performClick();
			assertEquals("分享内容不能为空", ShadowToast.getTextOfLatestToast());

			((EditText) share.findViewById(R.id.contentEditText)).setText("店庆全场八折");
			share.findViewById(R.id.submitButton).performClick();
			AppRun.settle();
			// Only the empty-text refusal shows a toast. The filled-in submit adds none and leaves
			// the page open, because without a Weibo sign-in nothing is shared.
			assertEquals(1, ShadowToast.shownToastCount());
			assertFalse(share.isFinishing());
		}
	}
}
