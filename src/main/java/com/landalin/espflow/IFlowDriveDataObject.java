/*
 * Gives the flow utilities the business object's identity, its unit, date and document number, and
 * its current flow position. It also gives them the task rows of the current node.
 */
package com.landalin.espflow;

import com.efounder.bz.flow.drive.NodeTaskDataSet;

public interface IFlowDriveDataObject {
    //flow流程驱动的过程中 需要用到和需要设置的接口

    /**
     * 获取流程驱动 业务数据对象的GUID
     */
    public String getDataObjectGUID();

    /**
     * FlowResetUtil and FlowRetakeUtil send this value as both BIZ_UNIT and BIZ_LOGIN_UNIT.
     */
    public String getDataObjectBIZ_UNIT();

    public String getDataObjectBIZ_DATE();

    public String getDataObjectBIZ_DJBH();

    /**
     * 获取流程的驱动状态
     */
    public NodeTaskDataSet getNodeTaskDataSet();

    /**
     * 设置流程的驱动状态
     */
    public void setNodeTaskDataSet(NodeTaskDataSet nodeTaskDataSet);

    /**
     * The utilities send this value as both MDL_ID and BIZ_MDL.
     */
    public String getMDL_ID();

    public void setMDL_ID(String mdlID);

    public String getFLOW_ID();

    public void setFLOW_ID(String flowID);


    public String getNODE_ID();

    public void setNODE_ID(String nodeID);

}
