// Stand-in for io.paperdb.Book (pilgr Paper): a named store of key -> value, one file per key in
// <files folder>/<book name>/. Values are written with java.io serialization, or as fastjson text with class names
// when an object (or something inside it) is not Serializable; each read makes a fresh copy, like Paper's Kryo.
package io.paperdb;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.NotSerializableException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class Book {
    private static final String SUFFIX = ".pt";
    private static final byte JAVA = 'S';
    private static final byte JSON_TEXT = 'J';

    private final File mDir;
    private final ParserConfig mParserConfig;

    Book(Context context, String name) {
        mDir = new File(context.getFilesDir(), name);
        mParserConfig = new ParserConfig();
        mParserConfig.setAutoTypeSupport(true);
        mParserConfig.setDefaultClassLoader(Book.class.getClassLoader());
    }

    public synchronized <T> Book write(String key, T value) {
        if (value == null) {
            throw new IllegalArgumentException("Paper doesn't support writing null root values");
        }
        byte[] bytes = encode(value);
        if (!mDir.isDirectory() && !mDir.mkdirs()) {
            throw new IllegalStateException("Can't create " + mDir);
        }
        File file = fileOf(key);
        File tmp = new File(file.getPath() + ".tmp");
        try (FileOutputStream out = new FileOutputStream(tmp)) {
            out.write(bytes);
        } catch (IOException e) {
            throw new IllegalStateException("Can't write " + key, e);
        }
        if (!tmp.renameTo(file)) {
            throw new IllegalStateException("Can't write " + key);
        }
        return this;
    }

    public <T> T read(String key) {
        return read(key, null);
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T read(String key, T defaultValue) {
        File file = fileOf(key);
        if (!file.isFile()) return defaultValue;
        try (InputStream in = new FileInputStream(file)) {
            byte[] bytes = readAll(in);
            return (T) decode(bytes);
        } catch (Exception e) {
            // Failures come out as IllegalStateException here, where Paper throws its own
            // PaperDbException.
            throw new IllegalStateException("Can't read " + key, e);
        }
    }

    public synchronized boolean contains(String key) {
        return fileOf(key).isFile();
    }

    public synchronized void delete(String key) {
        File file = fileOf(key);
        if (file.exists() && !file.delete()) {
            throw new IllegalStateException("Can't delete " + key);
        }
    }

    public synchronized List<String> getAllKeys() {
        ArrayList<String> keys = new ArrayList<>();
        String[] names = mDir.list();
        if (names == null) return keys;
        for (String name : names) {
            if (name.endsWith(SUFFIX)) {
                keys.add(decodeKey(name.substring(0, name.length() - SUFFIX.length())));
            }
        }
        return keys;
    }

    public synchronized void destroy() {
        File[] files = mDir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
        mDir.delete();
    }

    private File fileOf(String key) {
        try {
            return new File(mDir, URLEncoder.encode(key, "UTF-8") + SUFFIX);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String decodeKey(String name) {
        try {
            return URLDecoder.decode(name, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Values are stored with java.io serialization, or with fastjson when that fails, instead of
     * Paper's Kryo, so files that Paper itself wrote do not decode here.
     */
    private byte[] encode(Object value) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            bytes.write(JAVA);
            try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                out.writeObject(value);
            }
            return bytes.toByteArray();
        } catch (NotSerializableException e) {
            String text = value.getClass().getName() + "\n"
                    + JSON.toJSONString(value, SerializerFeature.WriteClassName);
            byte[] utf8 = text.getBytes(StandardCharsets.UTF_8);
            byte[] result = new byte[utf8.length + 1];
            result[0] = JSON_TEXT;
            System.arraycopy(utf8, 0, result, 1, utf8.length);
            return result;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private Object decode(byte[] bytes) throws IOException, ClassNotFoundException {
        if (bytes.length > 0 && bytes[0] == JSON_TEXT) {
            String text = new String(bytes, 1, bytes.length - 1, StandardCharsets.UTF_8);
            int newline = text.indexOf('\n');
            Class<?> type = Class.forName(text.substring(0, newline), false, Book.class.getClassLoader());
            return JSON.parseObject(text.substring(newline + 1), type, mParserConfig);
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes, 1, bytes.length - 1)) {
            @Override
            protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                try {
                    return Class.forName(desc.getName(), false, Book.class.getClassLoader());
                } catch (ClassNotFoundException e) {
                    return super.resolveClass(desc);
                }
            }
        }) {
            return in.readObject();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
