package com.velbevan.workplus.android.application

/**
 * The application base that W6sApplication extends: process checks and exit come from
 * BasicApplication, the start logs from W6sApplicationSubstituteCore.
 */
abstract class W6sApplicationSubstitute : W6sApplicationSubstituteCore()
