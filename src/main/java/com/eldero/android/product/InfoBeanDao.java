/*
 * Maps InfoBean objects to rows of the INFO_BEAN SQLite table and back for greenDAO's AbstractDao,
 * which calls these overrides when it inserts, updates, loads and deletes. Column order is fixed
 * in three places that must agree: the ordinals in Properties, the column list in createTable, and
 * the positions used by bindValues and readEntity. Writes go from the entity through bindValues
 * into a prepared statement. Reads go from a cursor through readEntity into a new or reused
 * InfoBean, and after an insert the new row id comes back through updateKeyAfterInsert.
 */
package com.eldero.android.product;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eldero.android.product.component.infolist.InfoBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "INFO_BEAN" in greenDAO's generated form.
 */
public class InfoBeanDao extends AbstractDao<InfoBean, Long> {

    public static final String TABLENAME = "INFO_BEAN";

    /**
     * Properties of entity InfoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's position. bindValues binds at ordinal plus one
         * because statement parameters start at 1, and readEntity reads at offset plus ordinal. So
         * Id, ordinal 0, is parameter 1 and column offset + 0. The last argument is the real
         * column name, here _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ResourceId = new Property(1, String.class, "resourceId", false, "RESOURCE_ID");
        public final static Property ResName = new Property(2, String.class, "resName", false, "RES_NAME");
        public final static Property InfoId = new Property(3, String.class, "infoId", false, "INFO_ID");
        public final static Property Infotitle = new Property(4, String.class, "infotitle", false, "INFOTITLE");
        public final static Property TitleSubtext = new Property(5, String.class, "titleSubtext", false, "TITLE_SUBTEXT");
        public final static Property SubTilte = new Property(6, String.class, "subTilte", false, "SUB_TILTE");
        public final static Property Time = new Property(7, String.class, "time", false, "TIME");
        public final static Property Sendtime = new Property(8, String.class, "sendtime", false, "SENDTIME");
        public final static Property Source = new Property(9, String.class, "source", false, "SOURCE");
        /**
         * OrderId, TopId, Commentcount and Iscomment are the only primitive int properties; they
         * map to INTEGER NOT NULL columns and are bound and read without a null check.
         */
        public final static Property OrderId = new Property(10, int.class, "orderId", false, "ORDER_ID");
        public final static Property TopId = new Property(11, int.class, "topId", false, "TOP_ID");
        public final static Property Imageurl = new Property(12, String.class, "imageurl", false, "IMAGEURL");
        public final static Property Url = new Property(13, String.class, "url", false, "URL");
        public final static Property PoiLocation = new Property(14, String.class, "poiLocation", false, "POI_LOCATION");
        public final static Property Poitype = new Property(15, String.class, "poitype", false, "POITYPE");
        public final static Property Address = new Property(16, String.class, "address", false, "ADDRESS");
        public final static Property InfoType = new Property(17, String.class, "infoType", false, "INFO_TYPE");
        public final static Property ListType = new Property(18, String.class, "listType", false, "LIST_TYPE");
        public final static Property Ztid = new Property(19, String.class, "ztid", false, "ZTID");
        public final static Property Zname = new Property(20, String.class, "zname", false, "ZNAME");
        public final static Property Commentcount = new Property(21, int.class, "commentcount", false, "COMMENTCOUNT");
        public final static Property Iscomment = new Property(22, int.class, "iscomment", false, "ISCOMMENT");
        public final static Property Audiotime = new Property(23, String.class, "audiotime", false, "AUDIOTIME");
        public final static Property Audiourl = new Property(24, String.class, "audiourl", false, "AUDIOURL");
        public final static Property Tagname = new Property(25, String.class, "tagname", false, "TAGNAME");
        public final static Property Tagcolor = new Property(26, String.class, "tagcolor", false, "TAGCOLOR");
        public final static Property Mark = new Property(27, String.class, "mark", false, "MARK");
        public final static Property CollectionTime = new Property(28, String.class, "collectionTime", false, "COLLECTION_TIME");
    }

    public InfoBeanDao(DaoConfig config) {
        super(config);
    }

    public InfoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With true the statement becomes CREATE TABLE IF NOT EXISTS "INFO_BEAN" (...) and does
        // nothing when the table exists; with false an existing table makes execSQL fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is INTEGER PRIMARY KEY, which SQLite uses as the rowid, so an insert with a null id
        // lets the database choose the key; the int columns are NOT NULL to match their primitive
        // Java types.
        db.execSQL("CREATE TABLE " + constraint + "\"INFO_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + //
                "\"RESOURCE_ID\" TEXT ," + //
                "\"RES_NAME\" TEXT ," + //
                "\"INFO_ID\" TEXT ," + //
                "\"INFOTITLE\" TEXT ," + //
                "\"TITLE_SUBTEXT\" TEXT ," + //
                "\"SUB_TILTE\" TEXT ," + //
                "\"TIME\" TEXT ," + //
                "\"SENDTIME\" TEXT ," + //
                "\"SOURCE\" TEXT ," + //
                "\"ORDER_ID\" INTEGER NOT NULL ," + //
                "\"TOP_ID\" INTEGER NOT NULL ," + //
                "\"IMAGEURL\" TEXT ," + //
                "\"URL\" TEXT ," + //
                "\"POI_LOCATION\" TEXT ," + //
                "\"POITYPE\" TEXT ," + //
                "\"ADDRESS\" TEXT ," + //
                "\"INFO_TYPE\" TEXT ," + //
                "\"LIST_TYPE\" TEXT ," + //
                "\"ZTID\" TEXT ," + //
                "\"ZNAME\" TEXT ," + //
                "\"COMMENTCOUNT\" INTEGER NOT NULL ," + //
                "\"ISCOMMENT\" INTEGER NOT NULL ," + //
                "\"AUDIOTIME\" TEXT ," + //
                "\"AUDIOURL\" TEXT ," + //
                "\"TAGNAME\" TEXT ," + //
                "\"TAGCOLOR\" TEXT ," + //
                "\"MARK\" TEXT ," + //
                "\"COLLECTION_TIME\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent makes execSQL fail; either way
        // every stored row is lost.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"INFO_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, InfoBean entity) {
        // Clearing first resets every parameter to NULL, so a null String field, which is skipped
        // below, stores NULL instead of a value left from the previous entity bound to the same
        // reused statement.
        stmt.clearBindings();
        // A null id leaves parameter 1 NULL, so on insert SQLite assigns the next rowid, which
        // updateKeyAfterInsert copies back.
        Long v0 = entity.getId();
        if (v0 != null) stmt.bindLong(1, v0);
        String v1 = entity.getResourceId();
        if (v1 != null) stmt.bindString(2, v1);
        String v2 = entity.getResName();
        if (v2 != null) stmt.bindString(3, v2);
        String v3 = entity.getInfoId();
        if (v3 != null) stmt.bindString(4, v3);
        String v4 = entity.getInfotitle();
        if (v4 != null) stmt.bindString(5, v4);
        String v5 = entity.getTitleSubtext();
        if (v5 != null) stmt.bindString(6, v5);
        String v6 = entity.getSubTilte();
        if (v6 != null) stmt.bindString(7, v6);
        String v7 = entity.getTime();
        if (v7 != null) stmt.bindString(8, v7);
        String v8 = entity.getSendtime();
        if (v8 != null) stmt.bindString(9, v8);
        String v9 = entity.getSource();
        if (v9 != null) stmt.bindString(10, v9);
        // ORDER_ID (ordinal 10) and TOP_ID (ordinal 11) can't be null in Java, so they are always
        // bound, at parameters 11 and 12.
        stmt.bindLong(11, entity.getOrderId());
        stmt.bindLong(12, entity.getTopId());
        String v12 = entity.getImageurl();
        if (v12 != null) stmt.bindString(13, v12);
        String v13 = entity.getUrl();
        if (v13 != null) stmt.bindString(14, v13);
        String v14 = entity.getPoiLocation();
        if (v14 != null) stmt.bindString(15, v14);
        String v15 = entity.getPoitype();
        if (v15 != null) stmt.bindString(16, v15);
        String v16 = entity.getAddress();
        if (v16 != null) stmt.bindString(17, v16);
        String v17 = entity.getInfoType();
        if (v17 != null) stmt.bindString(18, v17);
        String v18 = entity.getListType();
        if (v18 != null) stmt.bindString(19, v18);
        String v19 = entity.getZtid();
        if (v19 != null) stmt.bindString(20, v19);
        String v20 = entity.getZname();
        if (v20 != null) stmt.bindString(21, v20);
        // Same for COMMENTCOUNT and ISCOMMENT at 22 and 23; if either bind were dropped,
        // clearBindings would leave it NULL and an insert would break its NOT NULL constraint.
        stmt.bindLong(22, entity.getCommentcount());
        stmt.bindLong(23, entity.getIscomment());
        String v23 = entity.getAudiotime();
        if (v23 != null) stmt.bindString(24, v23);
        String v24 = entity.getAudiourl();
        if (v24 != null) stmt.bindString(25, v24);
        String v25 = entity.getTagname();
        if (v25 != null) stmt.bindString(26, v25);
        String v26 = entity.getTagcolor();
        if (v26 != null) stmt.bindString(27, v26);
        String v27 = entity.getMark();
        if (v27 != null) stmt.bindString(28, v27);
        String v28 = entity.getCollectionTime();
        // Parameter 29 is the last, matching the 29 columns of createTable; a new column needs its
        // own bind here.
        if (v28 != null) stmt.bindString(29, v28);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, InfoBean entity) {
        // Wrapping the Android statement lets both entry points share the single binding routine
        // above.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column; a NULL _id comes back as null, not 0.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public InfoBean readEntity(Cursor cursor, int offset) {
        // Creates the object and delegates the copy to the three-argument overload, so both
        // loading paths share one mapping.
        InfoBean entity = new InfoBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, InfoBean entity, int offset) {
        // offset is the cursor column where this entity's columns begin, 0 for a plain query; with
        // offset 5, _id comes from column 5 and COLLECTION_TIME from column 33. Nullable columns
        // are checked with isNull so SQL NULL becomes Java null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setResourceId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setResName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setInfoId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setInfotitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTitleSubtext(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSubTilte(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSendtime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSource(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        // No isNull check here: these columns are NOT NULL.
        entity.setOrderId(cursor.getInt(offset + 10));
        entity.setTopId(cursor.getInt(offset + 11));
        entity.setImageurl(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setUrl(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setPoiLocation(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setPoitype(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setAddress(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setInfoType(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setListType(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setZtid(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setZname(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setCommentcount(cursor.getInt(offset + 21));
        entity.setIscomment(cursor.getInt(offset + 22));
        entity.setAudiotime(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setAudiourl(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setTagname(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setTagcolor(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setMark(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setCollectionTime(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
    }

    @Override
    protected final Long updateKeyAfterInsert(InfoBean entity, long rowId) {
        // rowId is the id SQLite assigned; storing it gives the entity the key that later updates
        // and deletes look up.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(InfoBean entity) {
        // A null entity and an entity with no id both yield null.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(InfoBean entity) {
        // Unlike getKey this dereferences entity, so the caller must pass a non-null one; it tells
        // whether an id is set, not whether the row exists.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets the base class write into the entity, which it needs to set the id through
        // updateKeyAfterInsert after an insert.
        return true;
    }
}
