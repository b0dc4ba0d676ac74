package com.selnotro.atwork.api.sdk.discussion;

import com.selnotro.atwork.api.sdk.NetWorkFailListener;
import com.selnotro.atwork.infrastructure.model.discussion.Discussion;

/**
 * Callbacks of the asynchronous discussion calls.
 */
public class DiscussionAsyncNetService {

    /** The queried discussion. */
    public interface OnQueryDiscussionListener extends NetWorkFailListener {
        void onSuccess(Discussion discussion);
    }

    /** The created discussion. */
    public interface OnCreateDiscussionListener extends NetWorkFailListener {
        void onDiscussionSuccess(Discussion discussion);
    }

    /** A change of a discussion went through. */
    public interface HandledResultListener extends NetWorkFailListener {
        void success();
    }

    /** A discussion note call: its answer (a note, or an exported file's media id), or a local failure. */
    public interface OnDiscussionNoteListener extends NetWorkFailListener {
        void onSuccess(String response);

        void onFail();
    }
}
