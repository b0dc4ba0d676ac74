/*
 * Names the three text encodings that the string and byte-array conversions switch on.
 */
package com.velbevan.workplus.encryption

enum class DataFormat {
    PLAIN,
    BASE64,
    HEX,
}
