/*
 * Exposes Android Bluetooth operations to form scripts, with each public method finishing the
 * given IExecutor in one of two ways: it resumes it with a status code, boolean or bond state, or
 * it terminates it with an exception. The system adapter is fetched lazily and cached. Discovery
 * and bonding register broadcast receivers on the form's activity and keep them in fields, so a
 * new search or bond first unregisters the previous one, and release() clears both receivers and
 * the cached adapter. Discovered devices become Device snapshots whose JSON is written into form
 * parameters, and optional script formulas run on each event through the form's chain queue.
 * Sending runs as an async job that opens an RFCOMM socket to the device and writes a string or a
 * file's bytes.
 */
package com.vellelia.yeslibrary.ui.form.internal;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.common.json.JSONHelper;
import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.common.util.ModalCallbackUtil;
import com.vellelia.yeslibrary.device.AttachmentHelper;
import com.vellelia.yeslibrary.parser.EvalScope;
import com.vellelia.yeslibrary.parser.base.IDelayDo;
import com.vellelia.yeslibrary.parser.base.IExecutor;
import com.vellelia.yeslibrary.ui.app.IActivityCallback;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.chain.internal.ChainTask;
import com.vellelia.yeslibrary.ui.exception.ViewException;
import com.vellelia.yeslibrary.ui.form.expr.ViewEvalContext;
import com.vellelia.yeslibrary.ui.task.async.AsyncJobUtils;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;
import com.vellelia.yeslibrary.ui.task.async.NoneMessageException;
import com.vellelia.yeslibrary.ui.task.base.ChainEvalTask;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressWarnings("unchecked")
public class BluetoothManager {
    /**
     * Status values returned to scripts through resumeExecutor. 0 means success, the negative
     * values mean a disabled or missing adapter, and 1 to 3 are bond states as mapped by
     * convertBondState, independent of Android's own BOND_* numbers.
     */
    private static final int DISABLE = -1, UNSUPPORTED = -2, SUCCESS = 0, BOND_NONE = 1, BOND_BONDING = 2, BOND_BONDED = 3;
    /**
     * Keys looked up in the map split from callbackStr; the formula stored under each key is
     * queued when the matching discovery or bond event arrives.
     */
    private static final String CALLBACK_FOUND = "FOUND", CALLBACK_END = "END", CALLBACK_START = "START",
            CALLBACK_BOND_BONDING = "BONDING", CALLBACK_BOND_BONDED = "BONDED", CALLBACK_BOND_NONE = "NONE";
    /**
     * Service UUID passed to createRfcommSocketToServiceRecord when SendJob opens its first
     * connection attempt.
     */
    private static final UUID UUID_SEND = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private final IForm mForm;
    @Nullable
    private BluetoothAdapter mBluetoothAdapter;
    @Nullable
    private BroadcastReceiver mDiscoveryReceiver, mBondReceiver;

    BluetoothManager(IForm form) {
        mForm = form;
    }

    /**
     * An enabled adapter resolves at once with SUCCESS. A disabled one shows the system enable
     * request through the form's fragment, and the registered callback later resumes with SUCCESS
     * on RESULT_OK or DISABLE otherwise. A missing fragment ends with the system error.
     */
    public void open(final IExecutor executor) {
        BluetoothAdapter adapter = getBluetoothAdapter();
        if (null == adapter) {
            resumeExecutor(executor, UNSUPPORTED);
        } else if (adapter.isEnabled()) {
            resumeExecutor(executor, SUCCESS);
        } else {
            Fragment fragment = mForm.getAndroidProxy().getFragment();
            if (null == fragment) {
                terminateExecutor(executor);
            } else {
                // The request code returned by addCallback ties the activity result of the enable
                // request back to this callback.
                int requestCode = mForm.getAndroidProxy().addCallback(new IActivityCallback() {
                    @Override
                    public boolean onResult(IForm form, Fragment fragment, int requestCode, int resultCode, Intent data) {
                        if (resultCode == android.app.Activity.RESULT_OK) {
                            resumeExecutor(executor, SUCCESS);
                        } else {
                            resumeExecutor(executor, DISABLE);
                        }
                        return true;
                    }
                });
                fragment.startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), requestCode);
            }
        }
    }

    /**
     * An adapter that is already off counts as success; if disable() returns false, the executor
     * is terminated with the system error.
     */
    public void close(IExecutor executor) {
        BluetoothAdapter adapter = getBluetoothAdapter();
        if (null == adapter) {
            resumeExecutor(executor, UNSUPPORTED);
        } else if (!adapter.isEnabled()) {
            resumeExecutor(executor, SUCCESS);
        } else if (adapter.disable()) {
            resumeExecutor(executor, SUCCESS);
        } else {
            terminateExecutor(executor);
        }
    }

    /**
     * Resumes with SUCCESS only when an adapter exists and is enabled; in the other cases the
     * guard helper has already resumed with UNSUPPORTED or DISABLE.
     */
    public void isOpen(IExecutor executor) {
        BluetoothAdapter adapter = getBluetoothAdapter(executor);
        if (null == adapter) {
            return;
        }
        resumeExecutor(executor, SUCCESS);
    }

    /**
     * A null executor is ignored, and an exception thrown by resume is turned into terminate.
     * terminateExecutor below has no such null check.
     */
    private void resumeExecutor(IExecutor executor, Object result) {
        if (null != executor) {
            try {
                executor.resume(result);
            } catch (Exception e) {
                executor.terminate(null, e);
            }
        }
    }

    /**
     * Error 105 with the BluetoothSystemError message is used whenever a system call returns
     * failure or no activity or fragment is available.
     */
    private void terminateExecutor(IExecutor executor) {
        executor.terminate(null, new ViewException(105, new ErrorInfo(R.string.BluetoothSystemError)));
    }

    @Nullable
    private BluetoothAdapter getBluetoothAdapter() {
        if (null == mBluetoothAdapter) {
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }
        return mBluetoothAdapter;
    }

    /**
     * Guard used by most commands: on a missing or disabled adapter it resumes the executor with a
     * status value, not an error, and returns null, so callers only need to return.
     */
    @Nullable
    private BluetoothAdapter getBluetoothAdapter(IExecutor executor) {
        BluetoothAdapter adapter = getBluetoothAdapter();
        if (null == adapter) {
            resumeExecutor(executor, UNSUPPORTED);
            return null;
        } else if (!adapter.isEnabled()) {
            resumeExecutor(executor, DISABLE);
            return null;
        }
        return adapter;
    }

    /**
     * The executor resolves as soon as discovery starts, and results arrive later through the
     * receiver. Devices are keyed by address, so a bonded device that discovery finds again stays
     * at its first position in the final list, but it fires the parameter task and the FOUND
     * callback twice.
     */
    public void startSearch(final ViewEvalContext evalContext, IExecutor executor, final EvalScope scope, final IForm form,
                            @Nullable final String deviceParaKey, @Nullable final String deviceListParaKey, @Nullable String callbackStr) {
        BluetoothAdapter adapter = getBluetoothAdapter(executor);
        if (null == adapter) {
            return;
        }
        final LinkedHashMap<String, Device> deviceMap = new LinkedHashMap<>();
        final Map<String, String> callbackMap = ModalCallbackUtil.split(callbackStr, true);
        android.app.Activity act = mForm.getAndroidProxy().getActivity();
        if (null == act) {
            terminateExecutor(executor);
            return;
        }
        // Unregisters any earlier discovery receiver and stops a running scan, so an old receiver
        // cannot keep feeding its own stale map.
        cancelSearch();
        // Already-bonded devices are reported before discovery starts, each one pushing a
        // parameter task and a FOUND callback.
        Set<BluetoothDevice> bondedDevices = adapter.getBondedDevices();
        if (null != bondedDevices) {
            for (BluetoothDevice device : bondedDevices) {
                addDevice(evalContext, scope, form, callbackMap, deviceParaKey, device, deviceMap);
            }
        }
        IntentFilter intentFilter = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        intentFilter.addAction(BluetoothDevice.ACTION_FOUND);
        intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        mDiscoveryReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (TextUtils.isEmpty(action)) {
                    return;
                }
                switch (action) {
                    case BluetoothDevice.ACTION_FOUND: {
                        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                        // If the device extra is missing, the Device constructor throws, and
                        // addDevice catches and logs the exception.
                        addDevice(evalContext, scope, form, callbackMap, deviceParaKey, device, deviceMap);
                    }
                    break;
                    case BluetoothAdapter.ACTION_DISCOVERY_FINISHED: {
                        // Releases the receiver first so no later broadcast touches this map, then
                        // publishes the whole list and runs the END formula.
                        cancelSearch();
                        addDeviceMap(evalContext, scope, form, callbackMap, deviceListParaKey, deviceMap);
                    }
                    break;
                    case BluetoothAdapter.ACTION_DISCOVERY_STARTED: {
                        performCallback(evalContext, scope, form, callbackMap, CALLBACK_START);
                    }
                    break;
                }
            }
        };
        // Registered before startDiscovery so the DISCOVERY_STARTED broadcast, which triggers the
        // START formula, is not missed.
        act.registerReceiver(mDiscoveryReceiver, intentFilter);
        if (adapter.startDiscovery()) {
            resumeExecutor(executor, SUCCESS);
        } else {
            terminateExecutor(executor);
        }
    }

    /**
     * Does nothing if any context argument is null or no non-empty formula exists for the key. The
     * formula is queued as a ChainEvalTask, so it runs after tasks pushed earlier, such as the
     * parameter task queued by addDevice.
     */
    private void performCallback(ViewEvalContext evalContext, EvalScope scope, IForm form,
                                 @Nullable Map<String, String> callbackMap, String key) {
        if (null == evalContext || null == scope || null == form || null == callbackMap) {
            return;
        }
        String formulaStr = callbackMap.get(key);
        if (!TextUtils.isEmpty(formulaStr)) {
            form.getChainQueue().push(new ChainEvalTask(form, evalContext, scope, formulaStr));
        }
    }

    /**
     * Failures, such as a null device, are logged and skipped so one bad entry does not end the
     * search. The parameter write is queued before the FOUND formula, so that formula sees this
     * device in deviceParaKey.
     */
    private void addDevice(final ViewEvalContext evalContext,
                           final EvalScope scope, final IForm form, @Nullable final Map<String, String> callbackMap,
                           @Nullable final String deviceParaKey, BluetoothDevice device,
                           LinkedHashMap<String, Device> deviceMap) {
        try {
            Device d = new Device(device);
            // JSON is built here, so the queued task writes the device as it was when reported.
            final JSONObject o = d.toJSON();
            deviceMap.put(d.address, d);
            form.getChainQueue().push(new ChainTask() {

                @Override
                public IDelayDo doTask() throws Exception {
                    evalContext.getForm().setParameter(deviceParaKey, o);
                    return null;
                }

            });
            performCallback(evalContext, scope, form, callbackMap, CALLBACK_FOUND);
        } catch (Exception e) {
            LogUtils.printStackTrace(e);
        }
    }

    /**
     * Unlike addDevice, this sets the list parameter directly rather than through the chain queue,
     * then queues the END formula. Errors are only logged by message.
     */
    private void addDeviceMap(final ViewEvalContext evalContext, EvalScope scope, IForm form,
                              @Nullable final Map<String, String> callbackMap, @Nullable final String deviceListParaKey,
                              final LinkedHashMap<String, Device> deviceMap) {
        try {
            JSONArray array = new JSONArray();
            for (Device device : deviceMap.values()) {
                array.put(device.toJSON());
            }
            evalContext.getForm().setParameter(deviceListParaKey, array);
            performCallback(evalContext, scope, form, callbackMap, CALLBACK_END);
        } catch (Exception e) {
            LogUtils.e(BluetoothManager.class.toString(), e.getMessage());
        }
    }

    /**
     * cancelSearch must run before the adapter field is cleared, because it reads that field to
     * stop an active discovery.
     */
    public void release() {
        cancelSearch();
        releaseBondReceiver();
        mBluetoothAdapter = null;
    }

    /**
     * The search receiver is released after the executor is resolved, whether or not
     * cancelDiscovery succeeded.
     */
    public void stopSearch(IExecutor executor) {
        BluetoothAdapter adapter = getBluetoothAdapter(executor);
        if (null == adapter) {
            return;
        }
        if (adapter.cancelDiscovery()) {
            resumeExecutor(executor, SUCCESS);
        } else {
            terminateExecutor(executor);
        }
        releaseSearchReceiver();
    }

    /**
     * Reads the field directly rather than through the getter, so it never creates an adapter just
     * to cancel.
     */
    private void cancelSearch() {
        releaseSearchReceiver();
        if (null != mBluetoothAdapter && mBluetoothAdapter.isDiscovering()) {
            mBluetoothAdapter.cancelDiscovery();
        }
    }

    /**
     * Synchronized because cancelSearch is also reached from SendJob's background thread, while
     * search commands run elsewhere.
     */
    private synchronized void releaseSearchReceiver() {
        if (null != mDiscoveryReceiver) {
            // If the activity is gone, the receiver is not unregistered, but the field is still
            // cleared.
            Activity act = mForm.getAndroidProxy().getActivity();
            if (null != act) {
                act.unregisterReceiver(mDiscoveryReceiver);
            }
            mDiscoveryReceiver = null;
        }
    }

    private void releaseBondReceiver() {
        if (null != mBondReceiver) {
            Activity act = mForm.getAndroidProxy().getActivity();
            if (null != act) {
                act.unregisterReceiver(mBondReceiver);
            }
            mBondReceiver = null;
        }
    }

    /**
     * Resumes with a boolean rather than a status code; it is false until some other call has
     * cached the adapter.
     */
    public void isSearching(IExecutor executor) {
        resumeExecutor(executor, null != mBluetoothAdapter && mBluetoothAdapter.isDiscovering());
    }

    /**
     * A device that is already bonded or bonding resolves with SUCCESS and registers no receiver.
     * Otherwise the executor reports only whether bonding started, and later state changes reach
     * scripts through the BONDING, BONDED and NONE formulas.
     */
    public void bond(final ViewEvalContext evalContext, IExecutor executor, final EvalScope scope, final IForm form, String deviceAddress,
                     @Nullable String callbackStr) {
        BluetoothDevice device = getDevice(executor, deviceAddress);
        if (null == device) {
            return;
        } else if (device.getBondState() != BluetoothDevice.BOND_NONE) {
            resumeExecutor(executor, SUCCESS);
            return;
        }
        final Map<String, String> callbackMap = ModalCallbackUtil.split(callbackStr, true);
        Activity act = mForm.getAndroidProxy().getActivity();
        if (null == act) {
            terminateExecutor(executor);
            return;
        }
        releaseBondReceiver();
        IntentFilter intentFilter = new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        mBondReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // The device address is not compared, so bond changes of any device run these
                // formulas while this receiver is registered.
                if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
                    final BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    switch (device.getBondState()) {
                        case BluetoothDevice.BOND_BONDING:
                            performCallback(evalContext, scope, form, callbackMap, CALLBACK_BOND_BONDING);
                            break;
                        case BluetoothDevice.BOND_BONDED:
                            performCallback(evalContext, scope, form, callbackMap, CALLBACK_BOND_BONDED);
                            break;
                        case BluetoothDevice.BOND_NONE:
                            performCallback(evalContext, scope, form, callbackMap, CALLBACK_BOND_NONE);
                            break;
                    }
                }
            }
        };
        act.registerReceiver(mBondReceiver, intentFilter);
        boolean success;
        // API 19 and later call createBond directly; older releases invoke the same method by
        // reflection. A non-Boolean result counts as failure, and a reflection error terminates
        // with that exception instead of error 105.
        if (Build.VERSION.SDK_INT >= 19) {
            success = device.createBond();
        } else {
            try {
                Method method = BluetoothDevice.class.getMethod("createBond");
                Object o = method.invoke(device);
                if (o instanceof Boolean) {
                    success = ((Boolean) o).booleanValue();
                } else {
                    success = false;
                }
            } catch (Exception e) {
                executor.terminate(null, e);
                return;
            }
        }
        if (success) {
            resumeExecutor(executor, SUCCESS);
        } else {
            terminateExecutor(executor);
        }
    }

    /**
     * Resumes with the library's own code, for example Android's BOND_BONDING becomes 2.
     */
    public void getBondState(IExecutor executor, String deviceAddress) {
        BluetoothDevice device = getDevice(executor, deviceAddress);
        if (null == device) {
            return;
        }
        resumeExecutor(executor, convertBondState(device.getBondState()));
    }

    /**
     * getRemoteDevice throws on a malformed address, which ends the executor with error 104
     * carrying that address.
     */
    @Nullable
    private BluetoothDevice getDevice(IExecutor executor, String deviceAddress) {
        BluetoothAdapter adapter = getBluetoothAdapter(executor);
        if (null == adapter) {
            return null;
        }
        try {
            return adapter.getRemoteDevice(deviceAddress);
        } catch (Exception e) {
            executor.terminate(null, new ViewException(104, new ErrorInfo(R.string.InvalidMACAddress, deviceAddress)));
            return null;
        }
    }

    /**
     * An empty or null string fails with NoneMessageException before the adapter is even checked.
     */
    public void sendString(ViewEvalContext evalContext, IExecutor executor, String deviceAddress, @Nullable String str) {
        if (TextUtils.isEmpty(str)) {
            executor.terminate(null, new NoneMessageException());
            return;
        }
        BluetoothDevice device = getDevice(executor, deviceAddress);
        if (null == device) {
            return;
        }
        AsyncJobUtils.postAsyncJob(evalContext, new SendJob(device, null, str), executor);
    }

    public void sendAttachment(ViewEvalContext evalContext, IExecutor executor, IForm form, String deviceAddress, @Nullable String formKey, String attCaption) {
        BluetoothDevice device = getDevice(executor, deviceAddress);
        if (null == device) {
            return;
        }
        // An empty formKey falls back to the current form's key when looking up the local
        // attachment.
        String key = TextUtils.isEmpty(formKey) ? form.getKey() : formKey;
        Context context = evalContext.getContext();
        File file = AttachmentHelper.getLocalAttachment(context, key, attCaption);
        // Only an existing local file is sent; otherwise the executor ends with an
        // attachment-not-found message.
        if (null != file && file.exists()) {
            AsyncJobUtils.postAsyncJob(evalContext, new SendJob(device, file, null), executor);
        } else {
            executor.terminate(null, new RuntimeException(context.getString(R.string.message_attachment_not_found)));
        }
    }

    /**
     * Any unrecognised system state maps to BOND_NONE (1).
     */
    private int convertBondState(int systemState) {
        switch (systemState) {
            case BluetoothDevice.BOND_BONDED:
                return BOND_BONDED;
            case BluetoothDevice.BOND_BONDING:
                return BOND_BONDING;
            case BluetoothDevice.BOND_NONE:
            default:
                return BOND_NONE;
        }
    }

    /**
     * The two callers set exactly one of file and string, though doInBackground handles both,
     * writing the string first.
     */
    private class SendJob extends BaseAsyncJob<Object> {
        private final BluetoothDevice mDevice;
        @Nullable
        private final File mFile;
        @Nullable
        private final String mStr;


        private SendJob(BluetoothDevice device, @Nullable File file, @Nullable String str) {
            mDevice = device;
            mFile = file;
            mStr = str;
        }

        @Override
        public Object doInBackground() throws Exception {
            BluetoothSocket socket = null, backup = null;
            OutputStream os = null;
            BufferedInputStream bis = null;
            try {
                // Stops any running discovery before connecting, since an active scan competes
                // with the connection attempt.
                cancelSearch();
                socket = mDevice.createRfcommSocketToServiceRecord(UUID_SEND);
                try {
                    socket.connect();
                } catch (Exception e) {
                    try {
                        // The failed socket is closed before the fallback replaces it; if the
                        // fallback also fails, the outer catch reports error 113.
                        socket.close();
                    } catch (Exception closeError) {
                        LogUtils.printStackTrace(closeError);
                    }
                    // Fall back to the hidden createRfcommSocket on channel 2
                    Method method = BluetoothDevice.class.getMethod("createRfcommSocket", int.class);
                    backup = (BluetoothSocket) method.invoke(mDevice, 2);
                    // socket now points at the fallback, so the finally block closes the
                    // connection actually used.
                    socket = backup;
                    backup.connect();
                }
                os = socket.getOutputStream();
                if (null != mStr) {
                    // getBytes uses the platform default charset, which is UTF-8 on Android.
                    os.write(mStr.getBytes());
                    os.flush();
                }
                if (null != mFile) {
                    bis = new BufferedInputStream(new FileInputStream(mFile));
                    // The file is copied in 1024-byte chunks with a flush after each one; a
                    // 2500-byte file is written as 1024, 1024 and 452 bytes.
                    final byte[] buf = new byte[1024];
                    int ret = 0;
                    while (true) {
                        ret = bis.read(buf, 0, buf.length);
                        if (-1 == ret) {
                            break;
                        }
                        os.write(buf, 0, ret);
                        os.flush();
                    }
                }
            } catch (Exception e) {
                // Any connect, read or write failure is logged and replaced by error 113 with the
                // transfer-error message.
                LogUtils.printStackTrace(e);
                throw new ViewException(113, new ErrorInfo(R.string.BluetoothTransferError));
            } finally {
                try {
                    if (null != bis) {
                        bis.close();
                    }
                    if (null != os) {
                        os.close();
                    }
                    if (null != socket) {
                        socket.close();
                    }
                } catch (Exception e) {
                    LogUtils.printStackTrace(e);
                }
            }
            // Reached only when no exception was thrown, so the job result is the SUCCESS code 0.
            return SUCCESS;
        }
    }

    /**
     * Snapshot taken when a device is reported: a null name is stored as an empty string, and type
     * holds the major device class from the device's Bluetooth class.
     */
    private class Device {
        private final String name, address;
        private final int type, bondState;

        private Device(@NonNull BluetoothDevice d) {
            String name = d.getName();
            this.name = null == name ? "" : name;
            address = d.getAddress();
            type = d.getBluetoothClass().getMajorDeviceClass();
            bondState = d.getBondState();
        }

        /**
         * The bond state is written as the library's 1 to 3 code, not Android's raw value.
         */
        public JSONObject toJSON() throws Exception {
            JSONObject object = new JSONObject();
            JSONHelper.writeToJSON(object, "name", name, "");
            JSONHelper.writeToJSON(object, "address", address, "");
            JSONHelper.writeToJSON(object, "type", type, -1);
            JSONHelper.writeToJSON(object, "bondState", convertBondState(bondState), -1);
            return object;
        }
    }
}
