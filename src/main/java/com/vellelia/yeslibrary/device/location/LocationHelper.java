/*
 * Converts an Android Location into either a one-row DataTable or a JSONObject with the same field
 * names. Both methods return an empty container for a null location and always record the four
 * Has* flags. Accuracy, Altitude, Bearing and Speed are included only when the matching flag is
 * true.
 */
package com.vellelia.yeslibrary.device.location;

import android.location.Location;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.vellelia.yeslibrary.common.datatable.ColumnInfo;
import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.common.def.DataType;

import org.json.JSONException;
import org.json.JSONObject;

class LocationHelper {

    /**
     * For null input the table has no columns and no rows, rather than a row of nulls.
     */
    @NonNull
    static DataTable location2DataTable(@Nullable Location location) {
        DataTable result = new DataTable();

        if (location == null) {
            return result;
        }

        // All ten columns are created even when a flag is false, so every non-null location yields
        // the same column set.
        result.addColumn(new ColumnInfo("Latitude", DataType.DOUBLE));
        result.addColumn(new ColumnInfo("Longitude", DataType.DOUBLE));
        result.addColumn(new ColumnInfo("HasAccuracy", DataType.BOOLEAN));
        result.addColumn(new ColumnInfo("HasAltitude", DataType.BOOLEAN));
        result.addColumn(new ColumnInfo("HasBearing", DataType.BOOLEAN));
        result.addColumn(new ColumnInfo("HasSpeed", DataType.BOOLEAN));
        result.addColumn(new ColumnInfo("Accuracy", DataType.FLOAT));
        result.addColumn(new ColumnInfo("Altitude", DataType.DOUBLE));
        result.addColumn(new ColumnInfo("Bearing", DataType.FLOAT));
        result.addColumn(new ColumnInfo("Speed", DataType.FLOAT));

        // Adds the one row, then first() selects it for the setObject calls below.
        result.append();
        result.first();
        result.setObject("Latitude", location.getLatitude());
        result.setObject("Longitude", location.getLongitude());
        result.setObject("HasAccuracy", location.hasAccuracy());
        result.setObject("HasAltitude", location.hasAltitude());
        result.setObject("HasBearing", location.hasBearing());
        result.setObject("HasSpeed", location.hasSpeed());

        // Optional values are written only when present; e.g. a fix without altitude has
        // HasAltitude false and no Altitude value set in its row.
        if (location.hasAccuracy()) {
            result.setObject("Accuracy", location.getAccuracy());
        }

        if (location.hasAltitude()) {
            result.setObject("Altitude", location.getAltitude());
        }

        if (location.hasBearing()) {
            result.setObject("Bearing", location.getBearing());
        }

        if (location.hasSpeed()) {
            result.setObject("Speed", location.getSpeed());
        }

        return result;
    }

    /**
     * Unlike the table, optional keys are simply absent when their flag is false; a null location
     * gives {}.
     */
    @NonNull
    static JSONObject location2Obj(@Nullable Location location) throws JSONException {
        JSONObject result = new JSONObject();

        if (location == null) {
            return result;
        }

        // put throws JSONException for NaN or infinite doubles, which is why the method declares
        // it.
        result.put("Latitude", location.getLatitude());
        result.put("Longitude", location.getLongitude());
        result.put("HasAccuracy", location.hasAccuracy());
        result.put("HasAltitude", location.hasAltitude());
        result.put("HasBearing", location.hasBearing());
        result.put("HasSpeed", location.hasSpeed());

        if (location.hasAccuracy()) {
            result.put("Accuracy", location.getAccuracy());
        }

        if (location.hasAltitude()) {
            result.put("Altitude", location.getAltitude());
        }

        if (location.hasBearing()) {
            result.put("Bearing", location.getBearing());
        }

        if (location.hasSpeed()) {
            result.put("Speed", location.getSpeed());
        }

        return result;
    }
}
