/*
 * Entry type of the icon selection list with no fields; only its type distinguishes it.
 */
package com.selnotro.atwork.modules.workStatus.ui.model

class DisplaySelectWorkStatusIconTitle : IDisplaySelectWorkStatusIcon
