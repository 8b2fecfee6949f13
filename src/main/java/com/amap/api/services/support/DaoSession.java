/*
 * A greenDAO session whose constructor passes null to AbstractDaoSession.
 */
package com.amap.api.services.support;

import de.greenrobot.dao.AbstractDaoSession;

public final class DaoSession extends AbstractDaoSession {
    protected DaoSession() {
        super(null);
    }
}
