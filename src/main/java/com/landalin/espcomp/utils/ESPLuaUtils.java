package com.landalin.espcomp.utils;

import android.content.Context;

import com.landalin.espcomp.ESPComponent;

import java.util.Map;

@SuppressWarnings("unused")
public class ESPLuaUtils {

    private Context context;

    public ESPLuaUtils(Context context) {
        this.context = context;
    }

    /**
     * Returns null when the key has no entry; the map is only read.
     */
    public ESPComponent getValueFromMap_forKey(
            Map<String, ESPComponent> map, String key){
        return map.get(key);
    }

    // 空实现
    public void changeToView(String xmlName){
    }


}
