/*
 * TrustStrategy implementation whose isTrusted answers false for every certificate chain and auth
 * type.
 */
package com.zenronix.qry.util;

import java.security.cert.X509Certificate;

import org.apache.http.conn.ssl.TrustStrategy;

public class AnyTrustStrategy implements TrustStrategy {
    @Override
    public boolean isTrusted(X509Certificate[] chain, String authType) {
        return false;
    }
}
