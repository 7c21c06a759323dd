/*
 * Action that passes its flow data object to FlowRollbackUtil.rollbackTask with a null second
 * argument; setFlowDriveDataObject must be called first, otherwise doAction returns without
 * effect, and any exception is printed rather than thrown.
 */
package com.landalin.espaction;

import com.landalin.espflow.IFlowDriveDataObject;
import com.landalin.espflow.util.FlowRollbackUtil;

public class FlowRollbackAction implements IAction{
	
	private  IFlowDriveDataObject flowDriveDataObject;
	public FlowRollbackAction() {
		
	}
	
	public  void doAction() {
		if(flowDriveDataObject == null )return;
		 try {
				FlowRollbackUtil.rollbackTask(flowDriveDataObject,null);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void Update() {
		
	}

	public void setFlowDriveDataObject(IFlowDriveDataObject flowDriveDataObject) {
		this.flowDriveDataObject = flowDriveDataObject;
	}
}
