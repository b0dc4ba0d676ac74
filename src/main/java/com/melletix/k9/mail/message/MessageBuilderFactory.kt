package com.melletix.k9.mail.message

/**
 * Makes the builders that messages are read into. No caller builds a message through it yet, so it
 * has no members.
 */
interface MessageBuilderFactory
