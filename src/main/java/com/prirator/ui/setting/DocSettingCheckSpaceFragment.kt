/*
 * Shows storage usage per volume, filtered by the check type stored in the fragment arguments.
 * After the view is created, initData builds a request for the current organization and gives a
 * repository to the view model. It then starts a load and observes the view model's volume list,
 * filtering each new list into the adapter. onOrganizationSwitched reuses that repository with a
 * new owner code, so initData must have run first.
 */
package com.prirator.ui.setting

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo
import com.prirator.R
import com.prirator.api.request.DocCommonReq
import com.prirator.model.Volume
import com.prirator.repository.CheckSpaceSizeRepository
import com.prirator.ui.DocsCenterBaseFragment
import com.prirator.ui.common.VolumeSpaceAdapter
import com.prirator.viewmodel.CheckSpaceSizeVM
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.ArrayList

/**
 * 可以查看 个人以及 自定义、组织 的 空间使用数
 */
class DocSettingCheckSpaceFragment() :
    DocsCenterBaseFragment() {

    // The type is kept in the arguments, so that the system can recreate the fragment through
    // the no-argument constructor.
    constructor(checkType: String) : this() {
        arguments = Bundle().apply { putString("checkType", checkType) }
    }

    /**
     * Read from the arguments on each access. It is null when the key is missing, and then the
     * filter keeps nothing.
     */
    private val checkType get() = requireArguments().getString("checkType")

    private val adapter = VolumeSpaceAdapter()


    private lateinit var rvSpaceSizeListView: RecyclerView

    private lateinit var checkSpaceSizeVM: CheckSpaceSizeVM

    private lateinit var repository:CheckSpaceSizeRepository

    private lateinit var ownerCode:String

    override fun getLayoutResId(): Int= R.layout.fragment_doc_setting_check_space

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        initData()
    }

    private fun initView(view: View){

        rvSpaceSizeListView = view.findViewById(R.id.rv_space_used_list)
        rvSpaceSizeListView.adapter = adapter
    }

    private fun initData(){
        // With no context, none of the lateinit fields below get set, and any later access to them
        // throws.
        if(context == null){
            return
        }
        ownerCode = PersonalShareInfo.getInstance().getCurrentOrg(context)
        checkSpaceSizeVM = ViewModelProvider(this).get(CheckSpaceSizeVM::class.java)
        val req = DocCommonReq.Builder(activity).ownerCode(ownerCode).build()
        repository = CheckSpaceSizeRepository(req)
        // The view model gets the repository before getVolumeList is called on it.
        checkSpaceSizeVM.repository = repository
        lifecycleScope.launch (Dispatchers.Main){
            // The load call comes before observing, inside the same coroutine on the main thread.
            repository.loadLocalShareSpace(req)
            val volumeList = checkSpaceSizeVM.getVolumeList()
            // A null LiveData means nothing is observed. Bound to the view lifecycle, so updates
            // stop when the view is destroyed.
            volumeList?.observe(viewLifecycleOwner, Observer {
                val list = filterDataByCheckType(it)
                adapter.setNewData(list)
            })
        }

    }

    /**
     * Example: with checkType "employee", the volumes employee, org and custom give a one-item
     * list with the employee volume. Any other checkType gives an empty list.
     */
    private fun filterDataByCheckType(list:ArrayList<Volume>) : ArrayList<Volume>{
        val newList = ArrayList<Volume>()
        list.forEach {
            when(checkType){
                "employee" ->{
                    if(it.volumeType == "employee"){
                        // Renames the Volume object that came in, not a copy.
                        it.name = getString(R.string.my_docs)
                        newList.add(it)
                    }
                    return@forEach
                }
                "custom and org" ->{
                    if(it.volumeType == "custom" || it.volumeType == "org"){
                        newList.add(it)
                    }
                    return@forEach
                }
            }
        }
        return newList
    }


    fun onOrganizationSwitched(orgCode: String) {
        ownerCode = orgCode
        // The request is rebuilt with the new code, but the repository made in initData is kept
        // and not replaced.
        val req = DocCommonReq.Builder(activity).ownerCode(ownerCode).build()
        lifecycleScope.launch (Dispatchers.Main){
            repository.loadLocalShareSpace(req)
        }
    }
}
