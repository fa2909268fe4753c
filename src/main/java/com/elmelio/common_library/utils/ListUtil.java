/*
 * Deep-copies a list by serializing it to a byte array and reading it back. The list and every
 * element must be Serializable.
 */
package com.elmelio.common_library.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

public class ListUtil {
    public static <T> List<T> deepCopy(List<T> src) {
        try {
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(byteOut);
            out.writeObject(src);
            ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());
            ObjectInputStream in = new ObjectInputStream(byteIn);
            return (List) in.readObject();
        }
        catch (Exception e) {
            // Any failure, such as an element that is not serializable, returns null instead of
            // throwing, so callers must check for null.
            return null;
        }
    }
}
