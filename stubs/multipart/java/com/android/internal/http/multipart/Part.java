/*
 * Stand-in for com.android.internal.http.multipart.Part, a hidden Android class that devices no
 * longer ship. One field of a multipart/form-data body; MultipartEntity writes the parts through
 * org.apache.httpcomponents:httpmime.
 */
package com.android.internal.http.multipart;

import org.apache.http.entity.mime.MultipartEntityBuilder;

public abstract class Part {

    /** Adds this field to the body that MultipartEntity builds. */
    abstract void addTo(MultipartEntityBuilder builder);
}
