/*
 * Declares an interface with no members, which any class may implement.
 */
package com.selnotro.atwork.infrastructure.plugin.v2t.inter

interface V2TRecognizeListener
