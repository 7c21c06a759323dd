/*
 * Button model on ESPModel whose load, set and cancel hooks and test method all do nothing.
 */
package com.landalin.espmodel;

import android.os.Handler;

public class ESPBasicButtoModel extends ESPModel{

    public ESPBasicButtoModel(Handler mHandler) {
        super(mHandler);
    }

    @Override
    public void loadData() {
    }

    @Override
    public void setData() {
    }

    @Override
    public void cancelData() {
    }

    //测试
    public void test(){
    }

}
