package com.selnotro.atwork.infrastructure.model.i18n

/**
 * 国际化数据基类, 使用 I18nInfo 的默认实现
 */

abstract class I18nData : I18nInfo {
}
