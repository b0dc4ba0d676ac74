/*
 * Shows a two-button alert whose title, message and button labels come from the arguments Bundle
 * that newInstance fills, so a fragment rebuilt by the framework shows the same text. Each button
 * press and each cancel passes the dialog id on, which lets one listener tell several dialogs
 * apart. The listener is looked up when the event happens. An explicitly set one wins; otherwise
 * the host activity is used if it implements the interface; otherwise the event goes nowhere.
 */
package com.melletix.k9.fragment

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * A question with a confirm and a cancel button. The listener (set by the caller, or the host
 * activity when it is one) hears which was chosen, or that the dialog was cancelled.
 */
class ConfirmationDialogFragment : DialogFragment() {

    private var listener: ConfirmationDialogFragmentListener? = null

    fun setListener(listener: ConfirmationDialogFragmentListener) {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val dialogId = args.getInt(ARG_ID)
        return AlertDialog.Builder(requireActivity())
            .setTitle(args.getString(ARG_TITLE))
            .setMessage(args.getString(ARG_MESSAGE))
            .setPositiveButton(args.getString(ARG_CONFIRM_TEXT)) { _, _ -> listener()?.doPositiveClick(dialogId) }
            .setNegativeButton(args.getString(ARG_CANCEL_TEXT)) { _, _ -> listener()?.doNegativeClick(dialogId) }
            .create()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // The id is read from the arguments again, because the local value in onCreateDialog is
        // not kept anywhere.
        listener()?.dialogCancelled(requireArguments().getInt(ARG_ID))
    }

    /**
     * Resolved on every call rather than stored, so the activity attached at the moment of the
     * click is the one consulted when no listener was set.
     */
    private fun listener(): ConfirmationDialogFragmentListener? = listener ?: activity as? ConfirmationDialogFragmentListener

    interface ConfirmationDialogFragmentListener {
        fun doPositiveClick(dialogId: Int)
        fun doNegativeClick(dialogId: Int)
        fun dialogCancelled(dialogId: Int)
    }

    companion object {
        private const val ARG_ID = "dialog_id"
        private const val ARG_TITLE = "title"
        private const val ARG_MESSAGE = "message"
        private const val ARG_CONFIRM_TEXT = "confirm"
        private const val ARG_CANCEL_TEXT = "cancel"

        @JvmStatic
        fun newInstance(dialogId: Int, title: String?, message: String?, confirmText: String?, cancelText: String?) =
            ConfirmationDialogFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_ID, dialogId)
                    putString(ARG_TITLE, title)
                    putString(ARG_MESSAGE, message)
                    putString(ARG_CONFIRM_TEXT, confirmText)
                    putString(ARG_CANCEL_TEXT, cancelText)
                }
            }
    }
}
