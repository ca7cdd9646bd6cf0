/*
 * Maps ResourceBean objects to rows of the RESOURCE_BEAN table and back for greenDAO's
 * AbstractDao. The Properties ordinals, the createTable column list, the bind parameter numbers
 * and the cursor offsets all follow one order of 26 columns and must change together. Strings are
 * nullable and guarded by null checks on both write and read, while the three int fields are NOT
 * NULL and always written. An insert with no id lets SQLite choose the rowid, which
 * updateKeyAfterInsert then stores on the entity.
 */
package com.eldero.android.product;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eldero.android.product.component.column.ResourceBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "RESOURCE_BEAN" in greenDAO's generated form.
 */
public class ResourceBeanDao extends AbstractDao<ResourceBean, Long> {

    public static final String TABLENAME = "RESOURCE_BEAN";

    /**
     * Properties of entity ResourceBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's position: it is bound at ordinal + 1 and read at offset +
         * ordinal, so Id, ordinal 0, is parameter 1 and its column is the literal _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ResourceId = new Property(1, String.class, "resourceId", false, "RESOURCE_ID");
        public final static Property ResourceName = new Property(2, String.class, "resourceName", false, "RESOURCE_NAME");
        public final static Property ResourceType = new Property(3, String.class, "resourceType", false, "RESOURCE_TYPE");
        public final static Property CommonType = new Property(4, String.class, "commonType", false, "COMMON_TYPE");
        public final static Property HudongType = new Property(5, String.class, "hudongType", false, "HUDONG_TYPE");
        public final static Property Inventtype = new Property(6, String.class, "inventtype", false, "INVENTTYPE");
        public final static Property HudongUrl = new Property(7, String.class, "hudongUrl", false, "HUDONG_URL");
        public final static Property Lightapptype = new Property(8, String.class, "lightapptype", false, "LIGHTAPPTYPE");
        public final static Property Lightappurl = new Property(9, String.class, "lightappurl", false, "LIGHTAPPURL");
        public final static Property Showtype = new Property(10, String.class, "showtype", false, "SHOWTYPE");
        public final static Property CateimgUrl = new Property(11, String.class, "cateimgUrl", false, "CATEIMG_URL");
        public final static Property Islogin = new Property(12, String.class, "islogin", false, "ISLOGIN");
        /**
         * Orderid, Iscomment and Issearch are the only int properties; their columns are INTEGER
         * NOT NULL, and both bindValues and readEntity skip the null check for them.
         */
        public final static Property Orderid = new Property(13, int.class, "orderid", false, "ORDERID");
        public final static Property Bannerid = new Property(14, String.class, "bannerid", false, "BANNERID");
        public final static Property Parid = new Property(15, String.class, "parid", false, "PARID");
        public final static Property Channelid = new Property(16, String.class, "channelid", false, "CHANNELID");
        public final static Property Cateid = new Property(17, String.class, "cateid", false, "CATEID");
        public final static Property Weibotype = new Property(18, String.class, "weibotype", false, "WEIBOTYPE");
        public final static Property Iscomment = new Property(19, int.class, "iscomment", false, "ISCOMMENT");
        public final static Property Issearch = new Property(20, int.class, "issearch", false, "ISSEARCH");
        public final static Property IsShow = new Property(21, String.class, "isShow", false, "IS_SHOW");
        public final static Property Isshowtopview = new Property(22, String.class, "isshowtopview", false, "ISSHOWTOPVIEW");
        public final static Property Time = new Property(23, String.class, "time", false, "TIME");
        public final static Property Spec = new Property(24, String.class, "spec", false, "SPEC");
        public final static Property Applayout = new Property(25, String.class, "applayout", false, "APPLAYOUT");
    }

    public ResourceBeanDao(DaoConfig config) {
        super(config);
    }

    /**
     * Hands the owning DaoSession to AbstractDao together with the config.
     */
    public ResourceBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true an existing table is left alone; with false creating it again
        // makes execSQL fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id as INTEGER PRIMARY KEY is SQLite's rowid, so a null id on insert is filled in by the
        // database; ORDERID, ISCOMMENT and ISSEARCH are NOT NULL to match their primitive fields.
        db.execSQL("CREATE TABLE " + constraint + "\"RESOURCE_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + //
                "\"RESOURCE_ID\" TEXT ," + //
                "\"RESOURCE_NAME\" TEXT ," + //
                "\"RESOURCE_TYPE\" TEXT ," + //
                "\"COMMON_TYPE\" TEXT ," + //
                "\"HUDONG_TYPE\" TEXT ," + //
                "\"INVENTTYPE\" TEXT ," + //
                "\"HUDONG_URL\" TEXT ," + //
                "\"LIGHTAPPTYPE\" TEXT ," + //
                "\"LIGHTAPPURL\" TEXT ," + //
                "\"SHOWTYPE\" TEXT ," + //
                "\"CATEIMG_URL\" TEXT ," + //
                "\"ISLOGIN\" TEXT ," + //
                "\"ORDERID\" INTEGER NOT NULL ," + //
                "\"BANNERID\" TEXT ," + //
                "\"PARID\" TEXT ," + //
                "\"CHANNELID\" TEXT ," + //
                "\"CATEID\" TEXT ," + //
                "\"WEIBOTYPE\" TEXT ," + //
                "\"ISCOMMENT\" INTEGER NOT NULL ," + //
                "\"ISSEARCH\" INTEGER NOT NULL ," + //
                "\"IS_SHOW\" TEXT ," + //
                "\"ISSHOWTOPVIEW\" TEXT ," + //
                "\"TIME\" TEXT ," + //
                "\"SPEC\" TEXT ," + //
                "\"APPLAYOUT\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Drops the table and all its rows; with ifExists false a missing table makes execSQL
        // fail.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RESOURCE_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ResourceBean entity) {
        // Sets every parameter back to NULL first, so a null String skipped below stores NULL
        // instead of the previous entity's value on the reused statement.
        stmt.clearBindings();
        // When the id is null, parameter 1 stays NULL and SQLite assigns the rowid on insert.
        Long v0 = entity.getId();
        if (v0 != null) stmt.bindLong(1, v0);
        String v1 = entity.getResourceId();
        if (v1 != null) stmt.bindString(2, v1);
        String v2 = entity.getResourceName();
        if (v2 != null) stmt.bindString(3, v2);
        String v3 = entity.getResourceType();
        if (v3 != null) stmt.bindString(4, v3);
        String v4 = entity.getCommonType();
        if (v4 != null) stmt.bindString(5, v4);
        String v5 = entity.getHudongType();
        if (v5 != null) stmt.bindString(6, v5);
        String v6 = entity.getInventtype();
        if (v6 != null) stmt.bindString(7, v6);
        String v7 = entity.getHudongUrl();
        if (v7 != null) stmt.bindString(8, v7);
        String v8 = entity.getLightapptype();
        if (v8 != null) stmt.bindString(9, v8);
        String v9 = entity.getLightappurl();
        if (v9 != null) stmt.bindString(10, v9);
        String v10 = entity.getShowtype();
        if (v10 != null) stmt.bindString(11, v10);
        String v11 = entity.getCateimgUrl();
        if (v11 != null) stmt.bindString(12, v11);
        String v12 = entity.getIslogin();
        if (v12 != null) stmt.bindString(13, v12);
        // ORDERID is ordinal 13 and so parameter 14; as an int it is always bound, which keeps the
        // NOT NULL column satisfied.
        stmt.bindLong(14, entity.getOrderid());
        String v14 = entity.getBannerid();
        if (v14 != null) stmt.bindString(15, v14);
        String v15 = entity.getParid();
        if (v15 != null) stmt.bindString(16, v15);
        String v16 = entity.getChannelid();
        if (v16 != null) stmt.bindString(17, v16);
        String v17 = entity.getCateid();
        if (v17 != null) stmt.bindString(18, v17);
        String v18 = entity.getWeibotype();
        if (v18 != null) stmt.bindString(19, v18);
        // ISCOMMENT and ISSEARCH are ordinals 19 and 20, hence parameters 20 and 21; leaving
        // either unbound after clearBindings would make an insert break its NOT NULL constraint.
        stmt.bindLong(20, entity.getIscomment());
        stmt.bindLong(21, entity.getIssearch());
        String v21 = entity.getIsShow();
        if (v21 != null) stmt.bindString(22, v21);
        String v22 = entity.getIsshowtopview();
        if (v22 != null) stmt.bindString(23, v22);
        String v23 = entity.getTime();
        if (v23 != null) stmt.bindString(24, v23);
        String v24 = entity.getSpec();
        if (v24 != null) stmt.bindString(25, v24);
        String v25 = entity.getApplayout();
        // Parameter 26 is the last, one per createTable column; a new column needs a bind here at
        // the next number.
        if (v25 != null) stmt.bindString(26, v25);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ResourceBean entity) {
        // Wraps the Android statement so this path and the DatabaseStatement path share one
        // binding order.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads just the key at offset; NULL becomes null rather than 0.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public ResourceBean readEntity(Cursor cursor, int offset) {
        // Builds an empty entity and fills it through the three-argument overload, which keeps one
        // mapping for both load paths.
        ResourceBean entity = new ResourceBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ResourceBean entity, int offset) {
        // offset marks where this entity's columns start in the cursor, 0 for a plain query; with
        // offset 4, _id is column 4 and APPLAYOUT column 29. String columns pass isNull first so
        // SQL NULL stays null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setResourceId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setResourceName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setResourceType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCommonType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setHudongType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setInventtype(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setHudongUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLightapptype(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLightappurl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setShowtype(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCateimgUrl(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setIslogin(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        // ORDERID is read with getInt and no null check, relying on its NOT NULL constraint.
        entity.setOrderid(cursor.getInt(offset + 13));
        entity.setBannerid(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setParid(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setChannelid(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setCateid(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setWeibotype(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        // ISCOMMENT and ISSEARCH, at offset + 19 and + 20, are read the same way as ORDERID.
        entity.setIscomment(cursor.getInt(offset + 19));
        entity.setIssearch(cursor.getInt(offset + 20));
        entity.setIsShow(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setIsshowtopview(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setTime(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setSpec(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setApplayout(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
    }

    @Override
    protected final Long updateKeyAfterInsert(ResourceBean entity, long rowId) {
        // rowId is the key SQLite assigned on insert; storing it means a later update or delete of
        // this entity targets that row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ResourceBean entity) {
        // Returns null both for a null entity and for one never inserted.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(ResourceBean entity) {
        // Dereferences entity, so it must not be null; it checks only whether an id is set.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true permits the base class to write into the entity, which it needs to store the id
        // after an insert.
        return true;
    }
}
