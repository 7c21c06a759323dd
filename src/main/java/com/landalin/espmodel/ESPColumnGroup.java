/*
 * Column that holds nested columns: each child model it receives is cast to ESPColumn and appended
 * to columnList.
 */
package com.landalin.espmodel;

import android.os.Handler;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class ESPColumnGroup extends ESPColumn{

    private List<ESPColumn> columnList=new ArrayList<>();

    public ESPColumnGroup(Handler mHandler) {
        super(mHandler);
    }

    @Override
    public void addChildModel(ESPModel espModel) {
        // A child that is not an ESPColumn throws ClassCastException here, and unlike
        // ESPColumnModel, super.addChildModel is not called.
        columnList.add((ESPColumn) espModel);
        Log.v("test","ColumnGroup:addChildColumn");
    }

    public List<ESPColumn> getColumnList() {
        return columnList;
    }

    public void setColumnList(List<ESPColumn> columnList) {
        this.columnList = columnList;
    }
}
