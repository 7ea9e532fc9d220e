/*
 * Decides whether a TLS peer matches the requested hostname. Only the first certificate in the
 * peer's chain is checked, against the String entries of its subject alternative names, with "*"
 * acting as a wildcard within one label. A failure to read the chain or to parse the names is
 * logged and the host is rejected. A certificate that is not X.509, or that has no such names, is
 * also rejected.
 */
package com.vellelia.yeslibrary.proxy;

import com.vellelia.yeslibrary.common.util.LogUtils;

import java.security.cert.Certificate;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.Collection;
import java.util.List;
import java.util.regex.Pattern;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;

public class MyHostnameVerifier implements HostnameVerifier {

    @Override
    public boolean verify(String hostname, SSLSession session) {
        try {
            Certificate[] certificates = session.getPeerCertificates();
            if (certificates != null && certificates.length > 0) {
                Certificate certificate = certificates[0];
                if (certificate instanceof X509Certificate) {
                    X509Certificate x509Certificate = (X509Certificate) certificate;
                    Collection<List<?>> collection = x509Certificate.getSubjectAlternativeNames();
                    // Certificates without a subject alternative name extension yield null
                    if (collection == null) {
                        return false;
                    }
                    // Each entry is a list that holds a type tag and a value. Only String items
                    // are compared, so the type tag is skipped and DNS names and IP addresses
                    // alike are matched as text.
                    for (List<?> list : collection) {
                        for (Object o : list) {
                            if (o instanceof String) {
                                // The name is matched literally, except that "*" matches any run of
                                // characters within a single label.
                                // Pattern.matches needs the whole hostname to match.
                                String regex = Pattern.quote((String) o).replace("*", "\\E[^.]*\\Q");
                                if (Pattern.matches(regex, hostname)) {
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
        } catch (SSLPeerUnverifiedException e) {
            LogUtils.printStackTrace(e);
        } catch (CertificateParsingException e) {
            LogUtils.printStackTrace(e);
        }
        return false;
    }

}
