/*
 * Creates and upgrades the app's local SQLite database through ORMLite and hands out cached DAOs
 * for its tables. A single shared instance, built lazily from the application context, serves
 * every caller. The constructor fills a fixed list of seventeen model classes; onCreate turns that
 * list into tables, and onUpgrade drops and recreates them. getDao memoises each DAO by the
 * model's simple class name, so repeated lookups return the same object. Table mappings are read
 * from the raw config resource that DatabaseConfigUtil generates.
 */
package com.ellelor.csms.business.base.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.ellelor.arcface.model.PersonFaceInfo;
import com.ellelor.csms.R;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.model.entity.offline.safetyaccept.AcceptanceListInfo;
import com.ellelor.csms.model.entity.offline.safetyaccept.AcceptanceSaveInfo;
import com.ellelor.csms.model.entity.offline.safetyaccept.CompanyInfo;
import com.ellelor.csms.model.entity.offline.safetyaccept.SafetyAcceptInfo;
import com.ellelor.csms.model.entity.offline.safetyaccept.SignUser;
import com.ellelor.csms.model.entity.offline.safetyaccept.TeamInfo;
import com.ellelor.csms.model.entity.offline.safetycheck.AssignLocalInfo;
import com.ellelor.csms.model.entity.offline.safetycheck.CheckContent;
import com.ellelor.csms.model.entity.offline.safetycheck.CheckTeamInfo;
import com.ellelor.csms.model.entity.offline.safetycheck.ProjectRegion;
import com.ellelor.csms.model.entity.offline.safetycheck.ProjectTree;
import com.ellelor.csms.model.entity.offline.safetycheck.RepairLocalInfo;
import com.ellelor.csms.model.entity.offline.safetycheck.RepairTeamInfo;
import com.ellelor.csms.model.entity.offline.safetycheck.SafetyCheckLocalInfo;
import com.ellelor.csms.model.entity.offline.safetyscore.OrderUser;
import com.ellelor.csms.model.entity.offline.safetyscore.SafetyScoreLocalInfo;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 基于ormlite的SQLite建库
 *
 */
public class DBHelper extends OrmLiteSqliteOpenHelper {

    /**
     * File name of the database in the app's private database directory.
     */
    public static final String DB_NAME = "ssms.db";

    /**
     * Raising this value makes onUpgrade run on the next open, which drops and recreates every
     * listed table and loses all local rows; for example, going from 15 to 16 empties all
     * seventeen tables.
     */
    private static final int DB_VERSION = 16;

    /**
     * Created lazily by getHelper and then kept for the life of the process.
     */
    private static DBHelper instance = null;

    /**
     * DAO cache keyed by the model's simple class name, guarded by the synchronized getDao.
     */
    private final Map<String, Dao> daos = new HashMap<String, Dao>();

    private List<Class<?>> mTableClzList = new ArrayList<>();

    public DBHelper(Context context) {
        // The raw resource is the config file DatabaseConfigUtil writes; the table list is filled
        // here, before any database open can reach onCreate or onUpgrade, both of which read it.
        super(context, DB_NAME, null, DB_VERSION,R.raw.ormlite_config);
        initTableClzList();
    }

    /**
     * 单例获取该Helper
     */
    public synchronized static DBHelper getHelper() {
        // The first call builds the helper from the application context, and every later call
        // returns that same object.
        if (instance == null) {
            synchronized (DBHelper.class) {
                if (instance == null)
                    instance = new DBHelper(AppContext.getInstance().getApplicationContext());
            }
        }

        return instance;
    }

    /**
     * 获得所有的要用到的数据库表
     */
    private void initTableClzList() {

        // Tables are created and dropped in this order; a new table needs an entry here and in
        // DatabaseConfigUtil, a regenerated config, and a higher DB_VERSION so existing installs
        // recreate their schema.
        mTableClzList.add(SafetyAcceptInfo.class);
        mTableClzList.add(SignUser.class);
        mTableClzList.add(CompanyInfo.class);
        mTableClzList.add(TeamInfo.class);
        mTableClzList.add(AcceptanceSaveInfo.class);
        mTableClzList.add(AcceptanceListInfo.class);
        mTableClzList.add(SafetyCheckLocalInfo.class);
        mTableClzList.add(CheckTeamInfo.class);
        mTableClzList.add(CheckContent.class);
        mTableClzList.add(RepairTeamInfo.class);
        mTableClzList.add(RepairLocalInfo.class);
        mTableClzList.add(AssignLocalInfo.class);
        mTableClzList.add(ProjectTree.class);
        mTableClzList.add(SafetyScoreLocalInfo.class);
        mTableClzList.add(OrderUser.class);
        mTableClzList.add(ProjectRegion.class);
        mTableClzList.add(PersonFaceInfo.class);

        // Wrapped once filled, so callers of getTableClzList cannot add or remove tables.
        mTableClzList = Collections.unmodifiableList(mTableClzList);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {

        // The try wraps the whole loop, so a failure on one class prints its trace and skips every
        // table after it, while the open itself still goes on.
        try {
            for (Class<?> clz : getTableClzList()) {
                TableUtils.createTable(connectionSource, clz);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            for (Class<?> tableModelClz : getTableClzList()) {
                // The true flag ignores errors such as a table that does not exist yet; the old
                // and new version numbers are never consulted.
                TableUtils.dropTable(connectionSource, tableModelClz, true);
            }
            // Recreates the same set of tables, now empty.
            onCreate(database, connectionSource);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取模型类之对应某张数据库实体表的dao
     *
     * @param clz 某张数据库实体表的模型类
     * @return 实体表的dao
     * @throws SQLException
     */
    @Override
    public synchronized Dao getDao(Class clz) throws SQLException {
        Dao dao = null;

        String className = clz.getSimpleName();

        // On a cache hit the stored DAO is returned; on a miss the superclass builds one, and it
        // is stored under the simple name for later calls.
        if (daos.containsKey(className))
            dao = daos.get(className);

        if (dao == null) {
            dao = super.getDao(clz);
            daos.put(className, dao);
        }

        return dao;
    }

    @Override
    public void close() {
        super.close();

        for (String key : daos.keySet()) {
            Dao dao = daos.get(key);
        }
    }

    public List<Class<?>> getTableClzList() {
        return mTableClzList;
    }

}
