/*
 * Wraps another SSLSocketFactory and orders cipher suites for the sockets and lists it hands out.
 * Every createSocket overload delegates, casts the result to SSLSocket and enables the delegate's
 * default suites with TLS_RSA_WITH_AES_128_CBC_SHA placed first. The suite-list getters report
 * lists ordered the same way.
 */
package com.elmelio.network_library;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class CipherSuiteSocketFactory extends SSLSocketFactory {
    /**
     * Source of every socket and suite list. It must produce SSLSockets, because each overload
     * casts its result.
     */
    private final SSLSocketFactory delegate;

    public CipherSuiteSocketFactory(final SSLSocketFactory delegate) {
        this.delegate = delegate;
    }

    private static String[] filterDefaultCipherSuites(final SSLSocketFactory sslSocketFactory) {
        final String[] cipherSuites = sslSocketFactory.getDefaultCipherSuites();

        final List<String> cipherSuitesList = new ArrayList<>(Arrays
                .asList(cipherSuites));
        // remove(Object) drops only the first match, and inserting at index 0 keeps the others in
        // order. Writing S for this suite, defaults [A, S, B] become [S, A, B], and [A, B] without
        // it also become [S, A, B].
        cipherSuitesList.remove("TLS_RSA_WITH_AES_128_CBC_SHA");

        // The suite is added even when the delegate doesn't list it. setEnabledCipherSuites throws
        // IllegalArgumentException for names the socket doesn't support, so the platform must
        // provide this suite.
        cipherSuitesList.add(0, "TLS_RSA_WITH_AES_128_CBC_SHA");

        return cipherSuitesList.toArray(new String[cipherSuitesList.size()]);
    }

    private static String[] filterSupportedCipherSuites(final SSLSocketFactory sslSocketFactory) {
        final String[] cipherSuites = sslSocketFactory.getSupportedCipherSuites();

        final List<String> cipherSuitesList = new ArrayList<>(Arrays
                .asList(cipherSuites));
        cipherSuitesList.remove("TLS_RSA_WITH_AES_128_CBC_SHA");

        cipherSuitesList.add(0, "TLS_RSA_WITH_AES_128_CBC_SHA");

        return cipherSuitesList.toArray(new String[cipherSuitesList.size()]);
    }

    @Override
    public Socket createSocket(final String host, final int port) throws IOException {
        // Enabled suites come from the default list, not the supported one, so suites outside the
        // defaults stay off.
        final Socket socket = this.delegate.createSocket(host, port);
        ((SSLSocket) socket).setEnabledCipherSuites(filterDefaultCipherSuites(this.delegate));
        return socket;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return filterDefaultCipherSuites(this.delegate);
    }

    @Override
    public String[] getSupportedCipherSuites() {
        // Only reports the list; sockets made here still get the default-based order.
        return filterSupportedCipherSuites(this.delegate);
    }

    @Override
    public Socket createSocket(final InetAddress address, final int port) throws IOException {
        final Socket socket = this.delegate.createSocket(address, port);
        ((SSLSocket) socket).setEnabledCipherSuites(filterDefaultCipherSuites(this.delegate));
        return socket;
    }

    @Override
    public Socket createSocket(final Socket socket, final String host, final int port, final boolean autoClose) throws IOException {
        final Socket createdSocket = this.delegate.createSocket(socket, host, port, autoClose);
        ((SSLSocket) createdSocket).setEnabledCipherSuites(filterDefaultCipherSuites(this.delegate));
        return createdSocket;
    }

    @Override
    public Socket createSocket(final String host, final int port, final InetAddress localHost, final int localPort) throws IOException {
        final Socket socket = this.delegate.createSocket(host, port, localHost, localPort);
        ((SSLSocket) socket).setEnabledCipherSuites(filterDefaultCipherSuites(this.delegate));
        return socket;
    }

    @Override
    public Socket createSocket(final InetAddress address, final int port, final InetAddress localAddress, final int localPort) throws IOException {
        final Socket socket = this.delegate.createSocket(address, port, localAddress, localPort);
        ((SSLSocket) socket).setEnabledCipherSuites(filterDefaultCipherSuites(this.delegate));
        return socket;
    }
}
