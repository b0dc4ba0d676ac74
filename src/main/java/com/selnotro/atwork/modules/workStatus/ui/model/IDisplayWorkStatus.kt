/*
 * Item of the work status list, identified by its id.
 */
package com.selnotro.atwork.modules.workStatus.ui.model

interface IDisplayWorkStatus {
    val id: String
}
