/*
 * Gives one shared greenDAO database for the app: DaoMaster and DaoSession sit behind a lazily
 * built singleton, with one cached DBManager for each entity table. init must run before any
 * manager is used, because each manager asks mDaoSession for its DAO only when called. close
 * clears and drops the session and helper; the cached managers stay but have no session until init
 * runs again. Schema upgrades go through UpgradeHelper, which only adds missing tables.
 */
package com.eldero.android.product.utils;

import android.content.Context;

import com.eldero.android.complat.database.DBManager;
import com.eldero.android.product.DaoMaster;
import com.eldero.android.product.DaoSession;
import com.eldero.android.product.component.channel.ChannelBean;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.lightapp.model.LightAppBean;
import com.eldero.android.product.component.search.SearchHistoryBean;
import com.eldero.android.product.component.splash.PicsBean;
import com.eldero.android.product.component.user.UserInfoBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;

public class DbUtils{
    private DaoMaster mDaoMaster;
    private DaoSession mDaoSession;
    private DaoMaster.OpenHelper mHelper;
    private static final String DB_NAME = "jmportal.db";
    /**
     * volatile is needed for the double-checked locking in getInstance, so that other threads
     * never see a partly built instance.
     */
    private volatile static DbUtils singleton = null;
    /**
     * The managers are static but use the DbUtils.this captured when they were created; since
     * there is only one instance, they all read the same session field.
     */
    private static DBManager<PicsBean, Long> splashPics;
    private static DBManager<ChannelBean, String> channels;
    private static DBManager<ResourceBean, Long> resource;
    private static DBManager<InfoBean, Long> info;
    private static DBManager<LightAppBean, Long> app;
    private static DBManager<UserInfoBean, String> user;
    private static DBManager<SearchHistoryBean, Long> searchHistory;
    private DbUtils(){}

    public static DbUtils getInstance() {
        if(singleton == null) {
            synchronized(DbUtils.class) {
                // The second null check inside the lock stops two threads that both passed the
                // outer check from each building an instance.
                if(singleton == null) {
                    singleton = new DbUtils();
                }
            }
        }
        return singleton;
    }

    public void init(Context context) {
        // getWritableDatabase opens or creates the file and runs onCreate or
        // UpgradeHelper.onUpgrade when the schema version requires it.
        mHelper = new UpgradeHelper(context, DB_NAME);
        mDaoMaster = new DaoMaster(mHelper.getWritableDatabase());
        mDaoSession = mDaoMaster.newSession();
    }

    /**
     * Same as init(Context) but with a caller-chosen file name; managers created earlier switch to
     * the new session, since they read mDaoSession on each call.
     */
    public void init(Context context, String dbName) {
        mHelper = new UpgradeHelper(context, dbName);
        mDaoMaster = new DaoMaster(mHelper.getWritableDatabase());
        mDaoSession = mDaoMaster.newSession();
    }

    public DaoMaster getDaoMaster() {
        return this.mDaoMaster;
    }

    public DaoSession getDaoSession() {
        return this.mDaoSession;
    }

    public void close() {
        this.closeDaoSession();
        this.closeHelper();
    }

    public void closeDaoSession() {
        if(this.mDaoSession != null) {
            // clear() empties the session's cache of loaded entities before the reference is
            // dropped.
            this.mDaoSession.clear();
            this.mDaoSession = null;
        }

    }

    public void closeHelper() {
        if(this.mHelper != null) {
            this.mHelper.close();
            this.mHelper = null;
        }

    }


    /**
     * Built on first call and reused. A null mDaoSession, before init or after close, makes
     * getAbstractDao throw a NullPointerException.
     */
    public DBManager<PicsBean, Long> splash() {
        if(splashPics == null) {
            splashPics = new DBManager<PicsBean, Long>() {
                public AbstractDao<PicsBean, Long> getAbstractDao() {
                    return DbUtils.this.mDaoSession.getPicsBeanDao();
                }
            };
        }
        return splashPics;
    }

    /**
     * Channel and user rows use String keys; all other tables here use Long keys.
     */
    public DBManager<ChannelBean, String> channels() {
        if(channels == null) {
            channels = new DBManager<ChannelBean, String>() {
                public AbstractDao<ChannelBean, String> getAbstractDao() {
                    return DbUtils.this.mDaoSession.getChannelBeanDao();
                }
            };
        }
        return channels;
    }


    public DBManager<ResourceBean, Long> resource() {
        if(resource == null) {
            resource = new DBManager<ResourceBean, Long>() {
                public AbstractDao<ResourceBean, Long> getAbstractDao() {
                    return DbUtils.this.mDaoSession.getResourceBeanDao();
                }
            };
        }
        return resource;
    }

    public DBManager<InfoBean, Long> info() {
        if(info == null) {
            info = new DBManager<InfoBean, Long>() {
                public AbstractDao<InfoBean, Long> getAbstractDao() {
                    return DbUtils.this.mDaoSession.getInfoBeanDao();
                }
            };
        }
        return info;
    }

    public DBManager<LightAppBean, Long> app() {
        if(app == null) {
            app = new DBManager<LightAppBean, Long>() {
                public AbstractDao<LightAppBean, Long> getAbstractDao() {
                    return DbUtils.this.mDaoSession.getLightAppBeanDao();
                }
            };
        }
        return app;
    }


    public DBManager<UserInfoBean, String> user(){
        if(user == null){
            user = new DBManager<UserInfoBean, String>() {
                public AbstractDao<UserInfoBean, String> getAbstractDao() {
                    return DbUtils.this.mDaoSession.getUserInfoBeanDao();
                }
            };
        }
        return user;
    }

    public DBManager<SearchHistoryBean, Long> searchHistory(){
        if (searchHistory == null){
            searchHistory = new DBManager<SearchHistoryBean, Long>() {
                @Override
                public AbstractDao<SearchHistoryBean, Long> getAbstractDao() {
                    return DbUtils.this.mDaoSession.getSearchHistoryBeanDao();
                }
            };
        }
        return searchHistory;
    }

    /** Keeps the stored rows on a schema upgrade and only creates the tables that are missing. */
    private static class UpgradeHelper extends DaoMaster.OpenHelper {
        UpgradeHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // The true flag creates each table only if it does not exist yet. An existing table is
            // left as it is, so columns added to its entity in a newer schema are not added.
            DaoMaster.createAllTables(db, true);
        }
    }
}
