/*
 * Loads key/value settings from a properties resource on the classpath into a single lazily
 * created shared instance and serves them by key. On lookup, three keys get a fixed host in place
 * of a marker value.
 */
package com.app.util;

import android.util.Log;

import java.util.Properties;

public final class AppConfig {
	static AppConfig	instance;
	static String		resourcePath	= "/res/raw/main.properties";
	/**
	 * Runs while the constructor builds the instance. If loading fails, the error is logged and
	 * the map stays empty, so every lookup falls back to its default.
	 */
	private Properties	properties		= loadProperties();

	private AppConfig()
	{
	}

	private Properties loadProperties()
	{
        final Properties props = new Properties();
        try {
            props.load(this.getClass().getResourceAsStream(resourcePath));
        } catch (final Exception e) {
        	Log.e("xxx", "Could not find the properties file.", e);
        }
		return props;
	}

	public static AppConfig getInstance()
	{
		if (instance == null)
			instance = new AppConfig();

		return instance;
	}

	public final String getValue(final String key, final String defaultValue)
	{
		if (properties == null)
			return defaultValue;
		
		final String value = properties.getProperty(key, defaultValue);
		// For t_host and xmppHost, only an exact marker value is swapped. For upload_image_uri,
		// each occurrence inside the value is replaced, so "MARKER/up" becomes host + "/up".
		if(key != null && key.equals("t_host"))
		{
			if(value != null && value.equals("XAPPS123X_SERVERIP"))
			{
				return "http://t2.server.example";
			}
		}else if(key != null && key.equals("upload_image_uri"))
		{
			if(value != null && value.indexOf("XAPPS123X_SERVERIP") != -1)
			{
				return value.replaceAll("XAPPS123X_SERVERIP", "http://t2.server.example");
			}
		}else if(key != null && key.equals("xmppHost")) 
		{
			if(value != null && value.equals("XAPPS123X_SERVERXMPPIP"))
			{
				return "pn1.server.example";
			}
		}

		return value;
	}
}
