/*
 * Declares a generic set of create, read, update and delete operations over one ORMLite entity,
 * plus a factory that builds the implementation below. Factory.create wraps a model class, and the
 * implementation fetches that class's DAO from the shared DBHelper once, at construction. Every
 * data method delegates to that DAO. SQL errors are logged and turned into null, false or 0, and
 * the same fallbacks are returned when the DAO could not be obtained.
 */
package com.ellelor.csms.business.base.db;

import android.util.Log;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * 简单的Dao(实现的方法多为模板方法)
 *
 */
public interface SimpleDao<T, ID> {

    /**
     * 获取建立后台的dao对象，根据用传入的实体Class进行直接查询实现，以简化数据库的操作编写
     *
     * @return 简单的dao
     */
    Dao<T, ID> getDao() throws SQLException;

    /**
     * 根据主键查找
     *
     * @param id 主键
     * @return 数据对象
     */
    T getSingleById(Object id);

    /**
     * 根据查询字段和筛选条件进行查询
     *
     * @param fieldValues 查询字段，注意查询字段为数据实体类的属性
     * @param orderByMap  筛选条件，map的key为排列字段，value为true为升序，否则为降序
     * @return 查询的结果集
     */
    List<T> getListByFieldAndOrderBy(Map<String, Object> fieldValues, Map<String, Boolean> orderByMap);

    /**
     * 查询全部的对象，谨慎使用
     *
     * @return 查询的结果集
     */
    List<T> getAll();


    /**
     * 更新数据的修改
     *
     * @param t 要更新的数据
     * @return 更新是否成功
     */
    boolean update(T t);

    /**
     * 直接使用SQL语句去更新
     *
     * @return 更新成功的行数
     */
    int updateBySQL(String updateSQL, String... args);

    /**
     * 删除数据
     *
     * @param t 要被删除的对象
     * @return 删除是否成功
     */
    boolean delete(T t);


    /**
     * 根据给定ids进行删除
     *
     * @return 被删除的对象的数量
     */
    int deleteByIds(Collection<Object> ids);

    /**
     * 创建新数据对象
     *
     * @param newObject 新建的对象
     * @return 创建是否成功
     */
    boolean insert(T newObject);

    /**
     * 插入或者更新数据
     *
     * @param newObject 新建的对象
     * @return 操作是否成功
     */
    boolean insertOrUpdate(T newObject);


    class Factory<T> {
        // Returned raw, so each caller names the key type: SimpleDao<X, Integer>, or a chained
        // getDao() into Dao<X, Long> / DeleteBuilder<X, Integer>.
        public static <T> SimpleDao create(Class<T> clz) {
            // Each call builds a new wrapper, but the DAO inside comes from DBHelper's cache, so
            // wrappers for the same class share one DAO.
            return new SimpleDaoImpl<T>(clz);
        }

        /**
         * With Object as the key type, any id value is passed to ORMLite unchanged.
         */
        private static class SimpleDaoImpl<T> implements SimpleDao<T, Object> {
            private static final String TAG = SimpleDaoImpl.class.getSimpleName();
            private Class<T> clz;
            /**
             * Null when the DAO lookup in the constructor failed; each method checks it first and
             * returns its fallback.
             */
            private Dao<T, Object> dao;

            private SimpleDaoImpl(Class<T> clz) {
                this.clz = clz;
                try {
                    // The DAO is taken only here; a SQLException just prints its trace and leaves
                    // dao null for the wrapper's lifetime.
                    this.dao = getDao();
                } catch (SQLException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public Dao<T, Object> getDao() throws SQLException {
                // Unchecked cast of the helper's raw Dao; each call goes back to DBHelper, which
                // returns its cached instance.
                return (Dao<T, Object>) DBHelper.getHelper().getDao(clz);
            }

            @Override
            public T getSingleById(Object id) {
                if (dao == null)
                    return null;
                try {
                    // Returns null when no row has that id, the same value as the error fallback.
                    return dao.queryForId(id);
                } catch (SQLException e) {
                    Log.e(TAG, e.getMessage());
                }
                return null;
            }

            @Override
            public List<T> getListByFieldAndOrderBy(Map<String, Object> fieldValues, Map<String, Boolean> orderByMap) {
                if (dao == null)
                    return null;
                try {
                    QueryBuilder<T, Object> builder = dao.queryBuilder();
                    // Sort clauses are appended in the map's iteration order, so a LinkedHashMap
                    // keeps the caller's priority; a value of true sorts ascending.
                    if (orderByMap != null) {
                        for (Map.Entry<String, Boolean> entry : orderByMap.entrySet())
                            builder.orderBy(entry.getKey(), entry.getValue());
                    }

                    // A null or empty fieldValues adds no WHERE clause, so every row is returned.
                    if (fieldValues != null && !fieldValues.isEmpty()) {
                        Where<T, Object> where = builder.where();
                        for (Map.Entry<String, Object> entry : fieldValues.entrySet())
                            where.eq(entry.getKey(), entry.getValue());
                        // Each eq pushes one clause, and and(n) joins the last n into one; for
                        // example, {status=1, type=2} gives status = 1 AND type = 2, while a
                        // single clause needs no joining.
                        if (fieldValues.size() > 1)
                            where.and(fieldValues.size());
                    }

                    // Returns an empty list when nothing matches and null on error.
                    return builder.query();
                } catch (SQLException e) {
                    Log.e(TAG, e.getMessage());
                }
                return null;
            }

            @Override
            public List<T> getAll() {
                if (dao == null)
                    return null;
                try {
                    return dao.queryForAll();
                } catch (SQLException e) {
                    Log.e(TAG, e.getMessage());
                }
                return null;
            }

            /**
             * Sorts every row by one column, ascending when the flag is true.
             */
            public List<T> getAllOrderBy(String orderField, boolean ascending) {
                if (dao == null)
                    return null;
                try {
                    return dao.queryBuilder().orderBy(orderField, ascending).query();
                } catch (SQLException e) {
                    Log.e(TAG, e.getMessage());
                }
                return null;
            }

            @Override
            public boolean update(T t) {
                if (dao == null)
                    return false;
                try {
                    // ORMLite returns the number of rows changed, matched by id, so an id not in
                    // the table gives 0 and therefore false.
                    return 1 == dao.update(t);
                } catch (SQLException e) {
                    Log.e(TAG, e.getMessage());
                }
                return false;
            }

            @Override
            public int updateBySQL(String SQL, String... args) {
                if (dao == null)
                    return 0;
                try {
                    // Each ? placeholder is bound to the next args value in turn, and the result
                    // is the count of changed rows.
                    return dao.updateRaw(SQL, args);
                } catch (SQLException e) {
                    Log.e(TAG, e.getMessage());
                }
                return 0;
            }


            @Override
            public int deleteByIds(Collection<Object> ts) {
                if (dao == null)
                    return 0;

                try {
                    // Ids with no matching row are not counted, so the result is the number of
                    // rows actually removed.
                    return dao.deleteIds(ts);
                } catch (SQLException e) {
                    Log.e(TAG, e.getMessage());
                }

                return 0;
            }

            public boolean deleteAll(String table) {
                if (dao == null)
                    return false;

                try {
                    // The table name is placed into the statement as given, and the result is true
                    // only when at least one row was removed, so an already empty table yields
                    // false.
                    return dao.executeRaw("DELETE FROM " + table) > 0;
                } catch (SQLException e) {
                    Log.e(TAG, e.getMessage());
                }
                return false;
            }


            @Override
            public boolean delete(T t) {
                if (dao == null)
                    return false;

                try {
                    // Deletes by the id of t and returns true only when exactly one row is
                    // removed.
                    return 1 == dao.delete(t);
                } catch (SQLException e) {
                    Log.e(TAG, e.getMessage());
                }
                return false;
            }

            @Override
            public boolean insert(T newObject) {
                if (dao == null)
                    return false;
                try {
                    // Looks up t's id first: an existing row is returned unchanged and not
                    // overwritten, which still counts as success; otherwise t is inserted.
                    T result = dao.createIfNotExists(newObject);
                    return result != null;
                } catch (SQLException e) {
                    Log.e(TAG, e.getMessage());
                }
                return false;
            }

            @Override
            public boolean insertOrUpdate(T newObject) {
                if (dao == null)
                    return false;
                try {
                    // Updates the row with t's id when one exists and otherwise inserts t; any
                    // returned status counts as success.
                    Dao.CreateOrUpdateStatus result = dao.createOrUpdate(newObject);
                    if (result != null)
                        return true;
                } catch (SQLException e) {
                    Log.e(TAG, e.getMessage());
                }

                return false;
            }

        }

    }
}
