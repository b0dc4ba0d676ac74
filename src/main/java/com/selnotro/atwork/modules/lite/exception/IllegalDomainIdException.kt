/*
 * An unchecked exception type with no message or cause, built on IllegalStateException.
 */
package com.selnotro.atwork.modules.lite.exception

class IllegalDomainIdException: IllegalStateException()
