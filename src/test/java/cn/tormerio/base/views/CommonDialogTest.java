/*
 * Checks that CommonDialog built with 2 inflates its layout inside a plain Activity under a bare
 * Application. The test shows the dialog, then checks that the title is the tips string and that
 * only dialog_butOk is present. The other two button ids must not be found in the shown dialog.
 */
package cn.tormerio.base.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Application;
import android.widget.TextView;

import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The dialog inflates its compiled layout from the binary resources that aapt made.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommonDialogTest {

	@Test
	public void twoButtonDialogShowsItsTitleAndKeepsOnlyItsButtons() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// The second constructor argument decides which buttons stay. With 2, both dialog_butSumit
		// and dialog_one_but are absent.
		CommonDialog dialog = new CommonDialog(activity, 2);
		dialog.show();

		TextView title = (TextView) dialog.findViewById(R.id.txt_dialog_title);
		assertEquals(activity.getString(R.string.str_tips), title.getText().toString());
		assertNotNull(dialog.findViewById(R.id.dialog_butOk));
		assertNull(dialog.findViewById(R.id.dialog_butSumit));
		assertNull(dialog.findViewById(R.id.dialog_one_but));
	}
}
