/*
 * Stand-in for the app framework's data row, which can't be had here: only the members that
 * uip-call calls.
 */
package com.ralsarex.appframework.data;

import java.util.Map;

/**
 * A row of named values.
 */
public interface IData extends Map<String,Object>
{
    /**
     * The value as text, or null when the key is absent.
     */
    String getString(String key);

    /**
     * The value as a number, 0 when the key is absent or empty.
     */
    int getInt(String key);

    /**
     * The row as JSON text.
     */
    String toWadeString();

    /**
     * One row per list index: row i takes element i of each list value, other values as they are.
     */
    IDataset toDataset();
}
