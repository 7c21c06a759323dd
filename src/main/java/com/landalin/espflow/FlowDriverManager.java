/*
 * Forwards each flow task action to the matching operation of the "FlowTaskService" service
 * through EAI.DAL.IOM, passing the parameter object unchanged. Exceptions from the call reach the
 * caller.
 */
package com.landalin.espflow;

import com.efounder.eai.EAI;
import com.efounder.eai.data.JParamObject;

public class FlowDriverManager {
    public static void submitTask(JParamObject PO) throws Exception {
        EAI.DAL.IOM("FlowTaskService", "submitTask", PO);
    }

    /**
     * FlowRetakeUtil calls this after it has checked that the task can be taken back.
     */
    public static void retakeTask(JParamObject PO) throws Exception {
        EAI.DAL.IOM("FlowTaskService", "retakeTask", PO);
    }

    public static void rollBackTask(JParamObject PO) throws Exception {

        EAI.DAL.IOM("FlowTaskService", "rollBackTask", PO);
    }

    /**
     * FlowResetUtil calls this with the environment values it has set.
     */
    public static void breakTask(JParamObject PO) throws Exception {
        EAI.DAL.IOM("FlowTaskService", "breakTask", PO);
    }

    public static void autoSubmitTaskMachine(JParamObject PO) throws Exception {
        EAI.DAL.IOM("FlowTaskService", "autoSubmitTaskMachine", PO);
    }
}
