/*
 * Turns an integer chat view type into a newly built chat message view. The single entry point
 * checks viewType against the constants of MessageChatViewDefinition in the order written and
 * constructs the view class tied to the first matching constant. Each view gets the Activity, and
 * the kinds whose constructor takes it also get the Session. No state is kept between calls: every
 * branch builds a new instance, and any type with no branch falls back to a SystemChatItemView, so
 * a View is always returned.
 */
package com.selnotro.atwork.modules.chat.util

import android.app.Activity
import android.view.View

import com.selnotro.atwork.infrastructure.model.Session
import com.selnotro.atwork.modules.chat.component.LeftStickerChatItemView
import com.selnotro.atwork.modules.chat.component.chat.HistoryDividerView
import com.selnotro.atwork.modules.chat.component.chat.LeftBingTextChatItemView
import com.selnotro.atwork.modules.chat.component.chat.LeftBingVoiceChatItemView
import com.selnotro.atwork.modules.chat.component.chat.LeftBurnChatItemView
import com.selnotro.atwork.modules.chat.component.chat.LeftBusinessCardShareChatItemView
import com.selnotro.atwork.modules.chat.component.chat.LeftDocChatItemView
import com.selnotro.atwork.modules.chat.component.chat.LeftFileChatDetailView
import com.selnotro.atwork.modules.chat.component.chat.LeftGifChatItemView
import com.selnotro.atwork.modules.chat.component.chat.LeftImageChatItemView
import com.selnotro.atwork.modules.chat.component.chat.LeftLinkShareChatItemView
import com.selnotro.atwork.modules.chat.component.chat.LeftMeetingNoticeChatItemView
import com.selnotro.atwork.modules.chat.component.chat.LeftMicroVideoChatItemView
import com.selnotro.atwork.modules.chat.component.chat.LeftMultipartChatItemView
import com.selnotro.atwork.modules.chat.component.chat.LeftOrgInviteShareChatItemView
import com.selnotro.atwork.modules.chat.component.chat.LeftRichTextChatItemView
import com.selnotro.atwork.modules.chat.component.chat.LeftShareLocationView
import com.selnotro.atwork.modules.chat.component.chat.LeftStreamingChatItemView
import com.selnotro.atwork.modules.chat.component.chat.LeftTaskChatItemView
import com.selnotro.atwork.modules.chat.component.chat.LeftTextChatItemView
import com.selnotro.atwork.modules.chat.component.chat.LeftVoiceChatItemView
import com.selnotro.atwork.modules.chat.component.chat.LeftVoipChatItemView
import com.selnotro.atwork.modules.chat.component.chat.MeetingNoticeItemView
import com.selnotro.atwork.modules.chat.component.chat.MultiImageArticleItemView
import com.selnotro.atwork.modules.chat.component.chat.RejectChatItemView
import com.selnotro.atwork.modules.chat.component.chat.RightBingTextChatItemView
import com.selnotro.atwork.modules.chat.component.chat.RightBingVoiceChatItemView
import com.selnotro.atwork.modules.chat.component.chat.RightBurnChatItemView
import com.selnotro.atwork.modules.chat.component.chat.RightBusinessCardShareChatItemView
import com.selnotro.atwork.modules.chat.component.chat.RightDocChatItemView
import com.selnotro.atwork.modules.chat.component.chat.RightFileChatDetailItemView
import com.selnotro.atwork.modules.chat.component.chat.RightGifChatItemView
import com.selnotro.atwork.modules.chat.component.chat.RightImageChatItemView
import com.selnotro.atwork.modules.chat.component.chat.RightLinkShareChatItemView
import com.selnotro.atwork.modules.chat.component.chat.RightMeetingNoticeChatItemView
import com.selnotro.atwork.modules.chat.component.chat.RightMicroVideoChatItemView
import com.selnotro.atwork.modules.chat.component.chat.RightMultipartChatItemView
import com.selnotro.atwork.modules.chat.component.chat.RightOrgInviteShareChatItemView
import com.selnotro.atwork.modules.chat.component.chat.RightRichTextChatItemView
import com.selnotro.atwork.modules.chat.component.chat.RightShareLocationView
import com.selnotro.atwork.modules.chat.component.chat.RightStickerChatItemView
import com.selnotro.atwork.modules.chat.component.chat.RightStreamingChatItemView
import com.selnotro.atwork.modules.chat.component.chat.RightTaskChatItemView
import com.selnotro.atwork.modules.chat.component.chat.RightTextChatItemView
import com.selnotro.atwork.modules.chat.component.chat.RightVoiceChatItemView
import com.selnotro.atwork.modules.chat.component.chat.RightVoipChatItemView
import com.selnotro.atwork.modules.chat.component.chat.SingleImageArticleItemView
import com.selnotro.atwork.modules.chat.component.chat.SystemChatItemView
import com.selnotro.atwork.modules.chat.component.chat.UndoMessageItemView
import com.selnotro.atwork.modules.chat.component.chat.anno.LeftAnnoFileChatDetailView
import com.selnotro.atwork.modules.chat.component.chat.anno.LeftAnnoImageChatItemView
import com.selnotro.atwork.modules.chat.component.chat.anno.RightAnnoFileChatDetailItemView
import com.selnotro.atwork.modules.chat.component.chat.anno.RightAnnoImageChatItemView
import com.selnotro.atwork.modules.chat.component.chat.calendar.LeftCalendarTextItemView
import com.selnotro.atwork.modules.chat.component.chat.calendar.LeftScheduleInviteItemView
import com.selnotro.atwork.modules.chat.component.chat.calendar.LeftScheduleShareChatItemView
import com.selnotro.atwork.modules.chat.component.chat.calendar.RightScheduleShareChatItemView
import com.selnotro.atwork.modules.chat.component.chat.redPacket.LeftRedEnvelopeChatItemView1
import com.selnotro.atwork.modules.chat.component.chat.redPacket.RedEnvelopeCollectChatItemView
import com.selnotro.atwork.modules.chat.component.chat.redPacket.RedEnvelopeRefundChatItemView
import com.selnotro.atwork.modules.chat.component.chat.redPacket.RightRedEnvelopeChatItemView1
import com.selnotro.atwork.modules.chat.component.chat.reference.LeftReferencedAnnoImageMessageChatItemView
import com.selnotro.atwork.modules.chat.component.chat.reference.LeftReferencedBusinessCardMessageChatItemView
import com.selnotro.atwork.modules.chat.component.chat.reference.LeftReferencedFileMessageChatItemView
import com.selnotro.atwork.modules.chat.component.chat.reference.LeftReferencedGifMessageChatItemView
import com.selnotro.atwork.modules.chat.component.chat.reference.LeftReferencedImageMessageChatItemView
import com.selnotro.atwork.modules.chat.component.chat.reference.LeftReferencedLocationMessageChatItemView
import com.selnotro.atwork.modules.chat.component.chat.reference.LeftReferencedMicroVideoMessageChatItemView
import com.selnotro.atwork.modules.chat.component.chat.reference.LeftReferencedMultipartMessageChatItemView
import com.selnotro.atwork.modules.chat.component.chat.reference.LeftReferencedRichTextMessageChatItemView
import com.selnotro.atwork.modules.chat.component.chat.reference.LeftReferencedShareLinkMessageChatItemView
import com.selnotro.atwork.modules.chat.component.chat.reference.LeftReferencedStickerMessageChatItemView
import com.selnotro.atwork.modules.chat.component.chat.reference.LeftReferencedVoiceMessageChatItemView
import com.selnotro.atwork.modules.chat.component.chat.reference.RightReferencedAnnoFileMessageChatItemView
import com.selnotro.atwork.modules.chat.component.chat.reference.RightReferencedAnnoImageMessageChatItemView
import com.selnotro.atwork.modules.chat.component.chat.reference.RightReferencedBusinessCardMessageChatItemView
import com.selnotro.atwork.modules.chat.component.chat.reference.RightReferencedFileMessageChatItemView
import com.selnotro.atwork.modules.chat.component.chat.reference.RightReferencedGifMessageChatItemView
import com.selnotro.atwork.modules.chat.component.chat.reference.RightReferencedImageMessageChatItemView
import com.selnotro.atwork.modules.chat.component.chat.reference.RightReferencedLocationMessageChatItemView
import com.selnotro.atwork.modules.chat.component.chat.reference.RightReferencedMicroVideoMessageChatItemView
import com.selnotro.atwork.modules.chat.component.chat.reference.RightReferencedMultipartMessageChatItemView
import com.selnotro.atwork.modules.chat.component.chat.reference.RightReferencedRichTextMessageChatItemView
import com.selnotro.atwork.modules.chat.component.chat.reference.RightReferencedShareLinkMessageChatItemView
import com.selnotro.atwork.modules.chat.component.chat.reference.RightReferencedStickerMessageChatItemView
import com.selnotro.atwork.modules.chat.component.chat.reference.RightReferencedVoiceMessageChatItemView
import com.selnotro.atwork.modules.chat.component.chat.template.LeftMeetingTemplateItemView
import com.selnotro.atwork.modules.chat.component.chat.template.LeftW6MeetChatItemView
import com.selnotro.atwork.modules.chat.component.chat.template.RightMeetingTemplateItemView
import com.selnotro.atwork.modules.chat.component.chat.template.RightW6MeetChatItemView
import com.selnotro.atwork.modules.chat.component.chat.template.TemplateMessageView

/**
 * Declared as a Kotlin object with no fields, so every caller shares only the mapping itself and
 * nothing is cached. A viewType with no branch here reaches the else fallback, so a new kind of
 * view is only built if it gets its own branch.
 */
object MessageChatViewFactory {

    @JvmStatic
    fun getMsgChatView(context: Activity, session: Session, viewType: Int): View {
        // The when compares viewType for equality against each constant in the order written and
        // runs the first branch that matches. Its result is what the function returns. Branches
        // that write return inside their block leave the function with the same view, so the two
        // styles behave alike. For example, a viewType equal to RIGHT_TEXT passes over every
        // earlier branch and returns a new RightTextChatItemView built from the Activity and the
        // Session.
        return when(viewType) {
            // Views built from the Activity alone, such as this one, never receive the Session;
            // the session argument goes unused whenever a branch like this is chosen.
            MessageChatViewDefinition.UNDO -> {
                UndoMessageItemView(context)
            }
            // The RIGHT_ and LEFT_ constants come in pairs through most of this list. Each one
            // maps to the class whose name starts with the same side, so exchanging the two
            // classes of a pair also exchanges which class is built for each type.
            MessageChatViewDefinition.RIGHT_BURN -> {
                RightBurnChatItemView(context)
            }
            MessageChatViewDefinition.LEFT_BURN -> {
                LeftBurnChatItemView(context)
            }
            // The file views are the first in the list to take the Session as a second constructor
            // argument. The factory neither reads nor checks that Session; whatever object the
            // caller passes reaches the view unchanged.
            MessageChatViewDefinition.RIGHT_FILE -> {
                return RightFileChatDetailItemView(context, session)
            }
            MessageChatViewDefinition.LEFT_FILE -> {
                return LeftFileChatDetailView(context, session)
            }
            // Text views follow the same pattern as the file views: a new instance per call, built
            // from the Activity and the caller's Session.
            MessageChatViewDefinition.RIGHT_TEXT -> {
                return RightTextChatItemView(context, session)
            }
            MessageChatViewDefinition.LEFT_TEXT -> {
                return LeftTextChatItemView(context, session)
            }
            // Image views also receive the Session, so one Session object may end up shared by
            // many views created in separate calls.
            MessageChatViewDefinition.RIGHT_IMAGE -> {
                return RightImageChatItemView(context, session)
            }
            MessageChatViewDefinition.LEFT_IMAGE -> {
                return LeftImageChatItemView(context, session)
            }
            // Like the UNDO and BURN branches, the GIF branches produce their view as the value of
            // the block rather than through return. Because the whole when is returned, the caller
            // gets the same result either way.
            MessageChatViewDefinition.RIGHT_GIF -> {
                RightGifChatItemView(context, session)
            }
            MessageChatViewDefinition.LEFT_GIF -> {
                LeftGifChatItemView(context, session)
            }
            // The left sticker class is imported from the component package, while its right
            // counterpart comes from component.chat. The imports, not the branch, decide which
            // class is constructed.
            MessageChatViewDefinition.RIGHT_STICKER -> {
                return RightStickerChatItemView(context, session)
            }
            MessageChatViewDefinition.LEFT_STICKER -> {
                return LeftStickerChatItemView(context, session)
            }
            // Here LEFT_DOC is listed before RIGHT_DOC, the reverse of most pairs. Order only
            // changes the result if two constants share a value, in which case the earlier branch
            // wins and the later one is never reached.
            MessageChatViewDefinition.LEFT_DOC -> {
                return LeftDocChatItemView(context, session)
            }
            MessageChatViewDefinition.RIGHT_DOC -> {
                return RightDocChatItemView(context, session)
            }
            // SYSTEM builds the same class that the else fallback returns. An unknown viewType
            // therefore produces a view of the same class as a system entry, and the two cannot be
            // told apart by class alone.
            MessageChatViewDefinition.SYSTEM -> {
                return SystemChatItemView(context)
            }
            // The history divider takes only the Activity; like the system view, it has no left or
            // right variant.
            MessageChatViewDefinition.HISTORY_DIVIDER -> {
                return HistoryDividerView(context)
            }
            MessageChatViewDefinition.RIGHT_VOICE -> {
                return RightVoiceChatItemView(context, session)
            }
            MessageChatViewDefinition.LEFT_VOICE -> {
                return LeftVoiceChatItemView(context, session)
            }
            // The single and multi article types each have one class with no left or right split,
            // and both are given the Session.
            MessageChatViewDefinition.SINGLE_ARTICLES -> {
                return SingleImageArticleItemView(context, session)
            }
            MessageChatViewDefinition.MULTI_ARTICLES -> {
                return MultiImageArticleItemView(context, session)
            }
            // Link share views come in a right and a left class, each taking the Session, built
            // the same way as the media views above.
            MessageChatViewDefinition.RIGHT_SHARE_LINK -> {
                return RightLinkShareChatItemView(context, session)
            }
            MessageChatViewDefinition.LEFT_SHARE_LINK -> {
                return LeftLinkShareChatItemView(context, session)
            }
            // This constant is paired with LEFT_SHARE_CARD below. The two constants are spelled
            // differently, but both branches build business card share views with the Session.
            MessageChatViewDefinition.RIGHT_SHARE_CARE -> {
                return RightBusinessCardShareChatItemView(context, session)
            }
            MessageChatViewDefinition.LEFT_SHARE_CARD -> {
                return LeftBusinessCardShareChatItemView(context, session)
            }
            // Org invite share views follow the same paired, Session-taking pattern.
            MessageChatViewDefinition.RIGHT_SHARE_ORG -> {
                return RightOrgInviteShareChatItemView(context, session)
            }
            MessageChatViewDefinition.LEFT_SHARE_ORG -> {
                return LeftOrgInviteShareChatItemView(context, session)
            }
            // Location share views, and the micro video views after them, are paired classes that
            // take the Session.
            MessageChatViewDefinition.RIGHT_SHARE_LOCATION -> {
                return RightShareLocationView(context, session)
            }
            MessageChatViewDefinition.LEFT_SHARE_LOCATION -> {
                return LeftShareLocationView(context, session)
            }
            MessageChatViewDefinition.RIGHT_MICRO_VIDEO -> {
                return RightMicroVideoChatItemView(context, session)
            }
            MessageChatViewDefinition.LEFT_MICRO_VIDEO -> {
                return LeftMicroVideoChatItemView(context, session)
            }
            // The VOIP meeting views are built from the Activity alone, so any session data they
            // show has to come from whatever is bound to them later rather than from this
            // constructor.
            MessageChatViewDefinition.RIGHT_VOIP_MEETING -> {
                return RightVoipChatItemView(context)
            }
            MessageChatViewDefinition.LEFT_VOIP_MEETING -> {
                return LeftVoipChatItemView(context)
            }
            // Multipart views take the Session like the other shared-content views.
            MessageChatViewDefinition.RIGHT_MULTIPART -> {
                return RightMultipartChatItemView(context, session)
            }
            MessageChatViewDefinition.LEFT_MULTIPART -> {
                return LeftMultipartChatItemView(context, session)
            }
            // TEMPLATE has a single, unsided class that receives both the Activity and the
            // Session.
            MessageChatViewDefinition.TEMPLATE -> {
                return TemplateMessageView(context, session)
            }
            // The BING text and voice views are built from the Activity alone; neither the text
            // nor the voice pair is given the Session.
            MessageChatViewDefinition.RIGHT_BING_TEXT -> {
                return RightBingTextChatItemView(context)
            }
            MessageChatViewDefinition.LEFT_BING_TEXT -> {
                return LeftBingTextChatItemView(context)
            }
            MessageChatViewDefinition.RIGHT_BING_VOICE -> {
                return RightBingVoiceChatItemView(context)
            }
            MessageChatViewDefinition.LEFT_BING_VOICE -> {
                return LeftBingVoiceChatItemView(context)
            }
            // The anno variants come from the anno subpackage and take the Session, like their
            // plain file and image counterparts.
            MessageChatViewDefinition.RIGHT_FILE_ANNO -> {
                return RightAnnoFileChatDetailItemView(context, session)
            }
            MessageChatViewDefinition.LEFT_FILE_ANNO -> {
                return LeftAnnoFileChatDetailView(context, session)
            }
            MessageChatViewDefinition.RIGHT_IMAGE_ANNO -> {
                return RightAnnoImageChatItemView(context, session)
            }
            MessageChatViewDefinition.LEFT_IMAGE_ANNO -> {
                return LeftAnnoImageChatItemView(context, session)
            }
            // The referenced views come from the reference subpackage and mirror the plain kinds
            // one for one. Apart from the rich text pair further down, each of them is built with
            // the Session.
            MessageChatViewDefinition.RIGHT_REFERENCED_GIF -> {
                return RightReferencedGifMessageChatItemView(context, session)
            }
            MessageChatViewDefinition.LEFT_REFERENCED_GIF -> {
                return LeftReferencedGifMessageChatItemView(context, session)
            }
            // Referenced image and referenced anno image are separate constants with separate
            // classes, so a caller must pick the right constant to get the anno form.
            MessageChatViewDefinition.RIGHT_REFERENCED_IMAGE -> {
                return RightReferencedImageMessageChatItemView(context, session)
            }
            MessageChatViewDefinition.LEFT_REFERENCED_IMAGE -> {
                return LeftReferencedImageMessageChatItemView(context, session)
            }
            MessageChatViewDefinition.RIGHT_REFERENCED_IMAGE_ANNO -> {
                return RightReferencedAnnoImageMessageChatItemView(context, session)
            }
            MessageChatViewDefinition.LEFT_REFERENCED_IMAGE_ANNO -> {
                return LeftReferencedAnnoImageMessageChatItemView(context, session)
            }
            // Referenced sticker and voice pairs follow the same right-then-left order and the
            // same Session-taking constructors.
            MessageChatViewDefinition.RIGHT_REFERENCED_STICKER -> {
                return RightReferencedStickerMessageChatItemView(context, session)
            }
            MessageChatViewDefinition.LEFT_REFERENCED_STICKER -> {
                return LeftReferencedStickerMessageChatItemView(context, session)
            }
            MessageChatViewDefinition.RIGHT_REFERENCED_VOICE -> {
                return RightReferencedVoiceMessageChatItemView(context, session)
            }
            MessageChatViewDefinition.LEFT_REFERENCED_VOICE -> {
                return LeftReferencedVoiceMessageChatItemView(context, session)
            }
            MessageChatViewDefinition.RIGHT_REFERENCED_FILE_ANNO -> {
                return RightReferencedAnnoFileMessageChatItemView(context, session)
            }
            MessageChatViewDefinition.LEFT_REFERENCED_FILE_ANNO -> {
                return LeftReferencedFileMessageChatItemView(context, session)
            }
            // Referenced file views take the Session like the others in this group.
            MessageChatViewDefinition.RIGHT_REFERENCED_FILE -> {
                return RightReferencedFileMessageChatItemView(context, session)
            }
            MessageChatViewDefinition.LEFT_REFERENCED_FILE -> {
                return LeftReferencedFileMessageChatItemView(context, session)
            }
            // Referenced share link, business card, location, micro video and multipart pairs all
            // pass the Activity and the Session through unchanged.
            MessageChatViewDefinition.RIGHT_REFERENCED_SHARE_LINK -> {
                return RightReferencedShareLinkMessageChatItemView(context, session)
            }
            MessageChatViewDefinition.LEFT_REFERENCED_SHARE_LINK -> {
                return LeftReferencedShareLinkMessageChatItemView(context, session)
            }
            MessageChatViewDefinition.RIGHT_REFERENCED_BUSINESS_CARD -> {
                return RightReferencedBusinessCardMessageChatItemView(context, session)
            }
            MessageChatViewDefinition.LEFT_REFERENCED_BUSINESS_CARD -> {
                return LeftReferencedBusinessCardMessageChatItemView(context, session)
            }
            MessageChatViewDefinition.RIGHT_REFERENCED_LOCATION -> {
                return RightReferencedLocationMessageChatItemView(context, session)
            }
            MessageChatViewDefinition.LEFT_REFERENCED_LOCATION -> {
                return LeftReferencedLocationMessageChatItemView(context, session)
            }
            MessageChatViewDefinition.RIGHT_REFERENCED_MICRO_VIDEO -> {
                return RightReferencedMicroVideoMessageChatItemView(context, session)
            }
            MessageChatViewDefinition.LEFT_REFERENCED_MICRO_VIDEO -> {
                return LeftReferencedMicroVideoMessageChatItemView(context, session)
            }
            MessageChatViewDefinition.RIGHT_REFERENCED_MULTIPART -> {
                return RightReferencedMultipartMessageChatItemView(context, session)
            }
            MessageChatViewDefinition.LEFT_REFERENCED_MULTIPART -> {
                return LeftReferencedMultipartMessageChatItemView(context, session)
            }
            // MEETING_NOTICE has its own unsided class alongside the RIGHT_ and LEFT_ meeting
            // notice pair. All three are built from the Activity alone.
            MessageChatViewDefinition.MEETING_NOTICE -> {
                return MeetingNoticeItemView(context)
            }
            MessageChatViewDefinition.RIGHT_MEETING_NOTICE -> {
                return RightMeetingNoticeChatItemView(context)
            }
            MessageChatViewDefinition.LEFT_MEETING_NOTICE -> {
                return LeftMeetingNoticeChatItemView(context)
            }

            // The red envelope classes have a trailing 1 in their names. These branches build
            // exactly those imported classes, from the Activity alone.
            MessageChatViewDefinition.RIGHT_RED_ENVELOPE -> {
                return RightRedEnvelopeChatItemView1(context)
            }

            MessageChatViewDefinition.LEFT_RED_ENVELOPE -> {
                return LeftRedEnvelopeChatItemView1(context)
            }

            // The collect and refund notices are unsided views built from the Activity with no
            // Session.
            MessageChatViewDefinition.RED_ENVELOPE_NOTICE -> {
                return RedEnvelopeCollectChatItemView(context)
            }

            MessageChatViewDefinition.RED_ENVELOPE_ROLLBACK_NOTICE -> {
                return RedEnvelopeRefundChatItemView(context)
            }

            // The schedule share pair comes from the calendar subpackage and, unlike the calendar
            // notices below, receives the Session.
            MessageChatViewDefinition.LEFT_SCHEDULE_SHARE -> {
                return LeftScheduleShareChatItemView(context, session)
            }

            MessageChatViewDefinition.RIGHT_SCHEDULE_SHARE -> {
                return RightScheduleShareChatItemView(context, session)
            }
            // Two constants share one branch. A viewType equal to either CALENDAR_TEXT_NOTICE or
            // SCHEDULE_TEXT_NOTICE yields a LeftCalendarTextItemView, so the class alone does not
            // tell which of the two was asked for.
            MessageChatViewDefinition.CALENDAR_TEXT_NOTICE,
            MessageChatViewDefinition.SCHEDULE_TEXT_NOTICE -> {
                return LeftCalendarTextItemView(context)
            }
            // The schedule invite notice has a single class built from the Activity alone; there
            // is no right-hand counterpart.
            MessageChatViewDefinition.SCHEDULE_INVITE_NOTICE -> {
                return LeftScheduleInviteItemView(context)
            }
            // The meeting template pair comes from the template subpackage and takes the Session.
            MessageChatViewDefinition.RIGHT_TEMPLATE_MEETING -> {
                return RightMeetingTemplateItemView(context, session)
            }
            MessageChatViewDefinition.LEFT_TEMPLATE_MEETING -> {
                return LeftMeetingTemplateItemView(context, session)
            }

            // The task views take only the Activity. Here LEFT_TASK comes before RIGHT_TASK, which
            // matters only if the two constants were ever equal.
            MessageChatViewDefinition.LEFT_TASK -> {
                return LeftTaskChatItemView(context)
            }
            MessageChatViewDefinition.RIGHT_TASK -> {
                return RightTaskChatItemView(context)
            }

            // The WORKPLUS_MEET constants map to the W6 meet classes from the template subpackage.
            // The names differ, and this branch is the only place that ties them together.
            MessageChatViewDefinition.RIGHT_TEMPLATE_WORKPLUS_MEET -> {
                return RightW6MeetChatItemView(context, session)
            }
            MessageChatViewDefinition.LEFT_TEMPLATE_WORKPLUS_MEET -> {
                return LeftW6MeetChatItemView(context, session)
            }

            // The rich text views take the Session, unlike the referenced rich text views that
            // follow.
            MessageChatViewDefinition.LEFT_RICH_TEXT -> {
                return LeftRichTextChatItemView(context, session)
            }

            MessageChatViewDefinition.RIGHT_RICH_TEXT -> {
                return RightRichTextChatItemView(context, session)
            }

            // Unlike every other referenced view, the referenced rich text pair is built with the
            // Activity alone.
            MessageChatViewDefinition.LEFT_REFERENCED_RICH_TEXT -> {
                return LeftReferencedRichTextMessageChatItemView(context)
            }

            MessageChatViewDefinition.RIGHT_REFERENCED_RICH_TEXT -> {
                return RightReferencedRichTextMessageChatItemView(context)
            }
            // Written as a single-expression branch, this returns a RejectChatItemView built from
            // the Activity, just as the block branches return their views.
            MessageChatViewDefinition.REJECT -> return RejectChatItemView(context)

            // The streaming views are the last matched pair and take the Session.
            MessageChatViewDefinition.LEFT_STREAMING -> {
                return LeftStreamingChatItemView(context, session)
            }

            MessageChatViewDefinition.RIGHT_STREAMING -> {
                return RightStreamingChatItemView(context, session)
            }

            else -> {
                // This is the fallback for any viewType that matched no branch above, such as an
                // arbitrary int like -1 or a constant with no branch. For -1, every comparison
                // fails, control lands here, and a SystemChatItemView is returned, so the function
                // still yields a non-null View instead of failing.
                return SystemChatItemView(context)
            }

        }
    }
}
