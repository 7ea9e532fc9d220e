/*
 * Maps script function names used by form expressions to implementations that act on the current
 * form, its components, its document and the device. Each implementation reads its arguments by
 * position and gets the form from the ViewEvalContext. It then either does its work at once and
 * returns a value, or posts a background job through AsyncJobUtils with the IExecutor and reports
 * itself asynchronous through checkAsync. Work that runs later, such as animation, dialog, thread
 * and permission callbacks, receives a clone of the executor's EvalScope taken at call time.
 * Navigation functions build a new form in the active container, may queue its first operation,
 * and then show it with a numeric target.
 */
package com.vellelia.yeslibrary.ui.form.function;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.AppProxyHelper;
import com.vellelia.yeslibrary.app.FormActivity;
import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.app.LangContextWrapper;
import com.vellelia.yeslibrary.app.audio.AudioManager;
import com.vellelia.yeslibrary.common.def.FormTarget;
import com.vellelia.yeslibrary.common.document.Document;
import com.vellelia.yeslibrary.common.document.struct.FilterMap;
import com.vellelia.yeslibrary.common.struct.PairItemList;
import com.vellelia.yeslibrary.common.util.ExprValueUtil;
import com.vellelia.yeslibrary.common.util.IOnError;
import com.vellelia.yeslibrary.common.util.ModalCallbackUtil;
import com.vellelia.yeslibrary.common.util.TypeConvertor;
import com.vellelia.yeslibrary.meta.anim.MetaAnimItem;
import com.vellelia.yeslibrary.meta.commondef.MetaParaGroup;
import com.vellelia.yeslibrary.meta.commondef.MetaParaItem;
import com.vellelia.yeslibrary.meta.commondef.MetaStatus;
import com.vellelia.yeslibrary.meta.commondef.MetaStatusCollection;
import com.vellelia.yeslibrary.meta.dataobject.MetaDataSource;
import com.vellelia.yeslibrary.meta.factory.IMetaFactory;
import com.vellelia.yeslibrary.meta.form.MetaForm;
import com.vellelia.yeslibrary.meta.mobiledef.MetaVibratorItem;
import com.vellelia.yeslibrary.meta.util.MetaUtil;
import com.vellelia.yeslibrary.parser.BaseFunImplCluster;
import com.vellelia.yeslibrary.parser.EvalScope;
import com.vellelia.yeslibrary.parser.base.IEvalContext;
import com.vellelia.yeslibrary.parser.base.IExecutor;
import com.vellelia.yeslibrary.proxy.IServiceProxy;
import com.vellelia.yeslibrary.proxy.ServiceProxyFactory;
import com.vellelia.yeslibrary.ui.base.ComponentHelper;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.base.IContainer;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.base.INavigationList;
import com.vellelia.yeslibrary.ui.base.ISelectPop;
import com.vellelia.yeslibrary.ui.base.ITabIndexSelectable;
import com.vellelia.yeslibrary.ui.exception.DialogHelper;
import com.vellelia.yeslibrary.ui.form.builder.FormBuilderHelper;
import com.vellelia.yeslibrary.ui.form.expr.BaseViewFunctionImpl;
import com.vellelia.yeslibrary.ui.form.expr.ViewEvalContext;
import com.vellelia.yeslibrary.ui.form.expr.mem.ViewEvalContextHelper;
import com.vellelia.yeslibrary.ui.form.impl.IComponentImpl;
import com.vellelia.yeslibrary.ui.form.impl.IGIFImageImpl;
import com.vellelia.yeslibrary.ui.form.internal.ConfirmDialogFgm;
import com.vellelia.yeslibrary.ui.form.internal.FingerprintManager;
import com.vellelia.yeslibrary.ui.form.internal.IItemsBadge;
import com.vellelia.yeslibrary.ui.form.internal.component.CountDownView;
import com.vellelia.yeslibrary.ui.form.internal.component.image.GIFImage;
import com.vellelia.yeslibrary.ui.form.internal.component.image.ImageLoader;
import com.vellelia.yeslibrary.ui.form.internal.component.panel.SlidingLayoutPanel;
import com.vellelia.yeslibrary.ui.form.internal.component.pop.PopView;
import com.vellelia.yeslibrary.ui.form.internal.component.select.item.BaseSelectItem;
import com.vellelia.yeslibrary.ui.form.internal.opeartion.OperationListModel;
import com.vellelia.yeslibrary.ui.form.internal.opeartion.OperationModel;
import com.vellelia.yeslibrary.ui.form.opt.IOpt;
import com.vellelia.yeslibrary.ui.form.opt.OptQueue;
import com.vellelia.yeslibrary.ui.form.opt.internal.EditOpt;
import com.vellelia.yeslibrary.ui.form.opt.internal.LoadOpt;
import com.vellelia.yeslibrary.ui.form.opt.internal.NewOpt;
import com.vellelia.yeslibrary.ui.form.opt.internal.UICheckOpt;
import com.vellelia.yeslibrary.ui.task.ChainTaskHelper;
import com.vellelia.yeslibrary.ui.task.async.AsyncJobUtils;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;
import com.vellelia.yeslibrary.ui.task.async.NoneMessageException;
import com.vellelia.yeslibrary.ui.task.base.ChainEvalTask;
import com.vellelia.yeslibrary.ui.task.job.ChangePWDJob;
import com.vellelia.yeslibrary.ui.task.job.DeleteDocumentJob;
import com.vellelia.yeslibrary.ui.task.job.DeleteFormDataJob;
import com.vellelia.yeslibrary.ui.task.job.InvokeService2Job;
import com.vellelia.yeslibrary.ui.task.job.InvokeServiceJob;
import com.vellelia.yeslibrary.ui.task.job.LoadFormDataJob;
import com.vellelia.yeslibrary.ui.task.job.SaveFormDataJob;
import com.vellelia.yeslibrary.ui.task.job.ServerDateJob;
import com.vellelia.yeslibrary.ui.util.FormUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds no state of its own. Every implementation except StartThreadAsyncTask is a non-static
 * inner class, so each one keeps a reference to this cluster.
 */
public class ViewBasisFunImplCluster extends BaseFunImplCluster {

	/**
	 * Each row starts with the script name or names it answers to and ends with the implementation
	 * object. So GetText and GetCaption share one GetTextImpl, while Close and Back each get their
	 * own CloseImpl instance. A new table with new instances is built on every call.
	 */
	@Override
	public Object[][] getImplTable() {
		return new Object[][] {
				{ "LoadData", new LoadDataImpl() },
				{ "ShowData", new ShowDataImpl() },
				{ "SaveData", new SaveDataImpl() },
				{ "DeleteData", new DeleteDataImpl() },
				{ "DeleteDocument", new DeleteDocumentImpl() },
				{ "ApplyNewOID", new ApplyNewOIDImpl() },
				{ "ApplyNewSequence", new ApplyNewSequenceImpl() },
				{ "ServerDate", new ServerDateImpl() },
				{ "ServerDBDate", new ServerDBDateImpl() },
				{ "Show", new ShowImpl() },
				{ "Open", new OpenImpl() },
				{ "Close", new CloseImpl() },
				{ "Back", new CloseImpl() },
				{ "BackTo", new BackToImpl() },
				{ "ShowModal", new ShowModalImpl() },
				{ "New", new NewImpl() },
				{ "Edit", new EditImpl() },
				{ "Cancel", new CancelImpl() },
				{ "ReadOnly", new ReadOnlyImpl() },
				{ "IsNew", new IsNewImpl() },
				{ "IsEdit", new IsEditImpl() },
				{ "IsNewOrEdit", new IsNewOrEditImpl() },
				{ "SetVisible", new SetVisibleImpl() },
				{ "SetEnable", new SetEnableImpl() },
				{ "IsVisible", new IsVisibleImpl() },
				{ "IsEnable", new IsEnableImpl() },
				{ "SetValue", new SetValueImpl() },
				{ "GetValue", new GetValueImpl() },
				{ "GetText", "GetCaption", new GetTextImpl() },
				{ "IsControlNull", new IsControlNullImpl() },
				{ "RefreshControl", new RefreshControlImpl() },
				{ "SetFocus", new SetFocusImpl() },
				{ "UpdateView", new UpdateViewImpl() },
				{ "PopView", new PopViewImpl() },
				{ "ClosePop", new ClosePopImpl() },
				{ "InvokeService", new InvokeServiceImpl() },
				{ "InvokeUnsafeService", new InvokeUnsafeServiceImpl() },
				{ "GetDeviceType", new GetDeviceTypeImpl() },
				{ "GetDataObjectKey", new GetDataObjectKeyImpl() },
				{ "GetFormKey", new GetFormKeyImpl() },
				{ "GetFormCaption", new GetFormCaptionImpl() },
				{ "GetFormByType", new GetFormByTypeImpl() },
				{ "GetOperationState", new GetOperationStateImpl() },
				{ "GetStatusItems", new GetStatusItemsImpl() },
				{ "GetGroupItems", new GetGroupItemsImpl() },
				{ "StatusValue", new StatusValueImpl() },
				{ "GetResult", new GetResultImpl() },
				{ "SetResult", new SetResultImpl() },
				{ "ChangePWD", new ChangePWDImpl() },
				{ "GetPWDRule", new GetPWDRuleImpl() },
				{ "PopMenu", new PopMenuImpl()},
				{ "Confirm", "ShowConfirm", new ConfirmImpl()},
				{ "SetSelectIndex", new SetSelectIndexImpl()},
				{"GetTabIndex",new GetTabIndexImpl()},
				{"SetTabIndex", "SelectTabIndex", new SelectTabIndexImpl()},
				{"ContainsKey", new ContainsKeyImpl()},
				{"GetOID", new GetOIDImpl()},
				{"UICheck", new UICheckImpl()},
				{"GetEntryList", new GetEntryListImpl()},
				{"SlidingSwitch", new SlidingSwitchImpl()},
				{"HasParent", new HasParentImpl()},
				{"SetOID", new SetOIDImpl()},
				{"SetDocValue", new SetDocValueImpl()},
				{"AddBadge", new AddBadgeImpl()},
				{"RemoveBadge", new RemoveBadgeImpl()},
				{"GetLanguages", new GetLanguagesImpl()},
				{"SetLocaleLanguage", new SetLocaleLanguageImpl()},
				{"PlaySound", new PlaySoundImpl()},
				{"SoundCancel", new SoundCancelImpl()},
				{"Vibrator", new VibratorImpl()},
				{"VibratorCancel", new VibratorCancelImpl()},
				{"Fingerprint", new FingerprintImpl()},
				{"CancelFingerprint", new CancelFingerprintImpl()},
				{"StartAudioRecord", new StartAudioRecordImpl()},
				{"StopAudioRecord", new StopAudioRecordImpl()},
				{"PauseAudioRecord", new PauseAudioRecordImpl()},
				{"ResumeAudioRecord", new ResumeAudioRecordImpl()},
				{"CancelAudioRecord", new CancelAudioRecordImpl()},
				{"PlayAudio", new PlayAudioImpl()},
				{"PauseAudio", new PauseAudioImpl()},
				{"ResumeAudio", new ResumeAudioImpl()},
				{"StopAudio", new StopAudioImpl()},
				{"StartGIF", new StartGIFImpl()},
				{"EndGIF", new EndGIFImpl()},
				{"QueryValidateImage", new QueryValidateImageImpl()},
				{"StartAnim", new StartAnimImpl()},
				{"StartAnim", new StartAnimImpl()},
				{"KeyBoardSwitch", new KeyBoardSwitchImpl()},
				{"StartCountDown", new StartCountDownImpl()},
				{"PauseCountDown", new PauseCountDownImpl()},
				{"ResumeCountDown", new ResumeCountDownImpl()},
				{"StartThread", new StartThreadImpl()},
				{"BeginEdit", new BeginEditImpl()},
				{"ReMigrate", new ReMigrateImpl()}
		};
	}

	
	/**
	 * Asks the server to migrate toward the key given as the first argument. The key is read now,
	 * on the calling thread. The service call runs later in a background job, and the function
	 * returns true without waiting for it.
	 */
	private class ReMigrateImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(final String key, final ViewEvalContext context, final Object[] paras, final IExecutor executor) throws Exception{
			
			IForm form = context.getForm();
			final String goalKey = getString(0);
			
			AsyncJobUtils.postAsyncJob(context, new BaseAsyncJob() {
					
				@Override
				public Object doInBackground() throws Exception {
					
					// A service proxy is built for this call from the form and its app proxy. The
					// job's result is whatever the base doInBackground returns, not anything from
					// reMigrate.
					ServiceProxyFactory.newServiceProxy(form, form.getAppProxy()).reMigrate(goalKey);
					return super.doInBackground();
				}
			}, executor);
			
			return true;
		}
	}
	
	/**
	 * Asks FormUtil to update the form's view. The first argument is passed as the update number,
	 * and -1 is passed when that argument is missing.
	 */
	private class UpdateViewImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(final String key, final ViewEvalContext context, final Object[] paras, final IExecutor executor) throws Exception {
			IForm form = context.getForm();
			int updateNum = getInt(0, -1);
			
			FormUtil.updateView(form, updateNum);
			
			return true;
		}
		
	}
	
	/**
	 * Opens the selection UI of the ISelectPop component named by the first argument, anchored on
	 * that component's own view. The typed lookup receives the expected interface and the function
	 * key.
	 */
	private class BeginEditImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(final String key, final ViewEvalContext context, final Object[] paras, final IExecutor executor) throws Exception {

			ISelectPop selectPop = ViewEvalContextHelper.findComponent(context, getString(0), ISelectPop.class, key);
			selectPop.showSelect(selectPop.getView());
			return true;
		}
	}

	/**
	 * Runs up to three script callbacks around an AsyncTask: START in onPreExecute on the UI
	 * thread, RUNNING in doInBackground on a worker thread, and FINISH in onPostExecute back on
	 * the UI thread. Being static, the task holds only the context, scope and form passed in. The
	 * first exception is kept in exception; it stops the later steps and is shown by onPostExecute
	 * instead of running FINISH.
	 */
	private static class StartThreadAsyncTask extends AsyncTask<Void,Void,Void> {
		
		private static final String CALLBACK_START = "START";
		private static final String CALLBACK_RUNNING = "RUNNING";
		private static final String CALLBACK_FINISH = "FINISH";

		private final ViewEvalContext evalContext;
		private final EvalScope evalScope;
		private final IForm form;
		@Nullable
		private final String startCallback;
		@Nullable
		private final String runningCallback;
		@Nullable
		private final String finishCallback;
		/**
		 * Set by onPreExecute or doInBackground and read in onPostExecute. AsyncTask runs these
		 * three steps in order, so a later step sees what an earlier one recorded.
		 */
		@Nullable
		private Exception exception;

		/**
		 * Splits the single callback string into its START, RUNNING and FINISH parts with
		 * ModalCallbackUtil.split. A null map leaves all three null, and the task then runs empty
		 * steps. Any part missing from the map is simply skipped.
		 */
		private StartThreadAsyncTask(ViewEvalContext evalContext, EvalScope evalScope, IForm form, @Nullable String callback) {
			this.evalContext = evalContext;
			this.evalScope = evalScope;
			this.form = form;
			Map<String, String> map = ModalCallbackUtil.split(callback, true);
			if (map != null) {
				startCallback = map.get(CALLBACK_START);
				runningCallback = map.get(CALLBACK_RUNNING);
				finishCallback = map.get(CALLBACK_FINISH);
			} else {
				// All three final fields must be assigned in both branches, hence the chained
				// assignment to null.
				startCallback = runningCallback = finishCallback = null;
			}
		}

		@Override
		protected void onPreExecute() {
			if (startCallback != null) {
				try {
					// Evaluated on the UI thread before the background step. A failure here is
					// only recorded, and doInBackground checks for it first.
					form.eval(0, startCallback, evalContext, null, null, evalScope);
				} catch (Exception e) {
					exception = e;
				}
			}
		}

		@Override
		protected Void doInBackground(Void... params) {
			// A failed START skips RUNNING, so that error reaches onPostExecute unchanged.
			if (exception != null) return null;
			if (runningCallback != null) {
				try {
					// RUNNING is evaluated on the AsyncTask worker thread, not the UI thread.
					form.eval(0, runningCallback, evalContext, null, null, evalScope);
				} catch (Exception e) {
					exception = e;
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void aVoid) {
			// An earlier error is shown once and FINISH is not run.
			if (exception!= null) {
				DialogHelper.showError(form, exception);
				return;
			}
			if (finishCallback != null) {
				try {
					form.eval(0, finishCallback, evalContext, null, null, evalScope);
				} catch (Exception e) {
					// A FINISH failure is shown directly, because no later step exists to carry
					// it.
					DialogHelper.showError(form, e);
				}
			}
		}
	}
	
	/**
	 * Starts a StartThreadAsyncTask with the whole first argument as its callback string. Despite
	 * the local variable's name, that string can hold START, RUNNING and FINISH parts. The
	 * function returns true at once without waiting for the task.
	 */
	private class StartThreadImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(String key, final ViewEvalContext context, Object[] paras, IExecutor executor) throws Exception{
			
			// The scope is cloned now, while the executor is still on this call, because the
			// callbacks run after evalImpl has returned.
			EvalScope evalScope = executor.getEvalScope().clone();
			
			IForm form = context.getForm();
			String runningCallback = getString(0);

			// A new task is built on each call, since an AsyncTask instance can be executed only
			// once.
			new StartThreadAsyncTask(context, evalScope, form, runningCallback).execute();
			
			return true;
		}
	}
	
	/**
	 * Resumes the CountDownView named by the first argument. When a second argument gives a row
	 * index, the component is looked up in that row through findCellComponent; otherwise the
	 * form-level lookup is used. castComponent then requires a CountDownView.
	 */
	private class ResumeCountDownImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(final String key, final ViewEvalContext context, final Object[] paras, final IExecutor executor) throws Exception{
			
			String compKey = getString(0);
			Integer index = getInt(1);
			IComponent comp;
			if (index == null) {
				comp = ViewEvalContextHelper.findComponent(context, compKey);
			} else {
				comp = ViewEvalContextHelper.findCellComponent(context, compKey, index);
			}
			
			CountDownView countDown = ViewEvalContextHelper.castComponent(comp, CountDownView.class, key);
			countDown.resumeCountDown();
			
			return true;
		}
	}
	
	/**
	 * Uses the same lookup as ResumeCountDownImpl (component key first, optional row index second)
	 * and then pauses the countdown.
	 */
	private class PauseCountDownImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(final String key, final ViewEvalContext context, final Object[] paras, final IExecutor executor) throws Exception{
			
			String compKey = getString(0);
			Integer index = getInt(1);
			IComponent comp;
			if (index == null) {
				comp = ViewEvalContextHelper.findComponent(context, compKey);
			} else {
				comp = ViewEvalContextHelper.findCellComponent(context, compKey, index);
			}
			
			CountDownView countDown = ViewEvalContextHelper.castComponent(comp, CountDownView.class, key);
			countDown.pauseCountDown();
			
			return true;
		}
	}
	
	/**
	 * Uses the same lookup as the other countdown functions and then starts the countdown. For
	 * example, a key plus row 2 targets the CountDownView in row 2 of that list.
	 */
	private class StartCountDownImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(final String key, final ViewEvalContext context, final Object[] paras, final IExecutor executor) throws Exception{
			
			String compKey = getString(0);
			Integer index = getInt(1);
			IComponent comp;
			if (index == null) {
				comp = ViewEvalContextHelper.findComponent(context, compKey);
			} else {
				comp = ViewEvalContextHelper.findCellComponent(context, compKey, index);
			}
			
			CountDownView countDown = ViewEvalContextHelper.castComponent(comp, CountDownView.class, key);
			countDown.startCountDown();
			
			return true;
		}
	}
	
	/**
	 * Shows or hides the soft keyboard for whichever view has focus in the form's activity.
	 * Returns false when the form has no activity or the input method service is unavailable, and
	 * true otherwise.
	 */
	private class KeyBoardSwitchImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(final String key, final ViewEvalContext context, final Object[] paras, final IExecutor executor) throws Exception{
			
			IForm form = context.getForm();
			FormActivity activity = form.getAndroidProxy().getActivity();
			if (activity == null) {
				return false;
			}
			
			InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			if (inputMethodManager == null) {
				return false;
			}
			View currentFocus = activity.getCurrentFocus();
			// The first argument defaults to false, so a call with no arguments hides the
			// keyboard.
			Boolean isShow = getBoolean(0, false);
			if (isShow) {
				// showSoftInput is called even when nothing has focus. Hiding, below, needs a
				// focused view for its window token and is skipped when there is none.
				inputMethodManager.showSoftInput(currentFocus, 0);
			} else {
				if (currentFocus != null) {
					inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
				}
			}
			return true;
		}
	}
	
	/**
	 * Plays the animation defined in metadata under the first argument on the component named by
	 * the second. The third argument is the callback string, and the fourth is an optional row
	 * index for a component inside a list row. Returns false without animating when the animation
	 * item is missing, no Animation can be built from it, or the component has no impl.
	 */
	private class StartAnimImpl extends BaseViewFunctionImpl {

		private static final String CALLBACK_START= "START";
		private static final String CALLBACK_END= "END";
		private static final String CALLBACK_REPEAT= "REPEAT";

		@Override
		public Object evalImpl(final String key, final ViewEvalContext context, final Object[] paras, final IExecutor executor) throws Exception{
			
			IForm form = context.getForm();
			String animKey = getString(0);
			MetaAnimItem metaAnimItem = MetaUtil.getAnimItem(form, animKey);
			if (metaAnimItem == null) {
				return false;
			}
			
			Animation animation = ComponentHelper.newAnimation(metaAnimItem);
			if (animation == null) {
				return false;
			}
			
			String compKey= getString(1);
			Integer index= getInt(3);
			
			IComponent component;
			if (index == null) {
				component = ViewEvalContextHelper.findComponent(context, compKey);
			} else {
				component = ViewEvalContextHelper.findCellComponent(context, compKey, index);
			}
			
			IComponentImpl compImpl = component.getImpl();
			if (compImpl == null) {
				return false;
			}
			// The callback string splits into START, END and REPEAT parts. A null map means there
			// are no callbacks.
			Map<String, String> map = ModalCallbackUtil.split(getString(2), true);
			String start, end, repeat;
			if (map != null) {
				start = map.get(CALLBACK_START);
				end = map.get(CALLBACK_END);
				repeat = map.get(CALLBACK_REPEAT);
			}else {
				start = end = repeat = null;
			}	
			// A listener is attached only when at least one callback is non-empty, so an animation
			// with no callbacks gets no listener at all.
			if (!TextUtils.isEmpty(start) || !TextUtils.isEmpty(end) || !TextUtils.isEmpty(repeat)){
				// Cloned here because the listener fires after this call has returned.
				final EvalScope evalScope = executor.getEvalScope().clone();
				animation.setAnimationListener(new Animation.AnimationListener() {
					
					@Override
					public void onAnimationStart(Animation animation) {
						if (!TextUtils.isEmpty(start)) {
							// Callbacks are pushed onto the form's chain queue as ChainEvalTask
							// items instead of being evaluated inside the listener, so they run
							// through the same queue as the form's other chained tasks.
							form.getChainQueue().push(new ChainEvalTask(form, context, evalScope, start));
						}
					}
					
					@Override
					public void onAnimationRepeat(Animation animation) {
						if (!TextUtils.isEmpty(repeat)) {
							form.getChainQueue().push(new ChainEvalTask(form, context, evalScope, repeat));
						}
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						if (!TextUtils.isEmpty(end)) {
							form.getChainQueue().push(new ChainEvalTask(form, context, evalScope, end));
						}
					}
				});
			}
			compImpl.startAnimation(animation);
			
			return true;
		}
	}
	
	/**
	 * Fetches an image from the service in a background job, stores the bitmap in the image LRU
	 * cache, and yields the cache key under which it was stored. The first two arguments are
	 * passed to the service call, each defaulting to 0.
	 */
	private class QueryValidateImageImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(final String key, final ViewEvalContext context, final Object[] paras, final IExecutor executor) throws Exception{
			// The key is "ValidateImage" followed by the current time in milliseconds, so calls
			// made in different milliseconds get different keys. The same key is returned here and
			// from onPostExecute.
			final String cacheKey = "ValidateImage" + System.currentTimeMillis();
	
			AsyncJobUtils.postAsyncJob(context, new BaseAsyncJob() {
					
				@Override
				public Bitmap doInBackground() throws Exception {
					// Runs on the job's background thread. The cast in onPostExecute relies on
					// this call returning a Bitmap.
					return ServiceProxyFactory.newServiceProxy(context.getForm(), context.getForm().getAppProxy()).QueryValidateImage(getInt(0, 0), getInt(1, 0));
				}
				
				@Override
				public Object onPostExecute(Object result) {
					Bitmap bitmap = (Bitmap) result;
					
					// The bitmap is cached before the key is handed back, so a script that uses
					// the key finds the image already in the cache.
					ImageLoader.addImageLruCache(context.getContext(), cacheKey, null, bitmap);
					return cacheKey;
				}
				
			}, executor);
			return cacheKey;
		}
		
		/**
		 * Reported as asynchronous for every call, matching the job posted in evalImpl.
		 */
		@Override
		public boolean checkAsync(String key, IEvalContext context, Object[] paras) {
			return true;
		}
		
	}
	
	/**
	 * Ends GIF playback on the GIFImage named by the first argument, with an optional row index as
	 * the second. A GIFImage without an impl is left alone, and true is still returned.
	 */
	private class EndGIFImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(final String key, final ViewEvalContext context, final Object[] paras, final IExecutor executor) throws Exception{
			
			String compKey= getString(0);
			Integer index= getInt(1);
			IComponent comp;
			if (index == null) {
				comp = ViewEvalContextHelper.findComponent(context, compKey);
			} else {
				comp = ViewEvalContextHelper.findCellComponent(context, compKey, index);
			}
			
			GIFImage gifImage = ViewEvalContextHelper.castComponent(comp, GIFImage.class, key);
			IGIFImageImpl gifImageImpl = gifImage.getImpl();
			if (gifImageImpl != null) {
				gifImageImpl.endGIF();
			}
			
			return true;
		}
	}
	
	/**
	 * Starts GIF playback. Unlike EndGIF, the row index is the third argument, because the second
	 * is the count passed to startGIF, which defaults to 1.
	 */
	private class StartGIFImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(final String key, final ViewEvalContext context, final Object[] paras, final IExecutor executor) throws Exception{
			
			String compKey = getString(0);
			Integer index = getInt(2);
			IComponent comp;
			if (index == null) {
				comp = ViewEvalContextHelper.findComponent(context, compKey);
			} else {
				comp = ViewEvalContextHelper.findCellComponent(context, compKey, index);
			}
			
			GIFImage gifImage = ViewEvalContextHelper.castComponent(comp, GIFImage.class, key);
			IGIFImageImpl gifImageImpl = gifImage.getImpl();
			if (gifImageImpl != null) {
				gifImageImpl.startGIF(getInt(1, 1));
			}
			
			return true;
		}
	}
	
	/**
	 * Stops playback on the app-wide AudioManager reached through the app context and returns its
	 * result. No form or component is involved.
	 */
	private class StopAudioImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(final String key, ViewEvalContext context, final Object[] paras, final IExecutor executor) throws Exception {

			IAppProxy appContext = context.getAppContext();
			return appContext.getResourceManager().getAudioManager().stopAudio();

		}
	}
	
	/**
	 * Resumes playback on the app-wide AudioManager and returns what it reports.
	 */
	private class ResumeAudioImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(final String key, ViewEvalContext context, final Object[] paras, final IExecutor executor) throws Exception {

			IAppProxy appContext = context.getAppContext();
			return appContext.getResourceManager().getAudioManager().resumeAudio();

		}
	}
	
	/**
	 * Pauses playback on the app-wide AudioManager and returns what it reports.
	 */
	private class PauseAudioImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(final String key, ViewEvalContext context, final Object[] paras, final IExecutor executor) throws Exception {

			IAppProxy appContext = context.getAppContext();
			return appContext.getResourceManager().getAudioManager().pauseAudio();

		}
	}
	
	/**
	 * Plays audio by one of two paths, chosen by the second argument. With "Data" (any case),
	 * storage permission is requested first and a play job is posted through AsyncJobUtils, so the
	 * call is asynchronous. Otherwise playAudio runs at once and its result is returned.
	 */
	private class PlayAudioImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(final String key, final ViewEvalContext context, final Object[] paras, final IExecutor executor) throws Exception {
			String idKey = getString(1);
			// In the Data path the arguments passed on are 0, 2 and 3, skipping the mode word. The
			// other path passes 0, 1 and 2, so there the second argument reaches playAudio as
			// given.
			if ("Data".equalsIgnoreCase(idKey)) {
				context.getForm().getAndroidProxy().checkPermission(new Runnable() {
					public void run() {
						// The scope is cloned inside the permission callback, which can run after
						// evalImpl has returned.
						EvalScope evalScope = executor.getEvalScope().clone();

						IAppProxy appContext = context.getAppContext();
						AudioManager.PlayAudioJob playAudioJob = appContext.getResourceManager().getAudioManager().newPlayAudioJob(context, evalScope,
								context.getForm(), getString(0), getString(2), getString(3));

						AsyncJobUtils.postAsyncJob(context, playAudioJob, executor);
					}
				}, new IOnError() {
					@Override
					public void onError(Exception e) {
						// A refused permission ends the waiting script through
						// NoneMessageException, which carries no message text.
						executor.terminate(false, new NoneMessageException());
					}
				}, Manifest.permission.WRITE_EXTERNAL_STORAGE);

				return true;
			}

			EvalScope evalScope  = executor.getEvalScope().clone();

			IAppProxy appContext = context.getAppContext();
			return appContext.getResourceManager().getAudioManager().playAudio(context, evalScope, context.getContext(), context.getForm(), getString(0), getString(1), getString(2));

		}

		@Override
		public boolean checkAsync(String key, IEvalContext context, Object[] paras) {
			// Must match the branch in evalImpl, because only the Data form posts a job. For
			// example, PlayAudio(k, "data") is asynchronous, and PlayAudio(k) is not because
			// paras.length is 1.
			return paras.length > 1 && "Data".equalsIgnoreCase(TypeConvertor.toString(paras[1]));
		}
	}
	
	/**
	 * Cancels recording on the app-wide AudioManager and returns its result.
	 */
	private class CancelAudioRecordImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(final String key, ViewEvalContext context, final Object[] paras, final IExecutor executor) throws Exception {

			IAppProxy appContext = context.getAppContext();
			return appContext.getResourceManager().getAudioManager().cancelRecord();

		}
	}

	/**
	 * Resumes a paused recording on the app-wide AudioManager and returns its result.
	 */
	private class ResumeAudioRecordImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(final String key, ViewEvalContext context, final Object[] paras, final IExecutor executor) throws Exception {

			IAppProxy appContext = context.getAppContext();
			return appContext.getResourceManager().getAudioManager().resumeRecord();

		}
	}

	/**
	 * Pauses recording on the app-wide AudioManager and returns its result.
	 */
	private class PauseAudioRecordImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(final String key, ViewEvalContext context, final Object[] paras, final IExecutor executor) throws Exception {

			IAppProxy appContext = context.getAppContext();
			return appContext.getResourceManager().getAudioManager().pauseRecord();

		}
	}

	/**
	 * Stops recording through a job obtained from the AudioManager and posted with the executor.
	 * Unlike pause, resume and cancel, this call is reported as asynchronous.
	 */
	private class StopAudioRecordImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(final String key, ViewEvalContext context, final Object[] paras, final IExecutor executor) throws Exception {

			IAppProxy appContext = context.getAppContext();
			AsyncJobUtils.postAsyncJob(context, appContext.getResourceManager().getAudioManager().newStopRecordJob(context), executor);

			return true;
		}

		@Override
		public boolean checkAsync(String key, IEvalContext context, Object[] paras) {
			return true;
		}
	}

	/**
	 * Starts recording once the needed permissions are granted, then resumes the suspended
	 * executor with startRecord's boolean result. Arguments 0, 1, 3 and 4 go to startRecord as
	 * strings, and argument 2 is the PCM flag, default false.
	 */
	private class StartAudioRecordImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(final String key, final ViewEvalContext context, final Object[] paras, final IExecutor executor) throws Exception {
			final IForm form = context.getForm();
			final Context androidContext = context.getContext();

			// PCM recording also asks for storage write permission; otherwise only the microphone
			// permission is requested.
			boolean isPCM = getBoolean(2, false);
			String[] permission;
			if (isPCM) {
				permission = new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};
			} else {
				permission = new String[]{Manifest.permission.RECORD_AUDIO};
			}
			form.getAndroidProxy().checkPermission(new Runnable() {
				public void run() {
					EvalScope evalScope = executor.getEvalScope().clone();
					boolean result = form.getAppProxy().getResourceManager().getAudioManager().startRecord(
							context, evalScope, androidContext, form, getString(0), getString(1), getBoolean(2, false), getString(3), getString(4));
					try {
						// The call reports itself asynchronous, so this resume is what lets the
						// script continue. If resume itself throws, the executor is terminated
						// with that exception.
						executor.resume(result);
					} catch (Exception e) {
						executor.terminate(false, e);
					}
				}
			}, new IOnError() {
				@Override
				public void onError(Exception e) {
					// A refused permission terminates the script without showing a message.
					executor.terminate(false, new NoneMessageException());
				}
			}, permission);

			return true;
		}

		@Override
		public boolean checkAsync(String key, IEvalContext context, Object[] paras) {
			return true;
		}
	}

	/**
	 * Cancels authentication only if a fingerprint manager already exists. Calling this before
	 * Fingerprint does nothing and still returns true.
	 */
	private class CancelFingerprintImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(final String key, ViewEvalContext context, final Object[] paras, final IExecutor executor) throws Exception {

			IForm form = context.getForm();
			FingerprintManager fingerprintManager = form.getFingerprintManager();
			if (fingerprintManager != null) {
				fingerprintManager.cancelAuthenticate();
			}
			return true;

		}
	}

	/**
	 * Creates the form's fingerprint manager if needed and starts authentication with the first
	 * argument and a cloned scope. The function returns true before the user acts.
	 */
	private class FingerprintImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(final String key, final ViewEvalContext context, final Object[] paras, final IExecutor executor) throws Exception {

			EvalScope evalScope  = executor.getEvalScope().clone();

			IForm form = context.getForm();
			FingerprintManager fingerprintManager = form.ensureFingerprintManager();
			fingerprintManager.authenticate(context, evalScope, context.getContext(), form, getString(0));
			return true;
		}
	}

	/**
	 * Returns false when the form has no activity, there is no vibrator service, or the device has
	 * no vibrator. Otherwise it cancels any running vibration and returns true.
	 */
	private class VibratorCancelImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(final String key, final ViewEvalContext context, final Object[] paras, final IExecutor executor) throws Exception {

			IForm form = context.getForm();
			FormActivity activity = form.getAndroidProxy().getActivity();
			if (activity == null) {
				return false;
			}
			Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
			if (vibrator == null || !vibrator.hasVibrator()) {
				return false;
			}
			vibrator.cancel();
			return true;

		}
	}

	/**
	 * Vibrates as described by the metadata item named in the first argument. With no pattern it
	 * fires one shot of getMilliseconds; with a pattern it plays a waveform built from the pattern
	 * and the item's repeat value. Returns false without vibrating when the item, the activity or
	 * the vibrator service is missing.
	 */
	private class VibratorImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(final String key, final ViewEvalContext context, final Object[] paras, final IExecutor executor) throws Exception {

			IForm form = context.getForm();
			MetaVibratorItem metaVibratorItem = MetaUtil.getVibratorItem(form, getString(0));
			if (metaVibratorItem == null) {
				return false;
			}
			FormActivity activity = form.getAndroidProxy().getActivity();
			if (activity == null) {
				return false;
			}
			Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
			if (vibrator == null) {
				return false;
			}
			String effectStr = metaVibratorItem.getPattern();
			if (TextUtils.isEmpty(effectStr)) {
				// VibrationEffect exists from API 26 (O). Older devices use the deprecated
				// millisecond and pattern overloads with the same values.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
					vibrator.vibrate(VibrationEffect.createOneShot(metaVibratorItem.getMilliseconds(), VibrationEffect.DEFAULT_AMPLITUDE));
				} else {
					vibrator.vibrate(metaVibratorItem.getMilliseconds());
				}
			} else {
				// The pattern is comma-separated whole milliseconds. For example, "0,200,100,300"
				// gives long[]{0,200,100,300}, which Android reads as alternating off and on times
				// starting with a wait. Entries are not trimmed, so "0, 200" throws
				// NumberFormatException.
				String[] effect = effectStr.split(",");
				long[] pattern = new long[effect.length];
				for (int index = 0, length = pattern.length; index < length; index++) {
					pattern[index] = Long.parseLong(effect[index]);
				}
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
					vibrator.vibrate(VibrationEffect.createWaveform(pattern, metaVibratorItem.getRepeat()));
				} else {
					// The repeat value is an index into the pattern to loop from, or -1 to play
					// once, as the Android vibrate API defines.
					vibrator.vibrate(pattern, metaVibratorItem.getRepeat());
				}
			}
			return true;

		}
	}
	
	/**
	 * Pauses the sound named by the first argument. Sounds are keyed by the form's project key
	 * together with that name, so the same name in another project is a different entry.
	 */
	private class SoundCancelImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(final String key, ViewEvalContext context, final Object[] paras, final IExecutor executor) throws Exception {

			IAppProxy appContext = context.getAppContext();
			appContext.getResourceManager().getSoundPoolManager().pause(context.getForm().getMetaForm().getProject().getKey(), getString(0));
			return true;

		}
	}
	
	/**
	 * Plays the sound named by the first argument from the app's sound pool under the form's
	 * project key, and returns the pool's result.
	 */
	private class PlaySoundImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(final String key, ViewEvalContext context, final Object[] paras, final IExecutor executor) throws Exception {

			IAppProxy appContext = context.getAppContext();
			return appContext.getResourceManager().getSoundPoolManager().play(context.getForm().getMetaForm().getProject().getKey(), getString(0));

		}
	}
	
	/**
	 * Stores the language from the first argument as the app locale, then applies it to the
	 * current activity when there is one. With no activity, only the stored setting changes.
	 */
	private class SetLocaleLanguageImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(final String key, ViewEvalContext context, final Object[] paras, final IExecutor executor) throws Exception {

			AppProxyHelper.setLocale(context.getAppContext(), getString(0));
			FormActivity activity = context.getForm().getAndroidProxy().getActivity();
			if (activity != null) {
				LangContextWrapper.setLocale(activity);
			}
			
			return true;

		}
	}
	
	/**
	 * Fetches the supported languages as a PairItemList in a background job. The call is reported
	 * as asynchronous every time.
	 */
	private class GetLanguagesImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(final String key, final ViewEvalContext context, final Object[] paras, final IExecutor executor) throws Exception {

			final IAppProxy appContext = context.getAppContext();
			
			AsyncJobUtils.postAsyncJob(context, new BaseAsyncJob<PairItemList>() {
				
				@Override
				public PairItemList doInBackground() throws Exception {
					
					return ServiceProxyFactory.newServiceProxy(context.getForm(), appContext).getSupportLang();
				}
				
			}, executor);
			
			return true;
		}
		
		@Override
		public boolean checkAsync(String key, IEvalContext context, Object[] paras) {
			return true;
		}
	}
	
	/**
	 * Components that implement IItemsBadge hold one badge per item and take an item index from
	 * the second argument, default 0. Any other component has a single badge, which is removed
	 * outright.
	 */
	private class RemoveBadgeImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(final String key, final ViewEvalContext context, final Object[] paras, final IExecutor executor) throws Exception {

			String compKey = getString(0);
			IComponent component = ViewEvalContextHelper.findComponent(context, compKey);
			if (!(component instanceof IItemsBadge)) {
				component.removeBadgeView();
			} else {
				int index = getInt(1, 0);
				((IItemsBadge) component).removeBadgeView(index);
			}
			return true;
		}
	}
	
	/**
	 * Sets a badge number on the component named by the first argument. The number is required: a
	 * missing second argument raises the argument error for position 2. For IItemsBadge components
	 * the third argument picks the item (default 0) and setBadgeView is used; other components get
	 * addBadgeView.
	 */
	private class AddBadgeImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(final String key, final ViewEvalContext context, final Object[] paras, final IExecutor executor) throws Exception {

			String compKey = getString(0);
			IComponent component = ViewEvalContextHelper.findComponent(context, compKey);
			Integer number = getInt(1);
			if (number == null) {
				throw new RuntimeException(context.getAppContext().getString(R.string.exc_fun_error_arguments, key, 2));
			}
			if (!(component instanceof IItemsBadge)) {
				component.addBadgeView(number);
			} else {
				int index = getInt(2, 0);
				((IItemsBadge) component).setBadgeView(index, number);
			}
			return true;
		}
	}
	
	/**
	 * Writes the second argument into a document field given as table.field in the first argument.
	 * For example, "Orders.Amount" splits into docKey Orders and itemKey Amount. "Orders.Amount.X"
	 * is also accepted and its third part is ignored, while "Amount" alone has no dot and raises
	 * the argument error.
	 */
	private class SetDocValueImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(final String key, final ViewEvalContext context, final Object[] paras, final IExecutor executor) throws Exception {

			if(paras.length < 1) {
				throw new RuntimeException(context.getAppContext().getString(R.string.exc_fun_error_arguments, key, 1));
			}
			String[] doc = TypeConvertor.toString(paras[0]).split("\\.");
			if (doc.length < 2) {
				throw new RuntimeException(context.getAppContext().getString(R.string.exc_fun_error_arguments, key, 1));
			}
			
			String docKey = doc[0];
			String itemKey = doc[1];
			
			Object value = get(1);
			IForm form = context.getForm();
			// The write goes through the form's document by table key and item key, not through
			// any component.
			form.getDocument().get(docKey).setObject(itemKey, value);
			return true;
		}
	}
	
	/**
	 * Puts the OID from the first argument into the form's filter map. Nothing is loaded here.
	 */
	private class SetOIDImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(final String key, final ViewEvalContext context, final Object[] paras, final IExecutor executor) throws Exception {

			if(paras.length < 1) {
				throw new RuntimeException(context.getAppContext().getString(R.string.exc_fun_error_arguments, key, 1));
			}
			Long OID = TypeConvertor.toLong(paras[0]);
			IForm form = context.getForm();
			
			FilterMap map = form.getFilterMap();
			map.setOID(OID);
			return true;
		}
	}
	
	/**
	 * True when getParentForm returns a form, and false for a form without a parent.
	 */
	private class HasParentImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(final String key, final ViewEvalContext context, final Object[] paras, final IExecutor executor) throws Exception {

			IForm form = context.getForm();
			return form.getParentForm() != null;
		}
	}
	
	/**
	 * Moves focus to the component named by the first argument. If the component sits in a list
	 * and the current row context holds a row index for that list, the list scrolls to that row
	 * first.
	 */
	private class SetFocusImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(final String key, final ViewEvalContext context, final Object[] paras, final IExecutor executor) throws Exception {

			String compKey = getString(0);
			final IComponent comp = ViewEvalContextHelper.findComponent(context, compKey);
			IListComponent listComponent = comp.getParent();
			if(listComponent != null) {
				Integer index = context.getRowContextMap().get(listComponent);
				
				if (index != null){
					listComponent.scrollTo(index.intValue());
				}
			}
			// Focus is requested 200 ms later on the main looper, after the scroll above. With no
			// activity the scroll still happens but focus is never requested. comp is final so the
			// delayed runnable can use it.
			Activity activity = context.getForm().getAndroidProxy().getActivity();
			if (activity != null) {
				Handler handler = new Handler(activity.getMainLooper());
				handler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						comp.requestFocus();
					}
				}, 200);
			}

			return true;
		}
	}
	
	/**
	 * Switches the SlidingLayoutPanel named by the first argument toward the direction given in
	 * the second. "Left" is used when no direction is given.
	 */
	private class SlidingSwitchImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(final String key, final ViewEvalContext context, final Object[] paras, final IExecutor executor) throws Exception {

			String compKey = getString(0);
			SlidingLayoutPanel slidingLayout = ViewEvalContextHelper.findComponent(context, compKey, SlidingLayoutPanel.class, key);
			String dir = getString(1);
			if(dir != null) {
				slidingLayout.slidingSwitch(getString(1));
			}else {
				slidingLayout.slidingSwitch("Left");
			}
			
			return true;
		}
	}
	
	/**
	 * Returns the list info of the INavigationList named by the first argument. A component of
	 * another type fails the typed lookup.
	 */
	private class GetEntryListImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(final String key, final ViewEvalContext context, final Object[] paras, final IExecutor executor) throws Exception {

			String compKey = getString(0);
			INavigationList navigationList = ViewEvalContextHelper.findComponent(context, compKey, INavigationList.class, key);
			return navigationList.getListInfo();
		}
	}
	
	/**
	 * Runs a UI check operation on the current form synchronously and returns true once doOpt
	 * returns.
	 */
	private class UICheckImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(final String key, final ViewEvalContext context, final Object[] paras, final IExecutor executor) throws Exception {

			IForm form = context.getForm();
			new UICheckOpt(form).doOpt();
			return true;
		}
	}
	
	/**
	 * Returns the current document's OID, or -1 when the form has no document yet.
	 */
	private class GetOIDImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(final String key, final ViewEvalContext context, final Object[] paras, final IExecutor executor) throws Exception {

			IForm form = context.getForm();
			if(form.getDocument() != null) {
				return form.getDocument().getOID();
			}
			
			return -1;
		}
	}
	
	/**
	 * Tells whether the form's ID lookup has metadata for the key in the first argument. Any
	 * exception from the lookup counts as absent, so a failing lookup yields false rather than an
	 * error.
	 */
	private class ContainsKeyImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(final String key, final ViewEvalContext context, final Object[] paras, final IExecutor executor) throws Exception {

			String fieldKey = getString(0);
			IForm form = context.getForm();
			try {
				return null != form.getIDLookup().getMetaData(fieldKey);
        	} catch(Exception e) {
        		return false;
        	}
		}
	}
	
	/**
	 * Selects the tab at the index in the second argument on the ITabIndexSelectable named by the
	 * first. The index is required. This function is registered as both SetTabIndex and
	 * SelectTabIndex.
	 */
	private class SelectTabIndexImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(final String key, final ViewEvalContext context, final Object[] paras, final IExecutor executor) throws Exception {

			String compKey = getString(0);
			ITabIndexSelectable component = ViewEvalContextHelper.findComponent(context, compKey, ITabIndexSelectable.class, key);
			Integer index = getInt(1);
			if(index == null) {
				throw new RuntimeException(context.getAppContext().getString(R.string.exc_fun_error_arguments, key, 2));
			}
			component.selectIndex(index);
			
			return true;
		}
	}
	
	
	/**
	 * Returns the current tab index of the ITabIndexSelectable named by the first argument.
	 */
	private class GetTabIndexImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(final String key, final ViewEvalContext context, final Object[] paras, final IExecutor executor) throws Exception {

			String compKey = getString(0);
			ITabIndexSelectable component = ViewEvalContextHelper.findComponent(context, compKey, ITabIndexSelectable.class, key);
			
			return component.getTabIndex();
		}
	}
	
	/**
	 * Selects an entry by index on a BaseSelectItem. The index is checked before the component
	 * lookup, so a missing index reports the argument error even when the key is also wrong.
	 */
	private class SetSelectIndexImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(final String key, final ViewEvalContext context, final Object[] paras, final IExecutor executor) throws Exception {

			String compKey = getString(0);
			Integer index = getInt(1);
			if(index == null) {
				throw new RuntimeException(context.getAppContext().getString(R.string.exc_fun_error_arguments, key, 2));
			}
			BaseSelectItem baseGroup = ViewEvalContextHelper.findComponent(context, compKey, BaseSelectItem.class, key);
			baseGroup.selectIndex(index);
			return true;
		}
	}
	
	/**
	 * Shows a confirmation dialog fragment in the form's activity and returns true without waiting
	 * for the user. The second argument picks the buttons by name, case-insensitive; any other
	 * word, or none, keeps the OK-only default. The third and fourth arguments go to the dialog as
	 * its yes and no callbacks, and false is returned when there is no activity.
	 */
	private class ConfirmImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(final String key, final ViewEvalContext context, final Object[] paras, final IExecutor executor) throws Exception {

			IForm form = context.getForm();
			FormActivity activity = form.getAndroidProxy().getActivity();
			if (activity == null) {
				return false;
			}
			String caption = getString(0);
			// Button flags: 2 = OK, 6 = YES_NO, 14 = YES_NO_CANCEL
			int buttonType = 2;
			if (paras.length > 1) {
				String t = TypeConvertor.toString(paras[1]);
				if ("YES_NO".equalsIgnoreCase(t)) {
					buttonType = 6;
				} else if ("YES_NO_CANCEL".equalsIgnoreCase(t)) {
					buttonType = 14;
				}
			}
			String callbackYes = paras.length > 2 ? TypeConvertor.toString(paras[2]) : null;
			String callbackNo = paras.length > 3 ? TypeConvertor.toString(paras[3]) : null;

			// Cloned because the dialog's callbacks run after this call has returned.
			EvalScope scope = executor.getEvalScope().clone();

			ConfirmDialogFgm fgm = new ConfirmDialogFgm();
			// newInstance is called on a throwaway instance, and the fragment it returns is the
			// one shown.
			fgm = fgm.newInstance(context, scope, context.getForm(), caption, buttonType, callbackYes, callbackNo);
			// The tag carries a generated id, so several confirm dialogs do not share one fragment
			// tag.
			fgm.show(activity.getSupportFragmentManager(), "Confirm" + AppProxyHelper.generateId());
			return true;
		}
	}

	/**
	 * Shows the form's operations as a bottom-anchored list dialog titled with the second
	 * argument. With a menu key in the first argument, only the top-level operation with that key
	 * is used; with none, all top-level operations are. Returns false when there is no activity or
	 * no visible item is found.
	 */
	class PopMenuImpl extends BaseViewFunctionImpl {

		private PopMenuImpl() {}

		@Override
		public Object evalImpl(final String key, final ViewEvalContext context, Object[] paras, IExecutor executor) throws Exception {

			IForm form = context.getForm();
			final FormActivity activity = form.getAndroidProxy().getActivity();
			if (activity == null) {
				return false;
			}
			String menuKey = getString(0);
			String caption = getString(1);
			
			// Only the root list and one level below it are read, so deeper operations never
			// appear.
			List<OperationModel> models =  form.getOperationAdapter().getRoot().getList();
			boolean hasKey = !TextUtils.isEmpty(menuKey); 
			// modelList and stringList are filled together, so dialog position i, its caption and
			// its model always match.
			final List<OperationModel> modelList = new ArrayList<>();
			List<String> stringList = new ArrayList<>();
			
			// Walk example: with no key and root [A visible, L a visible list of (B visible, C
			// hidden, M a nested list), D hidden], the menu shows A and B. C is hidden, M is a
			// list and is skipped, and D is hidden.
			for (OperationModel operationModel : models) {
				
				if (!hasKey || operationModel.getMeta().getKey().equals(menuKey)) {
					
					if (operationModel.isVisible()) {
						
						if (operationModel instanceof OperationListModel) {
							OperationListModel listModel = (OperationListModel) operationModel;
							for (OperationModel listItemModel : listModel) {
								if (!listItemModel.isVisible()) {
									continue;
								}
								if (listItemModel instanceof OperationListModel) {
									continue;
								}
								modelList.add(listItemModel);
								stringList.add(listItemModel.getMeta().getCaption());
							}
						} else {
							modelList.add(operationModel);
							stringList.add(operationModel.getMeta().getCaption());
						}
					}
				}
			}
			if (modelList.isEmpty()) {
				return false;
			}
			String[] items = stringList.toArray(new String[modelList.size()]);
			AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.Theme_AppCompat_Light_Dialog_Alert);
			builder.setAdapter(new CheckedItemAdapter(builder.getContext(), R.layout.pop_menu_dialog_item, android.R.id.text1, items) {
				
				// An item stays listed but cannot be picked when its model is not enabled; the
				// model is found by the same position.
				@Override
				public boolean isEnabled(int position) {
					
					return modelList.get(position).isEnable();
				}
			}, new DialogInterface.OnClickListener() {

				// A tap runs the chosen model's own click handling against the form.
				@Override
				public void onClick(DialogInterface dialog, int which) {
					modelList.get(which).doClick(form);
				}
			});
			
			AlertDialog dialog = builder.create();
			// The window can be null, in which case the dialog is shown without the bottom gravity
			// and slide animation.
			Window dialogWindow = dialog.getWindow();
			if(dialogWindow != null) {
				dialogWindow.setGravity(Gravity.BOTTOM);
				dialogWindow.setWindowAnimations(R.style.PopSlideBottom);
			}
			dialog.setTitle(caption);
			dialog.show();
			
			return true;
		}
		
		/**
		 * ArrayAdapter that uses the position as the item id. The items array is fixed for the
		 * dialog's life, so ids are reported as stable.
		 */
		private class CheckedItemAdapter extends ArrayAdapter<CharSequence> {

			private CheckedItemAdapter(Context context, int resource, int textViewResourceId, CharSequence[] objects) {
				super(context, resource, textViewResourceId, objects);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public boolean hasStableIds() {
				return true;
			}
		}
	}

	
	/**
	 * Calls a server service through a background job, the same way as InvokeServiceImpl except
	 * that false rather than true is passed as the jobs' second argument. The arguments are:
	 * service key; whether to send the form's document (default false); a background flag (default
	 * false); then either a named-parameter string or positional values.
	 */
	private class InvokeUnsafeServiceImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(final String key, final ViewEvalContext context, Object[] paras, IExecutor executor) throws Exception {
			IForm form = context.getForm();
			String serviceKey = getString(0);
			Boolean ifContainForm = paras.length > 1 ? TypeConvertor.toBoolean(paras[1]) : false;
			Boolean ifBackGround = paras.length > 2 ? TypeConvertor.toBoolean(paras[2]) : false;
			// When the fourth argument splits into a non-empty map, each value is an expression
			// evaluated right now in the live scope, and the results are sent by name through
			// InvokeService2Job.
			Map<String, String> serviceParams = paras.length > 3 ? ModalCallbackUtil.split(TypeConvertor.toString(paras[3])) : null;
			Document doc = null;
			if(( null != serviceParams) && (serviceParams.size() > 0)) {
				HashMap<String, Object> tmpParams = new HashMap<>();
				for(Map.Entry<String, String> paramsEntry : serviceParams.entrySet()) {
					Object value = form.eval(0, paramsEntry.getValue(), context, null, null, executor.getEvalScope());
					tmpParams.put(paramsEntry.getKey(), value);
				}
				doc = ifContainForm ? form.getDocument() : null;
				InvokeService2Job invoker = new InvokeService2Job(form, false, ifBackGround, serviceKey, doc, tmpParams);
				AsyncJobUtils.postAsyncJob(context, invoker, executor);
			} else {
				// Otherwise every argument from the fourth on is sent in order. For example, five
				// arguments send paras[3] and paras[4], and three or fewer send an empty list. A
				// fourth argument that splits into a null or empty map is also sent positionally,
				// as raw text.
				final ArrayList<Object> serviceArgs = paras.length > 3 ? new ArrayList<Object>(Arrays.asList(paras).subList(3, paras.length)) : new ArrayList<Object>();
				doc = ifContainForm ? form.getDocument() : null;
				InvokeServiceJob invoker = new InvokeServiceJob(form, false, ifBackGround, serviceKey, doc, serviceArgs);
				AsyncJobUtils.postAsyncJob(context, invoker, executor);
			}
			return true;
		}

		@Override
		public boolean checkAsync(String key, IEvalContext context, Object[] paras) {
			return true;
		}
	}
	
	
	/**
	 * Same argument handling as InvokeUnsafeServiceImpl, but both jobs get true as their second
	 * argument.
	 */
	private class InvokeServiceImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(final String key, final ViewEvalContext context, Object[] paras, IExecutor executor) throws Exception {
			IForm form = context.getForm();
			String serviceKey = getString(0);
			Boolean ifContainForm = paras.length > 1 ? TypeConvertor.toBoolean(paras[1]) : false;
			Boolean ifBackGround = paras.length > 2 ? TypeConvertor.toBoolean(paras[2]) : false;
			Map<String, String> serviceParams = paras.length > 3 ? ModalCallbackUtil.split(TypeConvertor.toString(paras[3])) : null;
			Document doc = null;
			if(( null != serviceParams) && (serviceParams.size() > 0)) {
				HashMap<String, Object> tmpParams = new HashMap<>();
				for(Map.Entry<String, String> paramsEntry : serviceParams.entrySet()) {
					// Evaluated with executor.getEvalScope() itself, not a clone, because every
					// value is computed before the job is posted.
					Object value = form.eval(0, paramsEntry.getValue(), context, null, null, executor.getEvalScope());
					tmpParams.put(paramsEntry.getKey(), value);
				}
				doc = ifContainForm ? form.getDocument() : null;
				InvokeService2Job invoker = new InvokeService2Job(form, true, ifBackGround, serviceKey, doc, tmpParams);
				AsyncJobUtils.postAsyncJob(context, invoker, executor);
			} else {
				final ArrayList<Object> serviceArgs = paras.length > 3 ? new ArrayList<Object>(Arrays.asList(paras).subList(3, paras.length)) : new ArrayList<Object>();
				doc = ifContainForm ? form.getDocument() : null;
				InvokeServiceJob invoker = new InvokeServiceJob(form, true, ifBackGround, serviceKey, doc, serviceArgs);
				AsyncJobUtils.postAsyncJob(context, invoker, executor);
			}
			return true;
		}

		@Override
		public boolean checkAsync(String key, IEvalContext context, Object[] paras) {
			return true;
		}
	}

	
	/**
	 * Fetches the password rule from the service in a background job. The call is always reported
	 * as asynchronous.
	 */
	private class GetPWDRuleImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(final String key, final ViewEvalContext context, final Object[] paras, final IExecutor executor) throws Exception {
			final IForm form = context.getForm();
			AsyncJobUtils.postAsyncJob(context, new BaseAsyncJob() {
				
				@Override
				public Object doInBackground() throws Exception {
					
					return ServiceProxyFactory.newServiceProxy(form, form.getAppProxy()).getPasswordRule();
				}
			}, executor);
			return true;
		}

		@Override
		public boolean checkAsync(String key, IEvalContext context, Object[] paras) {
			return true;
		}
	}
	
	/**
	 * Needs three arguments in order: user OID, old password, new password. Fewer raises the
	 * argument error naming 3. The change itself runs in a ChangePWDJob.
	 */
	private class ChangePWDImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(final String key, final ViewEvalContext context, final Object[] paras, final IExecutor executor) throws Exception {
			final IForm form = context.getForm();
			if(paras.length < 3) {
				throw new RuntimeException(context.getAppContext().getString(R.string.exc_fun_error_arguments, key, 3));
			}
			long oid = TypeConvertor.toLong(paras[0]);
			String oldPass = TypeConvertor.toString(paras[1]);
			String newPass = TypeConvertor.toString(paras[2]);
			AsyncJobUtils.postAsyncJob(context, new ChangePWDJob(form, oid, oldPass, newPass), executor);
			return true;
		}
		
		@Override
		public boolean checkAsync(String key, IEvalContext context, Object[] paras) {
			return true;
		}
	}
	
	/**
	 * Stores the first argument as the form's result, which GetResult on the same form reads back.
	 */
	private class SetResultImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(final String key, final ViewEvalContext context, final Object[] paras, final IExecutor executor) throws Exception {
			Object result = get(0);
			IForm form = context.getForm();
			form.setResult(result);
			return true;
		}
	}
	
	/**
	 * Returns whatever was last stored with SetResult on this form.
	 */
	private class GetResultImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(final String key, final ViewEvalContext context, final Object[] paras, final IExecutor executor) throws Exception {
			IForm form = context.getForm();
			return form.getResult();
		}
	}
	
	/**
	 * Looks up the status named by the first argument in a status collection and returns its
	 * value. The collection key defaults to the current form's key, so StatusValue(s) on form F
	 * reads F's collection; a second argument names another collection. Null is returned when no
	 * collection exists for the key.
	 */
	private class StatusValueImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(final String key, final ViewEvalContext context, Object[] paras, IExecutor executor) throws Exception {
			IForm form = context.getForm();
			String para = getString(0);
			String formKey = form.getKey();
			String statusKey = formKey;
			if (paras.length > 1) {
				statusKey = TypeConvertor.toString(paras[1]);
			}
			IMetaFactory metaFactory = context.getAppContext().getMetaFactory();
			MetaStatusCollection collection = MetaUtil.getStatusCollection(metaFactory, statusKey);
			Object re = null;
			if (null != collection) {
				re = collection.get(para).getValue();
			}
			return re;
		}
	}
	
	/**
	 * Converts the parameter group named by the first argument into a PairItemList of value and
	 * caption pairs in group order. Returns null when no such group is found for this form.
	 */
	private class GetGroupItemsImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(final String key, final ViewEvalContext context, final Object[] paras, final IExecutor executor) throws Exception {

			IForm form = context.getForm();
			String groupKey = getString(0);
			
			IAppProxy appContext = form.getAppProxy();
			IMetaFactory metaFactory = appContext.getMetaFactory();
			MetaParaGroup paraGroup = MetaUtil.getParaGroup(metaFactory, form.getMetaForm(), groupKey);
			if (paraGroup != null) {
				
				PairItemList pairItemList = new PairItemList();
				
				MetaParaItem paraItem;
				for(int i=0;i<paraGroup.size();i++) {
					paraItem = paraGroup.get(i);
					pairItemList.add(paraItem.getValue(), paraItem.getCaption());
				}
				
				return pairItemList;
			}
			return null;
		}
	}
	
	/**
	 * Does the same conversion for a status collection, keyed by the first argument or, when there
	 * is none, by the current form's key. Returns null when no collection exists.
	 */
	private class GetStatusItemsImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(final String key, final ViewEvalContext context, final Object[] paras, final IExecutor executor) throws Exception {

			String formKey = context.getForm().getKey();

			String statusKey = paras.length > 0 ? TypeConvertor.toString(paras[0]) : formKey;
			
			IAppProxy appContext = context.getAppContext();
			IMetaFactory metaFactory = appContext.getMetaFactory();
			MetaStatusCollection statusCollection = MetaUtil.getStatusCollection(metaFactory, statusKey);
			if (statusCollection != null) {
				PairItemList pairItemList = new PairItemList();
				
				MetaStatus status;
				for(int i=0;i<statusCollection.size();i++) {
					status = statusCollection.get(i);
					pairItemList.add(status.getValue(), status.getCaption());
				}
				
				return pairItemList;
			}
			return null;
		}
	}
	
	/**
	 * Returns the raw operation state. IsNew, IsEdit, IsNewOrEdit and ReadOnly below compare this
	 * same number.
	 */
	private class GetOperationStateImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(final String key, final ViewEvalContext context, final Object[] paras, final IExecutor executor) throws Exception {

			IForm form = context.getForm();
			return form.getOperationState();
		}
	}
	
	/**
	 * Asks MetaUtil for the form matching the type named in the first argument and returns what it
	 * finds.
	 */
	private class GetFormByTypeImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(final String key, final ViewEvalContext context, final Object[] paras, final IExecutor executor) throws Exception {

		    String formType = getString(0);
		
			IAppProxy appContext = context.getAppContext();
	        IMetaFactory metaFactory = appContext.getMetaFactory();
	        
	        return MetaUtil.getFormByType(metaFactory, formType);
		}
	}
	
	/**
	 * Given a form key, returns that form's localized UI caption for the app's locale, with the
	 * meta caption passed as the last argument. Without a key, returns the current form's caption.
	 */
	private class GetFormCaptionImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(final String key, final ViewEvalContext context, final Object[] paras, final IExecutor executor) throws Exception {

			final String formKey = paras.length > 0 ? TypeConvertor.toString(paras[0]) : null;
			if (formKey != null) {
				
				IAppProxy appContext = context.getAppContext();
		        IMetaFactory metaFactory = appContext.getMetaFactory();
		        MetaForm form = metaFactory.getMetaForm(formKey);
		        
		        return MetaUtil.getFormLocaleString(metaFactory, appContext.getAppData().getLocale(), formKey, "UI", formKey, form.getCaption());
			}
			return context.getForm().getCaption();
		}
	}
	
	private class GetFormKeyImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(final String key, final ViewEvalContext context, final Object[] paras, final IExecutor executor) throws Exception {

			return context.getForm().getKey();
		}
	}
	
	/**
	 * Returns a fixed value; nothing about the device is inspected.
	 */
	private class GetDeviceTypeImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(final String key, final ViewEvalContext context, final Object[] paras, final IExecutor executor) throws Exception {

			return 3;
		}
	}
	
	/**
	 * Returns the data object key for the form named in the first argument, or for the current
	 * form. A non-empty reference key wins; otherwise the data object's own key is used; the
	 * result is "" when neither exists or there is no data source. Example: an empty reference key
	 * and data object K give K.
	 */
	private class GetDataObjectKeyImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(final String key, final ViewEvalContext context, final Object[] paras, final IExecutor executor) throws Exception {

			IForm form = context.getForm();
			String formKey = form.getKey();
			String objKey = paras.length > 0 ? TypeConvertor.toString(paras[0]) : formKey;

			MetaForm metaForm = form.getAppProxy().getMetaFactory().getMetaForm(objKey);
			MetaDataSource dataSource = metaForm.getDataSource();
			if(dataSource == null) {
				return "";
			}
			String refKey = dataSource.getRefObjectKey();
			if(refKey == null || refKey.isEmpty()) {
				if(dataSource.getDataObject() != null) {
					return dataSource.getDataObject().getKey();
				}else{
					return "";
				}

			}else{
				return refKey;
			}
		}
	}
	
	/**
	 * Delegates closing to ComponentHelper for the current form; no pop key is needed.
	 */
	private class ClosePopImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(final String key, final ViewEvalContext context, final Object[] paras, final IExecutor executor) throws Exception {

			IForm form = context.getForm();
			ComponentHelper.closePopView(form);
			return true;
		}
	}
	
	/**
	 * With a second argument, the pop drops down under that component's view, and nothing is shown
	 * if the view is null. With one argument, the pop is shown on its own.
	 */
	private class PopViewImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(final String key, final ViewEvalContext context, final Object[] paras, final IExecutor executor) throws Exception {

			String popKey = getString(0);
			PopView popView = ViewEvalContextHelper.findComponent(context, popKey, PopView.class, key);
			
			if(paras.length > 1) {
				
				IComponent component = ViewEvalContextHelper.findComponent(context, getString(1));
				View view = component.getView();
				if(view != null) {
					popView.showDropDown(view);
				}
			}else {
				popView.show();
			}
			
			return true;
		}
	}
	
	/**
	 * Re-runs refreshImpl on the component named by the first argument.
	 */
	private class RefreshControlImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(final String key, final ViewEvalContext context, final Object[] paras, final IExecutor executor) throws Exception {

			String compKey = getString(0);
			IComponent component = ViewEvalContextHelper.findComponent(context, compKey);
			component.refreshImpl();
			return true;
		}
	}
	
	/**
	 * Returns the component's own null-value check for the key in the first argument.
	 */
	private class IsControlNullImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(final String key, final ViewEvalContext context, final Object[] paras, final IExecutor executor) throws Exception {

			String compKey = getString(0);
			IComponent component = ViewEvalContextHelper.findComponent(context, compKey);
			return component.isNullValue();
		}
	}
	
	/**
	 * Returns the component's display text, turning null into "" so the script always receives a
	 * string. Also registered as GetCaption.
	 */
	private class GetTextImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(final String key, final ViewEvalContext context, final Object[] paras, final IExecutor executor) throws Exception {

			String compKey = getString(0);
			IComponent component = ViewEvalContextHelper.findComponent(context, compKey);
			String temp = component.getShowText();
			return temp==null?"":temp;
		}
	}
	
	/**
	 * Returns the component's value after ExprValueUtil.convertValue has converted it.
	 */
	private class GetValueImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(final String key, final ViewEvalContext context, final Object[] paras, final IExecutor executor) throws Exception {

			String compKey = getString(0);
			IComponent component = ViewEvalContextHelper.findComponent(context, compKey);
			return ExprValueUtil.convertValue(component.getValue());
		}
	}
	
	/**
	 * Sets a component's value through ChainTaskHelper. The third argument decides whether change
	 * events fire and defaults to false.
	 */
	private class SetValueImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(final String key, final ViewEvalContext context, Object[] paras, IExecutor executor) throws Exception {

			String compKey = getString(0);
			Object value = get(1);
			boolean fireEvent = paras.length > 2 ? TypeConvertor.toBoolean(paras[2]) : false;
			
			IComponent component = ViewEvalContextHelper.findComponent(context, compKey);
			ChainTaskHelper.setValueAtImpl(context, component, value, fireEvent);
			
			return true;
		}
	}
	
	private class IsEnableImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(final String key, final ViewEvalContext context, Object[] paras, IExecutor executor) throws Exception {
			
			String compKey = getString(0);
			IComponent component = ViewEvalContextHelper.findComponent(context, compKey);
			
			return component.isEnable();
		}
	}
	
	private class IsVisibleImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(final String key, final ViewEvalContext context, Object[] paras, IExecutor executor) throws Exception {
			
			String compKey = getString(0);
			IComponent component = ViewEvalContextHelper.findComponent(context, compKey);
			
			return component.isVisible();
		}
	}
	
	/**
	 * The flag is required. A missing second argument raises the argument error for position 2
	 * before the component is looked up.
	 */
	private class SetEnableImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(final String key, final ViewEvalContext context, Object[] paras, IExecutor executor) throws Exception {

			String compKey = getString(0);
			Boolean enable = getBoolean(1);
			if(enable == null) {
				throw new RuntimeException(context.getAppContext().getString(R.string.exc_fun_error_arguments, key, 2));
			}
			IComponent component = ViewEvalContextHelper.findComponent(context, compKey);
			component.setEnable(enable);
			
			return true;
		}
	}
	
	/**
	 * As in SetEnableImpl, the flag is required and is checked before the component lookup.
	 */
	private class SetVisibleImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(final String key, final ViewEvalContext context, Object[] paras, IExecutor executor) throws Exception {
			
			String compKey = getString(0);
			Boolean visible = getBoolean(1);
			
			if(visible == null) {
				throw new RuntimeException(context.getAppContext().getString(R.string.exc_fun_error_arguments, key, 2));
			}
			IComponent component = ViewEvalContextHelper.findComponent(context, compKey);
			component.setVisible(visible);
			
			return true;
		}
	}
	
	/**
	 * A null form keeps the state at -1, so this and the other state tests all return false.
	 */
	private class IsNewOrEditImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(final String key, final ViewEvalContext context, final Object[] paras, final IExecutor executor) throws Exception {

			IForm form = context.getForm();
			int state = -1;
			if(form != null) {
				state = form.getOperationState();
			}
			
			// 1: new, 2: edit
			return state == 2 || state == 1;
		}
	}
	
	/**
	 * True only for state 1.
	 */
	private class IsNewImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(final String key, final ViewEvalContext context, Object[] paras, IExecutor executor) throws Exception {

			IForm form = context.getForm();
			int state = -1;
			if(form != null) {
				state = form.getOperationState();
			}
			
			return state == 1;
		}
	}
	
	/**
	 * True only for state 2.
	 */
	private class IsEditImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(final String key, final ViewEvalContext context, final Object[] paras, final IExecutor executor) throws Exception {

			IForm form = context.getForm();
			int state = -1;
			if(form != null) {
				state = form.getOperationState();
			}
			
			return state == 2;
		}
	}
	
	/**
	 * True only for state 0, the state that CancelImpl and OpenImpl put a form into.
	 */
	private class ReadOnlyImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(final String key, final ViewEvalContext context, final Object[] paras, final IExecutor executor) throws Exception {

			IForm form = context.getForm();
			int state = -1;
			if(form != null) {
				state = form.getOperationState();
			}
			
			return state == 0;
		}
	}
	
	/**
	 * Opens the form named by the first argument in the active container with the fixed target 2.
	 * Before that, each entry of the optional second argument is evaluated and stored as a call
	 * parameter on the current form. Unlike Show, it takes no target argument.
	 */
	private class ShowModalImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(final String key, final ViewEvalContext context, Object[] paras, IExecutor executor) throws Exception {

			IForm form = context.getForm();
			String formKey = getString(0);
			if (paras.length > 1) {
				Map<String, String> map = ModalCallbackUtil.split(TypeConvertor.toString(paras[1]));
				if (map != null) {
					for (Map.Entry<String, String> entry : map.entrySet()) {
						// Each value is evaluated now with the executor's live scope and stored
						// under its entry's key.
						Object value = form.eval(0, entry.getValue(), context, null, null, executor.getEvalScope());
						form.setCallParameters(entry.getKey(), value);
					}
				}
			}

			IContainer container = FormBuilderHelper.getActiveContainer(form.getContainer(), form);
			IForm newForm = form.getAppProxy().newForm(formKey, container, form.getId());
			
			AppProxyHelper.showNewForm(form, newForm, 2);
			
			return true;
		}
	}
	
	/**
	 * Leaves the new or edit state. A new form (state 1) is closed; an edited form (state 2)
	 * reloads its data and switches to state 0 once the load finishes. In any other state nothing
	 * happens.
	 */
	private class CancelImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(final String key, final ViewEvalContext context, final Object[] paras, final IExecutor executor) throws Exception {

			IForm form = context.getForm();
		
			if(form.getOperationState() == 1) {
				
				form.fireClose();
			}else if(form.getOperationState() == 2) {
				
				// setOperationState runs before super.onPostExecute, so the form is already in
				// state 0 when the base step handles the reloaded document.
				AsyncJobUtils.postAsyncJob(context, new LoadFormDataJob(form) {
					
					@Override
					public Object onPostExecute(Document doc) throws Exception {
						/** 取消后转换为只读状态 */
						form.setOperationState(0);
						return super.onPostExecute(doc);
					}
				}, executor);
			}
			
			return true;
		}
		
		/**
		 * Asynchronous only in state 2, the single branch that posts a job; closing a new form
		 * finishes synchronously.
		 */
		@Override
		public boolean checkAsync(String key, IEvalContext context, Object[] paras) {
			
			IForm form = ((ViewEvalContext)context).getForm();
			return form.getOperationState() == 2;
		}
	}
	
	/**
	 * Runs the edit operation on the current form synchronously.
	 */
	private class EditImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(final String key, final ViewEvalContext context, final Object[] paras, final IExecutor executor) throws Exception {

			IForm form = context.getForm();
			new EditOpt(form).doOpt();
			return true;
		}
	}
	
	/**
	 * Starts a new document. The first argument is the target form key. The second is a FormTarget
	 * name parsed to a number, default 1. The third is a parameter string whose entries are
	 * evaluated and stored as call parameters on the calling form before anything opens.
	 */
	private class NewImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(final String key, final ViewEvalContext context, Object[] paras, IExecutor executor) throws Exception {

			IForm form = context.getForm();
			String targetFormKey = getString(0);
			int formTarget = 1;
			if (paras.length > 1) {
				formTarget = FormTarget.parse(TypeConvertor.toString(paras[1]));
			}
			if (paras.length > 2) {
				Map<String, String> map = ModalCallbackUtil.split(TypeConvertor.toString(paras[2]));
				if (map != null) {
					for (Map.Entry<String, String> entry : map.entrySet()) {
						Object value = form.eval(0, entry.getValue(), context, null, null, executor.getEvalScope());
						form.setCallParameters(entry.getKey(), value);
					}
				}
			}
			
			// Target 0 creates the new document in the current form
			if(formTarget != 0) {
				IContainer container = FormBuilderHelper.getActiveContainer(form.getContainer(), form);
				
				// The NewOpt is placed in the new form's operation queue before showNewForm, so it
				// is already queued when the form is shown.
				final IForm newForm = form.getAppProxy().newForm(targetFormKey, container, form.getId());
				NewOpt newOpt = new NewOpt(newForm, false);
				newForm.setOptQueue(new OptQueue(new ArrayList<IOpt>(Collections.singletonList(newOpt))));
				AppProxyHelper.showNewForm(form, newForm, formTarget);
			}else {
				// For target 0, the NewOpt runs on this form with true, and the chain task that
				// doOpt returns is pushed onto the form's chain queue.
				NewOpt newOpt = new NewOpt(form, true);
				form.getChainQueue().push(newOpt.doOpt());
			}
			
			return true;
		}
	}
	
	/**
	 * Goes back to the form whose key is the first argument, using the current form's fragment.
	 * When the form has no fragment, nothing happens and true is still returned.
	 */
	private class BackToImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(final String key, final ViewEvalContext context, Object[] paras, IExecutor executor) throws Exception {

			String backToFormKey = getString(0);
			IForm currentForm = context.getForm();
			Fragment fgm = currentForm.getAndroidProxy().getFragment();
			if (fgm != null) {
				AppProxyHelper.onBackToActivityResult(currentForm, fgm, backToFormKey);
			}
			return true;
		}
	}
	
	/**
	 * Fires the close of the current form. Also registered as Back.
	 */
	private class CloseImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(final String key, final ViewEvalContext context, final Object[] paras, final IExecutor executor) throws Exception {

			context.getForm().fireClose();
			
			return true;
		}
	}
	
	/**
	 * Opens an existing document. It creates the target form, puts it into state 0, sets the OID
	 * (second argument, required) on its filter map, and queues a LoadOpt. It then shows the form
	 * with the target from the third argument, default 1. An optional fourth argument carries call
	 * parameters, as in Show.
	 */
	private class OpenImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(final String key, final ViewEvalContext context, Object[] paras, IExecutor executor) throws Exception {

			IForm form = context.getForm();
			String targetFormKey = getString(0);
			Long OID = getLong(1);
			if(OID == null) {
				throw new RuntimeException(context.getAppContext().getString(R.string.exc_fun_error_arguments, key, 2));
			}
			int formTarget = 1;
			if (paras.length > 2) {
				formTarget = FormTarget.parse(TypeConvertor.toString(paras[2]));
			}
			if (paras.length > 3) {
				Map<String, String> map = ModalCallbackUtil.split(TypeConvertor.toString(paras[3]));
				if (map != null) {
					for (Map.Entry<String, String> entry : map.entrySet()) {
						Object value = form.eval(0, entry.getValue(), context, null, null, executor.getEvalScope());
						form.setCallParameters(entry.getKey(), value);
					}
				}
			}
			IContainer container = FormBuilderHelper.getActiveContainer(form.getContainer(), form);
			final IForm newForm = form.getAppProxy().newForm(targetFormKey, container, form.getId());
			// State and OID are set on the new form ahead of queuing the LoadOpt and ahead of
			// showNewForm.
			newForm.setOperationState(0);
			newForm.getFilterMap().setOID(OID);
            LoadOpt loadOpt = new LoadOpt(newForm);
            newForm.setOptQueue(new OptQueue(new ArrayList<IOpt>(Collections.singletonList(loadOpt))));

			AppProxyHelper.showNewForm(form, newForm, formTarget);
			
			return true;
		}
	}
	
	/**
	 * Opens the form named by the first argument without queuing any document operation. The
	 * target comes from the second argument (default 1), and optional call parameters from the
	 * third.
	 */
	private class ShowImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(final String key, final ViewEvalContext context, Object[] paras, IExecutor executor) throws Exception {
			IForm form = context.getForm();
			String targetFormKey = getString(0);
			int formTarget = 1;
			if (paras.length > 1) {
				formTarget = FormTarget.parse(TypeConvertor.toString(paras[1]));
			}
			if (paras.length > 2) {
				Map<String, String> map = ModalCallbackUtil.split(TypeConvertor.toString(paras[2]));
				if (map != null) {
					for (Map.Entry<String, String> entry : map.entrySet()) {
						Object value = form.eval(0, entry.getValue(), context, null, null, executor.getEvalScope());
						form.setCallParameters(entry.getKey(), value);
					}
				}
			}
			
			IContainer container = FormBuilderHelper.getActiveContainer(form.getContainer(), form);
			IForm newForm = form.getAppProxy().newForm(targetFormKey, container, form.getId());

			AppProxyHelper.showNewForm(form, newForm, formTarget);
			return true;
		}
	}
	
	/**
	 * Asks for the server's database date through a ServerDateJob named "ServerDBDate".
	 * ServerDateImpl below uses the same job class with the name "ServerDate".
	 */
	private class ServerDBDateImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(final String key, final ViewEvalContext context, final Object[] paras, final IExecutor executor) throws Exception {
			
			IForm form = context.getForm();
			ServerDateJob job = new ServerDateJob(form, "ServerDBDate");
			AsyncJobUtils.postAsyncJob(context, job, executor);
			
			return true;
		}
		
		@Override
		public boolean checkAsync(String key, IEvalContext context, Object[] paras) {
			return true;
		}
	}
	
	/**
	 * Asks for the server date through a ServerDateJob named "ServerDate". The call is always
	 * asynchronous.
	 */
	private class ServerDateImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(String key, ViewEvalContext context, Object[] paras, IExecutor executor) throws Exception {
			
			IForm form = context.getForm();
			ServerDateJob job = new ServerDateJob(form, "ServerDate");
			AsyncJobUtils.postAsyncJob(context, job, executor);
			
			return true;
		}
		
		@Override
		public boolean checkAsync(String key, IEvalContext context, Object[] paras) {
			return true;
		}
	}
	
	/**
	 * Requests a new sequence value for the object key and rule code in the first two arguments.
	 * Both are read into finals now, before the background job uses them.
	 */
	private class ApplyNewSequenceImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(String key, final ViewEvalContext context, final Object[] paras, final IExecutor executor) throws Exception {
			
			final IForm form = context.getForm();
			final String objectKey = getString(0);
			final String ruleCode = getString(1);
			
			AsyncJobUtils.postAsyncJob(context, new BaseAsyncJob() {
				
				@Override
				public Object doInBackground() throws Exception {
					return ServiceProxyFactory.newServiceProxy(form, form.getAppProxy()).applyNewSequence(objectKey, ruleCode);
				}
			}, executor);
			
			return true;
		}
		
		@Override
		public boolean checkAsync(String key, IEvalContext context, Object[] paras) {
			return true;
		}
	}
	
	/**
	 * Requests a new OID for the current form's data object. The object key comes from the data
	 * source's data object first and only then from its reference key, the reverse of
	 * GetDataObjectKeyImpl. Without a meta form or data source, null is sent.
	 */
	private class ApplyNewOIDImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(String key, final ViewEvalContext context, final Object[] paras, final IExecutor executor) throws Exception {
			
			final IForm form = context.getForm();
			
			AsyncJobUtils.postAsyncJob(context, new BaseAsyncJob() {
				
				@Override
				public Object doInBackground() throws Exception {
					
					IServiceProxy serviceProxy = ServiceProxyFactory.newServiceProxy(form, form.getAppProxy());
					MetaForm metaForm = form.getMetaForm();
					
					String objectKey = null;
					if(metaForm != null) {
						MetaDataSource dataSource = metaForm.getDataSource();
						if(dataSource != null) {
							if(dataSource.getDataObject() != null) {
								objectKey = dataSource.getDataObject().getKey();
							} else {
								objectKey = dataSource.getRefObjectKey();
							}
						}
					}
		
					return serviceProxy.applyNewOID(objectKey);
				}
			}, executor);
			
			return true;
		}
		
		@Override
		public boolean checkAsync(String key, IEvalContext context, Object[] paras) {
			return true;
		}
	}
	
	/**
	 * Deletes the document with the key in the first argument and the OID in the second through a
	 * DeleteDocumentJob. The OID is required.
	 */
	private class DeleteDocumentImpl extends  BaseViewFunctionImpl {

		@Override
		public Object evalImpl(final String key, final ViewEvalContext context, Object[] paras, IExecutor executor) throws Exception {
			
			final IForm form = context.getForm();
			final String docKey = getString(0);
			final Long OID = getLong(1);
			if(OID == null) {
				throw new RuntimeException(context.getAppContext().getString(R.string.exc_fun_error_arguments, key, 2));
			}
			AsyncJobUtils.postAsyncJob(context, new DeleteDocumentJob(form, docKey, OID), executor);
			
			return true;
		}
		
		@Override
		public boolean checkAsync(String key, IEvalContext context, Object[] paras) {
			return true;
		}
	}

	/**
	 * Deletes form data by OID: the first argument when given, otherwise the current document's
	 * OID. For example, DeleteData() on a document with OID 42 deletes 42, while DeleteData(7)
	 * deletes 7 whatever is loaded.
	 */
	private class DeleteDataImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(final String key, final ViewEvalContext context, Object[] paras, IExecutor executor) throws Exception {
			
			IForm form = context.getForm();
			Document doc = form.getDocument();
			long result;
			if (paras.length > 0) {
				result = TypeConvertor.toLong(paras[0]);
			} else {
				result = doc.getOID();
			}
			
			DeleteFormDataJob job = new DeleteFormDataJob(form, result);
			AsyncJobUtils.postAsyncJob(context, job, executor);
			
			return true;
		}
		
		@Override
		public boolean checkAsync(String key, IEvalContext context, Object[] paras) {
			return true;
		}
	}
	
	/**
	 * Saves the form's data through a SaveFormDataJob. The call is always reported as
	 * asynchronous.
	 */
	private class SaveDataImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(final String key, final ViewEvalContext context, final Object[] paras, final IExecutor executor) throws Exception {
			
			IForm form = context.getForm();
			SaveFormDataJob job = new SaveFormDataJob(form);
			AsyncJobUtils.postAsyncJob(context, job, executor);
			
			return true;
		}
		
		@Override
		public boolean checkAsync(String key, IEvalContext context, Object[] paras) {
			return true;
		}
	}
	
	/**
	 * Shows the form's current document again, synchronously; no data is fetched.
	 */
	private class ShowDataImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(String key, final ViewEvalContext context, final Object[] paras, final IExecutor executor) throws Exception {
			
			context.getForm().showDocument();
			return true;
		}
	}
	
	/**
	 * Prepares the form's filter map and then loads data through a LoadFormDataJob.
	 */
	private class LoadDataImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(final String key, final ViewEvalContext context, Object[] paras, IExecutor executor) throws Exception {
			
			final IForm form = context.getForm();
			// The will-show flag is set first, so it stays set even on the early return below.
			form.getImplParas().setWillShow(true);
			MetaForm metaForm = form.getMetaForm();
			
			FilterMap filterMap = form.getFilterMap();
			// Form type 4 filters by parent (type 2), others by OID (type 1)
			int filterType = metaForm.getFormType() == 4 ? 2 : 1;
			filterMap.setType(filterType);
			
			if(filterType == 2) {
				// With parent filtering, the filter map is told not to request document info.
				filterMap.setNeedDocInfo(false);
				// Only a standalone form loads its data here
				if(!form.getImplParas().isStandalone()) {
					return true;
				}
			}
			LoadFormDataJob job = new LoadFormDataJob(form);
			AsyncJobUtils.postAsyncJob(context, job, executor);
			
			return true;
		}

		@Override
		public boolean checkAsync(String key, IEvalContext context, Object[] paras) {
			return true;
		}
	}
}
