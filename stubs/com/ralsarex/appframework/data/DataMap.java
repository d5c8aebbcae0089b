/*
 * Stand-in for the app framework's data row, which can't be had here: only the members that
 * uip-call calls.
 */
package com.ralsarex.appframework.data;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class DataMap extends HashMap<String,Object> implements IData
{
    public DataMap()
    {
    }

    public DataMap(Map<String,Object> map)
    {
        super(map);
    }

    public String getString(String key)
    {
        Object value=get(key);
        return value==null?null:String.valueOf(value);
    }

    public int getInt(String key)
    {
        String value=getString(key);
        return value==null||"".equals(value)?0:Integer.parseInt(value);
    }

    public String toWadeString()
    {
        return new JSONObject(this).toString();
    }

    public IDataset toDataset()
    {
        int rows=0;
        for(Object value:values())
        {
            if(value instanceof List)
            {
                rows=Math.max(rows,((List<?>)value).size());
            }
        }
        IDataset dataset=new DatasetList();
        for(int i=0;i<rows;i++)
        {
            IData row=new DataMap();
            for(Map.Entry<String,Object> entry:entrySet())
            {
                Object value=entry.getValue();
                if(value instanceof List)
                {
                    List<?> list=(List<?>)value;
                    value=i<list.size()?list.get(i):null;
                }
                row.put(entry.getKey(),value);
            }
            dataset.add(row);
        }
        return dataset;
    }
}
