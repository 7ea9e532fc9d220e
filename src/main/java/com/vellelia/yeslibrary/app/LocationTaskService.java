/*
 * Background location reporting as a started service. onCreate starts a private HandlerThread and
 * a Handler on it, and onStartCommand reads the provider, service name and limits from the
 * intent's extras and posts requestUpdates to that thread. The location listener callbacks then
 * arrive on the same thread's looper, so onLocationChanged can make a blocking server call.
 * onProviderDisabled and a new start both reuse requestUpdates, and onDestroy cancels it before
 * removing the listener and quitting the thread.
 */
package com.vellelia.yeslibrary.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.proxy.ServiceProxyFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * Background location reporting, started by the script StartLocationService and stopped by
 * StopLocationService. Each location from the chosen provider goes to the server service named
 * "serviceName", as parameters next to the ones that PushLocationPara set. When the provider is
 * switched off, updates are requested again after "failedDelayMillis".
 */
public class LocationTaskService extends Service implements LocationListener {
	private static final String TAG = "LocationTaskService";
	private static final String CHANNEL_ID = "LocationTaskService";
	/**
	 * Id of the foreground notification; it only has to stay the same while the service runs.
	 */
	private static final int NOTIFICATION_ID = 0x10CA;
	/**
	 * Used when the intent has no time extra: at most one update per 60000 ms, one minute.
	 */
	private static final long DEFAULT_MIN_TIME = 60000;
	/**
	 * Used when the intent has no retry extra: after the provider is switched off, updates are
	 * requested again 10000 ms later.
	 */
	private static final long DEFAULT_FAILED_DELAY = 10000;

	private HandlerThread thread;
	private Handler handler;
	private LocationManager locationManager;
	private String provider;
	private String serviceName;
	private long minTime;
	private float minDistance;
	private long failedDelayMillis;

	/**
	 * Runs on the handler thread and passes that thread's looper, so every listener callback is
	 * delivered there. Without the location permission the request throws SecurityException, and
	 * the service stops.
	 */
	private final Runnable requestUpdates = new Runnable() {
		@Override
		public void run() {
			try {
				locationManager.requestLocationUpdates(provider, minTime, minDistance, LocationTaskService.this, thread.getLooper());
			} catch (SecurityException e) {
				LogUtils.printStackTrace(e);
				stopSelf();
			}
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		this.thread = new HandlerThread(TAG);
		this.thread.start();
		this.handler = new Handler(this.thread.getLooper());
		this.locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A null intent carries no provider or service name, so there is nothing to report and the
		// service stops.
		if (intent == null) {
			stopSelf();
			return START_NOT_STICKY;
		}
		// From Android O StartLocationServiceTask starts it with startForegroundService, which needs startForeground.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O || intent.getBooleanExtra(AppInnerInterface.EXTRA_LOCATION_FOREGROUND, false)) {
			startForeground(NOTIFICATION_ID, newNotification());
		}
		this.provider = intent.getStringExtra(AppInnerInterface.EXTRA_LOCATION_PROVIDER);
		this.serviceName = intent.getStringExtra(AppInnerInterface.EXTRA_LOCATION_NAME);
		this.minTime = intent.getLongExtra(AppInnerInterface.EXTRA_LOCATION_TIME, DEFAULT_MIN_TIME);
		// The extra is read as a double and narrowed to float; the default 0 sets no distance
		// limit, so only minTime spaces the updates.
		this.minDistance = (float) intent.getDoubleExtra(AppInnerInterface.EXTRA_LOCATION_DISTANCE, 0);
		this.failedDelayMillis = intent.getLongExtra(AppInnerInterface.EXTRA_LOCATION_FAILED_DELAY, DEFAULT_FAILED_DELAY);
		// A new start replaces the running request.
		this.handler.removeCallbacks(this.requestUpdates);
		this.locationManager.removeUpdates(this);
		this.handler.post(this.requestUpdates);
		// If the process is killed, the system restarts the service with this same intent, which
		// brings the settings back.
		return START_REDELIVER_INTENT;
	}

	private Notification newNotification() {
		NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// From Android O a notification needs a channel.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager != null) {
			manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, getApplicationInfo().loadLabel(getPackageManager()),
					NotificationManager.IMPORTANCE_LOW));
		}
		return new NotificationCompat.Builder(this, CHANNEL_ID)
				.setSmallIcon(getApplicationInfo().icon)
				.setContentTitle(getApplicationInfo().loadLabel(getPackageManager()))
				.build();
	}

	/**
	 * Runs on the service's own thread, so the server call does not block the UI.
	 */
	@Override
	public void onLocationChanged(Location location) {
		// Without a service name the location is dropped.
		if (TextUtils.isEmpty(this.serviceName)) {
			return;
		}
		IAppProxy appProxy = DefaultApplication.getAppProxy(this);
		Map<String, Object> paras = new HashMap<String, Object>();
		Map<String, Object> locationPara = appProxy.getAppData().getLocationPara();
		if (locationPara != null) {
			// The location's fields are put after the PushLocationPara values, so a key with the
			// same name, such as "Time", takes the location's value.
			paras.putAll(locationPara);
		}
		paras.put("Provider", location.getProvider());
		paras.put("Time", location.getTime());
		paras.put("Latitude", location.getLatitude());
		paras.put("Longitude", location.getLongitude());
		if (location.hasAccuracy()) {
			paras.put("Accuracy", location.getAccuracy());
		}
		if (location.hasAltitude()) {
			paras.put("Altitude", location.getAltitude());
		}
		if (location.hasBearing()) {
			paras.put("Bearing", location.getBearing());
		}
		if (location.hasSpeed()) {
			paras.put("Speed", location.getSpeed());
		}
		try {
			// A failed call is only logged, so the service keeps running and sends the next
			// location.
			ServiceProxyFactory.newServiceProxy(null, appProxy).invokeService(this.serviceName, null, paras);
		} catch (Exception e) {
			LogUtils.printStackTrace(e);
		}
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
		this.locationManager.removeUpdates(this);
		// The listener is removed first, so the request that runs after failedDelayMillis does not
		// register a second one.
		this.handler.postDelayed(this.requestUpdates, this.failedDelayMillis);
	}

	@Override
	public void onDestroy() {
		// The pending request is cancelled before the listener is removed, so it can't register
		// the listener again after the removal.
		this.handler.removeCallbacks(this.requestUpdates);
		this.locationManager.removeUpdates(this);
		this.thread.quit();
		super.onDestroy();
	}

	@Nullable
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
