/*
 * Reads the picture path and the recognised lines from the arguments, shows the picture and lists
 * the lines through TextGroupRecognitionAdapter. The fragment keeps the entities list, and the
 * adapter's tap callbacks, select-all and copy all read or change the isSelected flags on those
 * same objects. Copying goes through selectedText, which sorts the picked lines by position before
 * joining them, so the result follows the picture, not tap order.
 */
package com.velbevan.workplus.ocr.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.velbevan.workplus.character.recognition.R
import com.velbevan.workplus.character.recognition.databinding.FragmentTextRecognitionBinding
import com.velbevan.workplus.ocr.adpter.TextGroupRecognitionAdapter
import com.velbevan.workplus.ocr.model.TextRecognitionEntity

/**
 * Shows the recognised picture and its lines of text (DATA_IMAGE_PATH, DATA_RESPONSE); lines are
 * picked by tapping or all at once, and the picked text, in reading order, is copied.
 */
class TextRecognitionFragment : Fragment() {
    /**
     * Set only between onCreateView and onDestroyView; binding throws if used outside that window.
     */
    private var _binding: FragmentTextRecognitionBinding? = null
    private val binding get() = _binding!!
    /**
     * Shared by the listener, select-all and copy, so they all see the same flags.
     */
    private var entities: ArrayList<TextRecognitionEntity> = ArrayList()
    private lateinit var adapter: TextGroupRecognitionAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentTextRecognitionBinding.bind(inflater.inflate(R.layout.fragment_text_recognition, container, false))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val path = arguments?.getString("DATA_IMAGE_PATH")
        // A missing list gives an empty one, and every action then has nothing to work on.
        entities = arguments?.getParcelableArrayList("DATA_RESPONSE") ?: ArrayList()
        // decodeFile gives null for a file it cannot read, leaving the preview empty.
        path?.let { BitmapFactory.decodeFile(it) }?.let { binding.ivPreview.setImageBitmap(it) }

        // The adapter gets the same list wrapped as its one group, so flag changes made here show
        // after a notify.
        adapter = TextGroupRecognitionAdapter(requireContext(), arrayListOf(entities))
        adapter.setTextCognitionListener(object : TextGroupRecognitionAdapter.TextRecognitionListener {
            override fun onClick(position: Int, isSelected: Boolean) {
                // Positions outside the list are ignored instead of throwing.
                entities.getOrNull(position)?.isSelected = isSelected
            }

            override fun onItemSpaceClick() {}

            override fun onLongClick(position: Int, isSelected: Boolean) {
                entities.getOrNull(position)?.isSelected = isSelected
            }
        })
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter

        binding.ivBack.setOnClickListener { activity?.finish() }
        binding.llSelectAll.setOnClickListener {
            // If any line is unpicked all become picked, else all are cleared, e.g. 1 of 3 picked
            // picks all 3, and a second tap clears them; an empty list changes nothing.
            val selectAll = entities.any { !it.isSelected }
            entities.forEach { it.isSelected = selectAll }
            adapter.notifyDataSetChanged()
        }
        binding.llCopy.setOnClickListener { copySelected(requireContext()) }
    }

    /** Copies the picked lines, one per line; nothing picked copies nothing. */
    private fun copySelected(context: Context) {
        // An empty result means no line is picked or the picked lines are all empty text, and
        // nothing is copied.
        val text = selectedText(entities)
        if (text.isEmpty()) return
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The copied text is also shown in a toast.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text))
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed views are not held.
        _binding = null
    }

    /**
     * Sorted by top, then left, with angle ignored, e.g. "B" at (40,10), "A" at (10,50) and "C" at
     * (10,5) give "C\nA\nB"; tops of 10 and 11 sort by top alone.
     */
    companion object {
        /** The picked lines top to bottom, then left to right, joined by line breaks. */
        @JvmStatic
        fun selectedText(entities: List<TextRecognitionEntity>): String =
            entities.filter { it.isSelected }
                .sortedWith(compareBy({ it.textRectangles.top }, { it.textRectangles.left }))
                .joinToString("\n") { it.text }
    }
}
