/*
 * Looks up a K9Account by account UUID on the database executor and reports back on the main
 * thread. The listener gets onK9AccountSuccess with the account, or onK9AccountFail when the
 * repository returns null. Callers share one eagerly created instance.
 */
package com.selnotro.atwork.modules.chat.dao;

import android.os.AsyncTask;

import com.velbevan.db.service.daoService.BaseDbService;
import com.velbevan.db.service.repository.K9Repository;
import com.selnotro.atwork.infrastructure.model.email.K9Account;

public class K9DaoService extends BaseDbService {

private static K9DaoService sInstance = new K9DaoService();

        private K9DaoService() {

        }

        public static K9DaoService getInstance() {
            return sInstance;
        }

    public void getK9AccountByAccountUUID(String accountUUID, onK9AccountListener listener){

        new AsyncTask<Void, Void, K9Account>() {

            @Override
            protected K9Account doInBackground(final Void... params) {
                K9Account k9Account = K9Repository.getInstance().getK9AccountByAccountUUID(accountUUID);
                return k9Account;
            }

            @Override
            protected void onPostExecute(K9Account result) {
                super.onPostExecute(result);
                // A null result from the repository is the only path to the failure callback.
                if(result == null){
                    listener.onK9AccountFail();
                }else {
                    listener.onK9AccountSuccess(result);
                }


            }
        }.executeOnExecutor(mDbExecutor);
    }



    /**
     * Exactly one of these two methods is called for each lookup, on the main thread.
     */
    public interface onK9AccountListener{
        void onK9AccountSuccess(K9Account k9Account);
        void onK9AccountFail();
    }
}
