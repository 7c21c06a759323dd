/*
 * The contract for a component bound to a data set: it can be given a DataSetComponent, a data set
 * ID or an EFDataSet directly, and it receives changes through dataSetChanged.
 */
package com.landalin.espcomp.interfaces;

import com.efounder.builder.base.data.DataSetEvent;
import com.efounder.builder.base.data.EFDataSet;
import com.efounder.builder.base.data.EFRowSet;
import com.landalin.espmodel.interfaces.DataSetComponent;

public interface DMComponent {
    public void setDataSetComponent(DataSetComponent dataSetComponent);

    public DataSetComponent getDataSetComponent();

    public void setDataSetID(String datasetID);

    public String getDataSetID();

    public void setDataSet(EFDataSet efdataset);

    public EFDataSet getDataSet();

    /**
     * The main row set is not set through this interface; each implementation supplies it.
     */
    public EFRowSet getMainRowSet();

    public void dataSetChanged(DataSetEvent e);


}
