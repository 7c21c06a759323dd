package com.landalin.espflow.util;

import com.efounder.eai.data.JParamObject;
import com.landalin.espflow.FlowDriverManager;
import com.landalin.espflow.IFlowDriveDataObject;

public class FlowRollbackUtil {
    /**
     * Rolls the task back; returns without a call when the data object or its node task rows are
     * missing.
     */
    public static void rollbackTask(IFlowDriveDataObject flowDriveDataObject, JParamObject PO) throws Exception {
        PO = FlowSubmitUtil.setTaskEnvironment(flowDriveDataObject, PO);
        if (PO == null)
            return;
        FlowDriverManager.rollBackTask(PO);
    }
}
