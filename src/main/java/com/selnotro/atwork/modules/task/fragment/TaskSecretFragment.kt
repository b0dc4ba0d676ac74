/*
 * Shows the task secret layout from its binding; the only behaviour wired up is the title bar's
 * back control, which finishes the screen.
 */
package com.selnotro.atwork.modules.task.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.selnotro.atwork.databinding.FragmentTaskSecretBinding
import com.selnotro.atwork.support.BackHandledFragment

class TaskSecretFragment : BackHandledFragment() {

    private var _binding:FragmentTaskSecretBinding? = null

    /**
     * Valid only while `_binding` holds the inflated layout; it throws otherwise.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentTaskSecretBinding.inflate(inflater,container,false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        registerListener()
    }

    private fun initView(){

    }

    private fun registerListener(){
        // The back icon calls `finish()` rather than the back-press path.
        binding.vTaskSecretTitle.titleBarCommonBack.setOnClickListener {
            finish()
        }
    }
}
