/*
 * Builds a SpannableString for a chat message's text. Mentions and "@all" get a plain colour, then
 * four patterns in turn mark links, addresses and phone numbers with clickable LinkSpans.
 * getSpannableString runs the steps in that order, and the link pass skips any match that overlaps
 * a LinkSpan laid by an earlier pattern, so earlier patterns win. Clicks go through one shared
 * instance, whose long-click flag, set from outside by setLongClick, makes the next click do
 * nothing. The TextView gets LinkMovementMethod only when some link was added.
 */
package com.selnotro.atwork.modules.chat.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selnotro.atwork.infrastructure.newmessage.model.AtUser;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.IAtContactMessage;
import com.selnotro.atwork.modules.app.route.UrlRouteHelper;
import com.velbevan.workplus.nanxing.R;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns message text into spans: "@name" of mentioned users and "@all" coloured, links (the app's own
 * scheme's or another), web addresses, e-mail addresses and phone numbers coloured and clickable (open
 * through UrlRouteHelper's routes, mail too; dial). A click right after
 * a long press is ignored, so the long-press menu does not also open a link.
 */
public class AutoLinkHelper {

    /**
     * The one instance both getters return; the long-click flag lives on it, so every LinkSpan
     * reads the same flag.
     */
    private static final AutoLinkHelper sInstance = new AutoLinkHelper();

    /**
     * Matches 11 digits starting with 1 and then 3 to 9, or a 0, two or three more digits, an
     * optional hyphen and 7 or 8 digits. The lookarounds refuse a match inside a longer run of
     * digits: "010-12345678" matches, while in "213800138000" the 11-digit run after the leading 2
     * does not.
     */
    private static final Pattern PHONE = Pattern.compile("(?<![0-9])(1[3-9][0-9]{9}|0[0-9]{2,3}-?[0-9]{7,8})(?![0-9])");

    /** A "scheme://..." link other than a web address (which WEB_URL marks), without trailing punctuation. */
    private static final Pattern APP_LINK = Pattern.compile("(?i)(?<![a-z0-9+.-])(?!https?://)[a-z][a-z0-9+.-]*://[\\w\\-.~:/?#\\[\\]@!$&'()*+,;=%]*[\\w/#=&%~-]");

    /**
     * Set by setLongClick; the next LinkSpan click clears it and does nothing else. It is volatile
     * so a write on one thread is seen by a click on another.
     */
    private volatile boolean mLongClick = false;

    public static AutoLinkHelper getInstance() {
        return sInstance;
    }

    /** The same helper, for marking the mentions ("@name") of a message. */
    public static AutoLinkHelper getAtInstance() {
        return sInstance;
    }

    public void setLongClick(boolean longClick) {
        mLongClick = longClick;
    }

    /**
     * A null text becomes empty. Colour spans from the mention steps do not block a link over the
     * same characters, since addLinks looks only for LinkSpans.
     */
    public SpannableString getSpannableString(Context context, String sessionId, ChatPostMessage message, TextView textView, CharSequence text, int linkColor) {
        SpannableString spannableString = new SpannableString(null == text ? "" : text);
        if (message instanceof IAtContactMessage) {
            filterSingleAt(((IAtContactMessage) message).atUserList(), spannableString, linkColor);
        }
        filterCommonAtAll(spannableString, linkColor);
        filterWebUrlEmailPhone(textView, spannableString, sessionId, message, linkColor);
        return spannableString;
    }

    /** Colours "@name" for each mentioned user. */
    public void filterSingleAt(List<AtUser> atUsers, Spannable spannable, int color) {
        if (null == atUsers) {
            return;
        }
        // Each search resumes after the previous hit, so every mention of a user is coloured and
        // no two hits of one name overlap; users sharing a name colour the same characters twice.
        String text = spannable.toString();
        for (AtUser atUser : atUsers) {
            if (null == atUser.mName) {
                continue;
            }
            String at = "@" + atUser.mName;
            int index = text.indexOf(at);
            while (index >= 0) {
                spannable.setSpan(new ForegroundColorSpan(color), index, index + at.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                index = text.indexOf(at, index + at.length());
            }
        }
    }

    /** Colours "@all" (in the app's language and in its stored form). */
    public void filterCommonAtAll(Spannable spannable, int color) {
        String text = spannable.toString();
        // Both spellings are searched for; the first comes from the app's resources, so it follows
        // the current language.
        String[] atAlls = {"@" + com.w6s.W6sKt.getCtxApp().getString(R.string.at_all_group), "@全部人员"};
        for (String atAll : atAlls) {
            int index = text.indexOf(atAll);
            while (index >= 0) {
                spannable.setSpan(new ForegroundColorSpan(color), index, index + atAll.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                index = text.indexOf(atAll, index + atAll.length());
            }
        }
    }

    /**
     * Uses the peer link colour; unlike the private form it needs a non-null textView, whose
     * context supplies that colour.
     */
    public void filterWebUrlEmailPhone(TextView textView, Spannable spannable, String sessionId, ChatPostMessage message) {
        filterWebUrlEmailPhone(textView, spannable, sessionId, message, textView.getContext().getResources().getColor(R.color.peer_link));
    }

    private void filterWebUrlEmailPhone(TextView textView, Spannable spannable, String sessionId, ChatPostMessage message, int color) {
        boolean found = addLinks(spannable, APP_LINK, color, value -> new Intent(Intent.ACTION_VIEW, Uri.parse(value)));
        // an address before web addresses, whose pattern takes "name@host" too
        found |= addLinks(spannable, Patterns.EMAIL_ADDRESS, color, value -> new Intent(Intent.ACTION_VIEW, Uri.parse("mailto:" + value)));
        found |= addLinks(spannable, Patterns.WEB_URL, color, value -> {
            String url = value.startsWith("http://") || value.startsWith("https://") ? value : "http://" + value;
            return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        });
        found |= addLinks(spannable, PHONE, color, value -> new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + value)));
        // Without LinkMovementMethod the TextView would not pass taps to ClickableSpans.
        if (found && null != textView) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    private interface IntentOf {
        Intent of(String value);
    }

    /**
     * getSpans over the match's range finds LinkSpans already overlapping it; such a match is
     * skipped whole rather than trimmed. Returns whether at least one span was added.
     */
    private boolean addLinks(Spannable spannable, Pattern pattern, int color, IntentOf intentOf) {
        boolean found = false;
        Matcher matcher = pattern.matcher(spannable);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            if (0 < spannable.getSpans(start, end, LinkSpan.class).length) {
                continue;
            }
            spannable.setSpan(new LinkSpan(matcher.group(), color, intentOf), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            found = true;
        }
        return found;
    }

    /**
     * Inner, not static, so onClick can read and clear the helper's mLongClick. It keeps the
     * matched text and turns it into an Intent only when clicked.
     */
    private class LinkSpan extends ClickableSpan {
        private final String mValue;
        private final int mColor;
        private final IntentOf mIntentOf;

        LinkSpan(String value, int color, IntentOf intentOf) {
            mValue = value;
            mColor = color;
            mIntentOf = intentOf;
        }

        @Override
        public void onClick(@NonNull View widget) {
            // A click that ends a long press is swallowed once and the flag reset, so the
            // following tap works again.
            if (mLongClick) {
                mLongClick = false;
                return;
            }
            Intent intent = mIntentOf.of(mValue);
            // Every ACTION_VIEW Intent (app link, mail, web) is handed to the router with its Uri
            // instead of being started; only the dial Intent reaches startActivity.
            if (Intent.ACTION_VIEW.equals(intent.getAction())) {
                UrlRouteHelper.routeUrl(widget.getContext(), intent.getData());
                return;
            }
            // The widget's context may not be an Activity; NEW_TASK lets startActivity run from
            // any context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                widget.getContext().startActivity(intent);
            } catch (Exception ignored) {
                // no app handles it
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // Keeps the chosen colour instead of the default link colour, and removes the
            // underline.
            ds.setColor(mColor);
            ds.setUnderlineText(false);
        }
    }
}
