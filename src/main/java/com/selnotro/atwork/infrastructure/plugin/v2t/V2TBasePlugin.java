/*
 * Package-private base interface joining v2t plugins to WorkplusPlugin.
 */
package com.selnotro.atwork.infrastructure.plugin.v2t;

import com.selnotro.atwork.infrastructure.plugin.WorkplusPlugin;

interface V2TBasePlugin extends WorkplusPlugin {
}
