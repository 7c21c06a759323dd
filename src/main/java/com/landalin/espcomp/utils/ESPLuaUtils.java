package com.landalin.espcomp.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.landalin.espcomp.ESPComponent;
import com.landalin.resmanager.ResFileManager;
import com.landalin.xmlparse.DomXmlParse;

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

    /**
     * Builds the form xmlName.xml from the downloaded Form folder and shows its first form as the
     * activity's content. A missing form throws, which ends the calling script.
     */
    public void changeToView(String xmlName){
        Activity activity = (Activity) context;
        DomXmlParse parse = new DomXmlParse(activity, new Handler(Looper.getMainLooper()));
        parse.readXML(new ResFileManager().getFormRes(xmlName + ".xml"));
        activity.setContentView(parse.getFormList().get(0));
    }


}
