// Stand-in for the Firebase Realtime Database SDK (com.google.firebase:firebase-database, not served here):
// turns written values into tree nodes, and tree nodes into plain values or into the app's classes
// (by their setters and fields, honouring PropertyName, Exclude and IgnoreExtraProperties).
package com.google.firebase.database;

import android.util.Log;

import java.lang.reflect.AnnotatedElement;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class ValueMapper {

    // Firebase's key order: keys that are 32-bit integers first, by value, then the others as strings.
    static final Comparator<String> KEY_ORDER = (a, b) -> {
        Integer x = index(a);
        Integer y = index(b);
        if (x != null && y != null) return x.compareTo(y);
        if (x != null || y != null) return x != null ? -1 : 1;
        return a.compareTo(b);
    };

    private ValueMapper() {
    }

    private static Integer index(String key) {
        try {
            int i = Integer.parseInt(key);
            return String.valueOf(i).equals(key) ? i : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static Object normalize(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) return value;
        if (value instanceof Double || value instanceof Float) return ((Number) value).doubleValue();
        if (value instanceof Number) return ((Number) value).longValue();
        if (value instanceof Enum) return ((Enum<?>) value).name();
        TreeMap<String, Object> node = new TreeMap<>(KEY_ORDER);
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                Object child = normalize(entry.getValue());
                // A key that is not a String is turned into text here, whereas the SDK refuses to
                // write a map with such keys.
                if (child != null) node.put(String.valueOf(entry.getKey()), child);
            }
        } else if (value instanceof Collection) {
            int i = 0;
            for (Object element : (Collection<?>) value) {
                Object child = normalize(element);
                if (child != null) node.put(String.valueOf(i), child);
                i++;
            }
        } else {
            // An object of one of the app's own classes ends up here and is refused, whereas the
            // SDK writes such an object through its getters and public fields.
            throw new DatabaseException("Can't write a value of type " + value.getClass().getName());
        }
        return node.isEmpty() ? null : node;
    }

    static Object plain(Object node) {
        if (!(node instanceof Map)) return node;
        List<Object> list = asList(node);
        if (list != null) {
            list.replaceAll(ValueMapper::plain);
            return list;
        }
        Map<String, Object> map = new HashMap<>();
        ((Map<String, ?>) node).forEach((key, child) -> map.put(key, plain(child)));
        return map;
    }

    // An object whose keys are 0, 1, 2... (mostly without gaps) is read as a list, as Firebase does.
    private static List<Object> asList(Object node) {
        Map<String, ?> map = (Map<String, ?>) node;
        int max = -1;
        for (String key : map.keySet()) {
            Integer i = index(key);
            if (i == null || i < 0) return null;
            max = Math.max(max, i);
        }
        if (max >= 2 * map.size()) return null;
        List<Object> list = new ArrayList<>(Arrays.asList(new Object[max + 1]));
        map.forEach((key, child) -> list.set(index(key), child));
        return list;
    }

    static Object convert(Object node, Type type) {
        if (node == null) return null;
        if (type instanceof WildcardType) return convert(node, ((WildcardType) type).getUpperBounds()[0]);
        if (type instanceof ParameterizedType) {
            Type[] args = ((ParameterizedType) type).getActualTypeArguments();
            Class<?> raw = (Class<?>) ((ParameterizedType) type).getRawType();
            if (Map.class.isAssignableFrom(raw) && node instanceof Map) {
                Map<String, Object> map = new HashMap<>();
                ((Map<String, ?>) node).forEach((key, child) -> map.put(key, convert(child, args[1])));
                return map;
            }
            List<Object> list = node instanceof Map ? asList(node) : null;
            if (Collection.class.isAssignableFrom(raw) && list != null) {
                list.replaceAll(child -> convert(child, args[0]));
                return list;
            }
            return fail(node, raw);
        }
        Class<?> c = type instanceof Class ? (Class<?>) type : Object.class;
        if (c == Object.class || Map.class.isAssignableFrom(c) || Collection.class.isAssignableFrom(c)) {
            Object value = plain(node);
            return c.isInstance(value) ? value : fail(node, c);
        }
        if (node instanceof Number) {
            Number n = (Number) node;
            // Narrows without a range check, so a stored 3000000000 becomes -1294967296, whereas
            // the SDK throws a DatabaseException for a value outside the int range.
            if (c == Integer.class || c == int.class) return n.intValue();
            if (c == Long.class || c == long.class) return n.longValue();
            if (c == Double.class || c == double.class) return n.doubleValue();
            if (c == Float.class || c == float.class) return n.floatValue();
        }
        if (node instanceof Boolean && (c == Boolean.class || c == boolean.class)) return node;
        // A name that matches no constant throws IllegalArgumentException from Enum.valueOf,
        // whereas the SDK reports it as a DatabaseException.
        if (node instanceof String && c.isEnum()) return Enum.valueOf((Class<Enum>) c, (String) node);
        if (c.isInstance(node)) return node;
        if (node instanceof Map && !c.isPrimitive() && !c.getName().startsWith("java.")) {
            return toBean((Map<String, ?>) node, c);
        }
        return fail(node, c);
    }

    private static Object fail(Object node, Class<?> c) {
        throw new DatabaseException("Failed to convert a value of type " + plain(node).getClass().getName() + " to " + c.getName());
    }

    private static Object toBean(Map<String, ?> node, Class<?> c) {
        Object bean;
        try {
            Constructor<?> constructor = c.getDeclaredConstructor();
            constructor.setAccessible(true);
            bean = constructor.newInstance();
        } catch (NoSuchMethodException e) {
            throw new DatabaseException("Class " + c.getName() + " does not define a no-argument constructor.");
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Could not create " + c.getName(), e);
        }
        for (Map.Entry<String, ?> entry : node.entrySet()) {
            if (!setProperty(bean, c, entry.getKey(), entry.getValue()) && !c.isAnnotationPresent(IgnoreExtraProperties.class)) {
                Log.w("ClassMapper", "No setter/field for " + entry.getKey() + " found on class " + c.getName());
            }
        }
        return bean;
    }

    // Sets the property by its setter, else by its field; a property marked @Exclude is left as it is.
    private static boolean setProperty(Object bean, Class<?> c, String key, Object node) {
        try {
            for (Class<?> k = c; k != null && k != Object.class; k = k.getSuperclass()) {
                for (Method m : k.getDeclaredMethods()) {
                    if (m.getParameterCount() == 1 && m.getName().startsWith("set") && m.getName().length() > 3
                            && !Modifier.isStatic(m.getModifiers()) && key.equals(name(m, m.getName().substring(3)))) {
                        if (m.isAnnotationPresent(Exclude.class)) return true;
                        m.setAccessible(true);
                        m.invoke(bean, convert(node, m.getGenericParameterTypes()[0]));
                        return true;
                    }
                }
                for (Field f : k.getDeclaredFields()) {
                    if (!Modifier.isStatic(f.getModifiers()) && !Modifier.isTransient(f.getModifiers()) && key.equals(name(f, f.getName()))) {
                        if (f.isAnnotationPresent(Exclude.class)) return true;
                        f.setAccessible(true);
                        f.set(bean, convert(node, f.getGenericType()));
                        return true;
                    }
                }
            }
        } catch (InvocationTargetException e) {
            throw new DatabaseException("Could not set " + key + " on " + c.getName(), e.getCause());
        } catch (IllegalAccessException e) {
            throw new DatabaseException("Could not set " + key + " on " + c.getName(), e);
        }
        return false;
    }

    private static String name(AnnotatedElement element, String name) {
        PropertyName annotation = element.getAnnotation(PropertyName.class);
        return annotation != null ? annotation.value() : Character.toLowerCase(name.charAt(0)) + name.substring(1);
    }
}
