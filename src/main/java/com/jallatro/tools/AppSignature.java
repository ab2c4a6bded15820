/*
 * Derives a salted MD5 string from the first certificate the app package was signed with.
 * computeSignatureHash reads the signature bytes from the package manager. hashCertificate parses
 * them as X.509 and joins the signature algorithm name, public key text, serial number, subject
 * and salt. It upper-cases the joined string and hashes it. Either method returns null when it
 * catches a failure.
 */
package com.jallatro.tools;

import android.content.Context;
import android.content.pm.Signature;

import com.nortetra.util.PubUtil;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public final class AppSignature {
    public static String computeSignatureHash(String salt, Context context) {
        try {
            Signature[] signatures = context.getPackageManager().getPackageInfo(context.getPackageName(), 64).signatures;
            // Only the first signature counts; an empty array throws here and is caught below,
            // giving null.
            Signature signature = signatures[0];
            return hashCertificate(signature.toByteArray(), salt);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String hashCertificate(byte[] certBytes, String salt) {
        try {
            X509Certificate x509cert = (X509Certificate)CertificateFactory
                    .getInstance("X.509")
                    .generateCertificate(new ByteArrayInputStream(certBytes));
            String publickey = x509cert.getPublicKey().toString();
            String serial = x509cert.getSerialNumber().toString().trim();
            String algname = x509cert.getSigAlgName().trim();
            String subject = x509cert.getSubjectDN().toString().trim();
            String publicKeyContent = publickey;
            // When the key text contains modulus:, only the text after the first colon is used,
            // cut to its first 257 characters with spaces removed; any other key text goes in
            // whole.
            if (publickey.contains("modulus:")) {
                String s = publickey.split(":")[1].substring(0, 257);
                s = s.replace(" ", "");
                publicKeyContent = s;
            }
            // Exceptions other than CertificateException, such as a too-short substring above,
            // pass up to computeSignatureHash, which returns null.
            return PubUtil.MD5((algname + publicKeyContent + serial + subject + salt).toUpperCase());
        } catch (CertificateException e) {
            e.printStackTrace();
            return null;
        }
    }
}
