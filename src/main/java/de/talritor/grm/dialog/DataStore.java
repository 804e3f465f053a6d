package de.talritor.grm.dialog;

import java.io.Serializable;

/**
 * Represents a store of data that can be saved as a key-value pair.
 */
public interface DataStore {

	/**
	 * Stores an object under key, replacing any earlier value.
	 */
	void putObject(String key, Serializable data);

	/**
	 * @param key
	 * @return the serialized object represented by key.
	 */
	Serializable read(String key);

	/**
	 * Stores a string under key.
	 */
	void writeString(String key, String value);

	String readString(String key);

}
