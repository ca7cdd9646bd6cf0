/*
 * Maps PicsBean objects to rows of the four-column PICS_BEAN table and back for greenDAO's
 * AbstractDao. The three String columns are nullable and bound or read only when present, while
 * the Long key doubles as the SQLite rowid and is filled in after insert by updateKeyAfterInsert.
 */
package com.eldero.android.product;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eldero.android.product.component.splash.PicsBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PICS_BEAN" in greenDAO's generated form.
 */
public class PicsBeanDao extends AbstractDao<PicsBean, Long> {

    public static final String TABLENAME = "PICS_BEAN";

    /**
     * Properties of entity PicsBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal gives the column position: binding uses ordinal + 1, reading uses offset +
         * ordinal, so Text, ordinal 3, is parameter 4.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Picurl = new Property(1, String.class, "picurl", false, "PICURL");
        public final static Property Link = new Property(2, String.class, "link", false, "LINK");
        public final static Property Text = new Property(3, String.class, "text", false, "TEXT");
    }

    public PicsBeanDao(DaoConfig config) {
        super(config);
    }

    public PicsBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // All three data columns are plain TEXT with no NOT NULL, so any of them may be null.
        db.execSQL("CREATE TABLE " + constraint + "\"PICS_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + //
                "\"PICURL\" TEXT ," + //
                "\"LINK\" TEXT ," + //
                "\"TEXT\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PICS_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PicsBean entity) {
        // Resets all four parameters to NULL so a null field skipped below doesn't reuse the last
        // entity's value.
        stmt.clearBindings();
        Long v0 = entity.getId();
        // A null id leaves the key for SQLite to assign on insert.
        if (v0 != null) stmt.bindLong(1, v0);
        String v1 = entity.getPicurl();
        if (v1 != null) stmt.bindString(2, v1);
        String v2 = entity.getLink();
        if (v2 != null) stmt.bindString(3, v2);
        String v3 = entity.getText();
        if (v3 != null) stmt.bindString(4, v3);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PicsBean entity) {
        // Routes the Android statement through the shared binding code.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public PicsBean readEntity(Cursor cursor, int offset) {
        PicsBean entity = new PicsBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PicsBean entity, int offset) {
        // offset is where this entity's columns start in the cursor; with offset 2, _id is column
        // 2 and TEXT column 5.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPicurl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLink(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setText(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(PicsBean entity, long rowId) {
        // Stores the assigned rowid in the entity so later updates and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PicsBean entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(PicsBean entity) {
        // Requires a non-null entity, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets the base class set the id after insert.
        return true;
    }
}
