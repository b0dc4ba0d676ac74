package com.melletix.k9.mail.spi

// SPI
interface IConnectionProvider {
    // to transform from stored password before connection
    fun transformConnectionPwd(strPwd: String) : String?
    // to transform from stored password before display
    fun transformDisplayPwd(strPwd: String) : String?
}
