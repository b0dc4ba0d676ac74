/*
 * Declares an empty class with no members, state or behavior.
 */
package com.velbevan.workplus.module.chat.repository

class ServiceMainRepository
