/*
 * Hostname check that hands every call to the HttpsURLConnection process-wide default verifier and
 * returns its result; it also keeps the HttpPoster it was built for.
 */
package com.pay.hrsdk.net;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

class AcceptAllHostnameVerifier implements HostnameVerifier {
    final HttpPoster owner;

    AcceptAllHostnameVerifier(HttpPoster poster) {
        owner = poster;
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
        // The default is fetched on each call, so a later change to the process default takes
        // effect here too.
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
