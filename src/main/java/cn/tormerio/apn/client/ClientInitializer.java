/*
 * All the work happens in the constructor, which registers a KickReceiver on the application
 * context. A class-wide lock and the static registered field keep it to one receiver per
 * application context, however many times the constructor is called.
 */
package cn.tormerio.apn.client;

import android.content.Context;
import android.content.IntentFilter;

import com.app.util.AppConfig;

/**
 * 启动推送客户端：登记 "<kickAction>_<appID>" 广播的接收者(每个应用一次)，收到广播时连接服务器
 */
public final class ClientInitializer {
	/**
	 * Compared by identity, so only a different application context registers another receiver.
	 */
	private static Context registered;

	public ClientInitializer(Context context) {
		Context appContext = context.getApplicationContext();
		synchronized (ClientInitializer.class) {
			if (registered != appContext) {
				AppConfig config = AppConfig.getInstance();
				// A missing key shows up as the text null, because string concatenation renders
				// null that way; with kickAction K and appID 7 the action is K_7.
				String action = config.getValue("kickAction", null) + "_" + config.getValue("appID", null);
				appContext.registerReceiver(new KickReceiver(), new IntentFilter(action));
				registered = appContext;
			}
		}
	}
}
