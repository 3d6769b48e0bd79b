/*
 * Uses reflection to copy values between objects of possibly unrelated classes. fields() maps each
 * class's instance fields by name up the superclass chain, and copyProperties pairs them by name
 * and copies a value only when the types fit. A field that fails to copy is logged and skipped, so
 * the remaining fields are still copied.
 */
package com.jf.my.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * Copies the values of the fields that two beans share by name and type.
 */
public class BeanCopier {

    private static Map<String, Field> fields(Class<?> type) {
        Map<String, Field> map = new HashMap<>();
        // Walks from the class up to, but not including, Object. Subclasses are visited first and
        // an existing name is never replaced, so a subclass field hides a superclass field of the
        // same name.
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers()) && !map.containsKey(f.getName())) {
                    map.put(f.getName(), f);
                }
            }
        }
        return map;
    }

    /**
     * Every non-static field of source whose name dest also has, with an assignable type, is
     * copied into dest; other fields of dest keep their values.
     */
    public static void copyProperties(Object source, Object dest) {
        if (source == null || dest == null) {
            return;
        }
        Map<String, Field> destFields = fields(dest.getClass());
        for (Field from : fields(source.getClass()).values()) {
            Field to = destFields.get(from.getName());
            if (to == null || Modifier.isFinal(to.getModifiers())) {
                continue;
            }
            Class<?> toType = to.getType();
            Class<?> fromType = from.getType();
            // Boxing counts in both directions: an int field accepts an Integer field and the
            // reverse, but an int does not match a long.
            boolean assignable = toType.isAssignableFrom(fromType)
                    || (toType.isPrimitive() && boxed(toType) == fromType)
                    || (fromType.isPrimitive() && boxed(fromType) == toType);
            if (!assignable) {
                continue;
            }
            try {
                from.setAccessible(true);
                to.setAccessible(true);
                Object value = from.get(source);
                // A null value cannot be stored in a primitive field, so the dest field keeps its
                // old value.
                if (value == null && toType.isPrimitive()) {
                    continue;
                }
                to.set(dest, value);
            } catch (Exception e) {
                LogUtil.log("BeanCopier", from.getName() + ": " + e);
            }
        }
    }

    private static Class<?> boxed(Class<?> primitive) {
        if (primitive == int.class) return Integer.class;
        if (primitive == long.class) return Long.class;
        if (primitive == boolean.class) return Boolean.class;
        if (primitive == double.class) return Double.class;
        if (primitive == float.class) return Float.class;
        if (primitive == short.class) return Short.class;
        if (primitive == byte.class) return Byte.class;
        if (primitive == char.class) return Character.class;
        return primitive;
    }
}
