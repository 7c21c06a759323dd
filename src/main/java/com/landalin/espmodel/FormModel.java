/*
 * Fetches a bill's form data from a service and hands its bill data set to the data-bound
 * components registered here. A caller sets the MDL id and an ESPService, then calls
 * loadByDJBHWithoutMetaData, loadByGuidWithoutMetaData or loadFormDataModel. Each fills a
 * JParamObject with request keys plus values read from the DataContainer, runs the service, and
 * keeps the returned EFFormDataModel and the FLOW_TASK_LIST NodeTaskDataSet. The
 * IFlowDriveDataObject getters then read unit, date, bill number and flow ids from the task data
 * set first, falling back to the form data model.
 */
package com.landalin.espmodel;

import com.efounder.builder.base.data.EFDataSet;
import com.efounder.bz.flow.drive.NodeTaskDataSet;
import com.efounder.eai.data.JParamObject;
import com.efounder.eai.data.JResponseObject;
import com.efounder.form.EFFormDataModel;
import com.landalin.espcomp.interfaces.DMComponent;
import com.landalin.espflow.IFlowDriveDataObject;
import com.landalin.espform.base.DataComponent;
import com.landalin.espmodel.interfaces.DataSetComponent;
import com.landalin.espservice.ESPService;

import java.util.ArrayList;
import java.util.List;

public class FormModel extends DataComponent implements
		DataSetComponent, IFlowDriveDataObject {
	/**
	 * Last request object built by getParamObject; each load replaces it.
	 */
	protected JParamObject paramObject = null;
	/**
	 * ErrorCode that counts as success; any other code ends a load before formDataModel or
	 * nodeTaskDataSet change.
	 */
	public static int RES_OK = 0;
	private EFFormDataModel formDataModel;
	private NodeTaskDataSet nodeTaskDataSet;
	private String bizMDLID;


	/**
	 * Loads one bill by unit, date and bill number (DJBH) through loadFormDataModel(po). Returns
	 * quietly when no MDL id is set.
	 */
	public void loadByDJBHWithoutMetaData(String ZZJG, String DATE, String DJBH)
			throws Exception {
		JParamObject po = getParamObject(null);
		if (po == null) {
			return;
		}
		// Passed as named parameters; loadFormDataModel then adds MDL_ID and the container values.
		po.SetValueByParamName("BIZ_UNIT", ZZJG);
		po.SetValueByParamName("BIZ_DATE", DATE);
		po.SetValueByParamName("BIZ_DJBH", DJBH);
		loadFormDataModel(po);
	}


	/**
	 * 请求单据数据
	 * @param po
	 * @throws Exception
	 */
	public void loadFormDataModel(JParamObject po) throws Exception {
		// MDL_ID is always set from bizMDLID.
		po.SetValueByParamName("MDL_ID", bizMDLID);
		// A key missing from the container is sent as an empty string, the default passed to
		// getValue.
		if(dataContainer != null){
			po.setValue("OP_ID", dataContainer.getValue("OP_ID", ""));
			po.setValue("POP_ID", dataContainer.getValue("POP_ID", ""));
			po.setValue("TASK_UNIT", dataContainer.getValue("TASK_UNIT", ""));
			po.setValue("FLOW_ID", dataContainer.getValue("FLOW_ID", ""));
			po.setValue("BIZ_DJBH", dataContainer.getValue("BIZ_DJBH", ""));
			po.setValue("NODE_ID", dataContainer.getValue("NODE_ID", ""));
			po.setValue("OBJ_GUID", dataContainer.getValue("OBJ_GUID", ""));
		}

		// With no service set, the request is filled but nothing loads and earlier results stay.
		if (providerService == null)
			return;
		// 执行服务
		JResponseObject ro = providerService.executeService(po, null, null, null, null, null,
				null);

		if ((ro == null) || (ro.ErrorCode != RES_OK)) {
			return;
		}

		formDataModel = (EFFormDataModel) ro.ResponseObject;

		// nodeTaskDataSet keeps its old value when the response has no map, and becomes null when
		// the map lacks FLOW_TASK_LIST.
		if (ro.getResponseMap() != null) {
			nodeTaskDataSet = (NodeTaskDataSet) ro.getResponseMap().get(
					"FLOW_TASK_LIST");
		}

		// A result without a bill data set is still stored in formDataModel, but no component is
		// rebound.
		if (formDataModel == null || formDataModel.getBillDataSet() == null) {
			return;
		}

		setActiveDataSet(formDataModel.getBillDataSet());

	}

	/**
	 * Returns null while the MDL id is null, empty or only spaces ("  " becomes "" once spaces are
	 * removed); otherwise stores and returns the given object or a new one.
	 */
	public JParamObject getParamObject(JParamObject paramObject) {
		if ((bizMDLID == null) || (bizMDLID.replace(" ", "").length() == 0)) {
			return null;
		}

		if (paramObject == null) {
			this.paramObject = JParamObject.Create();
		} else {
			this.paramObject = paramObject;
		}

		return this.paramObject;
	}

	protected ESPService providerService = null;

	/**
	 * 取得提供服务的服务调用者
	 * 
	 * @return ESPService
	 */
	public ESPService getproviderService() {
		return providerService;
	}

	/**
	 * 设置提单据服务的服务调用者
	 * 
	 * @param es
	 *            ESPService
	 */
	public void setproviderService(ESPService es) {
		providerService = es;
	}

	/**
	 * Rebinds each registered component whose data-set id ends with the table name of this model's
	 * own data set, not the argument's; for table "BILL", id "X_BILL" matches and "BILL_X" does
	 * not.
	 */
	void setActiveDataSet(EFDataSet dataSet) {
		if (dataSet == null) {
			return;
		}

		if (dmCompList == null || dmCompList.size() == 0) {
			return;
		}

		for (int i = 0; i < dmCompList.size(); i++) { // 绑定了数据集的组件
			DMComponent dmComponent = dmCompList.get(i);
			if (dmComponent.getDataSetID().endsWith(getDataSet().getTableName())) {
				dmComponent.setDataSet(dataSet);
			}
		}
	}

	public void loadByGuidWithoutMetaData(String F_GUID, String guidColID)
			throws Exception {
		JParamObject po = getParamObject(null);
		if (po == null) {
			return;
		}

		// The GUID goes in under whatever column id the caller names.
		po.setValue(guidColID, F_GUID);

		
		// Uses the private overload, which never reads operateType.
		loadFormDataModel(po, null);
	}

	private void loadFormDataModel(JParamObject paramObject, String operateType)
			throws Exception {
		// Sets only MDL_ID, and OP_ID, POP_ID and TASK_UNIT when a container exists. The remaining
		// steps match the public overload.
		paramObject.setValue("MDL_ID", bizMDLID);
		if(dataContainer != null){
			paramObject.setValue("OP_ID", dataContainer.getValue("OP_ID",
					""));
			paramObject.setValue("POP_ID", dataContainer.getValue(
					"POP_ID", ""));
			paramObject.setValue("TASK_UNIT", dataContainer.getValue(
					"TASK_UNIT", ""));
		}

		// 服务供应者为空。不能执行
		if (providerService == null)
			return;
		// 执行服务
		JResponseObject ro = providerService.executeService(paramObject, null, null, null,
				null, null, null);

		if (ro == null || ro.ErrorCode != RES_OK) {
			return;
		}

		formDataModel = (EFFormDataModel) ro.ResponseObject;

		if (ro.getResponseMap() != null) {
			nodeTaskDataSet = (NodeTaskDataSet) ro.getResponseMap().get(
					"FLOW_TASK_LIST");
		}

		if (formDataModel == null || formDataModel.getBillDataSet() == null) {
			return;
		}

		setActiveDataSet(formDataModel.getBillDataSet());
	}


	//-----------以下重写方法-------------------

	@Override
	public String getDataObjectGUID() {
		// Null until a load's response map carried FLOW_TASK_LIST.
		if (nodeTaskDataSet == null)
			return null;
		return nodeTaskDataSet.getOBJ_GUID();
	}


	@Override
	public String getDataObjectBIZ_UNIT() {
		// The task data set wins only when its unit has a non-space character; a value like " "
		// falls through to the form model.
		if (nodeTaskDataSet != null) {
			String bizUnit = nodeTaskDataSet.getBIZ_UNIT();
			if (bizUnit != null && bizUnit.replace(" ", "").length() > 0) {
				return bizUnit;
			}
		}

		if (formDataModel != null)
			return formDataModel.getBIZ_UNIT();

		return null;
	}

	/**
	 * Same precedence as getDataObjectBIZ_UNIT.
	 */
	@Override
	public String getDataObjectBIZ_DATE() {
		if (nodeTaskDataSet != null) {
			String bizDate = nodeTaskDataSet.getBIZ_DATE();
			if (bizDate != null && bizDate.replace(" ", "").length() > 0) {
				return bizDate;
			}
		}

		if (formDataModel != null)
			return formDataModel.getBIZ_DATE();

		return null;
	}

	/**
	 * Same precedence as getDataObjectBIZ_UNIT.
	 */
	@Override
	public String getDataObjectBIZ_DJBH() {
		if (nodeTaskDataSet != null) {
			String bizDJBH = nodeTaskDataSet.getBIZ_DJBH();
			if (bizDJBH != null && bizDJBH.replace(" ", "").length() > 0) {
				return bizDJBH;
			}
		}

		if (formDataModel != null)
			return formDataModel.getBIZ_DJBH();
		return null;
	}

	@Override
	public NodeTaskDataSet getNodeTaskDataSet() {
		return nodeTaskDataSet;
	}

	@Override
	public String getMDL_ID() {
		return bizMDLID;
	}

	/**
	 * Shares the field behind setBizMDLID; getParamObject builds no request while it is blank.
	 */
	@Override
	public void setMDL_ID(String MDL_ID) {
		bizMDLID = MDL_ID;
	}

	@Override
	public String getFLOW_ID() {
		if (nodeTaskDataSet == null)
			return null;
		else
			return nodeTaskDataSet.getFLOW_ID();
	}

	@Override
	public String getNODE_ID() {
		if (nodeTaskDataSet == null)
			return null;
		else
			return nodeTaskDataSet.getNODE_ID();
	}

	/**
	 * Does nothing; getNODE_ID reads only the loaded task data set.
	 */
	@Override
	public void setNODE_ID(String node_ID) {

	}

	@Override
	public List<DMComponent> getDmCompList() {
		return dmCompList;
	}

	/**
	 * Replaces the whole list, dropping components added earlier through insertDMComponent.
	 */
	@Override
	public void setDmCompList(List<DMComponent> value) {
		this.dmCompList = value;
	}

	/**
	 * Returns null for every key.
	 */
	@Override
	public EFDataSet getDataSet(String dataSetKey) {
		return null;
	}

	@Override
	public List<String> getDataSetKey() {
		return null;
	}

	@Override
	public List<String> getDOMetaData(String obj_id) {
		return null;
	}

	/**
	 * Creates the list on first use; duplicates are kept and each copy is rebound.
	 */
	@Override
	public void insertDMComponent(DMComponent dmComponent) {
		if (dmCompList == null) {
			dmCompList = new ArrayList<>();
		}

		dmCompList.add(dmComponent);
	}

	/**
	 * Does nothing, so a registered component stays in dmCompList.
	 */
	@Override
	public void removeDMComponent(DMComponent dmComponent) {

	}

	@Override
	public Object loadByParam(Object param, Object userObject) {
		return null;
	}

	/**
	 * Does nothing; nodeTaskDataSet changes only through a load.
	 */
	@Override
	public void setNodeTaskDataSet(NodeTaskDataSet ntd) {

	}

	/**
	 * Does nothing; getFLOW_ID reads only the loaded task data set.
	 */
	@Override
	public void setFLOW_ID(String flow_ID) {

	}

	public EFFormDataModel getFormDataModel() {
		return formDataModel;
	}

	public void setFormDataModel(EFFormDataModel formDataModel) {
		this.formDataModel = formDataModel;
	}

	public String getBizMDLID() {
		return bizMDLID;
	}

	public void setBizMDLID(String bizMDLID) {
		this.bizMDLID = bizMDLID;
	}

	/**
	 * Components rebound after each load; null until set or first inserted, which setActiveDataSet
	 * treats as nothing to do.
	 */
	private List<DMComponent> dmCompList;
}
