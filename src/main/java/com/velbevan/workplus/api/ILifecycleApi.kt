package com.velbevan.workplus.api

/**
 * API：应用生命周期事件
 */
interface ILifecycleApi
