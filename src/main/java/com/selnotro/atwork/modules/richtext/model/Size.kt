package com.selnotro.atwork.modules.richtext.model

// 用来保存原有图像的宽、高
data class Size(var imageWith: Float, var imageHeight: Float)
