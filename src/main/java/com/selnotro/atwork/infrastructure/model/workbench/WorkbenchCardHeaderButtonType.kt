package com.selnotro.atwork.infrastructure.model.workbench

/**
 * How a card header button shows: its icon, or its name.
 */
enum class WorkbenchCardHeaderButtonType {
    ICON, TEXT
}
