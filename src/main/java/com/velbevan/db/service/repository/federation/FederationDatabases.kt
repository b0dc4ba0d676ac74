package com.velbevan.db.service.repository.federation

import com.selnotro.db.SQLiteDatabase
import com.velbevan.db.service.FederationBaseRepository

/** The federation repositories read `writableDatabase`/`readableDatabase`: the static lookups of [FederationBaseRepository]. */
internal val FederationBaseRepository.writableDatabase: SQLiteDatabase
    get() = FederationBaseRepository.getWritableDatabase()

internal val FederationBaseRepository.readableDatabase: SQLiteDatabase
    get() = FederationBaseRepository.getReadableDatabase()
