/*
 * Maps a Favorite to a list view-type number and to a matching item view, both chosen from the
 * favorite's type string. Plain types such as FILE, VIDEO, IMAGE or VOICE map straight through.
 * QUOTED favorites are split further by the class of the chat message the reference points at, and
 * quoted images are also split by their GIF flag. getItemViewType is a static helper on the
 * companion, while getItemView is called on the shared instance from getInstance. When nothing
 * matches, the defaults are view type 5 and FavoriteTextItemView.
 */
package com.velbevan.workplus.module.favorite.component

import android.content.Context

import com.velbevan.workplus.module.favorite.component.reference.FavoriteReferenceAnnoFileItemView
import com.velbevan.workplus.module.favorite.component.reference.FavoriteReferenceAnnoImageItemView
import com.velbevan.workplus.module.favorite.component.reference.FavoriteReferenceFileItemView
import com.velbevan.workplus.module.favorite.component.reference.FavoriteReferenceGifItemView
import com.velbevan.workplus.module.favorite.component.reference.FavoriteReferenceImageItemView
import com.velbevan.workplus.module.favorite.component.reference.FavoriteReferenceLocationItemView
import com.velbevan.workplus.module.favorite.component.reference.FavoriteReferenceMicroVideoItemView
import com.velbevan.workplus.module.favorite.component.reference.FavoriteReferenceMultipartItemView
import com.velbevan.workplus.module.favorite.component.reference.FavoriteReferenceRichTextItemView
import com.velbevan.workplus.module.favorite.component.reference.FavoriteReferenceShareLinkItemView
import com.velbevan.workplus.module.favorite.component.reference.FavoriteReferenceStickerItemView
import com.velbevan.workplus.module.favorite.component.reference.FavoriteReferenceTextItemView
import com.velbevan.workplus.module.favorite.component.reference.FavoriteReferenceVoiceItemView
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileTransferChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ImageChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.MicroVideoChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.MultipartChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.RichTextChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ShareChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.StickerChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.TextChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.VoiceChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.anno.AnnoFileTransferChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.anno.AnnoImageChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.reference.ReferenceMessage
import com.w6s.model.favorite.Favorite

import org.json.JSONObject

class FavoriteItemViewBuild {
    companion object {
        private val instance = FavoriteItemViewBuild()
        fun getInstance(): FavoriteItemViewBuild {
            return instance
        }

        /**
         * Returns a fixed number for each kind of favorite, for example 0 for a link share, 3 for
         * IMAGE and 5 for anything unmatched. QUOTED favorites get 6 to 13 or 17 to 20, or -1 when
         * the referenced message is missing or of an unlisted class.
         */
        fun getItemViewType(favorite: Favorite): Int {
            val type = favorite.type
            // Compares against the string form of the ShareType enum constants and is
            // case-sensitive, unlike the ignore-case checks on quoted shares below.
            if (ShareChatMessage.ShareType.Link.toString() == type) {
                return 0
            }

            if (ShareChatMessage.ShareType.Loc.toString() == type) {
                return 16
            }

            if ("FILE" == type) {
                return 1
            }
            if ("VIDEO" == type) {
                return 2
            }
            if ("IMAGE" == type) {
                return 3
            }
            if ("VOICE" == type) {
                return 4
            }
            if ("ANNO_FILE" == type) {
                return 14
            }
            if ("ANNO_IMAGE" == type) {
                return 15
            }

            if ("QUOTED" == type) {
                // A null dataMessage or a null reference makes the subject null, which falls
                // through to else and yields -1. when takes the first branch whose is check
                // matches, so for a message matching several classes the order of these branches
                // decides the number.
                when ((favorite.dataMessage as ReferenceMessage?)?.referencingChatMessage) {
                    is TextChatMessage -> return 6
                    is ReferenceMessage -> return 6
                    is StickerChatMessage -> return 9
                    is MicroVideoChatMessage -> return 10
                    is AnnoFileTransferChatMessage -> return 17
                    is AnnoImageChatMessage -> return 18
                    is FileTransferChatMessage -> return 11
                    is VoiceChatMessage -> return 12
                    is MultipartChatMessage -> return 19
                    is ImageChatMessage -> {
                        // Reads the referenced message again and casts it to get isGif: a quoted
                        // GIF gives 8 and any other image gives 7.
                        val chatMessage = (favorite.dataMessage as ReferenceMessage?)?.referencingChatMessage as ImageChatMessage
                        return if (chatMessage.isGif) {
                            8
                        } else {
                            7
                        }
                    }
                    is ShareChatMessage -> {
                        val chatMessage = (favorite.dataMessage as ReferenceMessage?)?.referencingChatMessage as ShareChatMessage
                        // The share type is compared ignoring case against the enum constants'
                        // string forms: a link gives 13, a location gives 20 and any other share
                        // type gives -1.
                        if (ShareChatMessage.ShareType.Link.toString().equals(chatMessage.shareType, true)) {
                            return 13
                        } else if (ShareChatMessage.ShareType.Loc.toString().equals(chatMessage.shareType, true)){
                            return 20
                        }
                        return -1
                    }
                    is RichTextChatMessage -> {
                        return 6
                    }
                    else -> {
                        return -1
                    }
                }
            }

            // RICH_TEXT is reached only after the QUOTED block, which returns on every path, so
            // the order of these two checks does not change the results.
            if ("RICH_TEXT" == type) {
                return 21
            }

            return 5
        }
    }

    /**
     * Creates a new item view on every call; nothing is cached or reused here.
     */
    fun getItemView(context: Context, favorite: Favorite): FavoriteBaseItemView {
        if ("SHARE" == favorite.type) {
            // SHARE favorites carry their kind inside data: a share_type of LOCATION picks the
            // location view, and any other value, including a missing key, picks the link view.
            // Data that is not valid JSON makes the JSONObject constructor throw.
            val shareType = JSONObject(favorite.data).optString("share_type")
            if ("LOCATION" == shareType) {
                return FavoriteShareLocation(context)
            }
            return FavoriteLinkItemView(context)
        }

        if ("LOCATION" == favorite.type) {
            return FavoriteShareLocation(context)
        }

        if ("FILE" == favorite.type) {
            return FavoriteFileItemView(context)
        }

        if ("VIDEO" == favorite.type) {
            return FavoriteVedioItemView(context)
        }

        if ("IMAGE" == favorite.type) {
            return FavoriteImageItemView(context)
        }

        if ("VOICE" == favorite.type) {
            return FavoriteVoiceItemView(context)
        }

        if ("ANNO_FILE" == favorite.type) {
            return FavoriteAnnoFileItemView(context)
        }

        if ("ANNO_IMAGE" == favorite.type) {
            return FavoriteAnnoImageItemView(context)
        }

        if ("QUOTED" == favorite.type) {
            // Same dispatch as the QUOTED branch of getItemViewType, except that a null or
            // unlisted referenced message gives FavoriteUnknownItemView instead of a number.
            when ((favorite.dataMessage as ReferenceMessage?)?.referencingChatMessage) {
                is TextChatMessage -> {
                    return FavoriteReferenceTextItemView(context)
                }
                is ReferenceMessage -> {
                    return FavoriteReferenceTextItemView(context)
                }
                is StickerChatMessage -> {
                    return FavoriteReferenceStickerItemView(context)
                }
                is MicroVideoChatMessage -> {
                    return FavoriteReferenceMicroVideoItemView(context)
                }
                is AnnoFileTransferChatMessage -> {
                    return FavoriteReferenceAnnoFileItemView(context)
                }
                is AnnoImageChatMessage -> {
                    return FavoriteReferenceAnnoImageItemView(context)
                }
                is FileTransferChatMessage -> {
                    return FavoriteReferenceFileItemView(context)
                }
                is VoiceChatMessage -> {
                    return FavoriteReferenceVoiceItemView(context)
                }
                is MultipartChatMessage -> {
                    return FavoriteReferenceMultipartItemView(context)
                }
                is ImageChatMessage -> {
                    // Example: a quoted image whose isGif is true gets
                    // FavoriteReferenceGifItemView, alongside view type 8; otherwise it gets
                    // FavoriteReferenceImageItemView, alongside 7.
                    val chatMessage = (favorite.dataMessage as ReferenceMessage?)?.referencingChatMessage as ImageChatMessage
                    return if (chatMessage.isGif) {
                        FavoriteReferenceGifItemView(context)
                    } else {
                        FavoriteReferenceImageItemView(context)
                    }
                }
                is ShareChatMessage -> {
                    val chatMessage = (favorite.dataMessage as ReferenceMessage?)?.referencingChatMessage as ShareChatMessage
                    if (ShareChatMessage.ShareType.Link.toString().equals(chatMessage.shareType, true)) {
                        return FavoriteReferenceShareLinkItemView(context)
                    } else if (ShareChatMessage.ShareType.Loc.toString().equals(chatMessage.shareType, true)) {
                        return FavoriteReferenceLocationItemView(context)
                    }

                    // A quoted share that is neither a link nor a location is shown with the plain
                    // text item view.
                    return FavoriteTextItemView(context)
                }
                is RichTextChatMessage -> {
                    return FavoriteReferenceRichTextItemView(context)
                }
                else -> return FavoriteUnknownItemView(context)
            }
        }

        if ("RICH_TEXT" == favorite.type) {
            // The rich text view is the only one here that receives the Favorite itself in its
            // constructor; every other view gets just the context.
            return FavoriteRichTextItemView(context, favorite)
        }

        // Any unmatched type, including a null one, ends here with the plain text view.
        return FavoriteTextItemView(context)
    }
}
