/*
 * Takes back a task that the current user's side has already submitted. It first selects the
 * relevant task row of the current node and checks that the row is both processed and submitted.
 * Only then does it set the flow, business, loop and parent flow values and call
 * FlowDriverManager.retakeTask. Each failed check returns quietly.
 */
package com.landalin.espflow.util;

import com.efounder.builder.base.data.EFRowSet;
import com.efounder.bz.flow.drive.NodeTaskDataSet;
import com.efounder.eai.data.JParamObject;
import com.landalin.espflow.FlowDriverManager;
import com.landalin.espflow.IFlowDriveDataObject;

public class FlowRetakeUtil {
    public static void retakeTask(IFlowDriveDataObject flowDriveDataObject, JParamObject PO) throws Exception {
        if (flowDriveDataObject == null)
            return;

        /**
         * 处理当前节点的任务RESF 数据模块集合
         */
        NodeTaskDataSet prev_NodeTaskDataSet = flowDriveDataObject
                .getNodeTaskDataSet();
        if (prev_NodeTaskDataSet == null
                || prev_NodeTaskDataSet.getRowCount() == 0)
            return;

        if (PO == null)
            PO = JParamObject.Create();

        // The unit comes from the environment of PO and defaults to "". It is used only to pick
        // the row on a loop node.
        String unit_ID = (String) PO.getEnvValue("UNIT_ID", "");

        EFRowSet tasksRowSet = null;
        
        // On a loop node the row is the last one sent to this unit; on any other node it is the
        // last row overall.
        if(prev_NodeTaskDataSet.isLoopNode()){
        	
        	tasksRowSet = (EFRowSet) prev_NodeTaskDataSet.lastByToUnit(unit_ID);

        } else {
        	
        	tasksRowSet = prev_NodeTaskDataSet.getRowSet(prev_NodeTaskDataSet.last());
        }
        
        // A loop node with no row for this unit gives null here, and nothing is retaken.
        if(tasksRowSet == null){
        	
        	return;
        	
        }
        // Only a row with status "processed" and out cause "submit" can be retaken; a pending or
        // returned task is left alone.
        if(!"processed".equals(tasksRowSet.getString("RESR_STATUS", ""))){
        	
        	return;
        }

        if(!"submit".equals(tasksRowSet.getString("RESR_OUT_CAUSE", ""))){
        	
        	return;
        }

        /**
         * 设置服务端所需要的环境信息
         */
        JParamObject.setObject("OP_LEVEL", "00");
        JParamObject.setObject("FLOW_ID", flowDriveDataObject.getFLOW_ID());
        JParamObject.setObject("NODE_ID", flowDriveDataObject.getNODE_ID());
        JParamObject.setObject("BIZ_MDL", flowDriveDataObject.getMDL_ID());
        JParamObject.setObject("OBJ_GUID", flowDriveDataObject.getDataObjectGUID());
        JParamObject.setObject("MDL_ID", flowDriveDataObject.getMDL_ID());
        JParamObject.setObject("BIZ_UNIT", flowDriveDataObject.getDataObjectBIZ_UNIT());
        JParamObject.setObject("BIZ_DATE", flowDriveDataObject.getDataObjectBIZ_DATE());
        JParamObject.setObject("BIZ_DJBH", flowDriveDataObject.getDataObjectBIZ_DJBH());

        // OP_ID comes from the data set, while LOOP_ID and TASK_UNIT come from the chosen row.
        String OP_ID = prev_NodeTaskDataSet.getOP_ID();
        JParamObject.setObject("OP_ID", OP_ID);

        String LOOP_ID = tasksRowSet.getString("LOOP_ID", "");
        JParamObject.setObject("LOOP_ID", LOOP_ID);

        String TASK_UNIT = tasksRowSet.getString("TASK_UNIT", "");
        JParamObject.setObject("TASK_UNIT", TASK_UNIT);

        String pFlow_ID = tasksRowSet.getString("PFLOW_ID", "");

        // When PFLOW_ID is empty, FROMFLOW_ID is used. A row with PFLOW_ID "" and FROMFLOW_ID "F1"
        // sends "F1"; if both are empty, "" is sent.
        if("".equals(pFlow_ID)){
            pFlow_ID = tasksRowSet.getString("FROMFLOW_ID", "");
        }

        JParamObject.setObject("PFLOW_ID", pFlow_ID);
        // retakeTask throws if the service call fails.
        JParamObject.setObject("BIZ_LOGIN_UNIT", flowDriveDataObject.getDataObjectBIZ_UNIT());
        //取回任务
        FlowDriverManager.retakeTask(PO);
    }
}
