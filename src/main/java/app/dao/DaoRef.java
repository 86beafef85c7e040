/*
 * Holds a single greenDAO AbstractDao reference, typed by its entity type.
 */
package app.dao;

import org.greenrobot.greendao.AbstractDao;

public final class DaoRef<T> {
    public final AbstractDao<T, ?> dao;

    public DaoRef(AbstractDao<T, ?> baseEntityDao) {
        this.dao = baseEntityDao;
    }
}
