/*
 * Gives every database service subclass the shared database thread-pool executor.
 */
package com.velbevan.db.service.daoService;

import com.velbevan.threadGear.DbThreadPoolExecutor;

public abstract  class BaseDbService {

    public DbThreadPoolExecutor mDbExecutor = DbThreadPoolExecutor.getInstance();

}
