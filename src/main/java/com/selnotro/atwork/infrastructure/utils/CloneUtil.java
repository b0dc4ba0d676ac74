/*
 * Makes a deep copy by writing the object through Java serialization and reading it back, so every
 * object it reaches must be serializable.
 */
package com.selnotro.atwork.infrastructure.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 深拷贝: 经 Java 序列化写出再读回, 得到与原对象无共享引用的副本 (transient 字段不拷贝)
 */
public class CloneUtil {

    @SuppressWarnings("unchecked")
    public static <T extends Serializable> T cloneFrom(T source) {
        if (null == source) {
            return null;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // Closing the output stream at the end of this block flushes its buffered data before
            // toByteArray reads the bytes.
            try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                out.writeObject(source);
            }
            try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
                return (T) in.readObject();
            }
        } catch (Exception e) {
            // Any failure, such as a field that is not serializable, becomes an unchecked
            // exception that names the source class.
            throw new IllegalStateException("clone failed: " + source.getClass().getName(), e);
        }
    }
}
