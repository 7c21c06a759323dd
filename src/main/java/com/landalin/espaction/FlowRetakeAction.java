/*
 * Action that passes its flow data object to FlowRetakeUtil.retakeTask with a null second
 * argument; if no object has been set, doAction does nothing, and any exception is only printed.
 */
package com.landalin.espaction;

import com.landalin.espflow.IFlowDriveDataObject;
import com.landalin.espflow.util.FlowRetakeUtil;

public class FlowRetakeAction implements IAction{

	private  IFlowDriveDataObject flowDriveDataObject;
	
	@Override
	public  void doAction() {
		if(flowDriveDataObject == null )return;
		 try {
			 FlowRetakeUtil.retakeTask(flowDriveDataObject,null);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public  void Update() {
		
	}

	public void setFlowDriveDataObject(IFlowDriveDataObject flowDriveDataObject) {
		this.flowDriveDataObject = flowDriveDataObject;
	}
}
