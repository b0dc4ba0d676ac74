package com.selnotro.atwork.infrastructure.mail

/**
 * Told about the mail accounts that the older (v0) email module set up for the user; the v0 API
 * hands it over with the accounts. Its callers call nothing on it yet.
 */
interface OnK9AccountListener
