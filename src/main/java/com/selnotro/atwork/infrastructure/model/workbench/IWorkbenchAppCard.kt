/*
 * Empty marker interface that workbench card classes implement to tag themselves as app cards.
 */
package com.selnotro.atwork.infrastructure.model.workbench

interface IWorkbenchAppCard {
}
