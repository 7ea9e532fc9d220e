/*
 * Maps Android runtime permission strings to their permission groups and localized labels, checks
 * whether permissions are granted, and opens this app's system settings page. parserPermission
 * looks up each requested permission through getPermission, which scans the static
 * PermissionDefArrays table. It gathers the matching entries into a PermissionResult, whose
 * getText joins their labels for display. checkSelfPermission and startAppSettings stand alone and
 * share no state with the table.
 */
package com.vellelia.yeslibrary.common.util;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;

import com.vellelia.yeslibrary.R;

import java.util.HashSet;

public class PermissionHelper {
    private static final String PACKAGE_URL_SCHEME = "package:";

    public static void startAppSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package:" scheme plus this app's package name makes the details screen show this
        // app rather than a list of apps.
        intent.setData(Uri.parse(PACKAGE_URL_SCHEME + context.getPackageName()));
        context.startActivity(intent);
    }

    public static PermissionDef getPermission(String permission) {
        // Scans in table order; the first entry whose set holds the permission wins, and a string
        // found in no entry yields null.
        for (PermissionDef def : PermissionDefArrays) {
            if (def.parser(permission)) {
                return def;
            }
        }
        return null;
    }

    public static PermissionResult parserPermission(String... permissions) {
        PermissionResult result = new PermissionResult();
        for (String permission : permissions) {
            PermissionDef def = PermissionHelper.getPermission(permission);
            // Unknown permissions are dropped silently. Both sets remove duplicates: the table
            // entries are shared instances without their own equals, so READ_CALENDAR plus
            // WRITE_CALENDAR add one CALENDAR entry but two strings.
            if (def != null) {
                result.permissions.add(def);
                result.permissionArrays.add(permission);
            }
        }
        return result;
    }

    public static boolean checkSelfPermission(Context context, String... permissions) {
        // Stops at the first denied permission; passing no permissions at all returns true.
        for (String permission : permissions) {
            int result = ContextCompat.checkSelfPermission(context, permission);
            if (result == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    public static class PermissionDef {
        String group;
        int resText;
        String[] permissions;
        /**
         * Set copy of permissions, so parser can test membership without walking the array.
         */
        HashSet<String> permissionSet;

        PermissionDef(String group, int resText, String... permissions) {
            this.group = group;
            this.resText = resText;
            this.permissions = permissions;
            this.permissionSet = new HashSet<>(permissions.length);
            for (String permission : permissions) {
                this.permissionSet.add(permission);
            }
        }

        public String getText(Context context) {
            // Resolves the label resource against the given context, so the text follows that
            // context's locale and resources.
            return context.getResources().getText(this.resText).toString();
        }

        public boolean parser(String permission) {
            return this.permissionSet.contains(permission);
        }
    }

    public static class PermissionResult {
        HashSet<PermissionDef> permissions = new HashSet<>();
        HashSet<String> permissionArrays = new HashSet<>();

        /**
         * Joins labels with a bare comma and no space. The order follows HashSet iteration, not
         * request order, and an empty result gives an empty string.
         */
        public String getText(Context context) {
            StringBuilder sb = new StringBuilder();
            for (PermissionDef def : this.permissions) {
                if (sb.length() != 0) {
                    sb.append(',');
                }
                sb.append(def.getText(context));
            }
            return sb.toString();
        }
    }

    /**
     * Lookup table for getPermission; if a permission string appeared in two entries, only the
     * first entry would ever be returned for it.
     */
    public static final PermissionDef[] PermissionDefArrays = new PermissionDef[]{
            new PermissionDef(Manifest.permission_group.CALENDAR, R.string.CALENDAR, Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR),
            new PermissionDef(Manifest.permission_group.CONTACTS, R.string.CONTACTS, Manifest.permission.WRITE_CONTACTS, Manifest.permission.GET_ACCOUNTS, Manifest.permission.READ_CONTACTS),
            new PermissionDef(Manifest.permission_group.PHONE, R.string.PHONE, Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE, Manifest.permission.WRITE_CALL_LOG, Manifest.permission.USE_SIP, Manifest.permission.PROCESS_OUTGOING_CALLS, Manifest.permission.ADD_VOICEMAIL),
            new PermissionDef(Manifest.permission_group.CAMERA, R.string.CAMERA, Manifest.permission.CAMERA),
            new PermissionDef(Manifest.permission_group.SENSORS, R.string.SENSORS, Manifest.permission.BODY_SENSORS),
            new PermissionDef(Manifest.permission_group.LOCATION, R.string.LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
            new PermissionDef(Manifest.permission_group.STORAGE, R.string.STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
            new PermissionDef(Manifest.permission_group.MICROPHONE, R.string.MICROPHONE, Manifest.permission.RECORD_AUDIO),
            new PermissionDef(Manifest.permission_group.SMS, R.string.SMS, Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_WAP_PUSH, Manifest.permission.RECEIVE_MMS, Manifest.permission.RECEIVE_SMS, Manifest.permission.SEND_SMS)
    };
}
