/*
 * Decides whether the device looks rooted by running two probes in order and stopping at the first
 * success. The first probe writes a marker string to a file under /data and reads it back. The
 * second launches su and asks it to exit cleanly. Each probe turns any exception into false, so a
 * false result only means that probe did not succeed. A separate helper runs an external command
 * and gathers its output lines.
 */
package com.vellelia.yeslibrary.common.util;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class CheckRootHelper {
    private static boolean checkBusybox() {
        try {
            return executeCommand(new String[] {"busybox", "df"}) != null;
        }
        catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns null only when the process cannot be started. A read error is logged, and whatever
     * lines were read before it are still returned, so a launched command always gives a non-null
     * list.
     */
    private static ArrayList<String> executeCommand(String[] strings) {
        ArrayList<String> ret = new ArrayList<String>();
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(strings);
        } catch (Exception e) {
            return null;
        }

        BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
        String s;
        try {
            while ((s = reader.readLine()) != null) {
                ret.add(s);
            }
        } catch (Exception e) {
            LogUtils.printStackTrace(e);
        }

        return ret;
    }

    /**
     * Writing "exit\n" to su's input makes the shell end, so waitFor does not block forever. An
     * exit code of 0 means su started and ran the command.
     */
    private static boolean checkGetRootAuth() {
        Process process = null;
        DataOutputStream os = null;
        try {
            process = Runtime.getRuntime().exec("su");
            os = new DataOutputStream(process.getOutputStream());
            os.writeBytes("exit\n");
            os.flush();
            int exitValue = process.waitFor();
            return exitValue == 0;
        } catch (Exception e) {
            return false;
        } finally {
            try {
                if (os != null) {
                    os.close();
                }
                if (process != null) {
                    process.destroy();
                }
            } catch (Exception e) {
                LogUtils.printStackTrace(e);
            }
        }
    }

    private static boolean checkAccessRootData() {
        try {
            Boolean ret = writeFile("test_ok");
            // The Boolean from writeFile is unboxed here. A write failure ends the probe before
            // any read is tried.
            if (!ret)
                return false;

            String content = readFile();
            // Only an exact read-back of the marker passes. A null from readFile compares unequal
            // and gives false.
            return "test_ok".equals(content);
        }
        catch(Exception e)
        {
            return false;
        }
    }


    private static Boolean writeFile(String text) {
        FileOutputStream os = null;
        try {
            // Creating this file normally needs elevated privileges, which is why success counts
            // as root access.
            os = new FileOutputStream("/data/su_test");
            os.write(text.getBytes());
            os.close();
            return true;
        } catch (Exception e) {
            LogUtils.printStackTrace(e);
            return false;
        }
    }

    private static String readFile() {
        File f = new File("/data/su_test");
        FileInputStream is = null;
        try {
            is = new FileInputStream(f);

            byte[] buffer = new byte[1024];
            int read;
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // Copies in 1024-byte chunks until read returns -1 at end of file, then decodes the
            // bytes with the platform default charset.
            while ((read = is.read(buffer)) > 0) {
                bos.write(buffer, 0, read);
            }

            return new String(bos.toByteArray());
        } catch (Exception e) {
            LogUtils.printStackTrace(e);
            return null;
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
            } catch (Exception e) {
                LogUtils.printStackTrace(e);
            }
        }
    }


    public static boolean check() {
        // The file probe runs first. The su probe runs only when the file probe fails.
        if (checkAccessRootData()) {
            return true;
        }

        if (checkGetRootAuth()) {
            return true;
        }
        return false;
    }
}
