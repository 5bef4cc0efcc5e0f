/*
 * Opens the app's SQLite database through ORMLite, creates one table per entity class and hands
 * out one cached Dao per entity. Each getter builds its Dao with getDao on the first call, stores
 * it in a field and returns that same instance afterwards. onCreate creates all ten tables with
 * createTableIfNotExists, and onUpgrade simply reruns onCreate. An upgrade therefore only adds
 * tables that are missing and leaves existing tables and their columns as they are. Failures in
 * either callback are logged and rethrown unchecked.
 */
package cn.tormerio.base.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import cn.tormerio.base.database.entity.CacheArticle;
import cn.tormerio.base.database.entity.CouponObject;
import cn.tormerio.base.database.entity.DaoEntity;
import cn.tormerio.base.database.entity.InformationObject;
import cn.tormerio.base.database.entity.LBS_COUPON;
import cn.tormerio.base.database.entity.ProductGroupObject;
import cn.tormerio.base.database.entity.ProductShopObject;
import cn.tormerio.base.database.entity.SQEntity;
import cn.tormerio.base.database.entity.ShoppingCart;
import cn.tormerio.base.vo.ForumListDetail;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

public class AppDatabaseHelper extends OrmLiteSqliteOpenHelper {
    /**
     * Every Dao field starts null and is filled by its getter on first use. All use an Integer
     * key, matching each entity's generated int id column.
     */
    private Dao<ForumListDetail, Integer> forumDetailDao = null;
    private Dao<DaoEntity, Integer> videoDao = null;
    private Dao<LBS_COUPON, Integer> lbsCouponDao = null;
    private Dao<CacheArticle, Integer> cacheArticleDao = null;
    private Dao<ShoppingCart, Integer> shoppingCartDao = null;
    private Dao<CouponObject, Integer> couponDao = null;
    private Dao<ProductGroupObject, Integer> productGroupDao = null;
    private Dao<ProductShopObject, Integer> productShopDao = null;
    private Dao<InformationObject, Integer> informationDao = null;
    private Dao<SQEntity, Integer> sqEntityDao = null;
    public AppDatabaseHelper(Context context) {
        // Opens the file AppTemplate.db at schema version 2 with the default cursor factory. When
        // the stored version is lower, Android calls onUpgrade instead of onCreate. The raw
        // ormlite_config resource supplies ORMLite's table configuration.
        super(context, "AppTemplate.db", null, 2, R.raw.ormlite_config);
    }
    @Override
    public void close() {
        super.close();
    }
    /**
     * 获取缓存数据的Dao
     */
    public Dao<CacheArticle, Integer> getCacheDao() throws SQLException {
        // getDao is only called while the field is null. If it throws, the field stays null and
        // the next call tries again; after the first success the cached Dao is returned every
        // time.
        if (cacheArticleDao == null) cacheArticleDao = getDao(CacheArticle.class);
        return cacheArticleDao;
    }
    /**
     * 获取留言的Dao
     */
    public Dao<ForumListDetail, Integer> getForumDetailCommentDao() throws SQLException {
        if (forumDetailDao == null) forumDetailDao = getDao(ForumListDetail.class);
        return forumDetailDao;
    }
    
    /**
     * Same lazy, cached pattern as the other getters, for the InformationObject table.
     */
    public Dao<InformationObject, Integer> getInformation() throws SQLException{
    	if (informationDao == null) {
    		
        	informationDao = getDao(InformationObject.class);
		}
    	return informationDao;
    }
    
	/**
     * 获取LBS优惠券的Dao
     */
    public Dao<LBS_COUPON, Integer> getLbsDao() throws SQLException {
        if (lbsCouponDao == null) lbsCouponDao = getDao(LBS_COUPON.class);
        return lbsCouponDao;
    }

    /**
     * 获取订购表的Dao
     */
    public Dao<ShoppingCart, Integer> getOrdersDao() throws SQLException {
        if (shoppingCartDao == null) shoppingCartDao = getDao(ShoppingCart.class);
        return shoppingCartDao;
    }
    
    public Dao<ProductGroupObject, Integer> getProductGroup() throws SQLException {
        if (productGroupDao == null) productGroupDao = getDao(ProductGroupObject.class);
        return productGroupDao;
    }
    
    public Dao<ProductShopObject, Integer> getProductShop() throws SQLException {
        if (productShopDao == null) productShopDao = getDao(ProductShopObject.class);
        return productShopDao;
    }
    /**
     * 获取SQEntity的Dao
     */
    public Dao<SQEntity, Integer> getSQEntityDao() throws SQLException {
        if (sqEntityDao == null) sqEntityDao = getDao(SQEntity.class);
        return sqEntityDao;
    }
    
    public Dao<CouponObject, Integer> getSimpleCoupon() throws SQLException {
        if (couponDao == null) couponDao = getDao(CouponObject.class);
        return couponDao;
    }
    /**
     * 获取视频数据的Dao
     */
    public Dao<DaoEntity, Integer> getVideoDao() throws SQLException {
        if (videoDao == null) videoDao = getDao(DaoEntity.class);
        return videoDao;
    }
    /**
     * 创建表格
     * 
     * @param db
     *            database
     * @param connectionSource
     *            DB链接
     */
    @Override
    public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
        // Every call uses createTableIfNotExists, so running this again on an existing database
        // skips the tables already present and creates only the missing ones.
        try {
            Log.i(AppDatabaseHelper.class.getName(), "onCreate");
            // 创建视频一览Table
            TableUtils.createTableIfNotExists(connectionSource, DaoEntity.class);
            // 创建留言详情Table
            TableUtils.createTableIfNotExists(connectionSource, ForumListDetail.class);
            // 创建lbs的Table
            TableUtils.createTableIfNotExists(connectionSource, LBS_COUPON.class);
            // 创建缓存数据的Table
            TableUtils.createTableIfNotExists(connectionSource, CacheArticle.class);
            // 创建订购数据的Table
            TableUtils.createTableIfNotExists(connectionSource, ShoppingCart.class);
            TableUtils.createTableIfNotExists(connectionSource, SQEntity.class);
            
            TableUtils.createTableIfNotExists(connectionSource, CouponObject.class);
            
            TableUtils.createTableIfNotExists(connectionSource, ProductGroupObject.class);
            TableUtils.createTableIfNotExists(connectionSource, ProductShopObject.class);
            TableUtils.createTableIfNotExists(connectionSource, InformationObject.class);
        } catch (Exception e) {
            Log.e(AppDatabaseHelper.class.getName(), "Can't create database", e);
            // Wrapped because the override cannot throw SQLException. Tables created before the
            // failing one remain in the database.
            throw new RuntimeException(e);
        }
    }
    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource,
            int oldVersion, int newVersion) {
        try {
            Log.i(AppDatabaseHelper.class.getName(), "onUpgrade");
            // Going from version 1 to 2 therefore drops and alters nothing. A field added to an
            // entity whose table already exists gets no new column through this path.
            onCreate(db, connectionSource);
        } catch (Exception e) {
            Log.e(AppDatabaseHelper.class.getName(), "Can't drop databases", e);
            throw new RuntimeException(e);
        }
    }
    /**
     * 预先加载视频与LBS的Dao
     */
    public void upgradeTable() {
        // Only builds and caches the video and LBS Daos; no table is created here. A SQLException
        // is printed and swallowed, so the caller gets no signal, and the failed field stays null
        // for the next getter call to retry.
        try {
            getVideoDao();
            getLbsDao();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
