/*
 * Names the SQLite table and columns for a protection space, the host, protocol, realm and port
 * that credentials are grouped under. Its _ID comes from BaseColumns.
 */
package com.valdetec.flutter_inappwebview.credential;

import android.provider.BaseColumns;

public class ProtectionSpaceContract {
    private ProtectionSpaceContract() {
    }

    /* Inner class that defines the table contents */
    public static class ProtectionSpaceEntry implements BaseColumns {
        public static final String TABLE_NAME = "protection_space";
        public static final String COLUMN_HOST = "host";
        public static final String COLUMN_PROTOCOL = "protocol";
        public static final String COLUMN_REALM = "realm";
        public static final String COLUMN_PORT = "port";
    }
}
