package com.selnotro.atwork.modules.task.fragment

/**
 * This is a top-level var, so one value starting false is shared process-wide.
 */
var refreshTaskDetailData = false
