/*
 * Names the SQLite table and columns for stored HTTP auth credentials. The row key is _ID from
 * BaseColumns, and protection_space_id points a row at its protection space.
 */
package com.valdetec.flutter_inappwebview.credential;

import android.provider.BaseColumns;

public class CredentialContract {
    private CredentialContract() {
    }

    /* Inner class that defines the table contents */
    public static class CredentialEntry implements BaseColumns {
        public static final String TABLE_NAME = "credential";
        public static final String COLUMN_USERNAME = "username";
        public static final String COLUMN_PASSWORD = "password";
        public static final String COLUMN_PROTECTION_SPACE_ID = "protection_space_id";
    }
}
