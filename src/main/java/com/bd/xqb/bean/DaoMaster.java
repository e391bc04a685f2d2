/*
 * Entry point of the greenDAO schema, which here has the single table SMS_CODE. It creates or
 * drops that table through SmsCodeDao, registers the DAO class so that sessions receive its
 * config, and builds DaoSession objects over one Database. The open helpers create the table when
 * the database is first created, and the dev helper drops and recreates it on a schema version
 * change, so stored rows are lost then.
 */
package com.bd.xqb.bean;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Matches the literal 1 passed to the super constructors below.
     */
    public static final int SCHEMA_VERSION = 1;

    /**
     * ifNotExists adds IF NOT EXISTS so the call does not fail when the table is already there.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        SmsCodeDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        SmsCodeDao.dropTable(db, ifExists);
    }

    /**
     * Opens a writable database through the dev helper, so a version change wipes the table, then
     * returns a session with the default Session identity scope.
     */
    public static DaoSession newDevSession(Context context, String name) {
        Database db = new DaoMaster.DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps a raw Android SQLiteDatabase in greenDAO's StandardDatabase before delegating.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, 1);
        // Registration puts SmsCodeDao's config into daoConfigMap, which the DaoSession
        // constructor reads; without it that lookup finds nothing.
        this.registerDaoClass(SmsCodeDao.class);
    }

    public DaoSession newSession() {
        return new DaoSession(this.db, IdentityScopeType.Session, this.daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(this.db, type, this.daoConfigMap);
    }

    public static class DevOpenHelper extends DaoMaster.OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        /**
         * Any version change drops SMS_CODE and recreates it through onCreate, so saved codes do
         * not survive an upgrade.
         */
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            DaoMaster.dropAllTables(db, true);
            this.onCreate(db);
        }
    }

    public abstract static class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, 1);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, 1);
        }

        /**
         * Passes ifNotExists false, so the CREATE statement has no IF NOT EXISTS guard and fails
         * if the table already exists.
         */
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version 1");
            DaoMaster.createAllTables(db, false);
        }
    }
}
