/*
 * Holds the parameters of a document request, filled only through the nested Builder. Each Builder
 * setter stores one value and returns the same Builder for chaining, and build() copies every
 * value into a new DocCommonReq in one step. Fields with private setters can only be read once
 * built, while id, itemId, ops, isDir, requestSkip, params, fileName, fileType, downloadUrl and
 * dismissActivity stay writable from within the module. Anything not set keeps its default: empty
 * strings, isDir -1, requestLimit 300, requestSkip 0 and moveMode 0.
 */
package com.prirator.api.request

import android.app.Activity

/**
 * <pre>
 * desc     : 文档请求通用数据类
 * </pre>
 */
class DocCommonReq {
    /**
     * The activity can only come from the Builder's constructor argument, and it may be null.
     */
    internal var activity: Activity? = null
        private set
    /**
     * The Builder does not set this field, so it starts empty and can only be assigned after
     * build() by code in the same module.
     */
    internal var id: String = ""
    internal var volumeId: String = ""
        private set
    internal var itemId: String = ""
    internal var volumeType: String = ""
        private set
    internal var ownerCode: String = ""
        private set
    internal var ops: String = ""
    /**
     * Defaults to -1 when isDir() is not called on the Builder, and unlike most fields it can be
     * reassigned after build().
     */
    internal var isDir: Int = -1
    internal var parentId: String = ""
        private set
    /**
     * requestLimit and requestSkip start at 300 and 0 and are copied from the Builder; only
     * requestSkip can be changed afterwards.
     */
    internal var requestLimit: Int = 300
        private set
    internal var requestSkip: Int = 0
    internal var params: String = ""
    private var digest: String = ""
    internal var fileName :String=""
    private var fileSize :Long=0
    internal var fileType :String = ""
    internal var roleId: String = ""
        private set
    internal var collectionType :String = ""
        private set
    internal var moveMode :Int = 0
        private set
    internal var downloadUrl:String = ""
    /**
     * Writable after build() and false unless dismissActivity() was called.
     */
    internal var dismissActivity : Boolean = false

    /**
     * The constructor is private, so build() is the only way to create an instance. It copies each
     * Builder value field by field, so a value added to the Builder must also be copied here or
     * the instance keeps its default.
     */
    private constructor(builder: Builder) {
        this.activity = builder.activity
        this.volumeId = builder.volumeId
        this.itemId = builder.itemId
        this.volumeType = builder.volumeType
        this.ownerCode = builder.ownerCode
        this.ops = builder.ops
        this.isDir = builder.isDir
        this.parentId = builder.parentId
        this.requestLimit = builder.requestLimit
        this.requestSkip = builder.requestSkip
        this.digest = builder.digest
        this.fileName = builder.fileName
        this.fileSize = builder.fileSize
        this.params = builder.params
        this.fileType = builder.fileType
        this.roleId = builder.roleId
        this.collectionType = builder.collectionType
        this.moveMode = builder.moveMode
        this.downloadUrl = builder.downloadUrl
        this.dismissActivity = builder.dismissActivity
    }

    /**
     * The activity passed in is stored by the init block; every other value starts at the default
     * shown and changes only through its chaining setter.
     */
    class Builder constructor(activity: Activity?) {
        var activity: Activity? = null
            private set
        var volumeId: String = ""
            private set
        var itemId: String = ""
            private set
        var volumeType: String = ""
            private set
        var ownerCode: String = ""
            private set
        var ops: String = ""
            private set
        var isDir: Int = -1
            private set
        var parentId: String = ""
            private set
        var requestLimit: Int = 300
            private set
        var requestSkip: Int = 0
            private set
        var digest = ""
            private set
        var fileName = ""
            private set
        var fileSize : Long =0L
            private set
        var params = ""
            private set
        var fileType = ""
            private set
        var roleId = ""
            private set
        var collectionType = ""
            private set
        var moveMode = 0
            private set
        var downloadUrl = ""
            private set
        var dismissActivity = false
            private set

        init {
            this.activity = activity
        }

        fun volumeId(volumeId: String): Builder {
            this.volumeId = volumeId
            return this
        }

        fun itemId(itemId: String): Builder {
            this.itemId = itemId
            return this
        }

        fun volumeType(volumeType: String): Builder {
            this.volumeType = volumeType
            return this
        }

        fun ownerCode(ownerCode: String): Builder {
            this.ownerCode = ownerCode
            return this
        }

        fun ops(ops: String): Builder {
            this.ops = ops
            return this
        }

        fun isDir(isDir: Int): Builder {
            this.isDir = isDir
            return this
        }

        fun parentId(parentId: String): Builder {
            this.parentId = parentId
            return this
        }
        fun fileName(fileName: String): Builder {
            this.fileName = fileName
            return this
        }
        fun params(params: String): Builder {
            this.params = params
            return this
        }
        fun fileType(fileType: String): Builder {
            this.fileType = fileType
            return this
        }
        fun roleId(roleId: String): Builder {
            this.roleId = roleId
            return this
        }
        fun collectionType(collectionType: String): Builder {
            this.collectionType = collectionType
            return this
        }
        fun moveMode(moveMode: Int): Builder {
            this.moveMode = moveMode
            return this
        }

        fun downloadUrl(downloadUrl: String): Builder {
            this.downloadUrl = downloadUrl
            return this
        }
        fun dismissActivity(dismiss: Boolean): Builder {
            this.dismissActivity = dismiss
            return this
        }

        /**
         * Each call creates a new DocCommonReq from the Builder's current values, so one Builder
         * can produce several requests.
         */
        fun build(): DocCommonReq {
            return DocCommonReq(this)
        }
    }
}
