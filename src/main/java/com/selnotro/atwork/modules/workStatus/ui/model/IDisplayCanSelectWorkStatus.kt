/*
 * Implemented by list items whose selected state can be toggled.
 */
package com.selnotro.atwork.modules.workStatus.ui.model

interface IDisplayCanSelectWorkStatus {
    var selected: Boolean
}
