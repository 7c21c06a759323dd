/*
 * Submits the current flow node of the data object set through setFlowDriveDataObject. doAction
 * stops early when there is no data object, no node task set or no outgoing edge. It then fills
 * the shared PO with the submit flags. When isAssignReviewer is true it takes the virtual-submit
 * path; otherwise nodeChek picks the edge to submit on and calls FlowSubmitUtil.submitTask.
 */
package com.landalin.espaction;

import com.efounder.builder.base.data.EFRowSet;
import com.efounder.bz.flow.drive.NodeTaskDataSet;
import com.efounder.eai.data.JParamObject;
import com.efounder.form.EFFormDataModel;
import com.landalin.espflow.FlowDriverManager;
import com.landalin.espflow.IFlowDriveDataObject;
import com.landalin.espflow.util.FlowSubmitUtil;
import com.landalin.espmodel.FormModel;

public class FlowSubmitAction implements IAction {

	private IFlowDriveDataObject flowDriveDataObject;
	private JParamObject PO;
	// true：一个节点允许多人提交
	private boolean allowOthersSubmit;
	/**
	 * Both flags default to false, and a false value makes doAction write "0" under the matching
	 * PO key.
	 */
	private boolean showSuggest;
	private boolean showProMsgAtStart;

	/**
	 * When true, nodeChek submits on no branch at all.
	 */
	private boolean node2node;
	private boolean isAssignReviewer;
	/**
	 * Edge used by nodeChek when the node has more than one outgoing edge.
	 */
	private String submitEdgeID;

	private String[] outEdgeIds;

	public FlowSubmitAction() {

	}

	public  void doAction() {
		if (flowDriveDataObject == null)
			return;
		NodeTaskDataSet nodeTaskDataSet = flowDriveDataObject
				.getNodeTaskDataSet();
		if (nodeTaskDataSet == null)
			return;
		// Refreshed from the node on every call, so the field always holds the edges of the latest
		// doAction.
		outEdgeIds = nodeTaskDataSet.getOutEdges();
		if (outEdgeIds == null || outEdgeIds.length == 0)// 流程已经结束
			return;
		EFRowSet billRowSet = null;
		if (flowDriveDataObject instanceof FormModel) {
			EFFormDataModel formDataModel = ((FormModel) flowDriveDataObject)
					.getFormDataModel();
			if (formDataModel != null) {
				billRowSet = formDataModel.getBillDataSet().getRowSet(0);
			}
		}

		// PO is created once and then reused.
		if (PO == null)
			PO = JParamObject.Create();
		// allowOthersSubmit is always written, so a "1" from an earlier call does not stay. The
		// other flags are written only when they differ from their defaults; for example,
		// showSuggest false adds "showSuggest" = "0".
		PO.setObject("allowOthersSubmit", allowOthersSubmit ? "1" : "0");
		if (!showProMsgAtStart)
			PO.setObject("showProMsgAtStart", "0");
		if (!showSuggest)
			PO.setObject("showSuggest", "0");

		// Either path's exception is printed, and doAction still returns normally.
		if (isAssignReviewer) {
			try {
				virtualSubmit(nodeTaskDataSet);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {// 多分支选择
			try {
				nodeChek(outEdgeIds);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return;
	}

	public boolean isAllowOthersSubmit() {
		return allowOthersSubmit;
	}

	public void setAllowOthersSubmit(boolean allowOthersSubmit) {
		this.allowOthersSubmit = allowOthersSubmit;
	}

	@Override
	public void Update() {
		
	}
	/**
	 * 虚拟提交
	 * 
	 * @param nodeTaskDataSet
	 *            本节点待办信息
	 * @throws Exception
	 */
	public void virtualSubmit(NodeTaskDataSet nodeTaskDataSet) throws Exception {
		if (nodeTaskDataSet == null) {
			return;
		}
		// Uses the last row of the node's task set as the task to submit; an empty set gives index
		// -1.
		EFRowSet taskRowSet = nodeTaskDataSet.getRowSet(nodeTaskDataSet.getRowCount()-1);
		if (taskRowSet == null) {
			return ;
		}
		// Each value defaults to an empty string. MDL_ID is written to both BIZ_MDL and MDL_ID,
		// BIZ_UNIT to both BIZ_UNIT and BIZ_LOGIN_UNIT, and the NODE_TAG column becomes NODE_ID.
		JParamObject.setObject("FLOW_ID",taskRowSet.getString("FLOW_ID",""));
		JParamObject.setObject("NODE_ID",taskRowSet.getString("NODE_TAG", ""));
		JParamObject.setObject("OBJ_GUID",taskRowSet.getString("OBJ_GUID",""));
		JParamObject.setObject("BIZ_MDL",taskRowSet.getString("MDL_ID",""));
		JParamObject.setObject("MDL_ID",taskRowSet.getString("MDL_ID",""));
		JParamObject.setObject("BIZ_UNIT",taskRowSet.getString("BIZ_UNIT", ""));
		JParamObject.setObject("BIZ_DATE",taskRowSet.getString("BIZ_DATE",""));
		JParamObject.setObject("BIZ_DJBH",taskRowSet.getString("BIZ_DJBH",""));
		JParamObject.setObject("OP_ID",taskRowSet.getString("OP_ID",""));
		JParamObject.setObject("TASK_UNIT",taskRowSet.getString("TASK_UNIT", ""));
		JParamObject.setObject("BIZ_LOGIN_UNIT",taskRowSet.getString("BIZ_UNIT", ""));
		JParamObject.setObject("OP_USER_NAME",taskRowSet.getString("OP_USER_NAME", ""));
		JParamObject.setObject("NODE_TAG_NAME",taskRowSet.getString("NODE_TAG_NAME",""));
		// The values are fixed: operator level "00" and an approval note, after which the shared
		// PO is handed to FlowDriverManager.autoSubmitTaskMachine.
		JParamObject.setObject("OP_LEVEL", "00");
		JParamObject.setObject("OP_PROC_NOTE","同意_虚拟提交");
		FlowDriverManager.autoSubmitTaskMachine(PO);
	}

	public void nodeChek(String[] aOutEdgeIds) throws Exception {
		String edgeid = "";
		// With one outgoing edge, that edge is used. With several, submitEdgeID is used unless it
		// equals the empty string, in which case a null edge id is passed.
		if (aOutEdgeIds.length == 1) {
			edgeid = aOutEdgeIds[0];
			if (!node2node)
				FlowSubmitUtil.submitTask(flowDriveDataObject, edgeid, PO);
		} else {// 有多个分支
			if (!"".equals(submitEdgeID)) {
				if (!node2node)
					FlowSubmitUtil.submitTask(flowDriveDataObject, submitEdgeID, PO);
			} else {

				if (!node2node)
					FlowSubmitUtil.submitTask(flowDriveDataObject, null, PO);

			}
		}

	}

	public void setFlowDriveDataObject(IFlowDriveDataObject flowDriveDataObject) {
		this.flowDriveDataObject = flowDriveDataObject;
	}
}
