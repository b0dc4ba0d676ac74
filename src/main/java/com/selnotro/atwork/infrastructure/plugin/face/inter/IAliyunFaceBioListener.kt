/*
 * Declares an interface with no members, which any class may implement.
 */
package com.selnotro.atwork.infrastructure.plugin.face.inter

interface IAliyunFaceBioListener
