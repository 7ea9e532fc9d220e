/*
 * Exposes device features to form scripts as named functions: clipboard, phone calls, network and
 * package info, toasts, photos and image upload, location, attachments, speech input, device id
 * and contact picking. getImplTable pairs each script name with an inner BaseViewFunctionImpl
 * subclass. Synchronous functions return their result straight from evalImpl. Functions whose
 * checkAsync returns true deliver their real result later through the IExecutor, by resume or
 * terminate, so their evalImpl return value is only a placeholder. Most asynchronous ones go
 * through checkPermission on the form's Android proxy, passing a Runnable for the granted path and
 * an IOnError for failure. From there they either post a background job with
 * AsyncJobUtils.postAsyncJob, or register an IActivityCallback whose request code is used to start
 * an activity from the form's fragment.
 */
package com.vellelia.yeslibrary.ui.form.function;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.ContactsContract.Contacts;
import android.speech.RecognizerIntent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.AppProxyHelper;
import com.vellelia.yeslibrary.app.FormActivity;
import com.vellelia.yeslibrary.app.LocationTaskService;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.common.util.IOnError;
import com.vellelia.yeslibrary.common.util.MetricsUtil;
import com.vellelia.yeslibrary.device.AttachmentHelper;
import com.vellelia.yeslibrary.device.CallPhoneTask;
import com.vellelia.yeslibrary.device.location.GetLastLocationTask;
import com.vellelia.yeslibrary.device.location.GetLocationTask;
import com.vellelia.yeslibrary.device.location.StartLocationServiceTask;
import com.vellelia.yeslibrary.parser.BaseFunImplCluster;
import com.vellelia.yeslibrary.parser.base.IEvalContext;
import com.vellelia.yeslibrary.parser.base.IExecutor;
import com.vellelia.yeslibrary.ui.app.IActivityCallback;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.exception.ViewException;
import com.vellelia.yeslibrary.ui.form.expr.BaseViewFunctionImpl;
import com.vellelia.yeslibrary.ui.form.expr.ViewEvalContext;
import com.vellelia.yeslibrary.ui.form.expr.mem.ViewEvalContextHelper;
import com.vellelia.yeslibrary.ui.form.internal.component.image.Image;
import com.vellelia.yeslibrary.ui.form.internal.component.image.PhotoAlbumCallback;
import com.vellelia.yeslibrary.ui.form.internal.component.image.TakePhotoCallback;
import com.vellelia.yeslibrary.ui.form.internal.component.image.UploadImageJob;
import com.vellelia.yeslibrary.ui.task.async.AsyncJobUtils;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;
import com.vellelia.yeslibrary.ui.task.async.NoneMessageException;

import java.net.InetAddress;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DeviceFunctionImplCluster extends BaseFunImplCluster {

	@Override
	public Object[][] getImplTable() {
		// Each row is {script name, implementation instance}, and a new set of instances is built
		// on every call. The trailing comments record each function's arguments and return shape.
		Object[][] impls = new Object[][] {
				{ "GetFromClipboard", new GetFromClipboard() },//从剪切板获取;参数:为空;返回:string
				{ "SetToClipboard", new SetToClipboard() },//设置到剪切板;参数:string;返回:true
				{ "CallPhone", new CallPhone() },//打电话;参数:电话号码
				{ "GetHostAddress", new GetHostAddress() },//获取主机的地址;参数为空；返回Ip地址string;
				{ "GetNetWorkInfo", new GetNetWorkInfo() },//获取网络信息；参数为空；返回{"Available":可用状态,"Type":网络类型,"TypeName":网络类型名称};
				{ "GetPackageInfo", new GetPackageInfo() },//包信息，参数为空；返回:{"packageName":包名称,"versionCode":版本代码,"versionName":版本名称};
				{ "GetUIAgent", new GetUIAgent() },//GetUIAgent 获取UI代理，返回phone

				{ "ShowToast", new ShowToast() },//弹出框提示
				
				{ "TakePhoto", new TakePhoto() },//拍照（组件key，是否上传，路径formKey，oid(上传标识)，是否写入数据库）
				{ "SelectPhoto", new SelectPhoto() },//从图库选择图片
				{ "UploadImage", new UploadImage() },//上传图片

				{ "PushLocationPara", new PushLocationPara() },//推入位置信息参数
				{ "StartLocationService", new StartLocationService() },//开始后台定位函数(providerType,LocationPara)
				{ "StopLocationService", new StopLocationService() },//停止后台定位函数
				
				{ "GetLocation", new GetLocation() },//一次定位函数
				{ "GetLastLocation", new GetLastLocation() },
				
				{ "DownloadAttachment", new DownloadAttachment() },
				{ "OpenAttachment", new OpenAttachment() },
				{ "UploadAttachmentOnly", new UploadAttachmentOnly() }, // 仅仅上传附件，不吊起
				{ "ShareAttachment", new ShareAttachment() }, // 分享附件

				{ "Speech2Text", new Speech2Text() },

				{ "GetDeviceID", new GetDeviceID() },

				{ "SelectContact", new SelectContact() }, // 选择联系人
		};
		return impls;
	}

	/**
	 * Asynchronous contact picker that needs READ_CONTACTS. It resumes with a JSON object whose
	 * "name" is the display name and whose "phoneNumber" is an array of all the contact's numbers.
	 */
	private class SelectContact extends BaseViewFunctionImpl {
		@Override
		public boolean checkAsync(String cmd, IEvalContext ctx, Object[] args) {
			return true;
		}

		@Override
		public Object evalImpl(String cmd, final ViewEvalContext context, final Object[] args, final IExecutor executor) throws Exception {

			// When the permission check fails, the IOnError terminates the script with that
			// exception.
			context.getForm().getAndroidProxy().checkPermission(new Runnable() {
				@Override
				public void run() {
					FormActivity activity = context.getForm().getAndroidProxy().getActivity();
					Fragment fragment = context.getForm().getAndroidProxy().getFragment();
					// Without both an activity and a fragment there is nothing to start the picker
					// from, so the script is resumed with null instead. If resume itself throws,
					// the script is terminated with that exception.
					if (activity == null || fragment == null) {
						try {
							executor.resume(null);
						} catch (Exception e) {
							executor.terminate(null, e);
						}
						return;
					}
					Intent intent = new Intent(Intent.ACTION_PICK, Contacts.CONTENT_URI);

					intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

					// addCallback returns the request code that links the picker's result back to
					// this callback. That is why it must be passed to startActivityForResult
					// below.
					int callbackCode = context.getForm().getAndroidProxy()
							.addCallback(new IActivityCallback() {

								@Override
								public boolean onResult(IForm form, Fragment fragment, int requestCode, int resultCode,
														Intent intent) {
									// Any non-OK result code, such as a cancelled pick, terminates
									// with null for both the value and the error.
									if (resultCode == Activity.RESULT_OK) {
										Cursor phones = null;
										try {
											JSONObject obj = new JSONObject();
											Uri uri = intent.getData();
											// The picked URI points at one contact, so moveToFirst
											// positions the cursor on that row. A column missing
											// from the cursor has index -1 and yields "" instead
											// of a read.
											Cursor managedCursor = activity.managedQuery(uri, null, null, null, null);
											managedCursor.moveToFirst();

											int displayNameIndex = managedCursor.getColumnIndex(Contacts.DISPLAY_NAME);
											String contact = displayNameIndex >= 0 ? managedCursor.getString(displayNameIndex) : "";

											obj.put("name", contact);

											//let's just get the number
											ContentResolver cr = activity.getContentResolver();
											int idIndex = managedCursor.getColumnIndex(ContactsContract.Contacts._ID);
											String contactId = idIndex >= 0 ? managedCursor.getString(idIndex) : "";

											JSONArray phoneNumbers = new JSONArray();
											// Numbers live in the separate Phone table, keyed by
											// CONTACT_ID and matched via a bound "?" argument. An
											// empty id skips the query, so "phoneNumber" becomes
											// an empty array. A contact with two numbers gives a
											// two-element array.
											if (!TextUtils.isEmpty(contactId)) {
												phones =
														cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
																ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
																new String[]{contactId}, null);
												while (phones != null && phones.moveToNext()) {
													int phoneNumberIndex = phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
													String phoneNumber = phoneNumberIndex >= 0 ? phones.getString(phoneNumberIndex) : "";
													phoneNumbers.put(phoneNumber);
												}
											}
											obj.put("phoneNumber", phoneNumbers);
											executor.resume(obj);
										} catch (Exception e) {
											executor.terminate(null, e);
										} finally {
											if (phones != null) {
												phones.close();
											}
										}
									} else {
										executor.terminate(null, null);
									}
									return false;
								}
							});
					fragment.startActivityForResult(intent, callbackCode);
				}
			}, new IOnError() {

				@Override
				public void onError(Exception e) {
					executor.terminate(null, e);
				}
			}, Manifest.permission.READ_CONTACTS);
			// Returns at once; the JSON object or the error reaches the script later through the
			// executor.
			return true;
		}
	}

	/**
	 * Asynchronous lookup of the device identifier, gated on READ_PHONE_STATE and read on a
	 * background job. It always resumes with a String, "" when nothing is found.
	 */
	private class GetDeviceID extends BaseViewFunctionImpl {
		@Override
		public boolean checkAsync(String cmd, IEvalContext ctx, Object[] args) {
			return true;
		}

		@Override
		public Object evalImpl(String cmd, final ViewEvalContext context, final Object[] args, final IExecutor executor) throws Exception {
			context.getForm().getAndroidProxy().checkPermission(new Runnable() {
				@Override
				public void run() {
					AsyncJobUtils.postAsyncJob(context, new BaseAsyncJob() {
						@Override
						public Object doInBackground() throws Exception {
							TelephonyManager telephonyManager = (TelephonyManager) context.getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
							String imei = null;
							// From API 26, getImei is public; if it is empty, the MEID is tried
							// next.
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
								imei = telephonyManager.getImei();
								if(TextUtils.isEmpty(imei)){
									imei = telephonyManager.getMeid();
								}
							} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
								// On API 21 to 25 getImei is not in the public SDK, so it is
								// called by reflection. Its result is accepted only when it really
								// is a String.
								Object object = TelephonyManager.class.getMethod("getImei").invoke(telephonyManager);
								if (object instanceof String) imei = (String) object;
							}

							// Final fallback on every API level whenever the earlier steps left
							// the value null or empty.
							if(TextUtils.isEmpty(imei)){
								imei = telephonyManager.getDeviceId();
							}

							return imei == null ? "" : imei;
						}
					}, executor);
				}
			}, new IOnError() {
				@Override
				public void onError(Exception e) {
					// A denied permission terminates with false and a NoneMessageException, the
					// same denial handling used by most functions below.
					executor.terminate(false, new NoneMessageException());
				}
			}, Manifest.permission.READ_PHONE_STATE);
			// The identifier is delivered by the posted job via the executor, so this return value
			// carries nothing.
			return null;
		}


	}

	/**
	 * Starts the system speech recognizer and resumes with the recognized text. Failure or
	 * cancellation terminates with a SPEECH_TO_TEXT_FAIL ViewException.
	 */
	private class Speech2Text extends BaseViewFunctionImpl {
		@Override
		public boolean checkAsync(String cmd, IEvalContext ctx, Object[] args) {
			return true;
		}

		@Override
		public Object evalImpl(String cmd, final ViewEvalContext context, final Object[] args, final IExecutor executor) throws Exception {
			IForm form = context.getForm();
			Fragment fragment = form.getAndroidProxy().getFragment();
			// Without a fragment there is no way to start the recognizer, so the script gets ""
			// right away.
			if (null == fragment) {
				executor.resume("");
				return false;
			}
			Intent intent = new Intent(
					RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
			intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
					RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
			intent.putExtra(RecognizerIntent.EXTRA_PROMPT, fragment.getString(R.string.message_speech_to_text_prompt));

			int callbackCode = form.getAndroidProxy().addCallback(new IActivityCallback() {
				@Override
				public boolean onResult(IForm form, Fragment fragment, int requestCode, int resultCode, Intent intent) {
					// The recognizer returns a list of candidates, which are joined with no
					// separator. For example, ["hello", "hallo"] gives "hellohallo".
					if (resultCode == Activity.RESULT_OK && intent != null) {
						ArrayList<String> results = intent
								.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
						StringBuilder sb = new StringBuilder();
						for (String result : results) {
							sb.append(result);
						}
						try {
							executor.resume(sb.toString());
						} catch (Exception e) {
							executor.terminate(false, e);
						}
					} else {
						executor.terminate(false, new ViewException(ViewException.SPEECH_TO_TEXT_FAIL,
								new ErrorInfo(R.string.SpeechToTextFail)));
					}
					// The callback returns true here, while SelectContact's callback returns
					// false.
					return true;
				}
			});
			// startActivityForResult throws when no installed app handles the recognize intent.
			// Termination with the "app not found" message is then posted through a Handler on the
			// main Looper, so it runs as a later main-thread message rather than inside this call.
			try {
				fragment.startActivityForResult(intent, callbackCode);
			} catch (Exception e) {
				Handler handler = new Handler(Looper.getMainLooper());
				handler.post(new Runnable() {
					@Override
					public void run() {
						executor.terminate(false, new RuntimeException(context.getAppContext().getString(R.string.message_app_not_found)));
					}
				});
				return true;
			}
			return true;
		}
	}

	/**
	 * Shares an attachment identified by formKey (arg 0) and fileKey (arg 1). isDefault (arg 2)
	 * defaults to false, and the job in AttachmentHelper does the work.
	 */
	private class ShareAttachment extends BaseViewFunctionImpl {
		@Override
		public boolean checkAsync(String cmd, IEvalContext ctx, Object[] args) {
			return true;
		}

		@Override
		public Object evalImpl(String cmd, final ViewEvalContext context, final Object[] args, final IExecutor executor) throws Exception {
			final String formKey = getString(0);
			final String fileKey = getString(1);
			final boolean isDefault = getBoolean(2, false);

			// READ_EXTERNAL_STORAGE exists only from API 16 (JELLY_BEAN), so older devices post
			// the job without asking.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				context.getForm().getAndroidProxy().checkPermission(new Runnable() {
					@Override
					public void run() {
						AsyncJobUtils.postAsyncJob(context,
								new AttachmentHelper.ShareAttachmentJob(context.getForm(), formKey, fileKey, isDefault), executor);
					}
				}, new IOnError() {
					@Override
					public void onError(Exception e) {
						executor.terminate(false, new NoneMessageException());
					}
				}, Manifest.permission.READ_EXTERNAL_STORAGE);
			} else {
				AsyncJobUtils.postAsyncJob(context,
						new AttachmentHelper.ShareAttachmentJob(context.getForm(), formKey, fileKey, isDefault), executor);
			}
			return null;
		}
	}

	/**
	 * Uploads an attachment without opening it, with the same API-level permission split as
	 * ShareAttachment. Unlike that function it returns true, but the outcome still arrives through
	 * the executor.
	 */
	private class UploadAttachmentOnly extends BaseViewFunctionImpl {
		@Override
		public boolean checkAsync(String cmd, IEvalContext ctx, Object[] args) {
			return true;
		}

		@Override
		public Object evalImpl(String cmd, final ViewEvalContext context, final Object[] args, final IExecutor executor) throws Exception {
			final String formKey = getString(0);
			final String fileKey = getString(1);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				context.getForm().getAndroidProxy().checkPermission(new Runnable() {
					@Override
					public void run() {
						AsyncJobUtils.postAsyncJob(context,
								AttachmentHelper.uploadOnlyJob(context.getForm(), formKey, fileKey), executor);
					}
				}, new IOnError() {
					@Override
					public void onError(Exception e) {
						executor.terminate(false, new NoneMessageException());
					}
				}, Manifest.permission.READ_EXTERNAL_STORAGE);
			} else {
				AsyncJobUtils.postAsyncJob(context,
						AttachmentHelper.uploadOnlyJob(context.getForm(), formKey, fileKey), executor);
			}
			return true;
		}
	}

	/**
	 * Opens an attachment from the form key, component key and optional isDefault flag.
	 */
	private class OpenAttachment extends BaseViewFunctionImpl {
		@Override
		public boolean checkAsync(String cmd, IEvalContext ctx, Object[] args) {
			return true;
		}

		@Override
		public Object evalImpl(String cmd, final ViewEvalContext context, final Object[] args, final IExecutor executor) throws Exception {
			final String formKey = getString(0);
			final String imageCompKey = getString(1);
			final boolean isDefault = getBoolean(2, false);

			String[] permissions = null;
			// The permission list depends on the API level: write plus read from API 16, write
			// alone before it, because the read permission is absent there. Denying any of them
			// terminates the script.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
			} else {
				permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
			}
			context.getForm().getAndroidProxy().checkPermission(new Runnable() {
				@Override
				public void run() {
					AsyncJobUtils.postAsyncJob(context,
							new AttachmentHelper.OpenAttachmentJob(context.getForm(), formKey, imageCompKey, isDefault), executor);
				}
			}, new IOnError() {
				@Override
				public void onError(Exception e) {
					executor.terminate(false, new NoneMessageException());
				}
			}, permissions);
			return true;
		}
	}

	/**
	 * Downloads an attachment after WRITE_EXTERNAL_STORAGE is granted, via
	 * AttachmentHelper.DownloadAttachmentJob.
	 */
	private class DownloadAttachment extends BaseViewFunctionImpl {

		@Override
		public boolean checkAsync(String cmd, IEvalContext ctx, Object[] args) {
			return true;
		}

		@Override
		public Object evalImpl(String cmd, final ViewEvalContext context, final Object[] args, final IExecutor executor) throws Exception {
			final String formKey = getString(0);
			final String imageCompKey = getString(1);
			context.getForm().getAndroidProxy().checkPermission(new Runnable() {
				@Override
				public void run() {
					AsyncJobUtils.postAsyncJob(context,
							new AttachmentHelper.DownloadAttachmentJob(context.getForm(), formKey, imageCompKey), executor);
				}
			}, new IOnError() {
				@Override
				public void onError(Exception e) {
					executor.terminate(false, new NoneMessageException());
				}
			}, Manifest.permission.WRITE_EXTERNAL_STORAGE);
			return true;
		}
	}

	/**
	 * Synchronous read of the clipboard's first item. coerceToText turns a non-text item, such as
	 * a URI, into its text form.
	 */
	private class GetFromClipboard extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(String cmd, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
			Context ctx = context.getAppContext().getContext();
			ClipboardManager clipboard = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
			if(clipboard != null){
				ClipData clip = clipboard.getPrimaryClip();
				// A missing clip or a clip with no items falls through to the final "" return, the
				// same result as a missing clipboard service.
				if (clip != null && clip.getItemCount() > 0){
					return clip.getItemAt(0).coerceToText(ctx).toString();// paste control
				}
			}else{
				return "";
			}
			return "";
		}
		
	}
	
	/**
	 * Synchronous write of arg 0 as an unlabeled plain-text clip. It returns true even when the
	 * clipboard service is unavailable and nothing was written.
	 */
	private class SetToClipboard extends BaseViewFunctionImpl {
		
		@Override
		public Object evalImpl(String cmd, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
			String s = this.getString(0);
			Context ctx = context.getAppContext().getContext();
			ClipboardManager clipboard = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
			if (clipboard != null) {
				ClipData clipData = ClipData.newPlainText(null, s);
				clipboard.setPrimaryClip(clipData);
			}
			return true;
		}

		
	}
	
	/**
	 * CallPhoneTask is itself the Runnable run on the granted path. It receives the number (arg 0)
	 * and the executor and finishes the script itself.
	 */
	private class CallPhone extends BaseViewFunctionImpl {

		@Override
		public boolean checkAsync(String cmd, IEvalContext ctx, Object[] args) {
			return true;
		}

		@Override
		public Object evalImpl(String cmd, final ViewEvalContext context, final Object[] args, final IExecutor executor) throws Exception {
			final CallPhoneTask task = new CallPhoneTask(context.getForm(), getString(0), executor);
			context.getForm().getAndroidProxy().checkPermission(task, new IOnError() {

				@Override
				public void onError(Exception e) {
					executor.terminate(false, new NoneMessageException());
				}
			}, Manifest.permission.CALL_PHONE);
			return true;
		}
		
	}
	
	/**
	 * Resolves the host of the app's configured URL and resumes with its textual IP address.
	 */
	private class GetHostAddress extends BaseViewFunctionImpl {

		@Override
		public boolean checkAsync(String cmd, IEvalContext ctx, Object[] args) {
			return true;
		}

		@Override
		public Object evalImpl(String cmd, final ViewEvalContext context, final Object[] args, final IExecutor executor)
				throws Exception {
			AsyncJobUtils.postAsyncJob(context, new BaseAsyncJob() {

				@Override
				public Object doInBackground() throws Exception {
					// Name resolution may go to the network, which Android forbids on the main
					// thread, hence the background job. The host is the one of getUrl's URL.
					InetAddress address = InetAddress.getByName(Uri.parse(context.getAppData().getUrl()).getHost());
					return address.getHostAddress();
				}
			}, executor);
			return true;
		}
		
	}
	
	/**
	 * Synchronous network snapshot. With no active network it returns null rather than an object
	 * with Available set to false.
	 */
	private class GetNetWorkInfo extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(String cmd, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
			JSONObject jo = new JSONObject();
			ConnectivityManager connectivity = (ConnectivityManager) context.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = connectivity.getActiveNetworkInfo();
			if(info != null){
				jo.put("Available", info.isAvailable());
				// Type is a ConnectivityManager constant, for example 0 for mobile and 1 for
				// Wi-Fi. TypeName is its readable name.
				jo.put("Type", info.getType());
				jo.put("TypeName", info.getTypeName());
			}else{
				return null;
			}
			return jo;
		}
		
	}
	

	/**
	 * Synchronous read of this app's own package name and version, with flags 0 because no extra
	 * package data is needed.
	 */
	private class GetPackageInfo extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(String cmd, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
			PackageManager manager = context.getContext().getPackageManager();
			PackageInfo packageInfo = manager.getPackageInfo(context.getContext().getPackageName(), 0);
			JSONObject jo = new JSONObject();
			jo.put("packageName", packageInfo.packageName);
			jo.put("versionCode", packageInfo.versionCode);
			jo.put("versionName", packageInfo.versionName);
			return jo;
		}
		
	}
	
	/**
	 * Always returns the constant "phone", whatever the arguments.
	 */
	private class GetUIAgent extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(String cmd, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
			return "phone";
		}
		
	}
	
	
	/**
	 * Shows a custom-layout toast. Arg 0 is the message; the optional JSON arg 1 may hold icon,
	 * iconPosition, position, duration and margin. Without settings, the toast keeps Toast's own
	 * gravity and duration.
	 */
	@SuppressWarnings("deprecation")
	private class ShowToast extends BaseViewFunctionImpl {
		
		@Override
		public Object evalImpl(String cmd, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
			Context ctx = context.getContext();
			
			String message = getString(0);
			
			Toast toast = new Toast(ctx);
			View layout = View.inflate(ctx, R.layout.toast_view, null);
			LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) layout.findViewById(R.id.toast_emailOne_root);
			AppCompatTextView textView = (AppCompatTextView) layout.findViewById(R.id.textToast);
			// The text view is only filled and made visible for a non-empty message, so an
			// icon-only toast is possible.
			if (!TextUtils.isEmpty(message)) {
				textView.setText(message);
				textView.setVisibility(View.VISIBLE);
			}

			AppCompatImageView imageView = (AppCompatImageView) layout.findViewById(R.id.imageToast);
			JSONObject settings = this.getJSONObject(1);
			if (settings != null) {
				// Defaults when settings exist: bottom gravity with a y offset of 200 px.
				int gravity = Gravity.BOTTOM;
				int margin = 200;

				if (settings.has("icon")) {
					//显示图标  && 设置图标
					Drawable icon = AppProxyHelper.getDrawable(context.getForm().getAppProxy(), settings.getString("icon"));
					// The image view becomes visible only if the icon name resolves to a drawable,
					// but the drawable is set either way, possibly to null.
					if (icon != null) {
						imageView.setVisibility(View.VISIBLE);
					}

					imageView.setImageDrawable(icon);


					if (settings.has("iconPosition")) {
						String iconPosition = settings.getString("iconPosition");
						// In a LinearLayout, bringToFront moves the image to the last child
						// position. "right" therefore puts it after the text horizontally, "top"
						// switches to vertical with the image first, and "bottom" does both to put
						// it below the text.
						if (iconPosition.equalsIgnoreCase("right")) {
							imageView.bringToFront();
						} else if (iconPosition.equalsIgnoreCase("top")) {
							linearLayoutCompat.setOrientation(LinearLayoutCompat.VERTICAL);
						} else if (iconPosition.equalsIgnoreCase("bottom")) {
							linearLayoutCompat.setOrientation(LinearLayoutCompat.VERTICAL);
							imageView.bringToFront();
						}
					}
				}

				if (settings.has("position")) {
					String position = settings.getString("position");
					// "center" drops the offset to 0, and "top" keeps the 200 px offset measured
					// from the top edge. Any other value keeps bottom gravity.
					if (position.equalsIgnoreCase("center")) {
						gravity = Gravity.CENTER;
						margin = 0;
					} else if (position.equalsIgnoreCase("top")) {
						gravity = Gravity.TOP;
					}
				}

				int duration = Toast.LENGTH_SHORT;

				// Only a case-insensitive "LONG" selects the long duration; any other value stays
				// short.
				if (settings.has("duration") && settings.getString("duration").equalsIgnoreCase("LONG")) {
					duration = Toast.LENGTH_LONG;
				}

				// Applied after position, so an explicit margin overrides even center's 0. The
				// value is converted from dp by MetricsUtil.dip2px, so "margin": 20 becomes 20 dp
				// in pixels.
				if (settings.has("margin")) {
					margin = MetricsUtil.dip2px(settings.getInt("margin"));
				}

				toast.setGravity(gravity, 0, margin);

				toast.setDuration(duration);
			}
			toast.setView(layout);
			toast.show();
			
			return true;
		}
	}
	
	/**
	 * Uploads the image held by an Image component, looked up by key (arg 0) before the permission
	 * request. It needs WRITE_EXTERNAL_STORAGE.
	 */
	private class UploadImage  extends BaseViewFunctionImpl {

		@Override
		public boolean checkAsync(String cmd, IEvalContext ctx, Object[] args) {
			return true;
		}

		@Override
		public Object evalImpl(String cmd, final ViewEvalContext context, final Object[] args, final IExecutor executor) throws Exception {
			final Image image = ViewEvalContextHelper.findComponent(context, getString(0), Image.class, cmd);
			context.getForm().getAndroidProxy().checkPermission(new Runnable() {
				@Override
				public void run() {
					// The component's failed-upload marker is cleared before a new attempt, when
					// the component has an implementation.
					if (image.getImpl() != null) {
						image.getImpl().removeUploadFailedIcon();
					}
					// The source is the component's value parsed as a URI. formKey (arg 1)
					// defaults to the current form's key, oid (arg 2) to -1 and updateDB (arg 3)
					// to false. Compress width and height (args 4 and 5) default to 0.
					UploadImageJob job = new UploadImageJob(context.getForm().getAppProxy().getContext(), image, Uri.parse(image.getValue())
							).setFormKey(getString(1, context.getForm().getKey())
							).setOid(getLong(2, -1)
							).setExecutor(executor
							).setComponentKey(image.getKey()
							).setUpdateDB(getBoolean(3, false)
							).setCompressWidth(getInt(4, 0)
							).setCompressHeight(getInt(5, 0));

					AsyncJobUtils.postAsyncJob(context, job, executor);
				}
			}, new IOnError() {
				@Override
				public void onError(Exception e) {
					executor.terminate(false, new NoneMessageException());
				}
			}, Manifest.permission.WRITE_EXTERNAL_STORAGE);
			return true;

		}
	}

	/**
	 * Picks an image from the photo album. Its arguments mirror TakePhoto, but the key is read
	 * before the permission request rather than inside the Runnable.
	 */
	private class SelectPhoto  extends BaseViewFunctionImpl {

		@Override
		public boolean checkAsync(String cmd, IEvalContext ctx, Object[] args) {
			return true;
		}

		@Override
		public Object evalImpl(String cmd, final ViewEvalContext context, final Object[] args, final IExecutor executor)
				throws Exception {
			final String key = getString(0);
			context.getForm().getAndroidProxy().checkPermission(new Runnable() {
				@Override
				public void run() {
					PhotoAlbumCallback callback;
					// With a key, the result is bound to that Image component and arguments 1 to 4
					// set upload, path and oid, and database update. Without one, a form-level
					// callback is used and those arguments are ignored.
					if (key != null) {
						Image image = ViewEvalContextHelper.findComponent(context, key, Image.class, cmd);
						if (image.getImpl() != null) {
							image.getImpl().removeUploadFailedIcon();
						}
						callback = new PhotoAlbumCallback(image, context, executor);
						callback.setUpload(getBoolean(1, false));
						callback.setPath(getString(2, context.getForm().getKey()), getLong(3, -1));
						callback.setUpdateDB(getBoolean(4, false));
					} else {
						callback = new PhotoAlbumCallback(context.getForm(), context, executor);
					}
					callback.doCmd();
				}
			}, new IOnError() {
				@Override
				public void onError(Exception e) {
					executor.terminate(false, new NoneMessageException());
				}
			}, Manifest.permission.WRITE_EXTERNAL_STORAGE);
			return true;
		}
		
		
	}
	
	/**
	 * Takes a photo after both CAMERA and WRITE_EXTERNAL_STORAGE are granted. The optional
	 * component key and upload settings are handled as in SelectPhoto.
	 */
	private class TakePhoto  extends BaseViewFunctionImpl {

		@Override
		public boolean checkAsync(String cmd, IEvalContext ctx, Object[] args) {
			return true;
		}

		@Override
		public Object evalImpl(String cmd, final ViewEvalContext context, final Object[] args, final IExecutor executor) throws Exception {
			context.getForm().getAndroidProxy().checkPermission(new Runnable() {
				@Override
				public void run() {
					TakePhotoCallback callback;
					String key = getString(0);
					if (key != null) {
						Image image = ViewEvalContextHelper.findComponent(context, key, Image.class, cmd);
						if (image.getImpl() != null) {
							image.getImpl().removeUploadFailedIcon();
						}
						callback = new TakePhotoCallback(image, context, executor);
						callback.setUpload(getBoolean(1, false));
						// The path defaults to the current form's key and the oid to -1, the same
						// defaults as SelectPhoto and UploadImage.
						callback.setPath(getString(2, context.getForm().getKey()), getLong(3, -1));
						callback.setUpdataDB(getBoolean(4, false));
					} else {
						callback = new TakePhotoCallback(context.getForm(), context, executor);
					}
					callback.doCmd();
				}
			}, new IOnError() {
				@Override
				public void onError(Exception e) {
					executor.terminate(false, new NoneMessageException());
				}
			}, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
			return true;
		}
		
		
	}
	
	/**
	 * Synchronous: stores arg 1 under the name in arg 0 in the app-wide location parameters and
	 * returns whatever that put returns.
	 */
	private class PushLocationPara extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(String cmd, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {			
			return context.getAppData().getLocationPara().put(this.getString(0), this.get(1));
		}
		
	}
	
	/**
	 * Starts background location tracking with the provider type (arg 0) and JSON parameters (arg
	 * 1). The task is built before the permission request, so its arguments are read at call time.
	 */
	private class StartLocationService extends BaseViewFunctionImpl{

		@Override
		public boolean checkAsync(String cmd, IEvalContext ctx, Object[] args) {
			return true;
		}

		@Override
		public Object evalImpl(String cmd, final ViewEvalContext context, final Object[] args, final IExecutor executor)
				throws Exception {
			// Both fine and coarse location permissions are requested; denial terminates with
			// false.
			context.getForm().getAndroidProxy().checkPermission(new StartLocationServiceTask(context, executor, this.getString(0), this.getJSONObject(1))
					, new IOnError() {
				@Override
				public void onError(Exception e) {
					executor.terminate(false, new NoneMessageException());
				}
			}, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
			return true;	
		}
		
	}
	
	/**
	 * Synchronous stop of LocationTaskService. If the service is not running, stopService has no
	 * effect, and null is returned in both cases.
	 */
	private class StopLocationService extends BaseViewFunctionImpl{

		@Override
		public Object evalImpl(String cmd, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
			Context c = context.getContext();					
			c.stopService(new Intent(c, LocationTaskService.class));
			return null;
		}	
	}
	
	/**
	 * Fetches the last known location from the provider in arg 0, which defaults to the network
	 * provider. It needs the same location permissions as StartLocationService.
	 */
	private class GetLastLocation extends BaseViewFunctionImpl{

		@Override
		public boolean checkAsync(String cmd, IEvalContext ctx, Object[] args) {
			return true;
		}

		@Override
		public Object evalImpl(String cmd, final ViewEvalContext context, final Object[] args, final IExecutor executor)
				throws Exception {
			context.getForm().getAndroidProxy().checkPermission(new GetLastLocationTask(context.getForm(), executor, this.getString(0, LocationManager.NETWORK_PROVIDER))
					, new IOnError() {
				@Override
				public void onError(Exception e) {
					executor.terminate(false, new NoneMessageException());
				}
			}, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
			
			return true;
		}
	}
	
	/**
	 * One-shot location request. The provider defaults to the network provider, and the integer
	 * arg 1, default 0, is passed to GetLocationTask unchanged.
	 */
	private class GetLocation extends BaseViewFunctionImpl{

		@Override
		public boolean checkAsync(String cmd, IEvalContext ctx, Object[] args) {
			return true;
		}

		@Override
		public Object evalImpl(String cmd, final ViewEvalContext context, final Object[] args, final IExecutor executor)
				throws Exception {
			context.getForm().getAndroidProxy().checkPermission(new GetLocationTask(context.getForm(), executor, this.getString(0, LocationManager.NETWORK_PROVIDER), this.getInt(1, 0))
					, new IOnError() {
				@Override
				public void onError(Exception e) {
					executor.terminate(false, new NoneMessageException());
				}
			}, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
			return true;
		}
	}
}
