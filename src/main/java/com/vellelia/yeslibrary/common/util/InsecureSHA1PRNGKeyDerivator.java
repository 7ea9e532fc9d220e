package com.vellelia.yeslibrary.common.util;

/**
 * The key derivation that AesUtils applies to the key its native "key-lib" hides. That key is hidden
 * from readers on purpose and the native library does not ship with this build, so no derivation of it
 * is provided here: every call refuses, and AesUtils' encrypt and decrypt cannot run.
 */
public class InsecureSHA1PRNGKeyDerivator {

    private InsecureSHA1PRNGKeyDerivator() {
    }

    public static byte[] deriveInsecureKey(byte[] seed, int keySizeInBytes) {
        throw new UnsupportedOperationException("The AES key derivation of key-lib is not provided in this build");
    }
}
