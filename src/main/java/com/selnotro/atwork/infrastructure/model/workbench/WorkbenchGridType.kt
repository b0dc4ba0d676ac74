package com.selnotro.atwork.infrastructure.model.workbench

/**
 * How an app container lays out its apps: rows by columns.
 */
enum class WorkbenchGridType {
    TYPE_1_4,
    TYPE_2_4,
    TYPE_3_4;

    companion object {

        /**
         * Reads sizes such as "2*4", "2x4" or "2_4"; TYPE_1_4 for anything else.
         */
        @JvmStatic
        fun parse(entrySize: String?): WorkbenchGridType {
            val normalized = entrySize?.trim()?.replace('*', '_')?.replace('x', '_')?.replace('X', '_') ?: return TYPE_1_4
            return values().firstOrNull { it.name == "TYPE_$normalized" || it.name == normalized.uppercase() } ?: TYPE_1_4
        }
    }
}
