/*
 * greenDAO data access object mapping SmsCode to the SMS_CODE table, which has one INTEGER NOT
 * NULL column and no primary key. It binds and reads that single column at position 0 of the
 * entity's columns, and its key methods return null or false, so entities carry no key. DaoMaster
 * calls the static create and drop methods; DaoSession builds the instance that reads and writes
 * rows.
 */
package com.bd.xqb.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class SmsCodeDao extends AbstractDao<SmsCode, Void> {
    public static final String TABLENAME = "SMS_CODE";

    public SmsCodeDao(DaoConfig config) {
        super(config);
    }

    public SmsCodeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // An empty prefix makes CREATE fail if the table exists; DaoMaster.OpenHelper passes false
        // on first creation.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SMS_CODE\" (\"SMS_CODE\" INTEGER NOT NULL );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SMS_CODE\"";
        db.execSQL(sql);
    }

    protected final void bindValues(SQLiteStatement stmt, SmsCode entity) {
        stmt.clearBindings();
        // Parameter 1 is the only column; the int widens to long for binding.
        stmt.bindLong(1, entity.getSms_code());
    }

    protected final void bindValues(DatabaseStatement stmt, SmsCode entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getSms_code());
    }

    public Void readKey(Cursor cursor, int offset) {
        // No key column exists, so key reads give null.
        return null;
    }

    public SmsCode readEntity(Cursor cursor, int offset) {
        // offset shifts the read when this entity's columns do not start at cursor index 0.
        SmsCode entity = new SmsCode(cursor.getInt(offset + 0));
        return entity;
    }

    public void readEntity(Cursor cursor, SmsCode entity, int offset) {
        entity.setSms_code(cursor.getInt(offset + 0));
    }

    protected final Void updateKeyAfterInsert(SmsCode entity, long rowId) {
        return null;
    }

    public Void getKey(SmsCode entity) {
        return null;
    }

    public boolean hasKey(SmsCode entity) {
        // Reports every entity as having no key.
        return false;
    }

    protected final boolean isEntityUpdateable() {
        return true;
    }

    public static class Properties {
        /**
         * Index 0, int type, not a primary key, column SMS_CODE; these must agree with the CREATE
         * statement above.
         */
        public static final Property Sms_code = new Property(0, Integer.TYPE, "sms_code", false, "SMS_CODE");
    }
}
