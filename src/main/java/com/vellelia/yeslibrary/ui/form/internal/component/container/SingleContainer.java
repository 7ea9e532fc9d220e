/*
 * Hosts one child form at a time in a frame layout whose view id is generated once per instance.
 * On refresh with no current form, it takes the form key from a formula evaluated through the
 * owning form's chain queue, or else from the default key, and shows an error dialog if neither is
 * set or building fails. add hands the new form to LoginCallback, which receives one Runnable that
 * installs the form and one that destroys it. Installing runs on the main looper and replaces
 * whatever FormFragment sits in the content id, so the container never holds more than one.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.container;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.AppProxyHelper;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.common.util.TypeConvertor;
import com.vellelia.yeslibrary.meta.form.component.container.MetaContainer;
import com.vellelia.yeslibrary.ui.app.FormFragment;
import com.vellelia.yeslibrary.ui.base.IContainer;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.exception.DialogHelper;
import com.vellelia.yeslibrary.ui.exception.ViewException;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.IFrameLayoutImpl;
import com.vellelia.yeslibrary.ui.form.internal.LoginCallback;
import com.vellelia.yeslibrary.ui.form.internal.component.BaseComponent;
import com.vellelia.yeslibrary.ui.task.base.ChainEvalTask;

public class SingleContainer extends BaseComponent<MetaContainer, IFrameLayoutImpl, Void> implements IContainer {
	/**
	 * Generated once: onBindImpl gives the layout this id, add's replace targets it, and getID
	 * returns it, so all three must agree.
	 */
	private final int contentID = AppProxyHelper.generateId();
	/**
	 * Bound to the main looper, so the curForm assignment and the fragment transaction in add run
	 * on the UI thread whatever thread invokes the LoginCallback Runnable.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Null until the posted Runnable in add runs; onRefreshImpl uses it to choose between picking
	 * a form and re-running LoginCallback on the existing one.
	 */
	private IForm curForm;

	public SingleContainer(MetaContainer metaComp, IForm form, @Nullable IListComponent parentBaseComp) {
		super(metaComp, form, parentBaseComp);
	}

	@Override
	public int getComponentType() {
		return 228;
	}

	@Override
	protected void onBindImpl(@NonNull IFrameLayoutImpl layout) {
		super.onBindImpl(layout);
        layout.setId(this.contentID);
    }

    @Override
    protected void onRefreshImpl(@NonNull final IFrameLayoutImpl layout) {
        super.onRefreshImpl(layout);

        if (this.curForm == null) {
        	
            String formulaFormKey = this.meta.getFormulaFormKey();
            final String defaultFormKey = this.meta.getDefaultFormKey();

            // A formula key takes precedence over the default key; it is evaluated asynchronously
            // and its result converted to a string key.
            if (!TextUtils.isEmpty(formulaFormKey)) {
            	form.getChainQueue().push(new ChainEvalTask(form, null, null, formulaFormKey) {
            		@Override
            		public void successed(boolean success, Object re) {
            			super.successed(success, re);
            			String fKey = TypeConvertor.toString(re);
                        // Skips rebuilding when the evaluated key matches the shown form, e.g.
                        // current key "A" and result "A" adds nothing.
                        if (null == SingleContainer.this.curForm || !SingleContainer.this.curForm.getKey().equals(fKey)) {
                            try {
                                SingleContainer.this.add(SingleContainer.this.buildForm(fKey));
                            } catch (Exception e) {
                            	DialogHelper.showError(SingleContainer.this, e);
                            }
                        }
            		}
            	});
            } else {
            	if (!TextUtils.isEmpty(defaultFormKey)) {
                    try {
                        this.add(this.buildForm(defaultFormKey));
                    } catch (Exception e) {
                        // The caught exception is replaced by the same "must have form key" error,
                        // naming this container's meta key.
                        ViewException ve = new ViewException(0,
                                new ErrorInfo(R.string.exc_state_container_must_have_formkey, this.meta.getKey()));
                        DialogHelper.showError(this, ve);
                    }
                } else {
                    ViewException e = new ViewException(0,
                            new ErrorInfo(R.string.exc_state_container_must_have_formkey, this.meta.getKey()));
                    DialogHelper.showError(this, e);
                }
            }
        } else {
            // With a form already shown, LoginCallback runs with null Runnables, so no fragment is
            // swapped here.
            Fragment fragment = this.form.getAndroidProxy().getFragment();
			if (fragment != null) {
				new LoginCallback(fragment, this.form, this.curForm, null, null);
			}
        }
    }

	@Override
	public IContainer getParentContainer() {
		return this.form.getContainer();
	}

	@Override
	public void add(final IForm form) {
		// Without a fragment on the owning form, nothing happens: the given form is neither shown
		// nor destroyed.
		final Fragment fgm = this.form.getAndroidProxy().getFragment();
		if (fgm != null) {
			new LoginCallback(fgm, this.form, form, new Runnable() {
				@Override
				public void run() {
					SingleContainer.this.handler.post(new Runnable() {
						@Override
						public void run() {
							// Assigned just before the transaction, so getCurrentForm reports the
							// new form only once this posted Runnable has run.
							SingleContainer.this.curForm = form;

							FragmentTransaction ft = fgm.getChildFragmentManager().beginTransaction();
							// The tag is the bare form key, without the meta-key prefix that
							// TabContainer adds.
							ft.replace(SingleContainer.this.contentID, FormFragment.newInstance(SingleContainer.this.curForm.getId()),
									SingleContainer.this.curForm.getKey());
							ft.commit();
						}
					});
				}
			}, new Runnable() {
				@Override
				public void run() {
					// The second Runnable destroys the new form and leaves curForm unchanged.
					form.destroy();
				}
			});
		}
	}

	@Override
	public IForm remove(IForm form) {
		throw new UnsupportedOperationException();
	}

	@Nullable
	@Override
	public IForm getCurrentForm() {
		return this.curForm;
	}

	@Nullable
	@Override
	public IForm getActiveForm() {
		return this.getCurrentForm();
	}

	@Override
	public boolean supportAdd() {
		return true;
	}

	@Override
	public boolean supportRemove() {
		return false;
	}

	@Override
	public int getID() {
		return this.contentID;
	}

	private IForm buildForm(String formKey) throws Exception {
		// Passes this container and the owning form's id to the app proxy's newForm.
		return this.form.getAppProxy().newForm(formKey, this, this.form.getId());
	}
}
