/*
 * Factory that creates decoder instances, and may throw the reflection exceptions listed.
 */
package com.elmelio.common_library.widgets.pdf.decoder;

import java.lang.reflect.InvocationTargetException;

/**
 * Factory creating decoder instances.
 */
public interface DecoderFactory<T> {
    T make() throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException;

}
