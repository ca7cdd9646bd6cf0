package com.eldero.android.complat.database;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

/**
 * Thin access to one greenDAO table; subclasses name the DAO.
 *
 * @param <M> entity type
 * @param <K> key type
 */
public abstract class DBManager<M, K> {

    public abstract AbstractDao<M, K> getAbstractDao();

    public QueryBuilder<M> queryBuilder() {
        return getAbstractDao().queryBuilder();
    }

    public long insert(M entity) {
        return getAbstractDao().insert(entity);
    }

    public long insertOrReplace(M entity) {
        return getAbstractDao().insertOrReplace(entity);
    }

    public void insertInTx(List<M> entities) {
        getAbstractDao().insertInTx(entities);
    }

    @SafeVarargs
    public final void updateInTx(M... entities) {
        getAbstractDao().updateInTx(entities);
    }

    public void updateInTx(List<M> entities) {
        getAbstractDao().updateInTx(entities);
    }

    /** True when the table was emptied. */
    public boolean deleteAll() {
        try {
            getAbstractDao().deleteAll();
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
