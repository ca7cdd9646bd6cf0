/*
 * Maps user-info entities to the USER_INFO_BEAN table for greenDAO. Fifteen text columns share one
 * order across Properties, createTable, bindValues and readEntity: property ordinal n is statement
 * parameter n+1 and cursor column offset+n. The key is the String ID column, which the entity must
 * carry itself, because updateKeyAfterInsert returns the entity's own id and ignores SQLite's row
 * id. Every field is nullable text except ID; null fields are written as SQL NULL and read back as
 * null.
 */
package com.eldero.android.product;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eldero.android.product.component.user.UserInfoBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER_INFO_BEAN" in greenDAO's generated form.
 */
public class UserInfoBeanDao extends AbstractDao<UserInfoBean, String> {

    public static final String TABLENAME = "USER_INFO_BEAN";

    /**
     * Properties of entity UserInfoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * ID is a text primary key declared NOT NULL, so unlike an integer key it is never
         * generated on insert; a row needs its id set beforehand.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Username = new Property(1, String.class, "username", false, "USERNAME");
        public final static Property Realname = new Property(2, String.class, "realname", false, "REALNAME");
        public final static Property Idcard = new Property(3, String.class, "idcard", false, "IDCARD");
        public final static Property PhoneNumber = new Property(4, String.class, "phoneNumber", false, "PHONE_NUMBER");
        public final static Property Email = new Property(5, String.class, "email", false, "EMAIL");
        public final static Property Sfsmrz = new Property(6, String.class, "sfsmrz", false, "SFSMRZ");
        public final static Property Address = new Property(7, String.class, "address", false, "ADDRESS");
        public final static Property Usertype = new Property(8, String.class, "usertype", false, "USERTYPE");
        public final static Property Fr_name = new Property(9, String.class, "fr_name", false, "FR_NAME");
        public final static Property Fr_idcard = new Property(10, String.class, "fr_idcard", false, "FR_IDCARD");
        public final static Property Qy_name = new Property(11, String.class, "qy_name", false, "QY_NAME");
        public final static Property Qy_number = new Property(12, String.class, "qy_number", false, "QY_NUMBER");
        public final static Property Qy_type = new Property(13, String.class, "qy_type", false, "QY_TYPE");
        public final static Property Qy_address = new Property(14, String.class, "qy_address", false, "QY_ADDRESS");
    }

    public UserInfoBeanDao(DaoConfig config) {
        super(config);
    }

    public UserInfoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false a second call fails because the table already exists; true turns
        // it into a no-op.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only ID carries a constraint; the fourteen other columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_INFO_BEAN\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + //
                "\"USERNAME\" TEXT ," + //
                "\"REALNAME\" TEXT ," + //
                "\"IDCARD\" TEXT ," + //
                "\"PHONE_NUMBER\" TEXT ," + //
                "\"EMAIL\" TEXT ," + //
                "\"SFSMRZ\" TEXT ," + //
                "\"ADDRESS\" TEXT ," + //
                "\"USERTYPE\" TEXT ," + //
                "\"FR_NAME\" TEXT ," + //
                "\"FR_IDCARD\" TEXT ," + //
                "\"QY_NAME\" TEXT ," + //
                "\"QY_NUMBER\" TEXT ," + //
                "\"QY_TYPE\" TEXT ," + //
                "\"QY_ADDRESS\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_INFO_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserInfoBean entity) {
        // Resets all fifteen parameters to NULL; skipped null fields rely on this, and it keeps a
        // reused statement from keeping the previous user's values.
        stmt.clearBindings();
        String v0 = entity.getId();
        // Parameter numbers run one above property ordinals: id is ordinal 0 and parameter 1,
        // qy_address is ordinal 14 and parameter 15.
        if (v0 != null) stmt.bindString(1, v0);
        String v1 = entity.getUsername();
        if (v1 != null) stmt.bindString(2, v1);
        String v2 = entity.getRealname();
        if (v2 != null) stmt.bindString(3, v2);
        String v3 = entity.getIdcard();
        if (v3 != null) stmt.bindString(4, v3);
        String v4 = entity.getPhoneNumber();
        if (v4 != null) stmt.bindString(5, v4);
        String v5 = entity.getEmail();
        if (v5 != null) stmt.bindString(6, v5);
        String v6 = entity.getSfsmrz();
        if (v6 != null) stmt.bindString(7, v6);
        String v7 = entity.getAddress();
        if (v7 != null) stmt.bindString(8, v7);
        String v8 = entity.getUsertype();
        if (v8 != null) stmt.bindString(9, v8);
        String v9 = entity.getFr_name();
        if (v9 != null) stmt.bindString(10, v9);
        String v10 = entity.getFr_idcard();
        if (v10 != null) stmt.bindString(11, v10);
        String v11 = entity.getQy_name();
        if (v11 != null) stmt.bindString(12, v11);
        String v12 = entity.getQy_number();
        if (v12 != null) stmt.bindString(13, v12);
        String v13 = entity.getQy_type();
        if (v13 != null) stmt.bindString(14, v13);
        String v14 = entity.getQy_address();
        // Parameter 15 ends the list and must line up with QY_ADDRESS, the last column in
        // createTable.
        if (v14 != null) stmt.bindString(15, v14);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserInfoBean entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the row's first column at offset; a NULL there yields null.
        return cursor.isNull(offset) ? null : cursor.getString(offset);
    }

    @Override
    public UserInfoBean readEntity(Cursor cursor, int offset) {
        UserInfoBean entity = new UserInfoBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserInfoBean entity, int offset) {
        // Each column is read at offset plus its property ordinal, so with offset 3 the id is
        // cursor column 3 and USERNAME is column 4.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUsername(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRealname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIdcard(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPhoneNumber(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setEmail(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSfsmrz(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAddress(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUsertype(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setFr_name(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setFr_idcard(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setQy_name(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setQy_number(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setQy_type(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setQy_address(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
    }

    @Override
    protected final String updateKeyAfterInsert(UserInfoBean entity, long rowId) {
        // The rowid SQLite returns is not used; the entity's own String id is the key, and the
        // entity is left unchanged.
        return entity.getId();
    }

    @Override
    public String getKey(UserInfoBean entity) {
        // Returns null both for a null entity and for one without an id.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(UserInfoBean entity) {
        // True whenever an id is set, whether or not a row with that id exists yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
