package com.pelritro.easydecision;

import org.greenrobot.greendao.AbstractDao;

import java.util.List;

/**
 * Reads and writes one entity type through its DAO.
 */
public class CommonDaoUtils<T> {
    private Class<T> entityClass;
    private AbstractDao<T, Long> entityDao;

    public CommonDaoUtils(Class<T> pEntityClass, AbstractDao<T, Long> pEntityDao) {
        entityClass = pEntityClass;
        entityDao = pEntityDao;
    }

    /**
     * Inserts a new row; the entity gets the new id.
     */
    public boolean insert(T pEntity) {
        return entityDao.insert(pEntity) != -1;
    }

    /**
     * Writes the entity over the row with its id.
     */
    public boolean update(T entity) {
        entityDao.update(entity);
        return true;
    }

    /**
     * The entity with this id, or null if there is none.
     */
    public T queryById(long key) {
        return entityDao.load(key);
    }

    public List<T> queryAll() {
        return entityDao.getSession().loadAll(entityClass);
    }
}
