/*
 * Shows an indeterminate spinner dialog. newInstance stores the title and message in the arguments
 * Bundle and onCreateDialog reads them back, so a fragment rebuilt by the framework shows the same
 * text.
 */
package com.melletix.k9.fragment

import android.app.Dialog
import android.app.ProgressDialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment

/** A modal progress dialog with a title and a message, kept across configuration changes. */
class ProgressDialogFragment : DialogFragment() {

    /**
     * ProgressDialog is a deprecated platform class, and the annotation only silences that
     * warning.
     */
    @Suppress("DEPRECATION")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        return ProgressDialog(requireActivity()).apply {
            isIndeterminate = true
            setTitle(args.getString(ARG_TITLE))
            setMessage(args.getString(ARG_MESSAGE))
        }
    }

    companion object {
        private const val ARG_TITLE = "title"
        private const val ARG_MESSAGE = "message"

        @JvmStatic
        fun newInstance(title: String?, message: String?) = ProgressDialogFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_TITLE, title)
                putString(ARG_MESSAGE, message)
            }
        }
    }
}
