/*
 * An SSLSocketFactory that hands socket creation to a TLS context's factory, then restricts each
 * new SSLSocket to the protocols computed once at class load. The static block probes a socket
 * from the platform default factory and keeps every supported protocol whose name lacks "SSL". The
 * constructor builds the delegate factory, optionally with a caller-supplied trust manager. Each
 * createSocket overload creates its socket through the delegate and then applies upgradeTLS.
 */
package com.velbevan.w6s.im.sdk.socket;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.GeneralSecurityException;
import java.util.LinkedList;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

/**
 * enables every supported protocol except the SSL ones on created sockets
 */

public class SSLSocketFactoryCompat extends SSLSocketFactory {
    //老版本启用TLS协议
    static String [] protocols = null;

    static String[] cipherSuites = null;

    static {


           // Runs once per class load; an IOException here becomes a RuntimeException, so the
           // class fails to initialize.
           try {
               SSLSocket socket = (SSLSocket)SSLSocketFactory.getDefault().createSocket();
               if (socket != null) {
                   /* set reasonable protocol versions */
                   //排除名称中包含 "SSL" 的协议
                   List<String> list = new LinkedList();
                   for(String p : socket.getSupportedProtocols()){
                       // Upper-casing makes the filter case-insensitive: supported {"SSLv3",
                       // "TLSv1", "TLSv1.2"} leaves {"TLSv1", "TLSv1.2"}.
                       if(!p.toUpperCase().contains("SSL")){
                           list.add(p);
                       }
                   }
                   protocols = list.toArray(new String[list.size()]);
                   socket.close();

               }
           } catch (IOException e) {
               throw new RuntimeException(e);
           }

    }

    private SSLSocketFactory defaultFactory;


    public SSLSocketFactoryCompat(X509TrustManager tm) {
        SSLContext context = null;
        try {
            context = SSLContext.getInstance("TLS");
            // With a null trust manager, init receives null and the context falls back to the
            // platform's default trust managers.
            if(tm != null ){
                context.init(null, new X509TrustManager[]{tm}, null);
            }else {
                context.init(null, null, null);
            }
            defaultFactory = context.getSocketFactory();
        } catch (GeneralSecurityException e) {
            // A failure to obtain or initialize the TLS context surfaces as an unchecked
            // AssertionError, so callers never see a checked exception.
            throw new AssertionError();
        }
    }


    private void upgradeTLS(SSLSocket ssl) {
        // If the probe socket was null, protocols stays null and the socket keeps the delegate's
        // own enabled protocols.
        if(protocols!= null) {
            ssl.setEnabledProtocols(protocols);
        }
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return cipherSuites;
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return cipherSuites;
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        Socket ss = defaultFactory.createSocket(s, host, port, autoClose);
        // Only SSLSocket instances get the protocol restriction; any other socket from the
        // delegate passes through unchanged.
        if (ss instanceof SSLSocket) {
            upgradeTLS((SSLSocket) ss);
        }
        return ss;
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException, UnknownHostException {
        Socket ss = defaultFactory.createSocket(host, port);
        if (ss instanceof SSLSocket) {
            upgradeTLS((SSLSocket) ss);
        }
        return ss;
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException, UnknownHostException {
        Socket ss = defaultFactory.createSocket(host, port, localHost, localPort);
        if (ss instanceof SSLSocket) {
            upgradeTLS((SSLSocket) ss);
        }
        return ss;
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        Socket ss = defaultFactory.createSocket(host, port);
        if (ss instanceof SSLSocket) {
            upgradeTLS((SSLSocket) ss);
        }
        return ss;
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort)
            throws IOException {
        Socket ss = defaultFactory.createSocket(address, port, localAddress, localPort);
        if (ss instanceof SSLSocket) {
            upgradeTLS((SSLSocket) ss);
        }
        return ss;
    }



}
