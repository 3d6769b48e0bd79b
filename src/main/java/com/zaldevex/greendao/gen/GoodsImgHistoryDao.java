/*
 * Maps GoodsImgHistory entities to the GOODS_IMG_HISTORY table, keyed by the string itemSourceId.
 * The four columns keep one fixed order everywhere: Properties ordinals 0 to 3, statement bind
 * indexes 1 to 4, and cursor columns offset+0 to offset+3. DaoMaster calls createTable and
 * dropTable, and AbstractDao calls the bind and read methods when it saves or loads rows.
 */
package com.zaldevex.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jf.my.pojo.grenndao.GoodsImgHistory;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class GoodsImgHistoryDao extends AbstractDao<GoodsImgHistory, String> {

	public static final String TABLENAME = "GOODS_IMG_HISTORY";

	public static class Properties {
		/**
		 * Ordinal 0 and the primary-key flag true; the order of these four must match createTable,
		 * bindValues and readEntity.
		 */
		public final static Property itemSourceId = new Property(0, String.class, "itemSourceId", true, "ITEM_SOURCE_ID");
		public final static Property content = new Property(1, String.class, "content", false, "CONTENT");
		public final static Property type = new Property(2, int.class, "type", false, "TYPE");
		public final static Property time = new Property(3, long.class, "time", false, "TIME");
	}


	public GoodsImgHistoryDao(DaoConfig config) {
		super(config);
	}

	public GoodsImgHistoryDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	public static void createTable(Database db, boolean ifNotExists) {
		// For example, true gives CREATE TABLE IF NOT EXISTS "GOODS_IMG_HISTORY", and false gives
		// a CREATE that fails if the table exists.
		String constraint = ifNotExists ? "IF NOT EXISTS " : "";
		// TYPE and TIME are NOT NULL to match the primitive int and long fields; CONTENT may be
		// NULL, and ITEM_SOURCE_ID must be present because it is the key.
		db.execSQL("CREATE TABLE " + constraint + "\"GOODS_IMG_HISTORY\" (" +
				"\"ITEM_SOURCE_ID\" TEXT PRIMARY KEY NOT NULL ," +
				"\"CONTENT\" TEXT," +
				"\"TYPE\" INTEGER NOT NULL ," +
				"\"TIME\" INTEGER NOT NULL );"); // 3: time
	}


	public static void dropTable(Database db, boolean ifExists) {
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GOODS_IMG_HISTORY\"";
		db.execSQL(sql);
	}

	@Override
	protected final void bindValues(DatabaseStatement stmt, GoodsImgHistory entity) {
		// Statements are reused, so bindings are cleared first; a null field is then skipped and
		// its slot stays NULL instead of keeping the previous entity's value.
		stmt.clearBindings();

		String itemSourceId = entity.getItemSourceId();
		if (itemSourceId != null) {
			stmt.bindString(1, itemSourceId);
		}

		String content = entity.getContent();
		if (content != null) {
			stmt.bindString(2, content);
		}
		// The int type is widened to long, since bindLong is the only integer binder.
		stmt.bindLong(3, entity.getType());
		stmt.bindLong(4, entity.getTime());
	}

	@Override
	protected final void bindValues(SQLiteStatement stmt, GoodsImgHistory entity) {
		stmt.clearBindings();

		String itemSourceId = entity.getItemSourceId();
		if (itemSourceId != null) {
			stmt.bindString(1, itemSourceId);
		}

		String content = entity.getContent();
		if (content != null) {
			stmt.bindString(2, content);
		}
		stmt.bindLong(3, entity.getType());
		stmt.bindLong(4, entity.getTime());
	}

	@Override
	public String readKey(Cursor cursor, int offset) {
		// offset is where this entity's columns begin in the cursor, for example 0 for a plain
		// load, so the key is read from column offset+0.
		return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
	}

	@Override
	public GoodsImgHistory readEntity(Cursor cursor, int offset) {
		// Arguments follow column order; type and time are read with no null check because their
		// columns are NOT NULL.
		GoodsImgHistory entity = new GoodsImgHistory(
				cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // itemSourceId
				cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // content
				cursor.getInt(offset + 2), // type
				cursor.getLong(offset + 3) // time
		);
		return entity;
	}

	@Override
	public void readEntity(Cursor cursor, GoodsImgHistory entity, int offset) {
		// Overwrites every field of an existing instance, so a NULL CONTENT column clears a value
		// that was set before.
		entity.setItemSourceId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
		entity.setContent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
		entity.setType(cursor.getInt(offset + 2));
		entity.setTime(cursor.getLong(offset + 3));
	}

	@Override
	protected final String updateKeyAfterInsert(GoodsImgHistory entity, long rowId) {
		// The key is the entity's own string, so the SQLite rowId returned by the insert is
		// ignored.
		return entity.getItemSourceId();
	}

	@Override
	public String getKey(GoodsImgHistory entity) {
		if(entity != null) {
			return entity.getItemSourceId();
		} else {
			return null;
		}
	}

	@Override
	public boolean hasKey(GoodsImgHistory entity) {
		// A key exists only once itemSourceId is set, because the table never generates one.
		return entity.getItemSourceId() != null;
	}

	@Override
	protected final boolean isEntityUpdateable() {
		// true enables update and refresh for these entities.
		return true;
	}

}
