/*
 * Looks up an employee by uid and org code, answering through queryedListener.
 */
package com.prirator.ui.inter

interface IEmployeeListListener {
    fun OnEmployeeQuery(uid: String, orgCode: String, queryedListener: IEmployeeQueryedListener?)
}
