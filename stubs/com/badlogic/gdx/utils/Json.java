// Stand-in for libGDX: the engine is not served at the old API level this game is written for;
// only the members the game calls are here.
package com.badlogic.gdx.utils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Writes objects as JSON and reads them back, keeping their classes:
 * <ul>
 * <li>strings, booleans and null as themselves; an {@link ArrayList} as a JSON array (and any
 * JSON array is read back as an ArrayList);</li>
 * <li>any other object as {@code {"class":"<binary class name>", <field>: <value>, ...}} with
 * its non-static, non-transient fields (superclass fields first); it is read back through its
 * no-argument constructor (any access);</li>
 * <li>other collections as {@code {"class":..., "items":[...]}};</li>
 * <li>a number, character or enum as a plain value where the field's type says what it is, else
 * as {@code {"class":"java.lang.Float", "value":12.5}}.</li>
 * </ul>
 * Maps, arrays and other JDK classes are not supported.
 */
public class Json {
    private static final String CLASS = "class";
    private static final String VALUE = "value";
    private static final String ITEMS = "items";

    public String toJson(Object object) {
        java.lang.StringBuilder out = new java.lang.StringBuilder();
        write(object, Object.class, out);
        return out.toString();
    }

    /** Reads what {@link #toJson(Object)} wrote; {@code type} is used where the JSON names no class. */
    @SuppressWarnings("unchecked")
    public <T> T fromJson(Class<T> type, String json) {
        Parser parser = new Parser(json);
        Object tree = parser.parseDocument();
        return (T) convert(tree, type);
    }

    // -- Writing --

    private void write(Object value, Class<?> declared, java.lang.StringBuilder out) {
        if (value == null) {
            out.append("null");
        } else if (value instanceof String) {
            writeString((String) value, out);
        } else if (value instanceof Boolean) {
            out.append(value);
        } else if (value instanceof Number || value instanceof Character || value instanceof Enum) {
            Class<?> cls = value instanceof Enum ? ((Enum<?>) value).getDeclaringClass() : value.getClass();
            if (declared == cls || (declared.isPrimitive() && box(declared) == cls)) {
                writeSimple(value, out);
            } else {
                out.append("{\"" + CLASS + "\":");
                writeString(cls.getName(), out);
                out.append(",\"" + VALUE + "\":");
                writeSimple(value, out);
                out.append('}');
            }
        } else if (value.getClass() == ArrayList.class) {
            writeItems((Collection<?>) value, out);
        } else if (value instanceof Collection) {
            out.append("{\"" + CLASS + "\":");
            writeString(value.getClass().getName(), out);
            out.append(",\"" + ITEMS + "\":");
            writeItems((Collection<?>) value, out);
            out.append('}');
        } else {
            writeObject(value, out);
        }
    }

    private void writeSimple(Object value, java.lang.StringBuilder out) {
        if (value instanceof Character || value instanceof Enum) {
            writeString(value instanceof Enum ? ((Enum<?>) value).name() : value.toString(), out);
        } else if ((value instanceof Float && !Float.isFinite((Float) value))
                || (value instanceof Double && !Double.isFinite((Double) value))) {
            writeString(value.toString(), out);
        } else {
            out.append(value);
        }
    }

    private void writeItems(Collection<?> items, java.lang.StringBuilder out) {
        out.append('[');
        boolean first = true;
        for (Object item : items) {
            if (!first) {
                out.append(',');
            }
            first = false;
            write(item, Object.class, out);
        }
        out.append(']');
    }

    private void writeObject(Object value, java.lang.StringBuilder out) {
        Class<?> cls = value.getClass();
        if (cls.isArray() || value instanceof Map || cls.getName().startsWith("java.")) {
            throw new IllegalArgumentException("Json cannot write " + cls.getName());
        }
        out.append("{\"" + CLASS + "\":");
        writeString(cls.getName(), out);
        for (Field field : fields(cls)) {
            out.append(',');
            writeString(field.getName(), out);
            out.append(':');
            try {
                write(field.get(value), field.getType(), out);
            } catch (IllegalAccessException e) {
                throw new IllegalArgumentException("Json cannot read field " + field, e);
            }
        }
        out.append('}');
    }

    private static void writeString(String text, java.lang.StringBuilder out) {
        out.append('"');
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '"': out.append("\\\""); break;
                case '\\': out.append("\\\\"); break;
                case '\n': out.append("\\n"); break;
                case '\r': out.append("\\r"); break;
                case '\t': out.append("\\t"); break;
                default:
                    if (c < 0x20) {
                        out.append(String.format("\\u%04x", (int) c));
                    } else {
                        out.append(c);
                    }
            }
        }
        out.append('"');
    }

    /** The serialized fields of a class, superclass fields first, made accessible. */
    private static List<Field> fields(Class<?> cls) {
        List<Field> result = new ArrayList<>();
        if (cls.getSuperclass() != null && cls.getSuperclass() != Object.class) {
            result.addAll(fields(cls.getSuperclass()));
        }
        for (Field field : cls.getDeclaredFields()) {
            int modifiers = field.getModifiers();
            if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.isSynthetic()) {
                field.setAccessible(true);
                result.add(field);
            }
        }
        return result;
    }

    // -- Reading --

    private Object convert(Object node, Class<?> type) {
        if (node == null) {
            return null;
        }
        if (node instanceof Map) {
            return convertObject((Map<?, ?>) node, type);
        }
        if (node instanceof List) {
            if (!type.isAssignableFrom(ArrayList.class)) {
                throw new IllegalArgumentException("Json cannot read an array as " + type.getName());
            }
            List<Object> list = new ArrayList<>();
            for (Object item : (List<?>) node) {
                list.add(convert(item, Object.class));
            }
            return list;
        }
        if (node instanceof BigDecimal) {
            return convertNumber((BigDecimal) node, type);
        }
        if (node instanceof String) {
            return convertString((String) node, type);
        }
        return node;
    }

    @SuppressWarnings("unchecked")
    private Object convertObject(Map<?, ?> node, Class<?> type) {
        Object className = node.get(CLASS);
        Class<?> cls = className instanceof String ? classForName((String) className) : type;
        if (node.containsKey(VALUE) && (Number.class.isAssignableFrom(cls) || cls == Character.class || cls.isEnum())) {
            return convert(node.get(VALUE), cls);
        }
        if (Collection.class.isAssignableFrom(cls)) {
            Collection<Object> collection = (Collection<Object>) newInstance(cls);
            Object items = node.get(ITEMS);
            if (items instanceof List) {
                for (Object item : (List<?>) items) {
                    collection.add(convert(item, Object.class));
                }
            }
            return collection;
        }
        if (cls.isInterface() || Modifier.isAbstract(cls.getModifiers()) || cls.getName().startsWith("java.")) {
            throw new IllegalArgumentException("Json cannot read an object as " + cls.getName());
        }
        Object object = newInstance(cls);
        for (Field field : fields(cls)) {
            if (node.containsKey(field.getName())) {
                Object value = convert(node.get(field.getName()), field.getType());
                if (value != null || !field.getType().isPrimitive()) {
                    try {
                        field.set(object, value);
                    } catch (IllegalAccessException e) {
                        throw new IllegalArgumentException("Json cannot set field " + field, e);
                    }
                }
            }
        }
        return object;
    }

    private static Object convertNumber(BigDecimal number, Class<?> type) {
        Class<?> cls = box(type);
        if (cls == Integer.class) {
            return number.intValue();
        } else if (cls == Long.class) {
            return number.longValue();
        } else if (cls == Float.class) {
            return number.floatValue();
        } else if (cls == Short.class) {
            return number.shortValue();
        } else if (cls == Byte.class) {
            return number.byteValue();
        } else if (cls == BigDecimal.class) {
            return number;
        }
        return number.doubleValue();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object convertString(String text, Class<?> type) {
        Class<?> cls = box(type);
        if (cls == Character.class) {
            return text.isEmpty() ? null : text.charAt(0);
        } else if (cls.isEnum()) {
            return Enum.valueOf((Class<Enum>) cls, text);
        } else if (cls == Float.class) {
            return Float.parseFloat(text);
        } else if (cls == Double.class) {
            return Double.parseDouble(text);
        }
        return text;
    }

    private static Class<?> box(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == int.class) {
            return Integer.class;
        } else if (type == long.class) {
            return Long.class;
        } else if (type == float.class) {
            return Float.class;
        } else if (type == double.class) {
            return Double.class;
        } else if (type == boolean.class) {
            return Boolean.class;
        } else if (type == char.class) {
            return Character.class;
        } else if (type == short.class) {
            return Short.class;
        } else if (type == byte.class) {
            return Byte.class;
        }
        return Void.class;
    }

    private static Class<?> classForName(String name) {
        ClassLoader context = Thread.currentThread().getContextClassLoader();
        try {
            return Class.forName(name, true, context != null ? context : Json.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            try {
                return Class.forName(name, true, Json.class.getClassLoader());
            } catch (ClassNotFoundException e2) {
                throw new IllegalArgumentException("Json cannot find class " + name, e2);
            }
        }
    }

    private static Object newInstance(Class<?> cls) {
        try {
            Constructor<?> constructor = cls.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Json cannot create " + cls.getName(), e);
        }
    }

    /**
     * Parses JSON text into a tree: objects as LinkedHashMap, arrays as ArrayList, strings,
     * numbers as BigDecimal, booleans and null.
     */
    private static class Parser {
        private final String text;
        private int pos;

        Parser(String text) {
            this.text = text;
        }

        Object parseDocument() {
            Object value = parseValue();
            skipWhitespace();
            if (pos != text.length()) {
                throw error("end of input expected");
            }
            return value;
        }

        private Object parseValue() {
            skipWhitespace();
            if (pos >= text.length()) {
                throw error("value expected");
            }
            char c = text.charAt(pos);
            if (c == '{') {
                return parseObject();
            } else if (c == '[') {
                return parseArray();
            } else if (c == '"') {
                return parseString();
            } else if (c == '-' || (c >= '0' && c <= '9')) {
                return parseNumber();
            } else if (text.startsWith("true", pos)) {
                pos += 4;
                return Boolean.TRUE;
            } else if (text.startsWith("false", pos)) {
                pos += 5;
                return Boolean.FALSE;
            } else if (text.startsWith("null", pos)) {
                pos += 4;
                return null;
            }
            throw error("unexpected character '" + c + "'");
        }

        private Map<String, Object> parseObject() {
            Map<String, Object> object = new LinkedHashMap<>();
            pos++;
            skipWhitespace();
            if (peek() == '}') {
                pos++;
                return object;
            }
            while (true) {
                skipWhitespace();
                if (peek() != '"') {
                    throw error("name expected");
                }
                String name = parseString();
                skipWhitespace();
                expect(':');
                object.put(name, parseValue());
                skipWhitespace();
                if (peek() == ',') {
                    pos++;
                } else {
                    expect('}');
                    return object;
                }
            }
        }

        private List<Object> parseArray() {
            List<Object> array = new ArrayList<>();
            pos++;
            skipWhitespace();
            if (peek() == ']') {
                pos++;
                return array;
            }
            while (true) {
                array.add(parseValue());
                skipWhitespace();
                if (peek() == ',') {
                    pos++;
                } else {
                    expect(']');
                    return array;
                }
            }
        }

        private String parseString() {
            pos++;
            java.lang.StringBuilder out = new java.lang.StringBuilder();
            while (true) {
                if (pos >= text.length()) {
                    throw error("unterminated string");
                }
                char c = text.charAt(pos++);
                if (c == '"') {
                    return out.toString();
                }
                if (c != '\\') {
                    out.append(c);
                    continue;
                }
                if (pos >= text.length()) {
                    throw error("unterminated string");
                }
                char escaped = text.charAt(pos++);
                switch (escaped) {
                    case 'n': out.append('\n'); break;
                    case 'r': out.append('\r'); break;
                    case 't': out.append('\t'); break;
                    case 'b': out.append('\b'); break;
                    case 'f': out.append('\f'); break;
                    case 'u':
                        if (pos + 4 > text.length()) {
                            throw error("bad unicode escape");
                        }
                        out.append((char) Integer.parseInt(text.substring(pos, pos + 4), 16));
                        pos += 4;
                        break;
                    default: out.append(escaped);
                }
            }
        }

        private BigDecimal parseNumber() {
            int start = pos;
            while (pos < text.length() && "+-0123456789.eE".indexOf(text.charAt(pos)) >= 0) {
                pos++;
            }
            try {
                return new BigDecimal(text.substring(start, pos));
            } catch (NumberFormatException e) {
                throw error("bad number");
            }
        }

        private void skipWhitespace() {
            while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) {
                pos++;
            }
        }

        private char peek() {
            return pos < text.length() ? text.charAt(pos) : '\0';
        }

        private void expect(char c) {
            if (peek() != c) {
                throw error("'" + c + "' expected");
            }
            pos++;
        }

        private IllegalArgumentException error(String message) {
            return new IllegalArgumentException("Invalid JSON at " + pos + ": " + message);
        }
    }
}
