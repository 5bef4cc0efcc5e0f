/*
 * Drives the level-2 photo gallery tabs through the running app under Robolectric. Each test opens
 * a tab by id with AppRun.openTab on the activity that start creates. It then taps views of
 * whichever fragment fills fragment_content at that moment and checks the texts on screen. The
 * helpers view, click and clickPage look the fragment up again on every call, so after each
 * navigation they reach the page now shown. click and clickPage call AppRun.settle after each tap.
 * assertShows first waits through AppRun.waitFor and then asserts with every screen text as the
 * failure message.
 */
package cn.tormerio.shell.tabs.photo_gallery_level2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import cn.tormerio.base.AppsFragment;
import cn.tormerio.base.views.OnLoadMoreRefreshListener;
import cn.tormerio.shell.jiaodaipingtaiO2O.AppRun;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;
import cn.tormerio.shell.tabs.photo_gallery_level2.layout1.Photo_Gallery_Level2Layout1Fragment;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Level-2 photo galleries from their tabs: the categories page by page, a category's galleries, a gallery's
 * pictures and the zoomed picture.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoGalleryLevel2Test {

	/**
	 * Set again before each test by start; current and assertShows read it.
	 */
	private Activity home;

	@Before
	public void start() throws Exception {
		home = AppRun.startApp();
	}

	@Test
	public void layout1PagesTheCategoriesThenOpensACategoryAndAPicture() throws Exception {
		// Cast to the layout1 fragment so the test can read pageList and call onLoadMore directly.
		Photo_Gallery_Level2Layout1Fragment tab = (Photo_Gallery_Level2Layout1Fragment) AppRun.openTab(home, "1207");
		assertShows("春季新品", "夏日清凉", "秋收", "冬日暖锅");
		// The first page holds 4 categories; after one onLoadMore the list must reach 5, with 节日特辑
		// at index 4.
		assertEquals(4, tab.pageList.size());
		tab.onLoadMore();
		assertTrue(AppRun.waitFor(() -> tab.pageList.size() == 5));
		assertEquals("节日特辑", tab.pageList.get(4).getCategory());

		click(R.id.photo_gallery_level2_layout1_relative1);
		assertShows("樱花季", "踏青", "春茶");
		click(R.id.photo_gallery_level2_layout1_detail_relative1);
		assertShows("1/3(樱花季)");
		click(R.id.show_photo_gallery_level2_layout1_detail_next);
		assertShows("2/3(樱花季)");
		click(R.id.show_photo_gallery_level2_layout1_detail_play);
		// Advances the main looper 3 seconds after play; the counter is then expected back at 1/3,
		// and the play button must read 停止.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertShows("停止", "1/3(樱花季)");

		// clickPage taps the pager's first child, and the zoom view must then get a non-null
		// drawable.
		clickPage((ViewPager) view(R.id.show_photo_gallery_level2_layout1_detail_viewPager));
		ImageView image = (ImageView) view(R.id.photo_gallery_level2_layout1_zoomview);
		assertTrue(AppRun.waitFor(() -> image.getDrawable() != null));
	}

	@Test
	public void layout2ListsTheCategoriesThenOpensACategoryAndAPicture() throws Exception {
		AppRun.openTab(home, "1208");
		assertShows("春季新品", "夏日清凉", "秋收", "冬日暖锅");
		ListView list = (ListView) view(R.id.listView);
		// The clicked view and position are both 1; the next assertion requires this row to open
		// the category with 樱花季, 踏青 and 春茶.
		list.performItemClick(list.getChildAt(1), 1, 0);
		AppRun.settle();
		assertShows("樱花季", "踏青", "春茶");
		click(R.id.photo_gallery_level2_layout2_detail_relative2);
		assertShows("1/1(踏青)");

		clickPage((ViewPager) view(R.id.photo_gallery_level2_layout2_show_detail_viewPager));
		ImageView image = (ImageView) view(R.id.photo_gallery_level2_layout2_zoomview);
		assertTrue(AppRun.waitFor(() -> image.getDrawable() != null));
	}

	@Test
	public void theCategoriesEndAtTheLastPage() throws Exception {
		AppsFragment tab = AppRun.openTab(home, "1208");
		// Before loading more, the footer reads 点击加载更多; after one onLoadMore it reads 已经是最后一页 and
		// 节日特辑 appears, so two pages exist.
		assertShows("冬日暖锅", "点击加载更多");
		((OnLoadMoreRefreshListener) tab).onLoadMore();
		AppRun.settle();
		assertShows("冬日暖锅", "节日特辑", "已经是最后一页");
	}

	@Test
	public void aCategoryWithoutGalleriesShowsThatItIsEmpty() throws Exception {
		AppRun.openTab(home, "1207");
		ListView list = (ListView) view(R.id.listView);
		// getChildAt(2) is the third row view laid out in the list; tapping its relative1 must
		// show 暂无内容.
		list.getChildAt(2).findViewById(R.id.photo_gallery_level2_layout1_relative1).performClick();
		AppRun.settle();
		assertShows("暂无内容");
	}

	private Fragment current() {
		// Read on each call, so it returns whatever fragment_content holds now; if it is empty
		// this returns null and view fails.
		return ((FragmentActivity) home).getSupportFragmentManager().findFragmentById(R.id.fragment_content);
	}

	private View view(int id) {
		return current().getView().findViewById(id);
	}

	private void click(int id) throws Exception {
		view(id).performClick();
		AppRun.settle();
	}

	private void clickPage(ViewPager pager) throws Exception {
		pager.getChildAt(0).performClick();
		AppRun.settle();
	}

	/** 屏幕上显示这些文字（等服务器回答） */
	private void assertShows(String... texts) throws Exception {
		View screen = home.getWindow().getDecorView();
		// The boolean from waitFor is ignored here because the assertTrue below repeats the check
		// and carries the screen texts as its message.
		AppRun.waitFor(() -> AppRun.texts(screen).containsAll(Arrays.asList(texts)));
		assertTrue(AppRun.texts(screen).toString(), AppRun.texts(screen).containsAll(Arrays.asList(texts)));
	}
}
