/*
 * Installs a message service provider for PostTypeMessage by passing it to
 * PostTypeMessage.setIMessageDataProvider.
 */
package com.selnotro.atwork.infrastructure.newmessage.spi;

import com.selnotro.atwork.infrastructure.newmessage.PostTypeMessage;

public class MessageServiceProviderRegister {

    /**
     * 注册 IMessageServiceProvider 到 PostTypeMessage
     * */
    public static void register(IMessageServiceProvider iMessageServiceProvider) {
        PostTypeMessage.setIMessageDataProvider(iMessageServiceProvider);
    }
}
