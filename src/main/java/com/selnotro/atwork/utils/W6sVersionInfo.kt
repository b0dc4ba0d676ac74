/*
 * Builds a multi-line diagnostic text with the app version name and code, package name, storage
 * directory, CPU ABI in use, formatted build time, and git commit and branch. The JvmName lets
 * Java call it as W6sVersionInfo.getVersionInfo.
 */
@file:JvmName("W6sVersionInfo")

package com.selnotro.atwork.utils

import android.content.Context

import com.selnotro.atwork.infrastructure.beeworks.assemble.buildGitBranch
import com.selnotro.atwork.infrastructure.beeworks.assemble.buildGitCommit
import com.selnotro.atwork.infrastructure.beeworks.assemble.buildTime
import com.selnotro.atwork.infrastructure.beeworks.assemble.currentUsingCpuAbi
import com.selnotro.atwork.infrastructure.utils.AppUtil
import com.selnotro.atwork.infrastructure.utils.AtWorkDirUtils
import com.selnotro.atwork.infrastructure.utils.TimeUtil

/**
 * trimIndent strips the shared leading spaces, so each line starts at its bracketed label.
 */
fun getVersionInfo(context: Context) : String {
    return """
                    [versions         ] ${AppUtil.getVersionName(context)}
                    [build_no         ] ${AppUtil.getVersionCode(context)}
                    [package_name     ] ${AppUtil.getPackageName(context)}
                    [storage          ] ${AtWorkDirUtils.getInstance().atworkDir}
                    [cpu abi using    ] ${currentUsingCpuAbi}
                    [build_time       ] ${TimeUtil.getStringForMillis(buildTime, TimeUtil.getTimeFormat2(context))}
                    [build_git_commit ] ${buildGitCommit}
                    [build_git_branch ] ${buildGitBranch}
                    
                """.trimIndent()
}
