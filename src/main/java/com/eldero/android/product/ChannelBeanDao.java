/*
 * Maps ChannelBean objects to rows of a table keyed by a text id with nine further text columns,
 * in greenDAO's generated form. Properties fixes each field's ordinal, which is also its cursor
 * offset and, plus one, its statement index; createTable, bindValues and readEntity must keep that
 * same column order. Inserts and updates pass through bindValues, queries through readKey and
 * readEntity, and the key is the entity's own id, never the SQLite row id.
 */
package com.eldero.android.product;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eldero.android.product.component.channel.ChannelBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CHANNEL_BEAN" in greenDAO's generated form.
 */
public class ChannelBeanDao extends AbstractDao<ChannelBean, String> {

    /**
     * The same name is quoted in the SQL of createTable and dropTable, so changing one means
     * changing all.
     */
    public static final String TABLENAME = "CHANNEL_BEAN";

    /**
     * Properties of entity ChannelBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only Id is flagged as primary key; ordinals 0 to 9 must match the CREATE TABLE column
         * order.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Type = new Property(2, String.class, "type", false, "TYPE");
        public final static Property Channeltype = new Property(3, String.class, "channeltype", false, "CHANNELTYPE");
        public final static Property Coltype = new Property(4, String.class, "coltype", false, "COLTYPE");
        public final static Property Commontype = new Property(5, String.class, "commontype", false, "COMMONTYPE");
        public final static Property Issearch = new Property(6, String.class, "issearch", false, "ISSEARCH");
        public final static Property Bannerid = new Property(7, String.class, "bannerid", false, "BANNERID");
        public final static Property Inventtype = new Property(8, String.class, "inventtype", false, "INVENTTYPE");
        public final static Property Lightappurl = new Property(9, String.class, "lightappurl", false, "LIGHTAPPURL");
    }

    public ChannelBeanDao(DaoConfig config) {
        super(config);
    }

    public ChannelBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists an existing table is kept unchanged, so column changes need a drop or a
        // migration.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"CHANNEL_BEAN\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + //
                "\"NAME\" TEXT ," + //
                "\"TYPE\" TEXT ," + //
                "\"CHANNELTYPE\" TEXT ," + //
                "\"COLTYPE\" TEXT ," + //
                "\"COMMONTYPE\" TEXT ," + //
                "\"ISSEARCH\" TEXT ," + //
                "\"BANNERID\" TEXT ," + //
                "\"INVENTTYPE\" TEXT ," + //
                "\"LIGHTAPPURL\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHANNEL_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChannelBean entity) {
        // Statements are reused between rows, so clearing first leaves a null field as SQL NULL
        // instead of the previous entity's value.
        stmt.clearBindings();
        String v0 = entity.getId();
        // Index 1 is ordinal 0 plus one, since SQLite bind positions start at 1.
        if (v0 != null) stmt.bindString(1, v0);
        String v1 = entity.getName();
        if (v1 != null) stmt.bindString(2, v1);
        String v2 = entity.getType();
        if (v2 != null) stmt.bindString(3, v2);
        String v3 = entity.getChanneltype();
        if (v3 != null) stmt.bindString(4, v3);
        String v4 = entity.getColtype();
        if (v4 != null) stmt.bindString(5, v4);
        String v5 = entity.getCommontype();
        if (v5 != null) stmt.bindString(6, v5);
        String v6 = entity.getIssearch();
        if (v6 != null) stmt.bindString(7, v6);
        String v7 = entity.getBannerid();
        if (v7 != null) stmt.bindString(8, v7);
        String v8 = entity.getInventtype();
        if (v8 != null) stmt.bindString(9, v8);
        String v9 = entity.getLightappurl();
        if (v9 != null) stmt.bindString(10, v9);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ChannelBean entity) {
        // Wraps the raw statement so both overloads share one binding routine.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset points at the id column; SQL NULL becomes a null key.
        return cursor.isNull(offset) ? null : cursor.getString(offset);
    }

    @Override
    public ChannelBean readEntity(Cursor cursor, int offset) {
        // Builds an empty bean and fills it through the three-argument overload, so column reads
        // live in one place.
        ChannelBean entity = new ChannelBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ChannelBean entity, int offset) {
        // Each column sits at offset plus its ordinal: with offset 3, NAME is read from column 4.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setChanneltype(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setColtype(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCommontype(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIssearch(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setBannerid(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setInventtype(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLightappurl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
    }

    @Override
    protected final String updateKeyAfterInsert(ChannelBean entity, long rowId) {
        // The key is the text id the entity already carries, so rowId is not used.
        return entity.getId();
    }

    @Override
    public String getKey(ChannelBean entity) {
        // A null entity yields a null key rather than an exception.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(ChannelBean entity) {
        // An entity without an id has no key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update existing rows from entities.
        return true;
    }
}
