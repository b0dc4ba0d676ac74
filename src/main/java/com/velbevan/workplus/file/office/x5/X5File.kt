/*
 * Opens files in the X5 reader either embedded in a caller's FrameLayout or as a separate dialog.
 * The embedded path creates a reader view, inserts it, ties its stop call to the owner's
 * lifecycle, then opens the file and returns the view. The dialog path previews the file and, once
 * the reader reports it opened, walks the window list by reflection to hand the dialog's title and
 * back button to the event callback.
 */
package com.velbevan.workplus.file.office.x5

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.velbevan.workplus.file.office.x5.model.IX5ReaderView
import com.velbevan.workplus.file.office.x5.model.OpenFileReaderWithDialogEventCallback
import com.velbevan.workplus.file.office.x5.model.X5ReaderCallback
import com.velbevan.workplus.file.office.x5.sdk.RealX5ReaderCallbackProxy
import com.velbevan.workplus.file.office.x5.sdk.X5ReaderView
import com.velbevan.workplus.file.office.x5.sdk.createX5ReaderView
import com.velbevan.workplus.file.office.x5.sdk.previewByX5TbsMiniQBMode
import com.selnotro.atwork.infrastructure.utils.Logger
import com.selnotro.atwork.infrastructure.utils.reflect.Reflect

fun createX5ReaderView(context: Context, x5ReaderCallback: X5ReaderCallback): X5ReaderView {
    return createX5ReaderView(context, RealX5ReaderCallbackProxy(x5ReaderCallback))
}

fun openFileReaderWithLayout(
    flReaderView: FrameLayout,
    lifecycleOwner: LifecycleOwner,
    filePath: String,
    tempPath: String,
    x5ReaderCallback: X5ReaderCallback
): IX5ReaderView {
    val context = flReaderView.context
    val x5ReaderView = createX5ReaderView(context, x5ReaderCallback)
    // Index 0 places the reader beneath any views already in the layout, so children added earlier
    // are drawn on top of it.
    flReaderView.addView(
        x5ReaderView.getView(),
        0,
        RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
    )

    val observer = object : LifecycleEventObserver {

        // Guards destroy so onStop runs at most once for this reader, even if ON_DESTROY arrives
        // more than once.
        private var isDestroyed = false

        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            when (event) {
                Lifecycle.Event.ON_PAUSE -> {
                    val activity = context as? Activity
                    if (activity?.isFinishing == true) {

                    }
                }
                Lifecycle.Event.ON_DESTROY -> {
                    destroy()
                }
                else -> {
                }
            }
        }

        private fun destroy() {
            if (isDestroyed) {
                return
            }
            x5ReaderView.onStop()
            isDestroyed = true
        }
    }
    // Registering before openFile means the reader is stopped when the owner reaches ON_DESTROY.
    lifecycleOwner.lifecycle.addObserver(observer)

    // The file is opened only after the view is attached and observed; the returned view lets the
    // caller keep driving the reader.
    x5ReaderView.openFile(filePath, tempPath)
    return x5ReaderView
}

fun openFileReaderWithDialog(
    context: Context,
    filePath: String,
    eventCallback: OpenFileReaderWithDialogEventCallback
) {
    // Messages are matched ignoring case; the closed message is forwarded directly, while the
    // opened message triggers the window inspection that locates the dialog's parts.
    previewByX5TbsMiniQBMode(context, filePath) { message ->
        if ("fileReaderClosed".equals(message, ignoreCase = true)) {
            eventCallback.onFileReaderClosed()
        }
        if ("fileReaderOpened".equals(message, ignoreCase = true)) {
            hookDialog(eventCallback)
        }
    }

}

private fun hookDialog(callback: OpenFileReaderWithDialogEventCallback) {
    // Any reflection error or missing view ends in the logged onFailure path, and the event
    // callback is then not called.
    runCatching {
        var dialogView: View? = null
        var parentViewGroupOfTitle: ViewGroup? = null
        var dialogTitleTextView: TextView? = null
        var dialogBackButton: View? = null

        // Takes the last root view held in WindowManagerGlobal's mViews list, treating the newest
        // window as the reader dialog; an empty list yields null.
        val rootView: View? =
            Reflect.on("android.view.WindowManagerGlobal").call("getInstance").get<List<Any>>("mViews")
                .lastOrNull() as View?
        rootView?.apply {
            dialogView = this

            // query title
            val views = ArrayList<View>()
            findViewsWithText(views, "QQ浏览器", View.FIND_VIEWS_WITH_TEXT)
            // singleOrNull yields null when no TextView, or more than one, carries the title text.
            dialogTitleTextView = views.filterIsInstance<TextView>().singleOrNull()
            // The title's grandparent is the container searched for the back button.
            parentViewGroupOfTitle = dialogTitleTextView?.parent?.parent as? ViewGroup

            // query back button
            if (parentViewGroupOfTitle == null) {
                // Leaves only the apply block; the non-null assertions below then throw and the
                // failure is logged.
                return@apply
            }
            val backViews = ArrayList<View>()
            // Unlike the title, the back button is matched by content description rather than
            // visible text.
            parentViewGroupOfTitle?.findViewsWithText(backViews, "返回", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
            dialogBackButton = backViews.singleOrNull()
        }

        // Only the back button may be null here; the dialog view, title container and title view
        // must all have been found.
        callback.fileReaderOpened(
            dialogView!!,
            parentViewGroupOfTitle!!,
            dialogTitleTextView!!,
            dialogBackButton
        )

    }.onFailure { exception ->
        Logger.e("[x5]", "hook exception", exception)
    }
}
