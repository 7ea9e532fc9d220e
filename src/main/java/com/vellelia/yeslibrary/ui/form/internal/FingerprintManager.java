/*
 * Runs a fingerprint check through FingerprintManagerCompat, turns each outcome into a status
 * string, and queues the callback mapped to that status on the form's chain queue as a
 * ChainEvalTask. authenticate stores the form, context and scope, parses the callback string into
 * a map, cancels any session still running and calls startListening. That method checks the API
 * level, a secure lock screen, sensor hardware and enrolled fingerprints. It then prepares an AES
 * key in the Android KeyStore and a cipher bound to that key before starting the session. Two
 * flags filter out the cancel errors the platform reports for stopped sessions, so those never
 * reach the callbacks.
 */
package com.vellelia.yeslibrary.ui.form.internal;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.support.v4.os.CancellationSignal;
import android.text.TextUtils;

import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.common.util.ModalCallbackUtil;
import com.vellelia.yeslibrary.parser.EvalScope;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.form.expr.ViewEvalContext;
import com.vellelia.yeslibrary.ui.task.base.ChainEvalTask;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

public class FingerprintManager extends FingerprintManagerCompat.AuthenticationCallback {
    @Nullable
    private ViewEvalContext mEvalContext;
    @Nullable
    private EvalScope mEvalScope;
    @Nullable
    private Map<String, String> callbackMap;
    @Nullable
    private IForm mForm;

    /**
     * Status codes that serve as keys into callbackMap; every reported outcome is one of these.
     */
    private static final String SUCCEEDED = "0";
    private static final String ERROR_FAIL = "-1";
    private static final String ERROR_RETRY = "-2";
    private static final String ERROR_LOCK = "-3";
    private static final String ERROR_NO_ENROLLED = "-4";
    private static final String ERROR_NOT_SUPPORT = "-5";
    private static final String ERROR_OTHER = "-6";

    /**
     * Alias of the AES key in the Android KeyStore; createKey writes it and initCipher reads it.
     */
    private static final String DEFAULT_KEY_NAME = "default_key";

    /**
     * Set by stopListening so that the error a stopped session reports is not passed on.
     */
    private boolean mSelfCancelled;
    /**
     * Set when authenticate replaces a running session; the next CANCELED error is taken as the
     * old session's and dropped once.
     */
    private boolean mPendingOldCancel;
    @Nullable
    private FingerprintManagerCompat mManager;
    @Nullable
    private KeyguardManager mKeyManager;
    @Nullable
    private CancellationSignal mCancellationSignal;
    @Nullable
    private KeyStore mKeyStore;
    @Nullable
    private KeyGenerator mKeyGenerator;
    @Nullable
    private FingerprintManagerCompat.CryptoObject mCrypto;

    public void authenticate(ViewEvalContext evalContext, EvalScope evalScope, Context context, IForm form, @Nullable String callBack){
        this.mEvalContext = evalContext;
        this.mEvalScope = evalScope;
        this.mForm = form;
        // Each call replaces the earlier callbacks and evaluation targets, so later events from
        // any session report to the newest caller.
        callbackMap = ModalCallbackUtil.split(callBack, true);

        // Cancels the earlier session before starting another; mSelfCancelled is not set here, so
        // mPendingOldCancel alone suppresses that session's CANCELED error.
        if (mCancellationSignal != null) {
            mPendingOldCancel = true;
            mCancellationSignal.cancel();
            mCancellationSignal = null;
        }

        startListening(context);
    }
    public void startListening(Context context) {
        mSelfCancelled = false;

        // Below API 23 the platform has no fingerprint support, which is reported as
        // ERROR_NOT_SUPPORT.
        if (Build.VERSION.SDK_INT < 23) {
            performCallback(ERROR_NOT_SUPPORT);
            return;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }

        if (mKeyManager == null) {
            mKeyManager = context.getSystemService(KeyguardManager.class);
        }
        // A device without a secure lock screen is reported the same way as one with no enrolled
        // fingerprints.
        if (mKeyManager == null || !mKeyManager.isKeyguardSecure()) {
            performCallback(ERROR_NO_ENROLLED);
            return;
        }

        if (mManager == null) {
            mManager = FingerprintManagerCompat.from(context);
        }
        if (!mManager.isHardwareDetected()) {
            performCallback(ERROR_NOT_SUPPORT);
            return;
        }

        if (!mManager.hasEnrolledFingerprints()) {
            performCallback(ERROR_NO_ENROLLED);
            return;
        }

        // initKeyStore must run first: its success guarantees mKeyStore is non-null before
        // initCrypto passes it to initCipher, and the short-circuit skips initCrypto when it
        // fails.
        if (!initKeyStore() || !initCrypto()) {
            performCallback(ERROR_OTHER);
            return;
        }

        mCancellationSignal = new CancellationSignal();
        // Flags are 0 and the handler is null; results arrive through this object's callback
        // methods, and the kept signal lets stopListening or a later authenticate cancel this
        // session.
        mManager.authenticate(mCrypto, 0, mCancellationSignal, this, null);
    }

    /**
     * Stops the session, then reports a state that matches none of the numbered codes, so only a
     * callback keyed to that state runs.
     */
    public void cancelAuthenticate(){
        stopListening();
        performCallback("");
    }

    /**
     * Does nothing when no session is running; once it has run, mSelfCancelled stays set until the
     * next startListening.
     */
    public void stopListening() {
        if (mCancellationSignal != null) {
            mSelfCancelled = true;
            mCancellationSignal.cancel();
            mCancellationSignal = null;
        }
    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        // Swallows only a single CANCELED error after a replaced session, and any other error
        // still passes through.
        if (mPendingOldCancel && errMsgId == android.hardware.fingerprint.FingerprintManager.FINGERPRINT_ERROR_CANCELED) {
            mPendingOldCancel = false;
            return;
        }
        // Reports the mapped error, then releases the signal; stopListening also sets
        // mSelfCancelled, so further errors from this session are ignored.
        if (!mSelfCancelled) {
            performCallback(parseErrorCode(errMsgId));
            stopListening();
        }
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        // Help messages are reported the same way as a failed match, as ERROR_FAIL.
        performCallback(ERROR_FAIL);
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
        performCallback(SUCCEEDED);
    }

    @Override
    public void onAuthenticationFailed() {
        // A failed match does not end the session, so this can fire several times before a success
        // or an error.
        performCallback(ERROR_FAIL);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private boolean initKeyStore() {
        // nullKey becomes true when the store or the generator is obtained during this call, and
        // that triggers generating a fresh key.
        boolean re = false;
        boolean nullKey = false;
        if (mKeyStore == null) {
            try {
                mKeyStore = KeyStore.getInstance("AndroidKeyStore");
                nullKey = true;

            } catch (KeyStoreException e) {
                LogUtils.printStackTrace(e);
                mKeyStore = null;
            }
        }

        if (mKeyGenerator == null) {
            try {
                mKeyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
                nullKey = true;

            } catch (NoSuchAlgorithmException | NoSuchProviderException e) {
                LogUtils.printStackTrace(e);
                mKeyGenerator = null;
            }
        }

        if (mKeyStore != null && mKeyGenerator != null) {
            // On the first call both objects are fetched, so createKey runs and its result is
            // returned; a later call with both cached returns true without touching the key. If
            // either fetch fails the method returns false, and the next call retries only the
            // missing one.
            re = !nullKey || createKey(DEFAULT_KEY_NAME, mKeyStore, mKeyGenerator);
        }
        return re;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private boolean createKey(String keyName, KeyStore keyStore, KeyGenerator generator) {
        try {
            // The KeyStore must be loaded before its entries can be used.
            keyStore.load(null);
            // Set the alias of the entry in Android KeyStore where the key will appear
            // and the constrains (purposes) in the constructor of the Builder

            KeyGenParameterSpec.Builder builder  = new KeyGenParameterSpec.Builder(keyName,
                    KeyProperties.PURPOSE_ENCRYPT |
                            KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    // Require the user to authenticate with a fingerprint to authorize every use
                    // of the key
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(
                            KeyProperties.ENCRYPTION_PADDING_PKCS7);

            // From API 24 the key is also invalidated when a new fingerprint is enrolled, which
            // initCipher later sees as KeyPermanentlyInvalidatedException.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                builder.setInvalidatedByBiometricEnrollment(true);
            }
            generator.init(builder.build());

            generator.generateKey();

            return true;
        } catch (NoSuchAlgorithmException
                | InvalidAlgorithmParameterException
                | CertificateException
                | IOException exc) {
            LogUtils.printStackTrace(exc);
        }

        return false;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private boolean initCrypto() {
        // The cipher is built once and cached in mCrypto, and later sessions reuse it without
        // initialising it again.
        if (mCrypto == null) {
            Cipher cipher;
            try {
                cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/"
                        + KeyProperties.BLOCK_MODE_CBC + "/"
                        + KeyProperties.ENCRYPTION_PADDING_PKCS7);
            } catch (NoSuchAlgorithmException |
                    NoSuchPaddingException e) {
                LogUtils.printStackTrace(e);
                return false;
            }

            // If the key cannot be loaded or used, mCrypto stays null, so the next call tries
            // again.
            if (!initCipher(cipher, DEFAULT_KEY_NAME, mKeyStore)) {
                return false;
            }

            mCrypto = new FingerprintManagerCompat.CryptoObject(cipher);
        }

        return true;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private boolean initCipher(Cipher cipher, String keyName, KeyStore keyStore) {
        try {
            keyStore.load(null);
            // Keys in this store take no password, hence the null.
            SecretKey key = (SecretKey) keyStore.getKey(keyName,
                    null);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return true;
        } catch (KeyPermanentlyInvalidatedException e) {
            return false;
        } catch (KeyStoreException | CertificateException
                | UnrecoverableKeyException | IOException
                | NoSuchAlgorithmException | InvalidKeyException e) {
            LogUtils.printStackTrace(e);
        }

        return false;
    }

    private void performCallback(String state) {
        // Nothing is reported until authenticate has set all four fields; a null or empty callback
        // is skipped, but unlike in the confirm dialog a whitespace-only one is not.
        if (mEvalContext != null && mEvalScope != null && mForm != null && callbackMap != null) {
            String callBack = callbackMap.get(state);
            if (!TextUtils.isEmpty(callBack)) {
                ChainEvalTask task = new ChainEvalTask(mForm, mEvalContext, mEvalScope, callBack);
                mForm.getChainQueue().push(task);
            }
        }
    }

    private String parseErrorCode(int errorCode) {
        String re;
        // Below API 23 every error maps to ERROR_NOT_SUPPORT.
        if (Build.VERSION.SDK_INT < 23) {
            re = ERROR_NOT_SUPPORT;
        } else if (errorCode == android.hardware.fingerprint.FingerprintManager.FINGERPRINT_ERROR_LOCKOUT){
            re = ERROR_LOCK;
        } else {
            switch (errorCode) {
                case android.hardware.fingerprint.FingerprintManager.FINGERPRINT_ERROR_HW_UNAVAILABLE:
                    re = ERROR_RETRY;
                    break;

                case android.hardware.fingerprint.FingerprintManager.FINGERPRINT_ERROR_UNABLE_TO_PROCESS:
                    re = ERROR_RETRY;
                    break;

                case android.hardware.fingerprint.FingerprintManager.FINGERPRINT_ERROR_TIMEOUT:
                    re = ERROR_RETRY;
                    break;

                case android.hardware.fingerprint.FingerprintManager.FINGERPRINT_ERROR_NO_SPACE:
                    re = ERROR_OTHER;
                    break;

                case android.hardware.fingerprint.FingerprintManager.FINGERPRINT_ERROR_CANCELED:
                    re = ERROR_RETRY;
                    break;

                default:
                    re = ERROR_OTHER;
                    break;
            }
        }

        return re;
    }
}
