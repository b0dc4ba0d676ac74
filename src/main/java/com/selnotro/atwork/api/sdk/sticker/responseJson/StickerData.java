package com.selnotro.atwork.api.sdk.sticker.responseJson;

/**
 * One sticker of a sticker category, as the emoji/sticker panel hands it to its listener.
 */
public class StickerData {
}
