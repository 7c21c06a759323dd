/*
 * Column set of a grid: each added child model goes both through ESPModel's own handling and into
 * columnList, alongside a count of locked columns.
 */
package com.landalin.espmodel;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

public class ESPColumnModel extends ESPModel{
    /**
     * Typed as ESPModel, so ESPColumn and ESPColumnGroup children both fit without a cast.
     */
    private List<ESPModel> columnList=new ArrayList<>();

    /**
     * Plain stored count; nothing here checks it against columnList's size.
     */
    private int lockedColumnCount;


    public ESPColumnModel(Handler mHandler) {
        super(mHandler);
    }

    @Override
    public void addChildModel(ESPModel espModel) {
        super.addChildModel(espModel);
        columnList.add(espModel);
    }

    public List<ESPModel> getColumnList() {
        return columnList;
    }

    public void setColumnList(List<ESPModel> columnList) {
        this.columnList = columnList;
    }

    public int getLockedColumnCount() {
        return lockedColumnCount;
    }

    public void setLockedColumnCount(int lockedColumnCount) {
        this.lockedColumnCount = lockedColumnCount;
    }
}
