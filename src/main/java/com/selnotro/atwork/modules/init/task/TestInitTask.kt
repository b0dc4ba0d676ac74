/*
 * Collects app version, device hardware, CPU ABI, device id, push token and build metadata, then
 * writes them as one aligned block to the log. The property overrides describe the task to the
 * init framework: it is named "test", clears all three blocking flags and sets the privacy-policy
 * check. The action only reads values and logs them, so it keeps no state.
 */
package com.selnotro.atwork.modules.init.task

import android.content.Context
import android.os.Build
import com.velbevan.workplus.init.IInitTask
import com.selnotro.atwork.infrastructure.beeworks.assemble.assembleCpuAbi
import com.selnotro.atwork.infrastructure.beeworks.assemble.getBeeworksAssembleInfoContentText
import com.selnotro.atwork.infrastructure.beeworks.assemble.buildGitBranch
import com.selnotro.atwork.infrastructure.beeworks.assemble.buildGitCommit
import com.selnotro.atwork.infrastructure.beeworks.assemble.buildGitRepo
import com.selnotro.atwork.infrastructure.beeworks.assemble.buildTime
import com.selnotro.atwork.infrastructure.beeworks.assemble.currentUsingCpuAbi
import com.selnotro.atwork.infrastructure.support.AtworkConfig
import com.selnotro.atwork.infrastructure.utils.AppUtil
import com.selnotro.atwork.infrastructure.utils.LogUtil
import com.selnotro.atwork.infrastructure.utils.Logger
import com.selnotro.atwork.infrastructure.utils.TimeUtil
import com.selnotro.atwork.infrastructure.utils.rom.RomUtil

class TestInitTask: IInitTask {
    override val blockApplicationAttachBaseContext: Boolean
        get() = false

    override val name: String
        get() = "test"

    override val blockApplicationInit: Boolean
        get() = false

    override val blockSplashInit: Boolean
        get() = false

    /**
     * Two below the Int.MAX_VALUE used by the config and appstore-provider tasks.
     */
    override val priority: Int
        get() = Int.MAX_VALUE - 2

    override val needCheckPrivacyPolicy: Boolean
        get() = true

    override fun action(context: Context) {
        LogUtil.i("[init] Test init")

        val versionName = AppUtil.getVersionName(context)
        val versionCode = AppUtil.getVersionCode(context)

        val brand = android.os.Build.BRAND
        val model = android.os.Build.MODEL
        val board = android.os.Build.BOARD
        // Converted to a list so interpolation prints the entries, e.g. "[arm64-v8a,
        // armeabi-v7a]", instead of the array's identity string.
        val cpuAbiSupportList = Build.SUPPORTED_ABIS.toList()
        val currentBuildCupFlags = assembleCpuAbi;
        val soLibPath = context.applicationInfo.nativeLibraryDir
        val currentUsingCpuFlags = currentUsingCpuAbi
        // runCatching turns a thrown exception into a Result, so a failing id lookup does not
        // abort the log; the text shows "Success(...)" or "Failure(...)".
        val kotlinDeviceIdText = kotlin.runCatching {
            AtworkConfig.getDeviceId()
        }
        val pushToken = RomUtil.getPushTokenByRom(context)

        // buildTime is formatted as epoch milliseconds using the time format obtained from the
        // context.
        val buildTimeString = TimeUtil.getStringForMillis(buildTime, TimeUtil.getTimeFormat2(context))
        val currentBuildGitCommit = buildGitCommit
        val currentGitBranch = buildGitBranch
        val currentGitRepo = buildGitRepo
        val beeWorksAssembleInfo = getBeeworksAssembleInfoContentText()

        // Labels are padded to one width so the values line up; trimIndent strips the shared
        // leading indentation and the blank closing line.
        val basicInfoText = """
           [versions         ]  $versionName
           [build_no         ]  $versionCode
           [brand            ]  $brand
           [model            ]  $model
           [board            ]  $board
           [cpu abi support  ]  $cpuAbiSupportList
           [cpu abi assemble ]  $currentBuildCupFlags
           [cpu abi path     ]  $soLibPath
           [cpu abi using    ]  $currentUsingCpuFlags
           [device_id        ]  $kotlinDeviceIdText
           [push tk          ]  $pushToken
           [build_time       ]  $buildTimeString
           [build_git_commit ]  $currentBuildGitCommit
           [build_git_branch ]  $currentGitBranch
           [build_git_repo   ]  $currentGitRepo
           [assemble_info    ]  $beeWorksAssembleInfo
         
            
        """.trimIndent()
        // One call, so the whole block lands in the log as a single entry.
        Logger.i("[init]", "[init] basicInfo ->\n $basicInfoText")
    }
}
