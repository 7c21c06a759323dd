/*
 * Breaks the current flow of a business object. It reads the task rows of the object's current
 * node, records the break type and the last operator, and sets the flow, node and business values
 * through JParamObject.setObject. It then calls FlowDriverManager.breakTask.
 */
package com.landalin.espflow.util;

import com.efounder.builder.base.data.EFRowSet;
import com.efounder.bz.flow.drive.NodeTaskDataSet;
import com.efounder.eai.data.JParamObject;
import com.landalin.espflow.FlowDriverManager;
import com.landalin.espflow.IFlowDriveDataObject;

public class FlowResetUtil {
    public static void submitTask(IFlowDriveDataObject flowDriveDataObject, String taskType, JParamObject PO) throws Exception {
        // A null object returns quietly and sends no request.
        if (flowDriveDataObject == null)
            return;

        /**
         * 处理当前节点的任务RESF 数据模块集合
         */
        NodeTaskDataSet prev_NodeTaskDataSet = flowDriveDataObject
                .getNodeTaskDataSet();
        // With no task rows for the current node there is nothing to break, so no request is sent.
        if (prev_NodeTaskDataSet == null
                || prev_NodeTaskDataSet.getRowCount() == 0)
            return;

        // A fresh parameter object is created so breakTask is never passed null.
        if (PO == null)
            PO = JParamObject.Create();

        // The last row belongs to the node's most recent operator, whose user and name are sent.
        EFRowSet taskRowSet = prev_NodeTaskDataSet.getRowSet(prev_NodeTaskDataSet.last());
        EFRowSet efRowSet = prev_NodeTaskDataSet.getRowSet(0);
        // The type is written into the first row and read back from that row below as
        // BREAK_TASK_TYPE, with "0" as the fallback.
        efRowSet.putString("BREAK_TASK_TYPE", taskType);

        //这里用当前节点最后一条操作者的数据集来设置
        JParamObject.setObject("OP_USER",
                taskRowSet.getObject("OP_USER", ""));
        // An empty string is sent when the row has no operator name.
        JParamObject.setObject("OP_USER_NAME",
                taskRowSet.getObject("OP_USER_NAME", ""));


        /**
         * 设置服务端所需要的环境信息
         */
        JParamObject.setObject("OP_LEVEL", "00");
        JParamObject.setObject("FLOW_ID", flowDriveDataObject.getFLOW_ID());
        JParamObject.setObject("NODE_ID", flowDriveDataObject.getNODE_ID());
        JParamObject.setObject("BIZ_MDL", flowDriveDataObject.getMDL_ID());

        JParamObject.setObject("MDL_ID", flowDriveDataObject.getMDL_ID());


        JParamObject.setObject("OBJ_GUID", flowDriveDataObject.getDataObjectGUID());


        JParamObject.setObject("BIZ_UNIT", flowDriveDataObject.getDataObjectBIZ_UNIT());
        JParamObject.setObject("BIZ_DATE", flowDriveDataObject.getDataObjectBIZ_DATE());
        JParamObject.setObject("BIZ_DJBH", flowDriveDataObject.getDataObjectBIZ_DJBH());


        /**
         * 打断退回流程的时候 记录理由
         */
        JParamObject.setObject(
                "BREAK_TASK_TYPE",
                efRowSet
                        .getObject("BREAK_TASK_TYPE", "0"));


        //来打破流程
        JParamObject.setObject("BIZ_LOGIN_UNIT", flowDriveDataObject.getDataObjectBIZ_UNIT());
        // breakTask throws if the service call fails.
        FlowDriverManager.breakTask(PO);

    }
}
