/*
 * Shows the result of sharing a document, with its file name, link and password taken from the
 * fragment arguments, and offers ways to pass them on. onViewCreated binds the views, fills the
 * text from the arguments and then attaches click handlers. The share actions read back the
 * displayed text, so the views must be filled before any tap. Each action builds one text block
 * from the three values and either hands it to the listener given through setShareListener or
 * copies it to the clipboard.
 */
package com.prirator.ui.share

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Outline
import android.os.Bundle
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.velbevan.workplus.skin.theme.core.skin.resourse.SkinThemeResource
import com.selnotro.atwork.infrastructure.beeworks.BeeWorks
import com.selnotro.atwork.infrastructure.support.AtworkConfig
import com.selnotro.atwork.infrastructure.utils.CustomerHelper
import com.w6s.ctxApp
import com.prirator.R
import com.prirator.ui.DocsCenterBaseFragment
import com.prirator.ui.inter.IShareDocListener
import com.prirator.utli.toastMessage

class DocShareResultFragment:DocsCenterBaseFragment() {

    /**
     * Set by the host; while it is null, taps on the session, WeChat and QQ options do nothing
     * because each call uses a safe call.
     */
    private var listener: IShareDocListener?=null
    private lateinit var ivBack:ImageView
    private lateinit var tvTitle:TextView
    private lateinit var tvFileName:TextView
    private lateinit var tvSharLink:TextView
    private lateinit var tvPassword:TextView
    private lateinit var ivShare:ImageView
    private lateinit var ivShareSession:ImageView
    private lateinit var ivShareLink:ImageView
    private lateinit var llShareLink:LinearLayout
    private lateinit var tvShareWx:TextView
    private lateinit var tvShareQq:TextView
    private lateinit var viewShare:ImageView
    private lateinit var llShareSession:LinearLayout


    fun setShareListener(listener: IShareDocListener){
        this.listener=listener
    }
    override fun getLayoutResId(): Int =R.layout.fragment_doc_share_result

    /**
     * The order matters: initData writes into views that initViews binds, and the handlers from
     * initListener read those views through makeShareText.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        initData()
        initListener()
    }

    private fun initViews(view: View){

        ivBack=view.findViewById(R.id.title_bar_common_back)
        tvTitle=view.findViewById(R.id.title_bar_common_title)
        tvTitle.text=getString(R.string.doc_share_file)
        tvFileName=view.findViewById(R.id.tv_share_file_name)
        tvSharLink=view.findViewById(R.id.tv_share_file_url)
        tvPassword=view.findViewById(R.id.tv_share_file_password)
        ivShare=view.findViewById(R.id.iv_share)
        ivShareSession=view.findViewById(R.id.iv_share_session)
        ivShareLink=view.findViewById(R.id.iv_share_link)
        llShareLink=view.findViewById(R.id.ll_share_link)
        tvShareWx=view.findViewById(R.id.tv_share_wx)
        tvShareQq=view.findViewById(R.id.tv_share_qq)
        viewShare=view.findViewById(R.id.view_share)
        llShareSession=view.findViewById(R.id.ll_share_session)

        // The in-app session share row appears only when the chat config allows starting chats;
        // otherwise it takes no space.
        llShareSession.visibility = if (AtworkConfig.CHAT_CONFIG.chatInitiative) View.VISIBLE else View.GONE
        // Rounds the session icon with a corner radius of 4 pixels.
        setRect(ivShareSession, 4f)
        ivShareLink.setColorFilter(SkinThemeResource.getColor(context!!, R.color.skin_common_background0));
        ivShare.setColorFilter(SkinThemeResource.getColor(context!!, R.color.white));
        viewShare.setColorFilter(SkinThemeResource.getColor(context!!, R.color.skin_secondary));



        //如果是rf客户，或者未配置微信sdk，隐藏微信和qq分享
        if (CustomerHelper.isRfchina(context) || BeeWorks.getInstance().config.beeWorksShare.shareWX?.enable != true) {
            // Because the test is against true, a missing shareWX entry hides both options, the
            // same as an explicit disable.
            tvShareWx.visibility = View.GONE
            tvShareQq.visibility = View.GONE
        }
    }

    /**
     * A key whose value is absent leaves its view showing the layout's default text; a present
     * value is cast to String.
     */
    private fun initData(){
        (arguments!!.get("INTENT_DOC_SHARE_NAME"))?.let {
            tvFileName.text=arguments!!.get("INTENT_DOC_SHARE_NAME") as String
        }
        (arguments!!.get("INTENT_DOC_SHARE_LINK"))?.let {
            tvSharLink.text=arguments!!.get("INTENT_DOC_SHARE_LINK") as String
        }

        (arguments!!.get("INTENT_DOC_SHARE_PASSWORD"))?.let {
            tvPassword.text=arguments!!.get("INTENT_DOC_SHARE_PASSWORD") as String
        }


    }

    private fun initListener(){
        // Back closes the whole host activity rather than only this fragment.
        ivBack.setOnClickListener {
            activity?.finish()
        }

        llShareSession.setOnClickListener {
            //内部分享
            listener?.onShareInternal(makeShareText())
        }

        tvShareWx.setOnClickListener {
            //微信分享
            listener?.onShareWX(makeShareText())
        }

        tvShareQq.setOnClickListener {
            //qq分享
            listener?.onShareQQ(makeShareText())
        }

        llShareLink.setOnClickListener {

            // The copied text is the same block the share listener receives.
            val clipboard = ctxApp?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("newPlainTextLabel", makeShareText())
            clipboard.setPrimaryClip(clip)

            toastMessage(getString(R.string.doc_copy_success))

        }
    }


    /**
     * Each value sits on its own labelled line, and every line ends with a newline. For name
     * a.pdf, link L and password p, the result is the name label plus "a.pdf\n", then the link
     * label plus "L\n", then the password label plus "p\n".
     */
    private fun makeShareText():String{
        var shareText=this.getString(R.string.doc_share_file_name)+tvFileName.text.toString()+"\n"+this.getString(R.string.doc_share_file_url)+tvSharLink.text.toString()+"\n"+this.getString(R.string.doc_share_flie_password)+tvPassword.text.toString()+"\n"
        return shareText
    }

    /**
     * The outline is built from the view's width and height each time it is asked for, so the
     * rounding follows later size changes. Setting clipToOutline makes the view's drawing stay
     * inside that rounded shape.
     */
    fun setRect(imageView: View, value: Float) {
        // 按给定圆角裁剪视图
        imageView.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, value)
            }
        }
        imageView.clipToOutline = true
    }

}
