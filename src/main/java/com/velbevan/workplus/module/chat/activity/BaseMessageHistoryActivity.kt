/*
 * MessageHistoryViewAction is passed between screens as a Parcelable. writeToParcel stores app and
 * then selectedTag. The nested Creator rebuilds the object by reading them back in the same order,
 * and Android reaches that Creator through the static CREATOR field.
 */
package com.velbevan.workplus.module.chat.activity

import android.os.Parcel
import android.os.Parcelable

import com.selnotro.atwork.infrastructure.model.app.App
import com.selnotro.atwork.support.SingleFragmentActivity
import com.w6s.model.MessageTags

/**
 * 消息历史不同筛选形式页面的基类，同时提供启动消息历史页面所用的 MessageHistoryViewAction
 * */
abstract class BaseMessageHistoryActivity : SingleFragmentActivity() {


  /**
   * action for entering message history list
   *
   * */
  class MessageHistoryViewAction(val app: App, var selectedTag: MessageTags?) : Parcelable {




    /**
     * The write order here must match the read order in Creator.createFromParcel; swapping either
     * side would hand an App where a MessageTags is expected.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeParcelable(app, flags)
      out.writeParcelable(selectedTag, flags)
    }

    override fun describeContents(): Int {
      return 0
    }

    class Creator : Parcelable.Creator<MessageHistoryViewAction> {
      override fun createFromParcel(parcel: Parcel): MessageHistoryViewAction {
        // Both reads use this class's class loader and follow the write order, app first, then
        // selectedTag, which comes back null if it was written as null.
        return MessageHistoryViewAction(parcel.readParcelable(MessageHistoryViewAction::class.java.classLoader), parcel.readParcelable(MessageHistoryViewAction::class.java.classLoader)
        )
      }

      override fun newArray(size: Int): Array<out MessageHistoryViewAction?> {
        return arrayOfNulls(size)
      }

    }

    companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<MessageHistoryViewAction> = Creator()
    }

  }


  companion object {

  }


}
