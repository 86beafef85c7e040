package app.dao;

/**
 * Wraps a single DAO instance; the reference cannot be reassigned.
 */
public final class DaoRef<T> {
    public final BaseEntityDao<T, ?> dao;

    public DaoRef(BaseEntityDao<T, ?> baseEntityDao) {
        this.dao = baseEntityDao;
    }
}
