/*
 * Shows the child emblems of one Emblem passed in the arguments as a list, or an empty-state view
 * when no child has attributes. initData flattens each child that has attributes into two rows: a
 * type 0 title row and a type 1 row holding its attributes. It then hands those rows and a
 * selection listener to EmblemListRvAdapter.
 */
package com.selnotro.atwork.modules.emblem.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.selnotro.atwork.databinding.FragmentEmblemListBinding
import com.selnotro.atwork.modules.emblem.adapter.EmblemListRvAdapter
import com.selnotro.atwork.modules.emblem.inter.OnEmblemSelectedListener
import com.selnotro.atwork.modules.emblem.model.EmblemItemInfo
import com.selnotro.atwork.support.BackHandledFragment
import com.w6s.model.emblem.Emblem

class EmblemListFragment(private val listener: OnEmblemSelectedListener?) : BackHandledFragment() {

    // The system recreates the fragment (rotation, process restore) through this constructor; the
    // emblem comes back in the arguments and the wall that holds the page takes the selections.
    constructor() : this(null)

    private val emblemItemList = mutableListOf<EmblemItemInfo>()
    private lateinit var emblemRvAdapter: EmblemListRvAdapter

    private var _binding: FragmentEmblemListBinding? = null
    private val binding: FragmentEmblemListBinding
        get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentEmblemListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initData()
        registerListener()
    }

    private fun initData() {
        // With no argument a new Emblem() is used; the cast throws if the stored value has another
        // type.
        val emblem = (arguments?.get("ARGUMENT_EMBLEM") ?: Emblem()) as Emblem

        // Cleared first because the fragment instance can outlive its view, and a recreated view
        // would otherwise append duplicate rows.
        emblemItemList.clear()
        for (innerEmblem in emblem.childEmblem) {
            // Children without attributes get no rows, not even a title; for example, children
            // with 3, 0 and 2 attributes yield 4 rows.
            if (innerEmblem.emblemAttrs.isEmpty()) continue

            // a title row followed by a row holding the emblem attributes
            emblemItemList.add(EmblemItemInfo(0, innerEmblem.titleName))
            emblemItemList.add(EmblemItemInfo(1).also {
                it.showItems.addAll(innerEmblem.emblemAttrs)
            })
        }

        if (emblemItemList.isEmpty()) {
            binding.rlEmblemEmpty.visibility = View.VISIBLE

            return
        }

        binding.rlEmblemEmpty.visibility = View.GONE

        // The constructor listener wins; when it is null the parent fragment is used if it
        // implements OnEmblemSelectedListener, otherwise the adapter gets null.
        emblemRvAdapter = EmblemListRvAdapter(requireActivity(), emblemItemList, false, listener ?: parentFragment as? OnEmblemSelectedListener)
        binding.rvEmblemList.adapter = emblemRvAdapter
    }

    private fun registerListener() {

    }

}
