/*
 * Sets up a greenDAO database at schema version 9 holding two tables, the goods browse history and
 * GOODS_IMG_HISTORY. createAllTables and dropAllTables always handle both tables together. The
 * constructor registers both DAO classes, and every session is then built from those registered
 * configs. createDevSession opens the database through DropTablesOpenHelper, wraps it in a
 * DaoMaster and returns a session with Session identity scope.
 */
package com.zaldevex.greendao.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
	/**
	 * Handed to both the open helper and AbstractDaoMaster; when a stored database has an older
	 * version, opening it calls onUpgrade, so raising this to 10 makes DropTablesOpenHelper wipe
	 * both tables on the next open.
	 */
	public static final int SCHEMA_VERSION = 9;
	public static void createAllTables(Database db, boolean ifNotExists) {
		GoodsBrowsHistoryDao.createTable(db, ifNotExists);
		GoodsImgHistoryDao.createTable(db, ifNotExists);
	}

	public static void dropAllTables(Database db, boolean ifExists) {
		GoodsBrowsHistoryDao.dropTable(db, ifExists);
		GoodsImgHistoryDao.dropTable(db, ifExists);
	}

	/**
	 * Each call builds a new helper, and getWritableDb runs onCreate for a new file or onUpgrade
	 * for an older version, so stored rows can be lost here.
	 */
	public static DaoSession createDevSession(Context context, String name){
		OpenHelper openHelper=new DropTablesOpenHelper(context,name);
		Database database=openHelper.getWritableDb();
		DaoMaster daoMaster=new DaoMaster(database);
		return daoMaster.newSessionWithSessionScope();
	}

	public static abstract class OpenHelper extends DatabaseOpenHelper {
		public OpenHelper(Context context, String name) {
			super(context, name, SCHEMA_VERSION);
		}

		public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
			super(context, name, factory, SCHEMA_VERSION);
		}

		@Override
		public void onCreate(Database db) {
			Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
			// false gives a plain CREATE TABLE, which fits because onCreate runs only when the
			// database file has no schema yet.
			createAllTables(db, false);
		}
	}

	public static class DropTablesOpenHelper extends OpenHelper {
		public DropTablesOpenHelper(Context context, String name) {
			super(context, name);
		}

		public DropTablesOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
			super(context, name, factory);
		}

		@Override
		public void onUpgrade(Database db, int oldVersion, int newVersion) {
			Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
			// Passing true lets the drop succeed even when a table is absent; onCreate then
			// recreates both tables empty.
			dropAllTables(db, true);
			onCreate(db);
		}
	}

	public DaoMaster(SQLiteDatabase db) {
		this(new StandardDatabase(db));
	}

	public DaoMaster(Database db) {
		super(db, SCHEMA_VERSION);
		// Each registration adds a DaoConfig to daoConfigMap keyed by DAO class, and DaoSession
		// looks up its configs by these same keys.
		registerDaoClass(GoodsBrowsHistoryDao.class);
		registerDaoClass(GoodsImgHistoryDao.class);
	}

	@Override
	public DaoSession newSession() {
		// The default session uses Session scope, so repeated loads of one key in that session
		// give back the same cached object.
		return newSessionWithSessionScope();
	}

	@Override
	public AbstractDaoSession newSession(IdentityScopeType type) {
		return newSessionWithScope(type);
	}

	public DaoSession newSessionWithSessionScope(){
		return new DaoSession(db,IdentityScopeType.Session,daoConfigMap);
	}

	public DaoSession newSessionWithScope(IdentityScopeType type){
		return new DaoSession(db,type,daoConfigMap);
	}
}
