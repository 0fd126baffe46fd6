// Stand-in for MMKV (com.tencent:mmkv): the real library needs its Bionic native library, which
// does not load on the JVM. Only the members the app calls; each instance keeps its values in a
// properties file under <files dir>/mmkv, written on every change, so they survive a restart.
package com.tencent.mmkv;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public final class MMKV {
    private static File rootDir;
    private static final Map<String, MMKV> instances = new HashMap<>();

    private final File file;
    private Properties values;

    private MMKV(File file) {
        this.file = file;
    }

    public static synchronized String initialize(Context context) {
        File dir = new File(context.getFilesDir(), "mmkv");
        if (!dir.equals(rootDir)) {
            instances.clear();
        }
        rootDir = dir;
        return dir.getAbsolutePath();
    }

    public static String getRootDir() {
        return rootDir.getAbsolutePath();
    }

    public static MMKV defaultMMKV() {
        return mmkvWithID("mmkv.default");
    }

    /**
     * Values go to a text properties file named after the URL-encoded id. The real MMKV keeps its
     * own memory-mapped format instead, so files the library wrote are not read here, and files
     * written here are not read by the library.
     */
    public static synchronized MMKV mmkvWithID(String mmapID) {
        if (rootDir == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        MMKV kv = instances.get(mmapID);
        if (kv == null) {
            try {
                kv = new MMKV(new File(rootDir, URLEncoder.encode(mmapID, "UTF-8")));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            instances.put(mmapID, kv);
        }
        return kv;
    }

    private synchronized Properties values() {
        if (values == null) {
            values = new Properties();
            if (file.exists()) {
                try (InputStream in = new FileInputStream(file)) {
                    values.load(in);
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return values;
    }

    private synchronized boolean put(String key, String value) {
        if (value == null) {
            values().remove(key);
        } else {
            values().setProperty(key, value);
        }
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            values.store(out, null);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public boolean encode(String key, String value) {
        return put(key, value);
    }

    public boolean encode(String key, int value) {
        return put(key, Integer.toString(value));
    }

    public boolean encode(String key, long value) {
        return put(key, Long.toString(value));
    }

    public boolean encode(String key, boolean value) {
        return put(key, Boolean.toString(value));
    }

    public String decodeString(String key) {
        return decodeString(key, null);
    }

    public String decodeString(String key, String defaultValue) {
        return values().getProperty(key, defaultValue);
    }

    public int decodeInt(String key, int defaultValue) {
        try {
            return Integer.parseInt(values().getProperty(key));
        } catch (NumberFormatException e) {
            // absent, or stored under another type: like MMKV, no exception
            return defaultValue;
        }
    }

    public long decodeLong(String key) {
        try {
            return Long.parseLong(values().getProperty(key));
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        String v = values().getProperty(key);
        return v == null ? defaultValue : Boolean.parseBoolean(v);
    }

    public String[] allKeys() {
        return values().stringPropertyNames().toArray(new String[0]);
    }

    public MMKV remove(String key) {
        put(key, null);
        return this;
    }

    public void clearAll() {
        values().clear();
        put("", null);
    }

    public synchronized void clearMemoryCache() {
        values = null;
    }
}
