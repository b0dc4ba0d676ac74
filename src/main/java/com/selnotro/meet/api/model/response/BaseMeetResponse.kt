/*
 * Open, empty base class with no fields or methods of its own.
 */
package com.selnotro.meet.api.model.response

open class BaseMeetResponse {

}
