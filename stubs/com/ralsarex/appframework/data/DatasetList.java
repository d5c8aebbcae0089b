/*
 * Stand-in for the app framework's list of rows, which can't be had here: only the members that
 * uip-call calls.
 */
package com.ralsarex.appframework.data;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;

public class DatasetList extends ArrayList<IData> implements IDataset
{
    public DatasetList()
    {
    }

    /**
     * Parses JSON array text into DataMap rows; list values stay lists.
     */
    @SuppressWarnings("unchecked")
    public DatasetList(String json)
    {
        for(Object row:new JSONArray(json).toList())
        {
            add(new DataMap((Map<String,Object>)row));
        }
    }

    public IData getData(int index)
    {
        return get(index);
    }

    public String toWadeString()
    {
        return new JSONArray(this).toString();
    }
}
