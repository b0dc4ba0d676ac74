package com.selnotro.atwork.modules.bing.model;

/**
 * SHOW lists the contacts; SELECT adds a check mark to each row for picking.
 */
public enum ContactCommonListViewMode {
    SHOW,
    SELECT
}
