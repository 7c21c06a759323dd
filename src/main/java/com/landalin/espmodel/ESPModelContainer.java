/*
 * ESPModel subclass adding only the Handler-taking constructor, nothing else.
 */
package com.landalin.espmodel;

import android.os.Handler;

public class ESPModelContainer extends ESPModel{

    public ESPModelContainer(Handler mHandler) {
        super(mHandler);
    }


}
