/*
 * Stores HTTP auth credentials in a local database, grouped by protection space, which is a host,
 * protocol, realm and port. One lazily created instance owns a database helper and two DAOs that
 * share it. Each operation first finds the protection space through protectionSpaceDao, then works
 * on the credential rows keyed by that space's id.
 */
package com.valdetec.flutter_inappwebview.credential;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class CredentialStore {
    public final static int DATABASE_VERSION = 2;
    public final static String DATABASE_FILE_NAME = "CredentialDatabase.db";
    final static String DATABASE_NAME = "CredentialDatabase";
    private static CredentialStore INSTANCE;
    public CredentialDatabaseHelper databaseHelper;
    public ProtectionSpaceDao protectionSpaceDao;
    public CredentialDao credentialDao;

    private CredentialStore() {
    }

    private CredentialStore(
            CredentialDatabaseHelper databaseHelper,
            ProtectionSpaceDao protectionSpaceDao,
            CredentialDao credentialDao) {
        this.databaseHelper = databaseHelper;
        this.protectionSpaceDao = protectionSpaceDao;
        this.credentialDao = credentialDao;
    }

    /**
     * Only the Context from the first call builds the helper. Later calls return the same instance
     * and ignore their argument.
     */
    public static CredentialStore getInstance(Context contextApp) {
        if (INSTANCE != null) {
            return INSTANCE;
        }

        CredentialDatabaseHelper databaseHelper = new CredentialDatabaseHelper(contextApp);

        INSTANCE = new CredentialStore(
                databaseHelper,
                new ProtectionSpaceDao(databaseHelper),
                new CredentialDao(databaseHelper));
        return INSTANCE;
    }

    /**
     * Returns an empty list when no protection space matches. Otherwise it returns whatever
     * credentialDao lists under that space's id.
     */
    public List<HttpAuthCredential> getCredentials(String host,
                                                   String protocol,
                                                   String realm,
                                                   Integer port) {
        List<HttpAuthCredential> result = new ArrayList<>();

        ProtectionSpace protectionSpace = protectionSpaceDao.findProtectionSpace(host, protocol, realm, port);
        if (protectionSpace != null) {
            result = credentialDao.findCredentials(protectionSpace.id);
        }

        return result;
    }

    public void createTables() {
        // Getting the writable database opens the database file, or creates it, before the helper
        // creates the tables.
        databaseHelper.createTables(databaseHelper.getWritableDatabase());
    }

    public void removeCredential(String host,
                                 String protocol,
                                 String realm,
                                 Integer port) {
        // Deletes the matching protection space. This method issues no delete for credential rows
        // itself.
        ProtectionSpace protectionSpace = protectionSpaceDao.findProtectionSpace(host, protocol, realm, port);
        if (protectionSpace != null) {
            protectionSpaceDao.delete(protectionSpace);
        }
    }

    public void saveCredential(String host,
                               String protocol,
                               String realm,
                               Integer port,
                               String username,
                               String password) {
        // When the space exists, the credential matching this username and password in it is
        // passed to credentialDao.delete. Nothing is inserted.
        ProtectionSpace protectionSpace = protectionSpaceDao.findProtectionSpace(host, protocol, realm, port);
        if (protectionSpace != null) {
            HttpAuthCredential credential = credentialDao.findCredential(username, password, protectionSpace.id);
            credentialDao.delete(credential);
        }
    }

    public void saveOrUpdateCredential(String host,
                                       String protocol,
                                       String realm,
                                       Integer port,
                                       String username,
                                       String password) {
        // Holds either the id of an existing matching space or the id returned by inserting a new
        // one, so the credential below always gets a space id.
        Long protectionSpaceId;
        ProtectionSpace protectionSpaceDB = protectionSpaceDao.findProtectionSpace(host, protocol, realm, port);
        if (protectionSpaceDB == null) {
            // A null id leaves the insert to assign one.
            ProtectionSpace protectionSpace = new ProtectionSpace(null, host, protocol, realm, port);
            protectionSpaceId = protectionSpaceDao.insert(protectionSpace);
        } else {
            protectionSpaceId = protectionSpaceDB.id;
        }

        // The lookup is by username and password within the space. When a row comes back, each
        // field is compared and the row is written only if one of them differs.
        HttpAuthCredential credentialDB = credentialDao.findCredential(username, password, protectionSpaceId);
        if (credentialDB != null) {
            boolean isUpdate = false;
            if (!credentialDB.username.equals(username)) {
                credentialDB.username = username;
                isUpdate = true;
            }
            if (!credentialDB.password.equals(password)) {
                credentialDB.password = password;
                isUpdate = true;
            }
            if (isUpdate) {
                credentialDao.update(credentialDB);
            }
        } else {
            HttpAuthCredential credential = new HttpAuthCredential(null, username, password, protectionSpaceId);
            // The new row id is stored on a local object that is then dropped, so the caller gets
            // nothing back.
            credential.id = credentialDao.insert(credential);
        }
    }
}
