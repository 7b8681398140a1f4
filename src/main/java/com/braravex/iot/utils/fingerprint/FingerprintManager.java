/*
 * Wraps the platform fingerprint service in a lazily created singleton that checks for support,
 * starts authentication and cancels it. The system manager is resolved on first use. On API 23 and
 * later it comes from the app context's FINGERPRINT_SERVICE; on older versions it is created by
 * reflection. hasFingerprint asks for USE_FINGERPRINT on API 23 and later before it reports one
 * outcome. startFingerprint stores the caller's callback, which the inner MyCallBack reports to.
 * The shared CancellationSignal is replaced once it is cancelled, so one instance can run many
 * sessions.
 */
package com.braravex.iot.utils.fingerprint;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.CancellationSignal;

import com.braravex.iot.Interfaces.CheckFingerPrintCallBack;
import com.braravex.iot.Interfaces.FingerprintVerificationCallBack;
import com.braravex.iot.Interfaces.SignalPermissionCallBack;
import com.braravex.iot.utils.ContextUtils;
import com.braravex.iot.utils.PermissionUtil;

public class FingerprintManager {
  private FingerprintVerificationCallBack fingerprintVerificationCallBack;
  private static FingerprintManager fingerprintManager;
  private CancellationSignal cancellationSignal;
  private android.hardware.fingerprint.FingerprintManager systemFingerprintManager;
  private boolean hasFingerprintManager;

  private FingerprintManager() {
    // A signal exists from the start, so startFingerprint and cancelVerification can call
    // isCanceled without a null check.
    cancellationSignal = new CancellationSignal();
  }

  public static FingerprintManager getInstance() {
    if (fingerprintManager == null) {
      fingerprintManager = new FingerprintManager();
    }
    return fingerprintManager;
  }

  public void initFingerprintManager() {
    // The manager is resolved only once; later calls keep the first result, including a null one
    // left by a failed lookup.
    if (systemFingerprintManager == null) {
      if (Build.VERSION.SDK_INT >= 23) {
        systemFingerprintManager =
            (android.hardware.fingerprint.FingerprintManager) ContextUtils.getInstance()
                .getContext()
                .getSystemService(Context.FINGERPRINT_SERVICE);
      } else {
        try {
          // A ClassNotFoundException here leaves the manager null, so check reports
          // notSupportFingerPrint and startFingerprint reports VerificationError.
          Class.forName("android.hardware.fingerprint.FingerprintManager");
          systemFingerprintManager =
              (android.hardware.fingerprint.FingerprintManager) Class.forName(
                  "android.hardware.fingerprint.FingerprintManager").newInstance();
          hasFingerprintManager = true;
        } catch (ClassNotFoundException e) {
          e.printStackTrace();
          hasFingerprintManager = false;
        } catch (IllegalAccessException e) {
          hasFingerprintManager = false;
          e.printStackTrace();
        } catch (InstantiationException e) {
          hasFingerprintManager = false;
          e.printStackTrace();
        }
      }
    }
  }

  public void hasFingerprint(final Activity activity, final CheckFingerPrintCallBack checkFingerPrintCallBack) {
    if (systemFingerprintManager == null) {
      initFingerprintManager();
    }
    if (Build.VERSION.SDK_INT >= 23) {
      // The result arrives through the callback; on denial hasNoFingerPrintAuthority is reported
      // and check never runs.
      PermissionUtil.getInstance().requestPermission(Manifest.permission.USE_FINGERPRINT, new SignalPermissionCallBack() {
        @Override public void grantedSuccess() {
          FingerprintManager.this.check(activity, checkFingerPrintCallBack);
        }

        @Override public void grantedFail() {
          checkFingerPrintCallBack.hasNoFingerPrintAuthority();
        }
      });
    } else {
      // Below API 23 there is no runtime permission request, so check runs at once.
      check(activity, checkFingerPrintCallBack);
    }
  }

  /**
   * Reports exactly one outcome: enrolled prints give supportFingerPrint, hardware with no prints
   * gives notEntryFingerPrint, and no hardware or no manager gives notSupportFingerPrint.
   */
  private void check(Activity activity, CheckFingerPrintCallBack checkFingerPrintCallBack) {
    if (systemFingerprintManager != null) {
      if (systemFingerprintManager.isHardwareDetected()) {
        if (systemFingerprintManager.hasEnrolledFingerprints()) {
          checkFingerPrintCallBack.supportFingerPrint();
        } else {
          checkFingerPrintCallBack.notEntryFingerPrint();
        }
      } else {
        checkFingerPrintCallBack.notSupportFingerPrint();
      }
    } else {
      checkFingerPrintCallBack.notSupportFingerPrint();
    }
  }

  public void startFingerprint(FingerprintVerificationCallBack fingerprintVerificationCallBack) {
    if (systemFingerprintManager == null) {
      initFingerprintManager();
    }
    // A cancelled CancellationSignal cannot be reused, so a fresh one is made before a new session
    // starts.
    if (cancellationSignal.isCanceled()) {
      cancellationSignal = new CancellationSignal();
    }
    // Kept in a field that MyCallBack reads, so results go to whichever caller started
    // authentication last.
    this.fingerprintVerificationCallBack = fingerprintVerificationCallBack;
    if (systemFingerprintManager == null) {
      if (fingerprintVerificationCallBack != null) {
        fingerprintVerificationCallBack.VerificationError();
      }
      return;
    }
    // No CryptoObject, flags 0 and a null handler, so the platform delivers callbacks on the main
    // looper.
    systemFingerprintManager.authenticate(null, cancellationSignal, 0, new MyCallBack(), null);
  }

  /**
   * An already cancelled signal is swapped for a fresh one before cancel runs, so the next
   * startFingerprint will swap it again.
   */
  public void cancelVerification() {
    if (cancellationSignal.isCanceled()) {
      cancellationSignal = new CancellationSignal();
    }
    cancellationSignal.cancel();
  }

  /**
   * Passes platform events through: an error gives VerificationError, a match gives
   * VerificationSuccess, and a rejected finger gives VerificationFail. Each event is dropped when
   * no callback is stored.
   */
  private class MyCallBack extends android.hardware.fingerprint.FingerprintManager.AuthenticationCallback {
    @Override public void onAuthenticationError(int errorCode, CharSequence errString) {
      super.onAuthenticationError(errorCode, errString);
      if (fingerprintVerificationCallBack != null) {
        fingerprintVerificationCallBack.VerificationError();
      }
    }

    @Override
    public void onAuthenticationSucceeded(
        android.hardware.fingerprint.FingerprintManager.AuthenticationResult result) {
      super.onAuthenticationSucceeded(result);
      if (fingerprintVerificationCallBack != null) {
        fingerprintVerificationCallBack.VerificationSuccess();
      }
    }

    /**
     * The platform calls this for a finger it read but did not match, and the session keeps
     * listening, so VerificationFail can fire several times in one session.
     */
    @Override public void onAuthenticationFailed() {
      super.onAuthenticationFailed();
      if (fingerprintVerificationCallBack != null) {
        fingerprintVerificationCallBack.VerificationFail();
      }
    }
  }
}
