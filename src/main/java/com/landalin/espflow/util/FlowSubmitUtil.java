package com.landalin.espflow.util;

import com.efounder.bz.flow.drive.NodeTaskDataSet;
import com.efounder.builder.base.data.EFRowSet;
import com.efounder.eai.data.JParamObject;
import com.landalin.espflow.FlowDriverManager;
import com.landalin.espflow.IFlowDriveDataObject;

public class FlowSubmitUtil {
    /**
     * Submits the task along edgeId; returns without a call when the data object or its node task
     * rows are missing.
     */
    public static void submitTask(IFlowDriveDataObject flowDriveDataObject, String edgeId, JParamObject PO) throws Exception {
        PO = setTaskEnvironment(flowDriveDataObject, PO);
        if (PO == null)
            return;
        JParamObject.setObject("EDGE_ID", edgeId);
        FlowDriverManager.submitTask(PO);
    }

    /**
     * Sets the environment values that the flow server needs for the current task. Returns the PO
     * to send (a new one for null), or null when there is no data object or no task row.
     */
    static JParamObject setTaskEnvironment(IFlowDriveDataObject flowDriveDataObject, JParamObject PO) {
        if (flowDriveDataObject == null)
            return null;

        NodeTaskDataSet prev_NodeTaskDataSet = flowDriveDataObject
                .getNodeTaskDataSet();
        if (prev_NodeTaskDataSet == null
                || prev_NodeTaskDataSet.getRowCount() == 0)
            return null;

        if (PO == null)
            PO = JParamObject.Create();

        EFRowSet tasksRowSet = prev_NodeTaskDataSet.getRowSet(prev_NodeTaskDataSet.last());

        JParamObject.setObject("OP_LEVEL", "00");
        JParamObject.setObject("FLOW_ID", flowDriveDataObject.getFLOW_ID());
        JParamObject.setObject("NODE_ID", flowDriveDataObject.getNODE_ID());
        JParamObject.setObject("BIZ_MDL", flowDriveDataObject.getMDL_ID());
        JParamObject.setObject("OBJ_GUID", flowDriveDataObject.getDataObjectGUID());
        JParamObject.setObject("MDL_ID", flowDriveDataObject.getMDL_ID());
        JParamObject.setObject("BIZ_UNIT", flowDriveDataObject.getDataObjectBIZ_UNIT());
        JParamObject.setObject("BIZ_DATE", flowDriveDataObject.getDataObjectBIZ_DATE());
        JParamObject.setObject("BIZ_DJBH", flowDriveDataObject.getDataObjectBIZ_DJBH());
        JParamObject.setObject("OP_ID", prev_NodeTaskDataSet.getOP_ID());
        JParamObject.setObject("TASK_UNIT", tasksRowSet.getString("TASK_UNIT", ""));
        JParamObject.setObject("BIZ_LOGIN_UNIT", flowDriveDataObject.getDataObjectBIZ_UNIT());
        return PO;
    }
}
