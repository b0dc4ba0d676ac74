/*
 * Holds display options for a list of document items, built through the nested Builder, whose
 * setters each store one value and return the Builder. build() passes the Builder to the private
 * constructor, which copies all five values at once.
 */
package com.prirator.api.request

/**
 * <pre>
 * desc     : 请求文件列表的时候的参数指定
 * </pre>
 */
class DocItemParams {

    var moveMode = 0
        private set

    //默认是普通的adapter
    var adapterType: String =  "Common"

    /**
     * No Builder setter changes isFavorite, so build() always leaves it false; it can only be set
     * afterwards through this writable property.
     */
    var isFavorite:Boolean = false

    var showDocPath: Boolean = false
        private set

    var showShareType :String = ""
        private set


    class Builder constructor() {
        var isFavorite = false
            private set
        var moveMode = 0
            private set
        var showDocPath = false
            private set
        var adapterType = "Common"
            private set
        var showShareType = ""
            private set


        fun moveMode(moveMode: Int): Builder {
            this.moveMode = moveMode
            return this
        }

        fun showDocPath(showPath: Boolean): Builder {
            this.showDocPath = showPath
            return this
        }

        /**
         * Sets adapterType; if it is never called, the result keeps "Common".
         */
        fun itemAdapterType(type: String): Builder {
            this.adapterType = type
            return this
        }

        fun showShare(show: String): Builder {
            this.showShareType = show
            return this
        }

        fun build(): DocItemParams {
            return DocItemParams(this)
        }
    }

    private constructor(builder: Builder) {
        this.moveMode = builder.moveMode
        this.isFavorite = builder.isFavorite
        this.showDocPath = builder.showDocPath
        this.adapterType = builder.adapterType
        this.showShareType = builder.showShareType
    }
}
