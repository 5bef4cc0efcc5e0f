package cn.tormerio.shell.tabs.video_gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import cn.tormerio.base.AppsFragment;
import cn.tormerio.shell.jiaodaipingtaiO2O.AppRun;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The video gallery from its tab: the videos, and a chosen one handed to the system's player.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoGalleryTest {

	@Test
	public void listsTheVideosAndHandsAChosenOneToThePlayer() throws Exception {
		Activity home = AppRun.startApp();
		AppsFragment tab = AppRun.openTab(home, "1209");
		List<String> videos = Arrays.asList("开业典礼", "后厨探秘", "顾客访谈");
		assertTrue(AppRun.waitFor(() -> AppRun.texts(tab.getView()).containsAll(videos)));

		// Tapping image_layout2 must start playback of the URL asserted below; Robolectric records
		// the intent without starting a player.
		tab.getView().findViewById(R.id.video_gallerylayout1_image_layout2).performClick();
		Intent play = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, play.getAction());
		assertEquals("http://127.0.0.1:18123/videos/kitchen.mp4", play.getDataString());
		assertEquals("video/*", play.getType());
	}
}
