// Stand-in for libGDX: the engine is not served at the old API level this game is written for;
// only the members the game calls are here.
package com.badlogic.gdx.utils;

import java.util.Arrays;

/**
 * A growable character buffer whose storage is public: {@code chars[0..length)} is the text.
 * Being a CharSequence, it can be handed to labels and fonts and edited in place afterwards.
 */
public class StringBuilder implements CharSequence {
    public char[] chars;
    public int length;

    public StringBuilder(int capacity) {
        chars = new char[Math.max(capacity, 1)];
    }

    public StringBuilder(String text) {
        this(text.length() + 16);
        append(text);
    }

    private void ensureCapacity(int needed) {
        if (needed > chars.length) {
            chars = Arrays.copyOf(chars, Math.max(needed, chars.length * 2 + 2));
        }
    }

    private void checkRange(int start, int end) {
        if (start < 0 || start > end || end > length) {
            throw new StringIndexOutOfBoundsException("start " + start + ", end " + end + ", length " + length);
        }
    }

    @Override
    public int length() {
        return length;
    }

    @Override
    public char charAt(int index) {
        if (index < 0 || index >= length) {
            throw new StringIndexOutOfBoundsException(index);
        }
        return chars[index];
    }

    /** A String copy of {@code chars[start..end)}. */
    @Override
    public CharSequence subSequence(int start, int end) {
        checkRange(start, end);
        return new String(chars, start, end - start);
    }

    public StringBuilder append(char c) {
        ensureCapacity(length + 1);
        chars[length++] = c;
        return this;
    }

    /** Appends "null" for null, like java.lang.StringBuilder. */
    public StringBuilder append(String text) {
        return append((CharSequence) text);
    }

    /** Appends "null" for null, like java.lang.StringBuilder. */
    public StringBuilder append(CharSequence text) {
        if (text == null) {
            text = "null";
        }
        int count = text.length();
        ensureCapacity(length + count);
        for (int i = 0; i < count; i++) {
            chars[length + i] = text.charAt(i);
        }
        length += count;
        return this;
    }

    public StringBuilder append(int value) {
        return append(Integer.toString(value));
    }

    public StringBuilder append(float value) {
        return append(Float.toString(value));
    }

    /** Replaces {@code [start..end)} by the text; an end past the text means the text's end. */
    public StringBuilder replace(int start, int end, String text) {
        end = Math.min(end, length);
        checkRange(start, end);
        int count = text.length();
        int newLength = length - (end - start) + count;
        ensureCapacity(newLength);
        System.arraycopy(chars, end, chars, start + count, length - end);
        text.getChars(0, count, chars, start);
        length = newLength;
        return this;
    }

    /** Removes {@code [start..end)}; an end past the text means the text's end. */
    public StringBuilder delete(int start, int end) {
        end = Math.min(end, length);
        checkRange(start, end);
        System.arraycopy(chars, end, chars, start, length - end);
        length -= end - start;
        return this;
    }

    @Override
    public String toString() {
        return new String(chars, 0, length);
    }
}
