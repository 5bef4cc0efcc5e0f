/*
 * Application subclass that, when the process starts, records itself as a static singleton, starts
 * the map engine and configures the shared image loader. The failure toast in initEngineManager
 * and the nested listener both reach the application context through getInstance(), so they depend
 * on onCreate having stored the instance first. The listener clears engineReady when the map key's
 * permission check reports a nonzero error.
 */
package cn.tormerio.base.tabs.maps;

import android.app.Application;
import android.content.Context;
import android.widget.Toast;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.MKGeneralListener;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

public class AppsMapApplication extends Application {

	private static AppsMapApplication instance = null;
	
	/**
	 * Starts true and is only cleared by MyGeneralListener.onGetPermissionState on a nonzero
	 * error, so it reads true until the engine reports an authorization failure; nothing here sets
	 * it back.
	 */
	public boolean engineReady = true;

	public BMapManager mapManager = null;

	public static AppsMapApplication getInstance() {
		return instance;
	}

	
	public void initEngineManager(Context context) {
		// An existing manager is reused, so a repeated call only re-runs init on the same
		// instance.
		if (mapManager== null) { 
			mapManager = new BMapManager(context);
		}

		// A false result from init shows a long initialization-error toast; the method then
		// returns normally and leaves mapManager set.
		if (!mapManager.init("YOUR_BAIDU_MAP_KEY",
				new MyGeneralListener())) {
			Toast.makeText(AppsMapApplication.getInstance().getApplicationContext(),
					"BMapManager  初始化错误!", Toast.LENGTH_LONG).show();
		}

	}
	public void initloadImage(){
        ImageLoaderConfiguration config = new ImageLoaderConfiguration
			.Builder(getApplicationContext())
			.memoryCacheExtraOptions(480, 800)
			.threadPoolSize(3)
			.threadPriority(Thread.NORM_PRIORITY - 1)
			.tasksProcessingOrder(QueueProcessingType.FIFO)
			.denyCacheImageMultipleSizesInMemory()
			.memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache(2 * 1024 * 1024))
			.memoryCacheSize(2 * 1024 * 1024)
			.memoryCacheSizePercentage(13)
			.diskCacheSize(50 * 1024 * 1024)
			.diskCacheFileCount(100)
			.diskCacheFileNameGenerator(new HashCodeFileNameGenerator())
			.imageDownloader(new BaseImageDownloader(getApplicationContext()))
			.writeDebugLogs()
			.threadPoolSize(4)
			.tasksProcessingOrder(QueueProcessingType.LIFO)
			.build();
    	ImageLoader.getInstance().init(config);
    }
	@Override
	public void onCreate() {
		super.onCreate();
		
		// Must run before initEngineManager, whose failure toast and listener callbacks read the
		// static instance.
		instance = this;
		initEngineManager(this);
		initloadImage();
	}
	

	/**
	 * 地图引擎的网络状态与授权回调
	 */
	public static class MyGeneralListener implements MKGeneralListener {
		@Override
		public void onGetNetworkState(int error) {
			// Shown for every network-state callback, whatever the error code.
			Toast.makeText(getInstance().getApplicationContext(), "您的网络出错啦！", Toast.LENGTH_LONG).show();
		}

		@Override
		public void onGetPermissionState(int error) {
			// key 未通过授权：地图引擎不可用
			if (error != 0) {
				getInstance().engineReady = false;
			}
		}
	}
}
