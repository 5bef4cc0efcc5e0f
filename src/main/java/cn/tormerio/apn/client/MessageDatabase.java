/*
 * Stores push messages as rows of the SQLite table "message" and a version string in the key/value
 * table "avp", behind a single shared instance. getInstance(Context) builds the helper over a
 * folder named after the package, and the constructor first copies a prebuilt database file from
 * the assets if none exists there. Each query or update obtains a database from the helper, runs
 * one statement and closes it in a finally block, all under the instance lock. After changing
 * rows, the write methods call notifyDataChanged, which calls every registered DataChangeListener
 * in turn.
 */
package cn.tormerio.apn.client;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;

import com.app.util.BitmapUtils;
import com.app.util.FileUtils;
import com.base.util.PathDatabaseHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class MessageDatabase extends PathDatabaseHelper {

	/**
	 * Sort-order codes for getMessageByPos: ORDER_ASC gives oldest _id first, and any other value
	 * gives newest first.
	 */
	static int ORDER_ASC = 1;
	static int ORDER_DESC = 2;

	/**
	 * Created lazily by addDataChangeListener, so it stays null until the first listener is added.
	 */
	List<DataChangeListener> listeners;

	static int maxPageSize = 10000;

	/**
	 * Set by the constructor and by getInstance(Context); it holds the most recently built
	 * instance.
	 */
	static MessageDatabase instance;

	/**
	 * Replaced with the running app's package name whenever an instance is built, and used as the
	 * last folder name in the database path.
	 */
	static String packageName= "cn.tormerio.data";

	private Context context;
	private String dbFileName;

	/**
	 * dbLoc is expected to be the same folder that is computed below, so the asset copy lands
	 * where the helper opens the file; the version number 2 passed to super is what onUpgrade
	 * compares against.
	 */
	private MessageDatabase(Context context, String dbLoc) {
		super(dbLoc,"apps123_message.dat",null, 2);

		this.context = context;
		dbFileName="apps123_message.dat";
		// Uses the Context for the package name, so a null Context fails here before any file
		// work.
		packageName = this.context.getPackageName();

		String strPath = "";
		// The folder depends only on whether external storage is mounted, and getInstance(Context)
		// applies the same test so both build identical paths.
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
		{
			strPath = context.getFilesDir().getAbsolutePath() + File.separator + packageName;
		}
		else
		{
			strPath = "data" + File.separator + "data" + File.separator + context.getPackageName() + File.separator + packageName;
		}
		// The directory must exist before the asset copy, which writes into it.
		new File(strPath).mkdirs();

		String dbPath = strPath + File.separator + dbFileName;
		File file = new File(dbPath);

		// the database file is shipped in the assets and copied on first use
		if (!file.exists())
		{
			try
			{
				FileUtils.copyAssetToDesc(this.context, dbFileName, dbPath);
			}
			catch (Exception ex)
			{
				// A failed copy is only printed; construction continues and the helper later opens
				// whatever is at the path.
				ex.printStackTrace();
			}
		}
		else
		{
			Log.d("LOGTAG", "project is exist");
		}

		// Publishing here means getInstance() returns this object even before getInstance(Context)
		// finishes.
		instance = this;
	}
	
	@Override
	public final void onCreate(SQLiteDatabase db) {

	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.i("xxx", "version old:"+oldVersion+"  new Version:"+newVersion);
		// Upgrading adds the mType and mKey columns that every message query below selects by
		// index, positions 20 and 21.
		if (newVersion>oldVersion) {
			// An exception, such as SQLite refusing a column that already exists, is caught and
			// ignored, so the second ALTER is skipped if the first one throws.
			try {
				Log.i("xxx", "DB upgrade is required!");
				db.execSQL("ALTER TABLE message ADD COLUMN mType INTEGER NOT NULL DEFAULT 0");
				db.execSQL("ALTER TABLE message ADD COLUMN mKey TEXT  DEFAULT NULL");
			} catch (Exception e) {
					
			}
		
	
		}
	}

	/**
	 * Returns null until getInstance(Context) has built an instance, so callers must check the
	 * result.
	 */
	public static synchronized MessageDatabase getInstance() {
		if (instance == null || instance.context == null) {
			return null;
		}
		return instance;
	}

	/**
	 * Each call builds a new instance and replaces the old one, so listeners added to an earlier
	 * instance are not carried over.
	 */
	public static synchronized MessageDatabase getInstance(Context ctx) {
		packageName = ctx.getPackageName();
		String strPath = "";
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
		{

			strPath = ctx.getFilesDir().getAbsolutePath() + File.separator + packageName;
		}
		else
		{
			strPath = "data" + File.separator + "data" + File.separator + ctx.getPackageName() + File.separator + packageName;
		}

		instance = new MessageDatabase(ctx,strPath);

		return instance;
	}

	/**
	 * Writes the version under the fixed key "MessageDBVersion"; a null, empty or whitespace-only
	 * version is refused with false.
	 */
	public final synchronized boolean setDBVersion(String version) {
		boolean result = false;
		if (version == null || version.trim().length() <= 0) {
			return result;
		}
		SQLiteDatabase db = getWritableDatabase();
		if (db == null) {
			Log.d("xxx", "DB is null");
			return result;
		}

		long putResult = -1;
		try {
			ContentValues values = new ContentValues();
			values.put("key", "MessageDBVersion");
			values.put("value", version);
			// replace returns the new row id, or -1 on error; putResult also stays -1 if an
			// exception is thrown, so either case returns false.
			putResult = db.replace("avp", null,
					values);
			System.out.println("DB insert result:" + putResult);

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();

		}

		if (putResult >= 0) {
			result = true;
		}

		return result;
	}

	/**
	 * Returns true when the delete ran, even if the table was already empty, and notifies
	 * listeners in that case too.
	 */
	public final synchronized boolean deleteAllMessages() {
		boolean result = false;
		SQLiteDatabase db = getWritableDatabase();
		if (db == null) {
			System.out.println("DB is null");
			return result;
		}

		int putResult = -1;
		try {
			// The where clause "1" is true for every row, so all messages are removed; delete
			// returns the count of removed rows.
			putResult = db.delete("message", "1",
					null);
			System.out.println("DB delete result:" + putResult);

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();

		}

		if (putResult >= 0) {
			result = true;
			notifyDataChanged();
		}

		return result;
	}

	/**
	 * Returns null when the version row is missing, the database cannot be opened or the query
	 * throws.
	 */
	public final synchronized String getDBVersion() {
		String result = null;
		SQLiteDatabase db = this.getReadableDatabase();
		if (db == null) {
			return result;
		}
		Cursor cursor = null;
		try {
			cursor = db.rawQuery("select value from avp where key=?",
					new String[] { "MessageDBVersion" });
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				System.out.println(cursor.toString());
				// Only the first matching row is read if the key appears more than once.
				result = cursor.getString(0);
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			db.close();
		}

		return result;
	}

	/**
	 * A count of 0, meaning no row had that id, still gives true, because only the -1 left by an
	 * exception counts as failure.
	 */
	public final synchronized boolean deleteMessageByID(long id) {
		boolean result = false;
		SQLiteDatabase db = getWritableDatabase();
		if (db == null) {
			Log.d("xxx", "DB is null");
			return result;
		}

		int putResult = -1;
		try {
			putResult = db.delete("message", "_id=?",
					new String[] { String.valueOf(id) });
			Log.d("xxx", "DB delete result:" + putResult);

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();

		}

		if (putResult >= 0) {
			result = true;
			notifyDataChanged();
		}

		return result;
	}

	/**
	 * Despite the name, returns the whole first message whose mKey matches, or null for an empty
	 * key, no match or an error.
	 */
	public final synchronized AppMessage findMessageStatusBymKey(String mkey) {

		AppMessage result = null;
		if (mkey == null || mkey.length() <= 0) {
			return null;
		}
		SQLiteDatabase db = this.getReadableDatabase();
		Log.i("gg", "mkey"+mkey);
		if (db == null) {
			return null;
		}
		Cursor cursor = null;
		try {
			cursor = db.rawQuery("select _id,packetID,serialNumber,sendDate,receivedDate,appID,title,body,sender,uri,read,tabID, receiver, isIncoming, attachmentLink, attachmentType, status, tryCount, thumbnail, attachmentLocalLink, mType, mKey from message where mKey=?",
					new String[] { mkey });
			Log.i("gg", "cursor"+cursor.getCount());
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				result = new AppMessage();

				// Column positions follow the select list; read and isIncoming are stored as
				// integers where any nonzero value means true.
				result.setId(cursor.getLong(0));
				result.setPacketID(cursor.getString(1));
				result.setSerialNumber(cursor.getString(2));

				result.setSendDate(cursor.getLong(3));

				result.setReceivedDate(cursor.getLong(4));

				result.setAppID(cursor.getString(5));
				result.setTitle(cursor.getString(6));
				result.setBody(cursor.getString(7));
				result.setSender(cursor.getString(8));
				result.setUri(cursor.getString(9));

				result.setRead((cursor.getShort(10) != 0) ? true : false);
				result.setTabID(cursor.getString(11));

				result.setReceiver(cursor.getString(12));

				result.setIncoming((cursor.getShort(13) != 0) ? true : false);

				result.setAttachmentLink(cursor.getString(14));

				result.setAttachmentType(cursor.getString(15));
				result.setStatus(cursor.getInt(16));
				result.setTryCount(cursor.getInt(17));
				result.setThumbnail(cursor.getBlob(18));
				result.setAttachmentLocalLink(cursor.getString(19));

				result.setmType(cursor.getInt(20));
				result.setmKey(cursor.getString(21));

			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			db.close();
		}

		return result;


	}

	/**
	 * Returns null instead of an empty list when the key is empty or nothing matches, because the
	 * list is only created when the first row loads.
	 */
	public final synchronized List<AppMessage> findAllMessageBymKey(String mkey){
        List<AppMessage> result = null;
        if (mkey == null || mkey.length() <= 0) {
            return result;
        }
        SQLiteDatabase db = this.getReadableDatabase();
        Log.i("gg", "mkey"+mkey);
        if (db == null) {
            return result;
        }
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("select _id,packetID,serialNumber,sendDate,receivedDate,appID,title,body,sender,uri,read,tabID, receiver, isIncoming, attachmentLink, attachmentType, status, tryCount, thumbnail, attachmentLocalLink, mType, mKey from message where mKey=?",
                    new String[] { mkey });
            Log.i("gg", "cursor"+cursor.getCount());
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                // The cursor was positioned on the first row above, so do-while reads it before
                // moveToNext advances; the loop ends when moveToNext returns false.
                do{
                    // a row that fails to load is skipped
                    try {
                        AppMessage temp =  new AppMessage();

                        temp.setId(cursor.getLong(0));
                        temp.setPacketID(cursor.getString(1));
                        temp.setSerialNumber(cursor.getString(2));

                        temp.setSendDate(cursor.getLong(3));

                        temp.setReceivedDate(cursor.getLong(4));

                        temp.setAppID(cursor.getString(5));
                        temp.setTitle(cursor.getString(6));
                        temp.setBody(cursor.getString(7));
                        temp.setSender(cursor.getString(8));
                        temp.setUri(cursor.getString(9));

                        temp.setRead((cursor.getShort(10) != 0) ? true : false);
                        temp.setTabID(cursor.getString(11));

                        temp.setReceiver(cursor.getString(12));

                        temp.setIncoming((cursor.getShort(13) != 0) ? true : false);

                        temp.setAttachmentLink(cursor.getString(14));

                        temp.setAttachmentType(cursor.getString(15));
                        temp.setStatus(cursor.getInt(16));
                        temp.setTryCount(cursor.getInt(17));
                        temp.setThumbnail(cursor.getBlob(18));
                        temp.setAttachmentLocalLink(cursor.getString(19));

                        temp.setmType(cursor.getInt(20));
                        temp.setmKey(cursor.getString(21));
                        if (result == null) {
                            result = new ArrayList<AppMessage>();
                        }
                        result.add(temp);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }while(cursor.moveToNext());



            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }

        return result;


    }




	
	/**
	 * Stores the byte array that BitmapUtils produces from the bitmap in the thumbnail column of
	 * the row with this id.
	 */
	public final synchronized void setThumbnailByID(long id, Bitmap b) {

		SQLiteDatabase db = getWritableDatabase();
		if (db == null) {
			System.out.println("DB is null");
			return;
		}

		try {
			ContentValues values = new ContentValues();
			values.put("thumbnail", BitmapUtils.bitmapToByte(b));

			db.update("message", values, "_id=?", new String[] { "" + id });

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();

		}
		// Listeners are notified after the database is closed, whether or not a row was updated.
		notifyDataChanged();
	}
	/**
	 * Sets the status column of one row by id; the status codes themselves are not checked here.
	 */
	public final synchronized void setMessageStatusById(long id, int status) {

		SQLiteDatabase db = getWritableDatabase();
		if (db == null) {
			System.out.println("DB is null");
			return;
		}

		try {
			ContentValues values = new ContentValues();
			values.put("status", status);

			db.update("message", values, "_id=?", new String[] { "" + id });

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();

		}
		notifyDataChanged();
	}
	

	/**
	 * Updates every row with this mKey, so several messages sharing a key all get the new status;
	 * an empty key is ignored without notifying.
	 */
	public final synchronized void setMessageStatusBymKey(String mKey, int status) {
		if (mKey == null || mKey.length() <= 0) {
			return;
		}
		SQLiteDatabase db = getWritableDatabase();
		if (db == null) {
			System.out.println("DB is null");
			return;
		}

		try {
			ContentValues values = new ContentValues();
			values.put("status", status);

			db.update("message", values, "mKey=?", new String[] { mKey });

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();

		}
		notifyDataChanged();
	}
	
	public final synchronized void setMessageReadByID(long id, boolean read) {

		SQLiteDatabase db = getWritableDatabase();
		if (db == null) {
			Log.d("xxx", "DB is null");

			return;
		}

		try {
			ContentValues values = new ContentValues();
			// Stored as 1 or 0 so that getNumOfUnreadMsg can match unread rows with read=0.
			values.put("read", read ? 1 : 0);

			db.update("message", values, "_id=?", new String[] { "" + id });
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();

		}
		notifyDataChanged();
	}

	public final synchronized int inc_MessageRetryCountById() {
		return 0;
	}

	/**
	 * Writes the remote attachment link; the local copy path is kept apart in attachmentLocalLink
	 * by setAttachmentLocalLinkByID.
	 */
	public final synchronized void setAttachmentLinkByID(long id, String attPath) {
		SQLiteDatabase db = getWritableDatabase();
		if (db == null) {
			System.out.println("DB is null");
			return;
		}

		try {
			ContentValues values = new ContentValues();
			values.put("attachmentLink", attPath);

			db.update("message", values, "_id=?", new String[] { "" + id });

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();

		}
		notifyDataChanged();
	}

	public final synchronized void setAttachmentLocalLinkByID(long id,
			String attLocalPath) {
		SQLiteDatabase db = getWritableDatabase();
		if (db == null) {
			System.out.println("DB is null");
			return;
		}

		try {
			ContentValues values = new ContentValues();
			values.put("attachmentLocalLink", attLocalPath);

			db.update("message", values, "_id=?", new String[] { "" + id });

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();

		}
		notifyDataChanged();
	}

	/**
	 * Returns the new row id from insert, or -1 when the message is null, the database is
	 * unavailable, the message gives no values or the insert fails.
	 */
	public final synchronized long putMessage(AppMessage m) {
		if (m == null) {
			return -1;
		}
		SQLiteDatabase db = getWritableDatabase();
		if (db == null) {
			Log.d("xxx", "DB is null");
			return -1;
		}

		long putResult = -1;
		try {
			// The column values come from AppMessage itself, so its field-to-column mapping must
			// match the columns read back by the queries here.
			ContentValues values = m.getContentValues();
			if (values == null) {
				// Returning inside try still runs the finally block, so the database is closed on
				// this path as well.
				return putResult;
			}
			putResult = db.insert("message", null, values);
			Log.d("xxx", "DB insert result:" + putResult);

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();

		}

		// Listeners are notified only when a row was inserted.
		if (putResult >= 0) {
			notifyDataChanged();
		}

		return putResult;
	}

	/**
	 * Returns 0 for a null tab, -1 if the database cannot be opened or the count query gives no
	 * row, and otherwise the number of messages in that tab.
	 */
	public final synchronized int getCount(String tabID) {
		int result = 0;
		if (tabID == null) {
			return result;
		}
		SQLiteDatabase db = this.getReadableDatabase();
		if (db == null) {
			return -1;
		}
		Cursor cursor = null;
		try {
			cursor = db.rawQuery("select count(*) from message where tabID=?",
					new String[] { tabID });
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				result = cursor.getInt(0);
			} else {
				result = -1;
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			db.close();
		}

		return result;
	}

	/**
	 * Counts only incoming messages that are unread in the given tab; unlike getCount it reports
	 * every failure by throwing instead of returning a code.
	 */
	public final synchronized int getNumOfUnreadMsg(String tabID) throws Exception {
		int result = 0;
		if (tabID == null || tabID.trim().length() <= 0) {
			throw new Exception("Invalid tab id");
		}
		SQLiteDatabase db = this.getReadableDatabase();
		if (db == null) {
			throw new Exception("Unable to open DB");
		}
		Cursor cursor = null;
		try {
			cursor = db.rawQuery(
					"select count(*) from message where tabID=? and read=0 and isIncoming=1",
					new String[] { tabID });
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				result = cursor.getInt(0);
			} else {
				// This exception is caught by the catch below and thrown again with the same
				// message.
				throw new Exception("unable to obtain value from DB");
			}

		} catch (Exception e) {
			throw new Exception("unable to obtain value from DB");
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			db.close();
		}

		return result;
	}

	public final synchronized AppMessage getMessageById(long id) {
		// Negative ids are rejected before any database access.
		if (id < 0) {
			return null;
		}
		AppMessage result = null;
		SQLiteDatabase db = this.getReadableDatabase();

		if (db == null) {
			return null;
		}

		Cursor cursor = null;
		try {
			cursor = db.rawQuery(
					"select _id,packetID,serialNumber,sendDate,receivedDate,appID,title,body,sender,uri,read,tabID, receiver, isIncoming, attachmentLink, attachmentType, status, tryCount, thumbnail, attachmentLocalLink, mType, mKey from message where _id=?",
					new String[] { String.valueOf(id) });

			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				result = new AppMessage();

				result.setId(cursor.getLong(0));
				result.setPacketID(cursor.getString(1));
				result.setSerialNumber(cursor.getString(2));

				result.setSendDate(cursor.getLong(3));

				result.setReceivedDate(cursor.getLong(4));

				result.setAppID(cursor.getString(5));
				result.setTitle(cursor.getString(6));
				result.setBody(cursor.getString(7));
				result.setSender(cursor.getString(8));
				result.setUri(cursor.getString(9));

				result.setRead((cursor.getShort(10) != 0) ? true : false);
				result.setTabID(cursor.getString(11));

				result.setReceiver(cursor.getString(12));

				result.setIncoming((cursor.getShort(13) != 0) ? true : false);

				result.setAttachmentLink(cursor.getString(14));

				result.setAttachmentType(cursor.getString(15));
				result.setStatus(cursor.getInt(16));
				result.setTryCount(cursor.getInt(17));
				result.setThumbnail(cursor.getBlob(18));
				result.setAttachmentLocalLink(cursor.getString(19));

				result.setmType(cursor.getInt(20));
				result.setmKey(cursor.getString(21));
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			db.close();
		}

		return result;

	}

	/**
	 * Reads one page of a tab's messages, skipping pos rows and returning at most
	 * groupMsgPageSize; for example pos 20, size 10 and ORDER_DESC give the 21st to 30th newest
	 * messages by _id.
	 */
	public final synchronized AppMessage[] getMessageByPos(String tabID, int pos,
			int order, int groupMsgPageSize) {
		AppMessage[] result = null;
		if (tabID == null || tabID.trim().length() <= 0) {
			return null;
		}
		SQLiteDatabase db = this.getReadableDatabase();

		if (db == null) {
			return null;
		}
		List<AppMessage> list = new ArrayList<AppMessage>();

		Cursor cursor = null;
		try {
			// Only the exact value ORDER_ASC gives ascending order; any other order code falls
			// through to descending.
			if (order == ORDER_ASC) {
				cursor = db.rawQuery(
						"select _id,packetID,serialNumber,sendDate,receivedDate,appID,title,body,sender,uri,read,tabID, receiver, isIncoming, attachmentLink, attachmentType, status, tryCount, thumbnail,attachmentLocalLink,mType,mKey from message where tabID=? order by _id limit ? offset ?",
						new String[] { tabID, String.valueOf(groupMsgPageSize),
								String.valueOf(pos) });
			} else {
				cursor = db.rawQuery(
						"select _id,packetID,serialNumber,sendDate,receivedDate,appID,title,body,sender,uri,read,tabID, receiver, isIncoming, attachmentLink, attachmentType, status, tryCount, thumbnail,attachmentLocalLink,mType,mKey from message where tabID=? order by _id desc limit ? offset ?",
						new String[] { tabID, String.valueOf(groupMsgPageSize),
								String.valueOf(pos) });
			}

			// If an exception occurs partway, the rows already added to the list are still
			// returned.
			if (cursor != null && cursor.getCount() > 0) {
				boolean hasNext = cursor.moveToFirst();
				while (hasNext) {
					AppMessage m = new AppMessage();

					m.setId(cursor.getLong(0));
					m.setPacketID(cursor.getString(1));
					m.setSerialNumber(cursor.getString(2));

					m.setSendDate(cursor.getLong(3));

					m.setReceivedDate(cursor.getLong(4));

					m.setAppID(cursor.getString(5));
					m.setTitle(cursor.getString(6));
					m.setBody(cursor.getString(7));
					m.setSender(cursor.getString(8));
					m.setUri(cursor.getString(9));

					m.setRead((cursor.getShort(10) != 0) ? true : false);
					m.setTabID(cursor.getString(11));

					m.setReceiver(cursor.getString(12));

					m.setIncoming((cursor.getShort(13) != 0) ? true : false);

					m.setAttachmentLink(cursor.getString(14));

					m.setAttachmentType(cursor.getString(15));
					m.setStatus(cursor.getInt(16));
					m.setTryCount(cursor.getInt(17));
					m.setThumbnail(cursor.getBlob(18));
					m.setAttachmentLocalLink(cursor.getString(19));

					m.setmType(cursor.getInt(20));
					m.setmKey(cursor.getString(21));

					list.add(m);

					hasNext = cursor.moveToNext();
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			db.close();
		}

		// An empty page gives null, not a zero-length array, so callers must check for null.
		if (list.size() > 0) {
			result = new AppMessage[list.size()];
			result = list.toArray(result);
		}

		return result;
	}

	/**
	 * Each listener gets actionPerform(null), so they learn only that something changed, not which
	 * row.
	 */
	private synchronized void notifyDataChanged() {
		if (listeners == null || listeners.size() <= 0) {
			return;
		}
		// Holding the list's lock keeps add and remove from changing it while the loop walks by
		// index.
		synchronized (listeners) {
			for (int i = 0; i < listeners.size(); i++) {
				try {
					DataChangeListener listener = listeners
							.get(i);
					// An exception from one listener is swallowed so that the remaining listeners
					// are still called.
					listener.actionPerform(null);
				} catch (Exception e) {

				}
			}
		}
	}

	/**
	 * Null listeners are ignored; the same listener can be added twice and is then called twice
	 * per change.
	 */
	public final void addDataChangeListener(DataChangeListener listener) {
		if (listener != null) {
			if (listeners == null) {
				listeners = new ArrayList<DataChangeListener>();
			}
			synchronized (listeners) {
				listeners.add(listener);
			}
		}
	}

	public final void removeDataChangeListener(DataChangeListener listener) {
		if (listeners == null || listeners.size() <= 0) {
			return;
		}
		if (listener != null) {
			synchronized (listeners) {
				// List.remove(Object) drops only the first equal entry, so a listener added twice
				// needs two removals.
				listeners.remove(listener);
			}
		}
	}
}
