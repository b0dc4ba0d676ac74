/*
 * Adapts an App into a ShowListItem: every getter, selection change and parcel write is forwarded
 * to the wrapped app, and no other state is kept.
 */
package com.selnotro.atwork.modules.search.model

import android.content.Context
import android.os.Parcel
import com.selnotro.atwork.infrastructure.model.ShowListItem
import com.selnotro.atwork.infrastructure.model.app.App

class SearchBotItem(val app: App): ShowListItem {
    override fun describeContents(): Int {
        return app.describeContents()
    }

    override fun getAvatar(): String {
        return app.avatar
    }

    override fun getBizId(): String? {
       return app.bizId
    }

    override fun getDomainId(): String {
        return app.domainId
    }

    override fun getId(): String {
        return app.id
    }

    override fun getInfo(): String {
        return app.info
    }

    override fun getParticipantTitle(): String {
       return app.participantTitle
    }

    override fun getPhone(): String {
        return app.phone
    }

    override fun getStatus(): String {
       return app.status
    }

    override fun getTitle(): String {
        return app.title
    }

    override fun getTitleI18n(context: Context?): String {
        return app.getTitleI18n(context)
    }

    override fun getTitlePinyin(): String {
        return app.titlePinyin
    }

    override fun isSelect(): Boolean {
        return app.isSelect
    }

    /**
     * Selection lives in app, so any other holder of the same App sees the change.
     */
    override fun select(isSelect: Boolean) {
        app.select(isSelect)
    }

    /**
     * The parcel holds exactly what App writes; nothing marks it as a SearchBotItem.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        app.writeToParcel(dest, flags)
    }
}
