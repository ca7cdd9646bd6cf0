/*
 * Maps LightAppBean objects to rows of the LIGHT_APP_BEAN table and back for greenDAO's
 * AbstractDao. Apart from the Long primary key every field is a String, so each column is nullable
 * and each bind and read is guarded by a null check. The order of Properties ordinals, createTable
 * columns, bind parameters and cursor offsets must stay the same, and after an insert
 * updateKeyAfterInsert writes the row id into the entity.
 */
package com.eldero.android.product;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eldero.android.product.component.lightapp.model.LightAppBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LIGHT_APP_BEAN" in greenDAO's generated form.
 */
public class LightAppBeanDao extends AbstractDao<LightAppBean, Long> {

    public static final String TABLENAME = "LIGHT_APP_BEAN";

    /**
     * Properties of entity LightAppBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal n is bound at parameter n + 1 and read at cursor column offset + n; for example
         * Mark, ordinal 11, is parameter 12 and column offset + 11. CollectionTime comes before
         * Mark in this table.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Appid = new Property(1, String.class, "appid", false, "APPID");
        public final static Property Resourceid = new Property(2, String.class, "resourceid", false, "RESOURCEID");
        public final static Property Appname = new Property(3, String.class, "appname", false, "APPNAME");
        public final static Property Url = new Property(4, String.class, "url", false, "URL");
        public final static Property Iconpath = new Property(5, String.class, "iconpath", false, "ICONPATH");
        public final static Property Isopen = new Property(6, String.class, "isopen", false, "ISOPEN");
        public final static Property Isshowtopview = new Property(7, String.class, "isshowtopview", false, "ISSHOWTOPVIEW");
        public final static Property Hudongtype = new Property(8, String.class, "hudongtype", false, "HUDONGTYPE");
        public final static Property Lightapptype = new Property(9, String.class, "lightapptype", false, "LIGHTAPPTYPE");
        public final static Property CollectionTime = new Property(10, String.class, "collectionTime", false, "COLLECTION_TIME");
        public final static Property Mark = new Property(11, String.class, "mark", false, "MARK");
    }

    public LightAppBeanDao(DaoConfig config) {
        super(config);
    }

    public LightAppBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // No column here has NOT NULL, so an entity with every field null still inserts; only _id,
        // as INTEGER PRIMARY KEY, is used as the rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"LIGHT_APP_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + //
                "\"APPID\" TEXT ," + //
                "\"RESOURCEID\" TEXT ," + //
                "\"APPNAME\" TEXT ," + //
                "\"URL\" TEXT ," + //
                "\"ICONPATH\" TEXT ," + //
                "\"ISOPEN\" TEXT ," + //
                "\"ISSHOWTOPVIEW\" TEXT ," + //
                "\"HUDONGTYPE\" TEXT ," + //
                "\"LIGHTAPPTYPE\" TEXT ," + //
                "\"COLLECTION_TIME\" TEXT ," + //
                "\"MARK\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Passing false makes execSQL fail when the table is missing; true turns that case into a
        // no-op.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LIGHT_APP_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LightAppBean entity) {
        // Resetting to NULL first keeps a skipped null field from storing a value left from the
        // previous entity on the reused statement.
        stmt.clearBindings();
        // Leaving the id unbound lets SQLite choose the rowid on insert.
        Long v0 = entity.getId();
        if (v0 != null) stmt.bindLong(1, v0);
        String v1 = entity.getAppid();
        if (v1 != null) stmt.bindString(2, v1);
        String v2 = entity.getResourceid();
        if (v2 != null) stmt.bindString(3, v2);
        String v3 = entity.getAppname();
        if (v3 != null) stmt.bindString(4, v3);
        String v4 = entity.getUrl();
        if (v4 != null) stmt.bindString(5, v4);
        String v5 = entity.getIconpath();
        if (v5 != null) stmt.bindString(6, v5);
        String v6 = entity.getIsopen();
        if (v6 != null) stmt.bindString(7, v6);
        String v7 = entity.getIsshowtopview();
        if (v7 != null) stmt.bindString(8, v7);
        String v8 = entity.getHudongtype();
        if (v8 != null) stmt.bindString(9, v8);
        String v9 = entity.getLightapptype();
        if (v9 != null) stmt.bindString(10, v9);
        String v10 = entity.getCollectionTime();
        if (v10 != null) stmt.bindString(11, v10);
        String v11 = entity.getMark();
        // Parameter 12 is the last, one per column of createTable.
        if (v11 != null) stmt.bindString(12, v11);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LightAppBean entity) {
        // Adapts the Android statement so both bind entry points run the same code.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null for a NULL key column instead of 0.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public LightAppBean readEntity(Cursor cursor, int offset) {
        LightAppBean entity = new LightAppBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LightAppBean entity, int offset) {
        // Columns are read from offset onward, so with offset 3 _id is column 3 and MARK is column
        // 14.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAppid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setResourceid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAppname(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIconpath(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIsopen(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIsshowtopview(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setHudongtype(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLightapptype(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCollectionTime(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setMark(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
    }

    @Override
    protected final Long updateKeyAfterInsert(LightAppBean entity, long rowId) {
        // Copies the id SQLite assigned back into the entity, so it is updateable by key
        // afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LightAppBean entity) {
        // Null-safe: yields null for a null entity or one without an id.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(LightAppBean entity) {
        // entity must not be null; only the presence of an id is checked.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true allows the base class to set the id on the entity after insert.
        return true;
    }
}
