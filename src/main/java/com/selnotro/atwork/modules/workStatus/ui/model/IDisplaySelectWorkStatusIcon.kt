/*
 * Common type for the entries of the icon selection list.
 */
package com.selnotro.atwork.modules.workStatus.ui.model

interface IDisplaySelectWorkStatusIcon
