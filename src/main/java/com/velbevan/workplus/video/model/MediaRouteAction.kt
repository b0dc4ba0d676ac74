/*
 * Describes one media item to open: its url, optional play and UI settings, cover, request
 * headers, player style, display name, media kind and playId, carried as a Parcelable. name and
 * playId default to url when they are not given. writeToParcel and createFromParcel must keep the
 * same field order. Each nested config follows a presence flag and is written and read by its own
 * methods on the same parcel, so its layout becomes part of this one.
 */
package com.velbevan.workplus.video.model

import android.os.Parcel
import android.os.Parcelable

data class MediaRouteAction(
    val url: String,
    val config: MediaPlayConfig? = null,
    val uiConfig: MediaPlayUIConfig? = null,
    val coverUrl: String? = null,
    val header: Map<String, String>? = null,
    val playerType: MediaPlayerType = MediaPlayerType.CONCISE,
    val name: String? = url,
    var media: Media = Media.VIDEO,
    val playId: String = url
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<MediaRouteAction> {

        override fun createFromParcel(parcel: Parcel): MediaRouteAction {
            val url = parcel.readString()

            // A flag of 0 means config was null; otherwise MediaPlayConfig reads its fields
            // straight from the current parcel position.
            val configNotExists = parcel.readInt() == 0
            val config = when (configNotExists) {
                true -> null
                false -> MediaPlayConfig.createFromParcel(parcel)
            }

            val uiConfigNotExists = parcel.readInt() == 0
            val uiConfig = when (uiConfigNotExists) {
                true -> null
                false -> MediaPlayUIConfig.createFromParcel(parcel)
            }

            val coverUrl = parcel.readString()

            val headerNotExists = parcel.readInt() == 0
            val header = when (headerNotExists) {
                true -> null
                // Reads headerSize key and value pairs, and a null key or value throws at the !!
                // assertions.
                false -> mutableMapOf<String, String>().apply {
                    val headerSize = parcel.readInt()
                    for (i in 0 until headerSize) {
                        val key = parcel.readString()!!
                        val value = parcel.readString()!!
                        this[key] = value
                    }
                }
            }

            // Enums are written by constant name, and valueOf throws IllegalArgumentException for
            // a name it does not recognise.
            val playerType = MediaPlayerType.valueOf(parcel.readString()!!)

            val name = parcel.readString()

            val media = Media.valueOf(parcel.readString()!!)

            // playId is stored explicitly, so a playId that differs from url survives the round
            // trip and is not reset to url.
            val playId = parcel.readString()

            return MediaRouteAction(
                url = url!!,
                config = config,
                uiConfig = uiConfig,
                coverUrl = coverUrl,
                header = header,
                playerType = playerType,
                name = name,
                media = media,
                playId = playId!!
            )
        }

        override fun newArray(size: Int): Array<MediaRouteAction?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(url)
        when (config == null) {
            true -> out.writeInt(0)
            false -> {
                out.writeInt(1)
                config!!.writeToParcel(out, flags)
            }
        }
        when (uiConfig == null) {
            true -> out.writeInt(0)
            false -> {
                out.writeInt(1)
                uiConfig!!.writeToParcel(out, flags)
            }
        }
        out.writeString(coverUrl)
        // For example, the header {"a": "b"} writes 1, 1, "a", "b", and null writes only 0.
        when (header == null) {
            true -> out.writeInt(0)
            false -> {
                out.writeInt(1)
                out.writeInt(header!!.size)
                header.forEach {
                    out.writeString(it.key)
                    out.writeString(it.value)
                }
            }
        }
        out.writeString(playerType.name)
        out.writeString(name)
        out.writeString(media.name)
        out.writeString(playId)
    }

}
