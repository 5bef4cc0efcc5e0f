/*
 * Opens a SQLite file in a chosen directory and caches the open handle. The first call, and the
 * first call after a close, creates the directory and opens the file. Then, in one transaction, it
 * runs onCreate for a new file or onUpgrade for an older version, and records the new version.
 */
package com.base.util;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;

import java.io.File;

/**
 * 与 SQLiteOpenHelper 相同的用法，但数据库文件放在指定的目录下(如SD卡)，
 * 而不是应用自己的 databases 目录。打开时按版本号调用 onCreate/onUpgrade。
 */
public abstract class PathDatabaseHelper {
	private final String dbDir;
	private final String dbPath;
	private final CursorFactory factory;
	private final int version;
	private SQLiteDatabase database;

	public PathDatabaseHelper(String dbDir, String name, CursorFactory factory, int version) {
		this.dbDir = dbDir;
		this.dbPath = dbDir + File.separator + name;
		this.factory = factory;
		this.version = version;
	}

	public abstract void onCreate(SQLiteDatabase db);

	public abstract void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);

	public synchronized SQLiteDatabase getReadableDatabase() {
		// Readable and writable access share the same handle.
		return getWritableDatabase();
	}

	/**
	 * 打开数据库(已关闭时重新打开)，必要时建表或升级
	 */
	public synchronized SQLiteDatabase getWritableDatabase() {
		if (database != null && database.isOpen()) {
			return database;
		}
		// mkdirs creates any missing parent folders. Its result is ignored, so a failure only
		// surfaces when the file is opened.
		new File(dbDir).mkdirs();
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(dbPath, factory);
		int oldVersion = db.getVersion();
		// A file whose version is already at or above version is used as it is, and no downgrade
		// hook runs.
		if (oldVersion < version) {
			db.beginTransaction();
			try {
				if (oldVersion == 0) {
					onCreate(db);
				} else {
					onUpgrade(db, oldVersion, version);
				}
				// The version is written inside the transaction. If onCreate or onUpgrade throws,
				// the version keeps its old value and the next open retries.
				db.setVersion(version);
				db.setTransactionSuccessful();
			} finally {
				db.endTransaction();
			}
		}
		database = db;
		return db;
	}
}
