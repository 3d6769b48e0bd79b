/*
 * Passes name and cursor factory straight to DaoMaster.DropTablesOpenHelper, whose upgrade drops
 * and recreates all tables, so stored rows do not survive a schema version change.
 */
package com.jf.my.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.zaldevex.greendao.gen.DaoMaster;

/**
 * Open helper of the history database. The tables only hold browse history, so a schema change
 * drops and recreates them.
 */
public class DaoOpenHelper extends DaoMaster.DropTablesOpenHelper {

    public DaoOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }
}
