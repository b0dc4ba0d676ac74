/*
 * Syncs robot instructions from the server into the local robot repository, one page at a time.
 * queryInstruct asks getNetInstruct for a page on a background executor and hands it to
 * setDataToSql, which applies deletions, updates known rows and inserts new ones on another pool.
 * It then either requests the next page or records the sync time. Callbacks arrive on the main
 * thread through AsyncTask.onPostExecute, and the caller's OnSqlListener gets a single true or
 * false when the chain ends.
 */
package com.selnotro.atwork.manager

import android.annotation.SuppressLint
import android.content.Context
import android.os.AsyncTask
import com.velbevan.db.service.repository.RobotRepository
import com.velbevan.threadGear.AsyncTaskThreadPool
import com.velbevan.threadGear.DbThreadPoolExecutor
import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.selnotro.atwork.api.sdk.net.HttpResult
import com.selnotro.atwork.api.sdk.robot.RobotAsyncNetService
import com.selnotro.atwork.api.sdk.robot.RobotAsyncNetService.OnQueryListener
import com.selnotro.atwork.api.sdk.robot.RobotAsyncNetService.OnSqlListener
import com.selnotro.atwork.api.sdk.robot.RobotSyncNetService
import com.selnotro.atwork.api.sdk.robot.response.GetInstructResponse
import com.selnotro.atwork.api.sdk.util.NetworkHttpResultErrorHandler
import com.selnotro.atwork.infrastructure.model.robot.RobotData
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo
import com.google.gson.Gson

class RobotManger {

    companion object {
        val sInstance = RobotManger()

        val gson = Gson()
    }


    /**
     * Every page is fetched from the same stored update time, because that time is only written
     * after the last page. For example, pages of 20, 20 and 5 records lead to calls with skip 0,
     * 20 and 40, then save the time and report true. Any network or database failure stops the
     * chain with false.
     */
    fun queryInstruct(context: Context, skip: Int, limit: Int,  listener: OnSqlListener) {
        getNetInstruct(context, skip, limit, object : RobotAsyncNetService.OnQueryListener {
            override fun onSuccess(instructData: GetInstructResponse.Data) {
                // The records are copied into a new list because setDataToSql removes entries from
                // it, while the page-size check below still reads the original records.
                setDataToSql(ArrayList<RobotData>(instructData.records ?: ArrayList()), instructData.deletes ?: ArrayList(), object : OnSqlListener {
                    override fun onCallback(result: Boolean) {
                        if (!result) {
                            listener.onCallback(false)
                            return
                        }
                        // a full page means more records may follow
                        if (instructData.records?.size == 20) {
                            // The check compares with 20 whatever limit was first passed, and
                            // every later page requests 20.
                            queryInstruct(context, skip + 20, 20, listener)
                        } else {
                            val time = System.currentTimeMillis()
                            PersonalShareInfo.getInstance().setRobotOrderUpdateTime(context, time)
                            listener.onCallback(true)
                        }

                    }
                })

            }

            override fun networkFail(errorId: Int, resultJson: String){
                listener.onCallback(false)
            }
        })

    }

    @SuppressLint("StaticFieldLeak")
    fun getNetInstruct(context: Context, skip: Int, limit: Int, listener: OnQueryListener) {
        object : AsyncTask<Void, Void, HttpResult>() {

            override fun doInBackground(vararg voids: Void): HttpResult {
                return RobotSyncNetService.sInstance.queryRobotInstructionsBasicInfo(
                    context,
                    PersonalShareInfo.getInstance().getRobotOrderUpdateTime(context),
                    skip, limit
                )
            }

            override fun onPostExecute(result: HttpResult) {
                // The body is parsed twice: first only for its status, where anything but 0 counts
                // as failure, then as the full instruction response. A null body, a non-zero
                // status or missing data all fall through to the shared error handler with this
                // listener.
                if (result.result != null) {
                    val baseResponse =
                        gson.fromJson(result.result, BasicResponseJSON::class.java)

                    if (baseResponse.status != null && baseResponse.status == 0) {
                        val orderResponse =
                            gson.fromJson(
                                result.result,
                                GetInstructResponse::class.java
                            )

                        if (orderResponse.data != null) {
                            val instructData = orderResponse.data
                            listener.onSuccess(instructData!!)
                            return
                        }
                    }
                }

                NetworkHttpResultErrorHandler.handleHttpError(result, listener)
            }
        }.executeOnExecutor(DbThreadPoolExecutor.getInstance())

    }

    @SuppressLint("StaticFieldLeak")
    private fun setDataToSql(
        robotDataList: java.util.ArrayList<RobotData>,
        deleteIds: java.util.ArrayList<String>,
        listener: OnSqlListener
    ) {
        object : AsyncTask<Void, Void, Boolean>() {
            override fun doInBackground(vararg params: Void?): Boolean {
                // Deletions by id run before the stored list is read, so deleted rows are not
                // matched below.
                for (i in 0 until deleteIds.size) {
                    RobotRepository.getSInstance().removeDiscussionCategoryRS(deleteIds[i])
                }
                val searchRobotList = RobotRepository.getSInstance().queryAllRobotData()
                val sameList: java.util.ArrayList<RobotData> =
                    ArrayList()
                // Each stored row is compared with each incoming one by id, so the cost grows with
                // both list sizes. Matching incoming records are updated in place and dropped from
                // the insert list, which leaves only new ids for the batch insert; its result
                // becomes the callback value.
                for (i in 0 until searchRobotList.size) {
                    for (j in 0 until robotDataList.size) {
                        if (searchRobotList[i].id == robotDataList[j].id) {
                            RobotRepository.getSInstance()
                                .updateReplyNoticeStatus(robotDataList[j])
                            sameList.add(robotDataList[j])
                        }
                    }
                }
                for (k in sameList.indices) {
                    robotDataList.remove(sameList[k])
                }
                return RobotRepository.getSInstance().batchInsertRobotInstruct(robotDataList)
            }

            override fun onPostExecute(result: Boolean) {
                listener.onCallback(result)
            }
        }.executeOnExecutor(AsyncTaskThreadPool.getInstance())

    }
}
