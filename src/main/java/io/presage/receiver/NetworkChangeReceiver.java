/*
 * Broadcast receiver that reports connectivity changes to the Presage service and restarts the SDK
 * on Wi-Fi state changes or the SDK's own ONDESTROY action. On a connectivity broadcast it
 * classifies the active network as WIFI, a mobile subtype name, UNKNOWN or No_Connection. It drops
 * repeats of the same type within five seconds. Otherwise it sends an ip_tracker request through
 * Presage.talkToService. The static lastNetwork holds the last reported type and time across
 * broadcasts in the process. restartService looks up the stored API key through
 * PresageDataProvider and calls Presage.start only when a key exists.
 */
package io.presage.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import io.presage.PSD;
import io.presage.Presage;
import io.presage.case_.Logger;
import io.presage.finder.model.IpTracker;
import io.presage.try_.PresageDataProvider;

import java.util.Date;

public class NetworkChangeReceiver extends BroadcastReceiver {

    public static final String TAG = NetworkChangeReceiver.class.getSimpleName();

    /**
     * Shared by every receiver instance in the process; the initial UNKNOWN type with the load
     * time sets the throttle baseline.
     */
    public static NetworkState lastNetwork = new NetworkState(new Date(), "UNKNOWN");

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Logger.debug(TAG, action);
        // Broadcasts without an action are ignored.
        if (action == null)
            return;

        if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            ConnectivityManager cm =(ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

            IpTracker ipTracker = new IpTracker();
            if (activeNetwork != null && activeNetwork.isConnected()) {
                String type = "UNKNOWN";

                // Mobile networks report their subtype name, so switching between mobile subtypes
                // counts as a new type.
                if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI)
                    type = "WIFI";
                else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE)
                    type = activeNetwork.getSubtypeName();

                Date now = new Date();
                // Elapsed time is truncated to whole seconds, so a gap of 4.9 s counts as 4 and is
                // still throttled.
                long timediff = (now.getTime() - lastNetwork.lastTime.getTime()) / 1000;

                // ignore repeated events for the same network type within 5 seconds
                if (type.equals(lastNetwork.lastType) && timediff < 5) {
                    return;
                }

                // The throttle state only advances when an event is actually reported.
                lastNetwork.lastTime = now;
                lastNetwork.lastType = type;

                ipTracker.setType(type);
                ipTracker.setTimestamp(now.getTime());
            } else {
                Date now = new Date();
                ipTracker.setTimestamp(now.getTime());
                ipTracker.setType("No_Connection");
                lastNetwork.lastType = "No_Connection";
            }

            // The extras, not the intent itself, are passed to talkToService; type 1 and the
            // ip_tracker service name select the request kind.
            Intent psdIntent = new Intent(context, PSD.class);
            psdIntent.setAction("ip_tracker");
            psdIntent.putExtra("type", 1);
            psdIntent.putExtra("service_name", "ip_tracker");
            psdIntent.putExtra("ipTrackerTimestamp", ipTracker.getTimestamp());
            psdIntent.putExtra("ipTrackerType", ipTracker.getType());
            psdIntent.putExtra("package", context.getPackageName());

            // The context is set on the singleton before talking to the service; any failure is
            // only logged.
            try {
                Presage.getInstance().setContext(context);
                Presage.getInstance().talkToService(psdIntent.getExtras());
            } catch (Exception e) {
                Logger.error(TAG, "failed to start the service", e);
            }
        } else if (action.equals("android.net.wifi.WIFI_STATE_CHANGED")) {
            try {
                restartService(context);
            } catch (Exception e) {
                Logger.error(TAG, "failed to restart the service", e);
            }
        } else if (action.equals("io.presage.receiver.NetworkChangeReceiver.ONDESTROY")) {
            try {
                restartService(context);
            } catch (Exception e) {
                Logger.error(TAG, "failed to restart the service", e);
            }
        }
    }

    private void restartService(Context context) {
        String apiKey = PresageDataProvider.getApiKey(context);
        // Without a stored API key the SDK is not started, so the restart silently does nothing.
        if (apiKey == null || apiKey.isEmpty()) {
            return;
        }

        Presage.getInstance().start(apiKey, context);
    }

    private static class NetworkState {
        public Date lastTime;
        public String lastType;
        public NetworkState(Date lastTime, String lastType) {
            this.lastTime = lastTime;
            this.lastType = lastType;
        }
    }
}
