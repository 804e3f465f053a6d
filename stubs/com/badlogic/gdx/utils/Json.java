// Stand-in for libGDX: the engine is not served at the old API level this game is written for;
// only the members the game calls are here. The JSON itself is written and read by Jackson.
package com.badlogic.gdx.utils;

import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.jsontype.impl.LaissezFaireSubTypeValidator;

/**
 * Writes objects as JSON and reads them back, keeping the class of every value whose declared
 * type is not final; objects are read and written by their fields, of any visibility, and built
 * through their no-argument constructor.
 */
public class Json {
    private static final ObjectMapper MAPPER = new ObjectMapper()
            .activateDefaultTyping(LaissezFaireSubTypeValidator.instance, ObjectMapper.DefaultTyping.NON_FINAL)
            .setVisibility(PropertyAccessor.ALL, Visibility.NONE)
            .setVisibility(PropertyAccessor.FIELD, Visibility.ANY);

    /**
     * Failures come out as IllegalArgumentException in this stub, unlike libGDX, whose Json throws
     * SerializationException.
     */
    public String toJson(Object object) {
        try {
            return MAPPER.writeValueAsString(object);
        } catch (JsonProcessingException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }

    /** Reads what {@link #toJson(Object)} wrote. */
    public <T> T fromJson(Class<T> type, String json) {
        try {
            return MAPPER.readValue(json, type);
        } catch (JsonProcessingException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }
}
