/*
 * Callback for activity results registered through FormFragmentProxy.addCallback; code -1 is kept
 * for a child dialog's dismissal.
 */
package com.vellelia.yeslibrary.ui.app;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.vellelia.yeslibrary.ui.base.IForm;

public interface IActivityCallback {
  int REQUEST_DIALOG_FRAGMENT_DISMISS = -1;

  /**
   * @return 是否需要清除回调
   */
  boolean onResult(IForm from, Fragment fragment, int requestCode, int resultCode, Intent data);
}
