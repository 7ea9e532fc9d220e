/*
 * Converts objects to and from bytes with standard Java object serialization. Each method returns
 * null for null input and also for any failure. Failures are logged through LogUtils rather than
 * thrown, so callers cannot tell a null input from an error.
 */
package com.vellelia.yeslibrary.common.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class SerializeUtil {
    public static byte[] serialize(Object object) {
        if (object == null)
            return null;

        byte[] bytes = null;
        ByteArrayOutputStream baos = null;
        ObjectOutputStream oos = null;
        try {
            baos = new ByteArrayOutputStream();
            oos = new ObjectOutputStream(baos);
            // The object and everything it references must be Serializable; otherwise writeObject
            // throws, the error is logged and null is returned.
            oos.writeObject(object);
            bytes = baos.toByteArray();
        } catch (Exception e) {
            LogUtils.printStackTrace(e);
        } finally {
            // Streams are closed in the finally block whether or not writing succeeded; a failing
            // close is logged and does not change the result.
            if (oos != null) {
                try {
                    oos.close();
                } catch (IOException e) {
                    LogUtils.printStackTrace(e);
                }
            }
            if (baos != null) {
                try {
                    baos.close();
                } catch (IOException e) {
                    LogUtils.printStackTrace(e);
                }
            }
        }
        return bytes;
    }

    public static Object unSerialize(byte[] obj) {
        if (obj == null)
            return null;

        Object object = null;
        ByteArrayInputStream bais = null;
        ObjectInputStream ois = null;
        try {
            bais = new ByteArrayInputStream(obj);
            ois = new ObjectInputStream(bais);
            try {
                // A missing class or a corrupt stream leaves object null here, and that null is
                // returned after the streams are closed.
                object = ois.readObject();
            } catch (Exception e) {
                LogUtils.printStackTrace(e);
            }
        } catch (Exception ex) {
            LogUtils.printStackTrace(ex);
        } finally {
            if (ois != null) {
                try {
                    ois.close();
                } catch (IOException e) {
                    LogUtils.printStackTrace(e);
                }
            }
            if (bais != null) {
                try {
                    bais.close();
                } catch (IOException e) {
                    LogUtils.printStackTrace(e);
                }
            }
        }
        return object;
    }
}
