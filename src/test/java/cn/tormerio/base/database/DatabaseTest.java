/*
 * Exercises the ormlite database: saving a tab's page twice keeps only the newer copy, and a
 * shopping cart row written through one helper is read back through a new one.
 */
package cn.tormerio.base.database;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import cn.tormerio.base.database.entity.ShoppingCart;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's ormlite database (R.raw.ormlite_config): the page cache and the shopping cart.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void savingAPageAgainReplacesTheTabsCachedPage() {
		CacheManager cache = CacheManager.defaultManager();
		// Payloads keep the apps123callback wrapper; the read must return the phone from the
		// second save.
		cache.saveAndClear(context, "home", "100", "apps123callback({\"phone\":\"111\"})", 1);
		cache.saveAndClear(context, "home", "100", "apps123callback({\"phone\":\"222\"})", 1);

		assertEquals("222", cache.ReadHomePageinforCache(context, "home", "100").getPhone());
	}

	@Test
	public void theShoppingCartOutlivesTheDatabaseHelper() throws Exception {
		ShoppingCart item = new ShoppingCart();
		item.setMemberId("m1");
		item.setAmount(2);
		// Separate helper instances do the write and the query by member id.
		new AppDatabaseHelper(context).getOrdersDao().create(item);

		List<ShoppingCart> kept = new AppDatabaseHelper(context).getOrdersDao()
				.queryForFieldValues(Collections.<String, Object>singletonMap("memberId", "m1"));
		assertEquals(1, kept.size());
		assertEquals(2, kept.get(0).getAmount());
	}
}
