/*
 * Checks six photo gallery layouts under Robolectric, each opened from its own tab id. The tests
 * cover the shown titles and n/total counters, the next and previous buttons, pager moves, the
 * timed slideshow and the zoom page. The main looper is idled by fixed amounts so the slideshow
 * can advance. clickPage taps the pager's visible page to open the zoom view, then assertZooms
 * sends a two-finger spread and checks that the image scale doubles. Screen text is read from the
 * activity's whole decor view, and views from the fragment in fragment_content.
 */
package cn.tormerio.shell.tabs.photo_gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Matrix;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import cn.tormerio.base.AppsFragment;
import cn.tormerio.shell.jiaodaipingtaiO2O.AppRun;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;
import cn.tormerio.shell.tabs.photo_gallery.layout5.Photo_GalleryLayout5_Detail_Fragment;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Photo galleries 1-6 from their tabs: the galleries, a gallery's pictures, the next and previous picture,
 * the slideshow and the zoomed picture.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoGalleryTest {

	private Activity home;

	@Before
	public void start() throws Exception {
		home = AppRun.startApp();
	}

	@Test
	public void layout1SlidesTheGalleriesAndZoomsAPicture() throws Exception {
		AppsFragment tab = AppRun.openTab(home, "1201");
		assertShows("店面环境", "1 / 3", "宽敞明亮的店面，欢迎光临");
		ViewPager pager = (ViewPager) tab.getView().findViewById(R.id.photo_view_pager);
		// Moving the pager to index 1 shows the second gallery and the counter 2 / 3.
		pager.setCurrentItem(1);
		assertShows("招牌菜品", "2 / 3");

		clickPage(pager);
		assertZooms(R.id.photo_gallery_tab_level1_layout1_zoom_touch_view);
	}

	@Test
	public void layout2OpensAGalleryThatSlidesPlaysAndZooms() throws Exception {
		AppRun.openTab(home, "1202");
		assertShows("店面环境", "招牌菜品", "团队活动");
		click(R.id.photo_gallery_level1_layout2_relative1);
		assertShows("1/4(店面环境)");
		click(R.id.show_photo_gallery_layout2_detail_next);
		assertShows("2/4(店面环境)");
		click(R.id.show_photo_gallery_layout2_detail_prev);
		assertShows("1/4(店面环境)");
		click(R.id.show_photo_gallery_layout2_detail_play);
		// Here three seconds of idle move the slideshow on by one picture, and the play button
		// then reads 停止.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertShows("停止", "2/4(店面环境)");

		clickPage((ViewPager) view(R.id.show_photo_gallery_layout2_detail_image_viewPager));
		assertZooms(R.id.photo_gallery_tab_level1_layout2_zoom_touch_view);
	}

	@Test
	public void layout3SlidesAndPlaysTheGalleriesAndZoomsAPicture() throws Exception {
		AppRun.openTab(home, "1203");
		assertShows("1/3(店面环境)");
		click(R.id.photo_gallery_layout3_next);
		assertShows("2/3(招牌菜品)");
		click(R.id.photo_gallery_layout3_play);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertShows("3/3(团队活动)");

		clickPage((ViewPager) view(R.id.photo_gallery_layout3_image_viewPager));
		assertZooms(R.id.photo_gallery_tab_level1_layout3_zoom_touch_view);
	}

	@Test
	public void layout4SlidesAndPlaysTheGalleriesAndZoomsAPicture() throws Exception {
		AppRun.openTab(home, "1204");
		assertShows("1/3");
		click(R.id.photo_gallery_layout4_next);
		assertShows("2/3");
		click(R.id.photo_gallery_layout4_play);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertShows("3/3");

		clickPage((ViewPager) view(R.id.photo_gallery_layout4_image_viewPager));
		// 放大页：可缩放的 ImageViewTouch 显示图片
		ImageViewTouch image = (ImageViewTouch) view(R.id.photo_gallery_tab_level1_layout4_zoom_touch_view);
		assertTrue(AppRun.waitFor(() -> image.getDrawable() != null));
	}

	@Test
	public void layout5ListsAGallerysPicturesThenSlidesPlaysAndZooms() throws Exception {
		AppRun.openTab(home, "1205");
		assertShows("店面环境", "招牌菜品", "团队活动");
		click(R.id.photo_gallery_level1_layout5_relative1);
		// 一行三张：四张图片两行
		assertTrue(AppRun.waitFor(() -> ((Photo_GalleryLayout5_Detail_Fragment) current()).detailAdapter.getCount() == 2));
		click(R.id.show_photo_gallery_layout5_detail_linear1);
		assertShows("1/4(店面环境)");
		click(R.id.show_photo_gallery_layout5_detail_play);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		// In this layout the same three seconds move two pictures, from 1/4 to 3/4.
		assertShows("停止", "3/4(店面环境)");

		clickPage((ViewPager) view(R.id.show_photo_gallery_layout5_detail_image_viewPager));
		assertZooms(R.id.photo_gallery_tab_level1_layout5_zoom_touch_view);
	}

	@Test
	public void layout6OpensAGalleryThatSlidesAndZooms() throws Exception {
		AppRun.openTab(home, "1206");
		// Each gallery is listed with its picture count: 4, 2 and 1.
		assertShows("店面环境", "4", "招牌菜品", "2", "团队活动", "1");
		click(R.id.photo_gallery_layout6_content1);
		assertShows("店面环境", "宽敞明亮的店面，欢迎光临", "1/4");
		ViewPager pager = (ViewPager) view(R.id.show_photo_gallery_layout6_detail_image_viewPager);
		pager.setCurrentItem(1);
		assertShows("2/4");

		clickPage(pager);
		assertZooms(R.id.photo_gallery_tab_level1_layout6_zoom_touch_view);
	}

	@Test
	public void theSlideshowStopsWhenStopped() throws Exception {
		AppRun.openTab(home, "1203");
		click(R.id.photo_gallery_layout3_play);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertShows("停止", "2/3(招牌菜品)");
		// A second click on play stops the show: six more seconds leave the counter at 2/3 and the
		// button back at 播放.
		click(R.id.photo_gallery_layout3_play);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		assertShows("播放", "2/3(招牌菜品)");
	}

	/** 打开的页面 */
	private Fragment current() {
		// The page now in fragment_content, which changes as galleries and zoom pages open.
		return ((FragmentActivity) home).getSupportFragmentManager().findFragmentById(R.id.fragment_content);
	}

	private View view(int id) {
		return current().getView().findViewById(id);
	}

	private void click(int id) throws Exception {
		view(id).performClick();
		AppRun.settle();
	}

	/** 点击翻页中显示的图片 */
	private void clickPage(ViewPager pager) throws Exception {
		View page = pager.getChildAt(0);
		for (int i = 1; i < pager.getChildCount(); i++) {
			// A ViewPager also keeps neighbouring pages as children, so the child whose left edge
			// lies nearest the current scroll offset is taken as the visible page.
			if (Math.abs(pager.getChildAt(i).getLeft() - pager.getScrollX()) < Math.abs(page.getLeft() - pager.getScrollX())) {
				page = pager.getChildAt(i);
			}
		}
		// The tap goes to the page's image view when it has one, and otherwise to the page itself.
		View image = page.findViewById(R.id.apps_match_image_view);
		(image != null ? image : page).performClick();
		AppRun.settle();
	}

	/** 屏幕上显示这些文字（等服务器回答） */
	private void assertShows(String... texts) throws Exception {
		View screen = home.getWindow().getDecorView();
		// The wait's result is not asserted here; the assertion below repeats the check so that a
		// failure message lists the texts on screen.
		AppRun.waitFor(() -> AppRun.texts(screen).containsAll(Arrays.asList(texts)));
		assertTrue(AppRun.texts(screen).toString(), AppRun.texts(screen).containsAll(Arrays.asList(texts)));
	}

	/** 放大页显示图片，两指张开后图片放大 */
	private void assertZooms(int imageId) throws Exception {
		ImageView image = (ImageView) view(imageId);
		// The scale is compared only after the picture has loaded.
		assertTrue(AppRun.waitFor(() -> image.getDrawable() != null));
		float before = scale(image);
		long t = SystemClock.uptimeMillis();
		// Pinch: finger 0 goes down at (100,100) and finger 1 at (200,200), then both spread to
		// (50,50) and (250,250); their distance grows from about 141 to about 283, twice as far,
		// so the scale must double within 0.01.
		image.dispatchTouchEvent(touch(t, MotionEvent.ACTION_DOWN, 100, 100));
		// ACTION_POINTER_DOWN is combined with pointer index 1 shifted into place, which marks the
		// second pointer as the one going down.
		image.dispatchTouchEvent(touch(t, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 200, 200));
		image.dispatchTouchEvent(touch(t, MotionEvent.ACTION_MOVE, 50, 50, 250, 250));
		assertEquals(before * 2, scale(image), 0.01f);
	}

	private static float scale(ImageView image) {
		float[] values = new float[9];
		image.getImageMatrix().getValues(values);
		// MSCALE_X of the image matrix is its horizontal scale factor.
		return values[Matrix.MSCALE_X];
	}

	private static MotionEvent touch(long time, int action, float... xy) {
		// xy holds x,y pairs, one per pointer, with ids 0 to n-1 in order; an odd trailing value
		// is ignored.
		int n = xy.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[n];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
		for (int i = 0; i < n; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		// Down time and event time are the same; meta state, button state, device, edge flags,
		// source and flags are 0, and both precisions are 1.
		return MotionEvent.obtain(time, time, action, n, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}
}
