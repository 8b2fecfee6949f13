package unnamed;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;

public class DaoSession extends AbstractDaoSession {

    public AbstractDao getEntityDao(Class<?> entityClass) {
        // Every lookup throws, whatever entity class is passed.
        throw new NullPointerException();
    }

    protected DaoSession() {
        // The super constructor receives a null database.
        super(null);
    }

}
