/*
 * Seeds the stored list of named API environment configs the first time it finds that list empty.
 * It stores the BeeWorks config under a default label, then adds one entry for each bundled JSON
 * asset that yields content. It then marks the default label as current and clears ApiSettingInfo.
 * All storage goes through the BeeWorksTestApiData singleton, with ctxApp as the context.
 */
package com.selnotro.atwork.modules.dev.manager

import android.text.TextUtils
import com.selnotro.atwork.infrastructure.beeworks.BeeWorks
import com.selnotro.atwork.infrastructure.shared.ApiSettingInfo
import com.selnotro.atwork.infrastructure.shared.dev.BeeWorksTestApiData
import com.selnotro.atwork.infrastructure.utils.FileUtil
import com.selnotro.atwork.infrastructure.utils.ListUtil
import com.selnotro.atwork.infrastructure.utils.StringUtils
import com.w6s.ctxApp

object ApiSettingManager {

    /**
     * Seeds the selectable API environments from the bundled BeeWorks configs
     * when none are stored yet, and selects the default one.
     */
    fun checkInitDefaultApiSetting() {
        val appContext = ctxApp
        // The guard makes seeding happen once: as long as any label is stored, the whole block is
        // skipped. This means assets added later are not picked up unless the stored list is
        // emptied first.
        if (ListUtil.isEmpty(BeeWorksTestApiData.getInstance().getTestApiKeyList(appContext))) {
            // The default entry is stored first and without any check, so the label selected at
            // the end always exists, even when no asset files give content.
            BeeWorksTestApiData.getInstance().setBeeWorksTestApiData(appContext, "默认环境", BeeWorks.getBeeWorksJson())

            val devContent = FileUtil.getFromAssets(appContext, "BeeWorks_DEV.json")
            // An asset that yields empty content is skipped, so no label is stored for it. As a
            // result, the list of environments depends on which files are packaged.
            if (!StringUtils.isEmpty(devContent)) {
                BeeWorksTestApiData.getInstance().setBeeWorksTestApiData(appContext, "开发环境", devContent)
            }
            val testContent = FileUtil.getFromAssets(appContext, "BeeWorks_TEST.json")
            if (!StringUtils.isEmpty(testContent)) {
                BeeWorksTestApiData.getInstance().setBeeWorksTestApiData(appContext, "测试环境", testContent)
            }
            val uatContent = FileUtil.getFromAssets(appContext, "BeeWorks_UAT.json")
            if (!StringUtils.isEmpty(uatContent)) {
                BeeWorksTestApiData.getInstance().setBeeWorksTestApiData(appContext, "UAT 环境", uatContent)
            }
            val prodContent = FileUtil.getFromAssets(appContext, "BeeWorks_PROD.json")
            if (!StringUtils.isEmpty(prodContent)) {
                BeeWorksTestApiData.getInstance().setBeeWorksTestApiData(appContext, "生产环境", prodContent)
            }
            val devContentV4 = FileUtil.getFromAssets(appContext, "BeeWorks_DEV_V4.json")
            if (!StringUtils.isEmpty(devContentV4)) {
                BeeWorksTestApiData.getInstance().setBeeWorksTestApiData(appContext, "4.0 开发环境", devContentV4)
            }
            val testContentV4 = FileUtil.getFromAssets(appContext, "BeeWorks_TEST_V4.json")
            if (!StringUtils.isEmpty(testContentV4)) {
                BeeWorksTestApiData.getInstance().setBeeWorksTestApiData(appContext, "4.0 测试环境", testContentV4)
            }
            val devContentV4Outer = FileUtil.getFromAssets(appContext, "BeeWorks_DEV_V4_Outer.json")
            if (!StringUtils.isEmpty(devContentV4Outer)) {
                BeeWorksTestApiData.getInstance().setBeeWorksTestApiData(appContext, "4.0 开发环境(外网)", devContentV4Outer)
            }
            val testContentV4Outer = FileUtil.getFromAssets(appContext, "BeeWorks_TEST_V4_Outer.json")
            if (!StringUtils.isEmpty(testContentV4Outer)) {
                BeeWorksTestApiData.getInstance().setBeeWorksTestApiData(appContext, "4.0 测试环境(外网)", testContentV4Outer)
            }
            val prodContentV4 = FileUtil.getFromAssets(appContext, "BeeWorks_PRO_V4.json")
            // Unlike the other assets, this one is checked with TextUtils.isEmpty, which treats
            // both null and "" as empty.
            if (!TextUtils.isEmpty(prodContentV4)) {
                BeeWorksTestApiData.getInstance().setBeeWorksTestApiData(appContext, "4.0 正式环境", prodContentV4)
            }
            val testContentNx = FileUtil.getFromAssets(appContext, "BeeWorks_TEST_NANXING.json")
            if (!StringUtils.isEmpty(testContentNx)) {
                BeeWorksTestApiData.getInstance().setBeeWorksTestApiData(appContext, "南兴测试环境", testContentNx)
            }
            // Every seeding ends on the default label, whichever optional assets were added.
            BeeWorksTestApiData.getInstance().setCurrentTestApiDataKey(appContext, "默认环境")
            // Runs only on the seeding path, after the current key has been set.
            ApiSettingInfo.getInstance().clear(ctxApp)
        }
    }
}
