/*
 * Wraps one WorkStatusIcon as an entry of the icon selection list.
 */
package com.selnotro.atwork.modules.workStatus.ui.model

import com.selnotro.atwork.modules.workStatus.model.WorkStatusIcon

class DisplaySelectWorkStatusIcon(val icon: WorkStatusIcon): IDisplaySelectWorkStatusIcon
