package com.google.firebase.database;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Part of the Firebase Realtime Database stand-in: turns the values the app writes (String, Long,
 * maps, classes) into the plain form the tree keeps (String, Boolean, Long, Double, Map of those)
 * and back to String, Long or a class, the way Firebase maps classes: getters name the
 * properties, setters take them back.
 */
final class ValueMapper {

    private ValueMapper() {
    }

    static Object fromJson(JsonElement element) {
        if (element == null || element.isJsonNull()) return null;
        if (element.isJsonObject()) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                Object value = fromJson(entry.getValue());
                if (value != null) map.put(entry.getKey(), value);
            }
            return map;
        }
        if (element.isJsonArray()) {
            Map<String, Object> map = new LinkedHashMap<>();
            int index = 0;
            for (JsonElement item : element.getAsJsonArray()) {
                Object value = fromJson(item);
                if (value != null) map.put(String.valueOf(index), value);
                index++;
            }
            return map;
        }
        JsonPrimitive primitive = element.getAsJsonPrimitive();
        if (primitive.isBoolean()) return primitive.getAsBoolean();
        if (primitive.isNumber()) return number(primitive.getAsDouble());
        return primitive.getAsString();
    }

    static Object copy(Object value) {
        if (!(value instanceof Map)) return value;
        Map<String, Object> map = new LinkedHashMap<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
            map.put((String) entry.getKey(), copy(entry.getValue()));
        }
        return map;
    }

    static Object toPlain(Object value) {
        if (value == null || value instanceof String) return value;
        // Every Number becomes a Long here, so a Double of 2.7 is stored as 2, unlike Firebase,
        // which keeps fractional values.
        if (value instanceof Number) return ((Number) value).longValue();
        Map<String, Object> map = new LinkedHashMap<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                put(map, String.valueOf(entry.getKey()), toPlain(entry.getValue()));
            }
        } else {
            // A Boolean or a List has no getter this picks up, so it maps to null and is dropped,
            // unlike Firebase, which stores true/false and lists; public fields are skipped here
            // too, though Firebase maps them.
            try {
                for (Method method : value.getClass().getMethods()) {
                    String name = propertyName(method);
                    if (name != null) put(map, name, toPlain(method.invoke(value)));
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("Cannot map " + value.getClass(), e);
            }
        }
        return map.isEmpty() ? null : map;
    }

    @SuppressWarnings("unchecked")
    static <T> T convert(Object value, Class<T> type) {
        if (value == null) return null;
        if (type == String.class) {
            if (!(value instanceof String)) throw mismatch(value, type);
            return (T) value;
        }
        if (type == Long.class) {
            if (!(value instanceof Number)) throw mismatch(value, type);
            return (T) Long.valueOf(((Number) value).longValue());
        }
        // Only String, Long and classes with setters are read back; a Boolean, Double or primitive
        // setter type fails here with the mismatch, while Firebase converts those.
        if (!(value instanceof Map)) throw mismatch(value, type);
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            T bean = constructor.newInstance();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                set(bean, (String) entry.getKey(), entry.getValue());
            }
            return bean;
        } catch (NoSuchMethodException e) {
            throw new IllegalArgumentException(type + " has no constructor without arguments", e);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot map to " + type, e);
        }
    }

    private static void set(Object bean, String name, Object value) throws ReflectiveOperationException {
        String setter = "set" + Character.toUpperCase(name.charAt(0)) + name.substring(1);
        for (Method method : bean.getClass().getMethods()) {
            if (method.getName().equals(setter) && method.getParameterCount() == 1) {
                method.invoke(bean, convert(value, method.getParameterTypes()[0]));
                return;
            }
        }
    }

    private static String propertyName(Method method) {
        if (method.getParameterCount() != 0 || Modifier.isStatic(method.getModifiers())
                || method.getDeclaringClass() == Object.class) return null;
        String name = method.getName();
        if (!name.startsWith("get") || name.length() == 3) return null;
        return Character.toLowerCase(name.charAt(3)) + name.substring(4);
    }

    private static Object number(double value) {
        if (value == Math.rint(value) && Math.abs(value) < 9.0E15) return (long) value;
        return value;
    }

    private static void put(Map<String, Object> map, String key, Object value) {
        if (value != null) map.put(key, value);
    }

    private static IllegalArgumentException mismatch(Object value, Class<?> type) {
        return new IllegalArgumentException("Failed to convert value of type "
                + value.getClass().getName() + " to " + type.getSimpleName());
    }
}
