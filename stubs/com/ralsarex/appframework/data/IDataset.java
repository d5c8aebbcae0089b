/*
 * Stand-in for the app framework's list of rows, which can't be had here: only the members that
 * uip-call calls.
 */
package com.ralsarex.appframework.data;

import java.util.List;

/**
 * A list of rows.
 */
public interface IDataset extends List<IData>
{
    IData getData(int index);

    /**
     * The rows as a JSON array.
     */
    String toWadeString();
}
