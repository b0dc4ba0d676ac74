/*
 * Base for config holders. parse(Properties) does nothing unless a subclass overrides it.
 */
package com.selnotro.atwork.infrastructure.support

import java.util.Properties

abstract class BaseConfig {

    open fun parse(pro: Properties) {
    }
}
