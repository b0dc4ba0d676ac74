package com.selnotro.atwork.modules.richtext

/** The editor's upload of picked images straight to the media center: SendImgTask does it. */
typealias SendImgForMediaDirectlyTask = SendImgTask
