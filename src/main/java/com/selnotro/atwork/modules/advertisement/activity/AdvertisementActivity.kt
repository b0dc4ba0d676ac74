package com.selnotro.atwork.modules.advertisement.activity

import com.selnotro.atwork.support.AtworkBaseActivity

/**
 * The organisation's boot advertisement screen. Its callers only tell it apart from other screens
 * (the upgrade prompt and the biometric lock leave it alone); nothing in the app opens it yet.
 */
class AdvertisementActivity : AtworkBaseActivity()
