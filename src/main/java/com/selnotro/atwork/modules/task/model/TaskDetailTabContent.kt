/*
 * Empty marker type with no state or behavior of its own.
 */
package com.selnotro.atwork.modules.task.model

class TaskDetailTabContent
