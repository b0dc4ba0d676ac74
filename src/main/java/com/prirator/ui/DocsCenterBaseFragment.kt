/*
 * Base fragment that inflates the layout its subclass names and holds an optional doc-operations
 * listener set from outside. If the global watermark switch is on, it applies a watermark to the
 * host activity.
 */
package com.prirator.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.selnotro.atwork.infrastructure.support.AtworkConfig
import com.selnotro.watermark.WaterMark
import com.prirator.ui.inter.IDocOpsListener

abstract class DocsCenterBaseFragment : Fragment() {

    internal var docOpsListener: IDocOpsListener? = null

    @LayoutRes
    abstract fun getLayoutResId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs in onCreate, when the fragment is already attached, so requireActivity() in
        // handleOverallWatermark succeeds. Overrides get the same timing.
        handleOverallWatermark()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutResId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    fun setDocOpsListener(docOpsListener: IDocOpsListener) {
        this.docOpsListener = docOpsListener
    }

    fun getDocOpsListener(): IDocOpsListener? = docOpsListener

    /**
     * 全局水印开启时，为当前界面添加水印
     */
    protected open fun handleOverallWatermark(){
        if (AtworkConfig.KPPA_VERIFY_CONFIG.isOverallWatermark) {
            WaterMark.setWaterMark(requireActivity())
        }
    }

}
