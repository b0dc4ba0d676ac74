/*
 * Bundles the inputs for showing one image or icon: an iconfont glyph with its background, corner,
 * padding and offsets, a drawable resource, a media id or URL, tint colors, sizes and image-loader
 * options. Two derived properties read these values. sizePx resolves the pixel size. resource
 * resolves a single resource string, falling back to ImageDisplayHelper.getDisplayResource when
 * none was given. equals, hashCode and toString are written by hand over the constructor values
 * rather than the derived properties.
 */
package com.selnotro.atwork.utils

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import com.velbevan.ktx.string.isNotNullAndEmpty
import com.velbevan.workplus.ui.iconfont.component.view.W6sIconicImageView
import com.selnotro.atwork.infrastructure.utils.StringUtils
import com.selnotro.atwork.infrastructure.utils.extension.dp2px
import com.nostra13.universalimageloader.core.DisplayImageOptions

/**
 * sizePx treats -1F as unset, the Int ids default to -1 and the other values default to null;
 * ivIcf, sizeXPx and sizeYPx are read here only by equals, hashCode and toString.
 */
class DisplayInfo(

    private val _resource: String? = null,
    private val ivIcf: W6sIconicImageView? = null,

    var iconfontRes: Int = -1,
    var iconfontStr: String? = null,

    @ColorInt val iconfontBgColorInt: Int? = null,
    @ColorRes var iconfontBgColorRes: Int? = null,
    var iconfontCornerRadius: Float? = null,
    var iconfontPaddingPx: Int? = null,
    var iconOffsetXPx: Int? = null,
    val iconOffsetYPx: Int? = null,

    var iconRes: Int = -1,

    private val mediaId: String? = null,

    private val url: String? = null,

    @ColorInt var tintColorInt: Int? = null,
    @ColorRes var tintColorRes: Int? = null,
    private val _sizePx: Float = -1F,
    var sizeDp: Float = -1F,
    private val sizeXPx: Float = -1F,
    private val sizeYPx: Float = -1F,

    var imageLoaderOptions: DisplayImageOptions? = null,

    var resTopRightId: Int = -1

){
    // an explicit px size wins; otherwise fall back to the dp size converted to px
    var sizePx: Float = _sizePx
        get() = when {
            -1F != field -> field
            -1F != sizeDp -> sizeDp.dp2px.toFloat()
            else -> field
        }

    /**
     * Returns the stored value when StringUtils.isEmpty reports it as not empty, else _resource
     * when isNotNullAndEmpty accepts it, else asks ImageDisplayHelper.getDisplayResource to build
     * one from iconfontRes, iconfontStr, iconRes, mediaId and url; since the field starts as
     * _resource, assigning an empty string falls back to _resource rather than to the helper.
     */
    var resource: String? = _resource
        get() = if (!StringUtils.isEmpty(field)) { field } else if (_resource.isNotNullAndEmpty()) { _resource } else { ImageDisplayHelper.getDisplayResource(iconfontRes, iconfontStr, iconRes, mediaId, url) }

    /**
     * Compares each constructor value in turn, reading _resource and _sizePx instead of the
     * backing fields of resource and sizePx, so values later assigned through those two setters
     * never change equality; assigning any other var does, so an instance used as a map key or set
     * member must not be mutated.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is DisplayInfo) {
            return false
        }

        if(_resource != other._resource) {
            return false
        }
        if(ivIcf != other.ivIcf) {
            return false
        }
        if(iconfontRes != other.iconfontRes) {
            return false
        }
        if(iconfontStr != other.iconfontStr) {
            return false
        }
        if(iconfontBgColorInt != other.iconfontBgColorInt) {
            return false
        }
        if(iconfontBgColorRes != other.iconfontBgColorRes) {
            return false
        }
        if(iconfontCornerRadius != other.iconfontCornerRadius) {
            return false
        }
        if(iconfontPaddingPx != other.iconfontPaddingPx) {
            return false
        }
        if(iconOffsetXPx != other.iconOffsetXPx) {
            return false
        }
        if(iconOffsetYPx != other.iconOffsetYPx) {
            return false
        }
        if(iconRes != other.iconRes) {
            return false
        }
        if(mediaId != other.mediaId) {
            return false
        }
        if(url != other.url) {
            return false
        }
        if(tintColorInt != other.tintColorInt) {
            return false
        }
        if(tintColorRes != other.tintColorRes) {
            return false
        }
        // compareTo rather than != makes NaN equal to NaN, which keeps these checks in line with
        // Float.hashCode below.
        if(_sizePx.compareTo(other._sizePx) != 0) {
            return false
        }
        if(sizeDp.compareTo(other.sizeDp) != 0) {
            return false
        }
        if(sizeXPx.compareTo(other.sizeXPx) != 0) {
            return false
        }
        if(sizeYPx.compareTo(other.sizeYPx) != 0) {
            return false
        }
        if(imageLoaderOptions != other.imageLoaderOptions) {
            return false
        }
        if(resTopRightId != other.resTopRightId) {
            return false
        }

        return true
    }


    /**
     * Folds the same values as equals, in the same order, with a 31 multiplier and 0 for null, so
     * equal instances get equal hashes.
     */
    override fun hashCode(): Int {
        var result = _resource?.hashCode() ?: 0
        result = 31 * result + (ivIcf?.hashCode() ?: 0)
        result = 31 * result + iconfontRes.hashCode()
        result = 31 * result + (iconfontStr?.hashCode() ?: 0)
        result = 31 * result + (iconfontBgColorInt?.hashCode() ?: 0)
        result = 31 * result + (iconfontBgColorRes?.hashCode() ?: 0)
        result = 31 * result + (iconfontCornerRadius?.hashCode() ?: 0)
        result = 31 * result + (iconfontPaddingPx?.hashCode() ?: 0)
        result = 31 * result + (iconOffsetXPx?.hashCode() ?: 0)
        result = 31 * result + (iconOffsetYPx?.hashCode() ?: 0)
        result = 31 * result + iconRes.hashCode()
        result = 31 * result + (mediaId?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (tintColorInt?.hashCode() ?: 0)
        result = 31 * result + (tintColorRes?.hashCode() ?: 0)
        result = 31 * result + _sizePx.hashCode()
        result = 31 * result + sizeDp.hashCode()
        result = 31 * result + sizeXPx.hashCode()
        result = 31 * result + sizeYPx.hashCode()
        result = 31 * result + (imageLoaderOptions?.hashCode() ?: 0)
        result = 31 * result + resTopRightId
        return result
    }


    /**
     * Prints the constructor values, not the derived resource or sizePx.
     */
    override fun toString(): String {
        return "DisplayInfo(_resource=$_resource, ivIcf=$ivIcf, iconfontRes=$iconfontRes, iconfontStr=$iconfontStr, " +
                "iconfontBgColorInt=$iconfontBgColorInt, iconfontBgColorRes=$iconfontBgColorRes, " +
                "iconfontCornerRadius=$iconfontCornerRadius, iconfontPaddingPx=$iconfontPaddingPx, " +
                "iconOffsetXPx=$iconOffsetXPx, iconOffsetYPx=$iconOffsetYPx, iconRes=$iconRes, mediaId=$mediaId, " +
                "url=$url, tintColorInt=$tintColorInt, tintColorRes=$tintColorRes, _sizePx=$_sizePx, " +
                "sizeDp=$sizeDp, sizeXPx=$sizeXPx, sizeYPx=$sizeYPx, imageLoaderOptions=$imageLoaderOptions)"
    }
}
