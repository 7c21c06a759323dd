/*
 * Tests for FormModel loading a bill through a pluggable provider service. The model helper wires
 * a lambda service that records each parameter object in sent and returns whatever answer holds at
 * call time, so a test sets answer before each load. The tests check the parameters and context
 * values sent, which bound components receive the returned data set, where the business unit, date
 * and bill number come from, and that refusals keep the earlier result. The static row and loaded
 * helpers let other tests build rows and a loaded model.
 */
package com.landalin.espmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.efounder.builder.base.data.DataSetEvent;
import com.efounder.builder.base.data.EFDataSet;
import com.efounder.builder.base.data.EFRowSet;
import com.efounder.bz.flow.drive.NodeTaskDataSet;
import com.efounder.eai.data.JParamObject;
import com.efounder.eai.data.JResponseObject;
import com.efounder.form.EFFormDataModel;
import com.landalin.espcomp.interfaces.DMComponent;
import com.landalin.espform.base.DataComponent;
import com.landalin.espform.base.DataContainer;
import com.landalin.espmodel.interfaces.DataSetComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class FormModelTest {

	/** A bound component as a form would hand in. */
	static class Bound implements DMComponent {
		/**
		 * Returned as the data set ID, which the model compares against its own data set when
		 * handing out data.
		 */
		final String id;
		EFDataSet dataSet;

		Bound(String id) {
			this.id = id;
		}

		public void setDataSetComponent(DataSetComponent dataSetComponent) {
		}

		public DataSetComponent getDataSetComponent() {
			return null;
		}

		public void setDataSetID(String datasetID) {
		}

		public String getDataSetID() {
			return id;
		}

		public void setDataSet(EFDataSet efdataset) {
			dataSet = efdataset;
		}

		public EFDataSet getDataSet() {
			return dataSet;
		}

		public EFRowSet getMainRowSet() {
			return null;
		}

		public void dataSetChanged(DataSetEvent e) {
		}
	}

	/**
	 * Every parameter object the fake service received, in call order.
	 */
	final List<JParamObject> sent = new ArrayList<JParamObject>();
	/**
	 * Read by the service lambda on each call, so changing it between loads changes the next
	 * reply.
	 */
	JResponseObject answer;

	/**
	 * Arguments alternate column name and value, so row("F_GUID", "g1") gives one column; an odd
	 * count fails with an index error on the missing value.
	 */
	public static EFRowSet row(String... columnValues) {
		EFRowSet row = new EFRowSet();
		for (int i = 0; i < columnValues.length; i += 2) {
			row.putString(columnValues[i], columnValues[i + 1]);
		}
		return row;
	}

	/**
	 * The task set is put in the reply map under "FLOW_TASK_LIST", where the model is expected to
	 * find it.
	 */
	static JResponseObject answer(int errorCode, EFFormDataModel data, NodeTaskDataSet tasks) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("FLOW_TASK_LIST", tasks);
		return new JResponseObject(errorCode, data, map);
	}

	/**
	 * Each model gets data set "T_BILL", which decides which bound components match.
	 */
	FormModel model(String mdlId) {
		FormModel model = new FormModel();
		model.setMDL_ID(mdlId);
		model.setDataSet(new EFDataSet("T_BILL"));
		model.setproviderService((po, a, b, c, d, e, f) -> {
			sent.add(po);
			return answer;
		});
		return model;
	}

	/** A FormModel loaded through its service with this task set, as a flow action finds it. */
	public static FormModel loaded(NodeTaskDataSet tasks) throws Exception {
		// A fresh test instance supplies the sent list and answer field that this model's service
		// lambda uses.
		FormModelTest test = new FormModelTest();
		FormModel model = test.model("MDL1");
		EFDataSet bill = new EFDataSet("T_BILL");
		bill.addRowSet(row("F_GUID", "g1"));
		test.answer = answer(0, new EFFormDataModel(bill, "U1", "20261216", "DJ1"), tasks);
		model.loadByDJBHWithoutMetaData("U1", "20261216", "DJ1");
		return model;
	}

	@Test
	public void loadByDJBHSendsItsParametersAndHandsTheBillToBoundComponents() throws Exception {
		FormModel model = model("MDL1");
		DataContainer container = new DataContainer();
		container.setValue("OP_ID", "op7");
		container.setValue("FLOW_ID", "flow1");
		model.setDataContainer(container);
		// "FORM.T_BILL" ends with the model's data set name "T_BILL", and the test expects only
		// this component to receive the bill.
		Bound matching = new Bound("FORM.T_BILL");
		Bound other = new Bound("T_OTHER");
		model.insertDMComponent(matching);
		model.insertDMComponent(other);
		EFDataSet bill = new EFDataSet("BILL");
		NodeTaskDataSet tasks = new NodeTaskDataSet("TASKS");
		tasks.setValue("BIZ_UNIT", "TASK_UNIT1");
		// A blank business date in the task set should not win: the test expects the date passed
		// to the load, while the unit comes from the task set.
		tasks.setValue("BIZ_DATE", "  ");
		tasks.setValue("FLOW_ID", "flow1");
		EFFormDataModel data = new EFFormDataModel(bill, "U1", "20261216", "DJ1");
		answer = answer(0, data, tasks);

		model.loadByDJBHWithoutMetaData("U1", "20261216", "DJ1");

		Map<String, Object> params = sent.get(0).getParams();
		assertEquals("U1", params.get("BIZ_UNIT"));
		assertEquals("20261216", params.get("BIZ_DATE"));
		assertEquals("DJ1", params.get("BIZ_DJBH"));
		assertEquals("MDL1", params.get("MDL_ID"));
		Map<String, Object> values = sent.get(0).getValues();
		assertEquals("op7", values.get("OP_ID"));
		assertEquals("flow1", values.get("FLOW_ID"));
		// Absent from the container, POP_ID is still sent, as an empty string.
		assertEquals("", values.get("POP_ID"));
		assertSame(data, model.getFormDataModel());
		assertSame(tasks, model.getNodeTaskDataSet());
		assertSame(bill, matching.getDataSet());
		assertNull(other.getDataSet());
		assertEquals("TASK_UNIT1", model.getDataObjectBIZ_UNIT());
		assertEquals("20261216", model.getDataObjectBIZ_DATE());
		assertEquals("DJ1", model.getDataObjectBIZ_DJBH());
		assertEquals("flow1", model.getFLOW_ID());

		// A second load sends a new request rather than reusing the first.
		model.loadByDJBHWithoutMetaData("U2", "20261217", "DJ2");
		assertEquals(2, sent.size());
		assertEquals("DJ2", sent.get(1).getParams().get("BIZ_DJBH"));
	}

	@Test
	public void loadByGuidKeepsWhatWasLoadedWhenRefused() throws Exception {
		// With no model ID, both load methods are expected to send nothing.
		FormModel noMdl = model(null);
		noMdl.loadByGuidWithoutMetaData("g1", "F_GUID");
		noMdl.loadByDJBHWithoutMetaData("U1", "D1", "DJ1");
		assertEquals(0, sent.size());

		FormModel model = model("MDL1");
		EFFormDataModel first = new EFFormDataModel(new EFDataSet("BILL"), "U1", "D1", "DJ1");
		answer = answer(0, first, null);
		model.loadByGuidWithoutMetaData("g1", "F_GUID");
		assertEquals("g1", sent.get(0).getValues().get("F_GUID"));
		assertEquals("MDL1", sent.get(0).getValues().get("MDL_ID"));
		assertSame(first, model.getFormDataModel());

		model.setDataContainer(new DataContainer());

		// Error code 1 with a null data set: the request is sent, but the earlier form data must
		// stay.
		answer = answer(1, new EFFormDataModel(null, "U2", "D2", "DJ2"), null);
		model.loadByGuidWithoutMetaData("g2", "F_GUID");
		assertEquals(2, sent.size());
		assertSame(first, model.getFormDataModel());

		// With no service at all, loading is a no-op and the business unit loaded first stays
		// "U1".
		model.setproviderService(null);
		model.loadByGuidWithoutMetaData("g3", "F_GUID");
		assertSame(first, model.getFormDataModel());
		assertEquals("U1", model.getDataObjectBIZ_UNIT());
	}

	@Test
	public void containersKeepContextValuesAndComponentsTheirChildren() {
		DataContainer container = new DataContainer();
		// The second argument is returned when the key was never set.
		assertEquals("none", container.getValue("OP_ID", "none"));
		container.setValue("OP_ID", "op1");
		assertEquals("op1", container.getValue("OP_ID", "none"));

		DataComponent parent = new DataComponent();
		DataComponent a = new DataComponent();
		DataComponent b = new DataComponent();
		parent.insertChild(a);
		// Inserting at index 0 puts b ahead of a, giving order b, a.
		parent.insertChildAt(b, 0);
		assertEquals(List.of(b, a), parent.getChidren());
		assertSame(parent, a.getParent());
		parent.removeChild(b);
		assertEquals(List.of(a), parent.getChidren());
		parent.removeAllChild();
		assertEquals(0, parent.getChidren().size());
	}
}
