// Stand-in for the Alibaba UT analytics SDK's request signer interface (not served by the registry):
// the app key a report is signed for.
package com.ut.mini.core.sign;

public interface IUTRequestAuthentication {

    String getAppkey();
}
