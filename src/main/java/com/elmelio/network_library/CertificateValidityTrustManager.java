/*
 * Checks a server chain in two steps: first the certificate at index 0 must be inside its validity
 * dates, then the platform's default X509 trust manager must accept the whole chain.
 */
package com.elmelio.network_library;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class CertificateValidityTrustManager implements X509TrustManager {
        private static final X509Certificate[] emptyCertificates;

        @Override
        public void checkClientTrusted(final X509Certificate[] chain, final String s) {
        }

        @Override
        public void checkServerTrusted(final X509Certificate[] chain, final String s) throws CertificateException {
            try {
                // An empty chain throws here too and becomes the same CertificateException.
                chain[0].checkValidity();
            } catch (Exception e) {
                throw new CertificateException("Certificate not valid or trusted.");
            }
            // Reached only after the date check passes, so an expired certificate fails with the
            // generic message even if the chain is otherwise trusted.
            platformTrustManager().checkServerTrusted(chain, s);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            try {
                return platformTrustManager().getAcceptedIssuers();
            } catch (CertificateException e) {
                // Returned when no platform trust manager can be obtained, so callers get an empty
                // array, not null.
                return CertificateValidityTrustManager.emptyCertificates;
            }
        }

        /**
         * Builds a new factory on every call. The null keystore selects the platform's default
         * roots, and the first X509TrustManager found is used.
         */
        private static X509TrustManager platformTrustManager() throws CertificateException {
            try {
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                factory.init((KeyStore) null);
                for (TrustManager tm : factory.getTrustManagers()) {
                    if (tm instanceof X509TrustManager) {
                        return (X509TrustManager) tm;
                    }
                }
            } catch (GeneralSecurityException e) {
                throw new CertificateException(e);
            }
            throw new CertificateException("No X509TrustManager available.");
        }

        static {
            emptyCertificates = new X509Certificate[0];
        }
    }
