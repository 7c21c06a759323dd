/*
 * Tests the flow actions and utilities against the recording EAI.DAL. Each test builds task rows
 * with tasks, wraps them with loaded, and runs an action. It then checks the single request sent:
 * its FlowTaskService method and its environment map. The request list is cleared before each
 * test. JParamObject values are set through static calls, so a value set before an action is
 * visible to it.
 */
package com.landalin.espaction;

import static com.landalin.espmodel.FormModelTest.loaded;
import static com.landalin.espmodel.FormModelTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.efounder.bz.flow.drive.NodeTaskDataSet;
import com.efounder.eai.EAI;
import com.efounder.eai.data.JParamObject;
import com.landalin.espflow.util.FlowResetUtil;
import com.landalin.espmodel.FormModel;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;

public class FlowActionTest {

	@Before
	public void clearServer() {
		EAI.DAL.requests.clear();
	}

	/**
	 * Builds two task rows. The first has only TASK_UNIT "first" and user u1. The second, which is
	 * the last row, has unitB, user u2, a processed submit status, loop and parent flow ids, and
	 * TASK_TO_UNIT X. outEdges lists the edges out of the node.
	 */
	static NodeTaskDataSet tasks(String... outEdges) {
		NodeTaskDataSet tasks = new NodeTaskDataSet("TASKS");
		tasks.setOutEdges(outEdges);
		tasks.setValue("OP_ID", "op9");
		tasks.setValue("FLOW_ID", "flowA");
		tasks.setValue("NODE_ID", "node2");
		tasks.setValue("OBJ_GUID", "guid1");
		tasks.addRowSet(row("TASK_UNIT", "first", "OP_USER", "u1"));
		tasks.addRowSet(row("TASK_UNIT", "unitB", "OP_USER", "u2", "RESR_STATUS", "processed",
				"RESR_OUT_CAUSE", "submit", "LOOP_ID", "loop1", "FROMFLOW_ID", "pflow", "TASK_TO_UNIT", "X"));
		return tasks;
	}

	/**
	 * Fails unless exactly one request was made, and that request went to FlowTaskService with the
	 * given method.
	 */
	private EAI.Request only(String method) {
		assertEquals(1, EAI.DAL.requests.size());
		EAI.Request request = EAI.DAL.requests.get(0);
		assertEquals("FlowTaskService", request.service);
		assertEquals(method, request.method);
		return request;
	}

	/**
	 * The values not set in tasks (MDL1, U1, the date and DJ1) come from the FormModel that loaded
	 * builds. TASK_UNIT is unitB, taken from the last task row.
	 */
	private static void assertFlowEnvironment(Map<String, Object> env) {
		assertEquals("00", env.get("OP_LEVEL"));
		assertEquals("flowA", env.get("FLOW_ID"));
		assertEquals("node2", env.get("NODE_ID"));
		assertEquals("MDL1", env.get("BIZ_MDL"));
		assertEquals("MDL1", env.get("MDL_ID"));
		assertEquals("guid1", env.get("OBJ_GUID"));
		assertEquals("U1", env.get("BIZ_UNIT"));
		assertEquals("20261216", env.get("BIZ_DATE"));
		assertEquals("DJ1", env.get("BIZ_DJBH"));
		assertEquals("U1", env.get("BIZ_LOGIN_UNIT"));
		assertEquals("op9", env.get("OP_ID"));
		assertEquals("unitB", env.get("TASK_UNIT"));
	}

	@Test
	public void submitWithOneOutEdgeSubmitsThatEdge() throws Exception {
		FlowSubmitAction action = new FlowSubmitAction();
		action.setFlowDriveDataObject(loaded(tasks("E1")));
		action.setAllowOthersSubmit(true);

		action.doAction();

		Map<String, Object> env = only("submitTask").environment;
		assertFlowEnvironment(env);
		// With one out edge, that edge is submitted. allowOthersSubmit true is sent as "1", and
		// both show flags are sent as "0".
		assertEquals("E1", env.get("EDGE_ID"));
		assertEquals("1", env.get("allowOthersSubmit"));
		assertEquals("0", env.get("showSuggest"));
		assertEquals("0", env.get("showProMsgAtStart"));
	}

	@Test
	public void submitWithSeveralOutEdgesChoosesNoneAndWithNoneEndsTheFlow() throws Exception {
		// A stale EDGE_ID is seeded first, so the asserts below show that having several edges
		// leaves EDGE_ID present but null.
		JParamObject.setObject("EDGE_ID", "stale");
		FlowSubmitAction several = new FlowSubmitAction();
		several.setFlowDriveDataObject(loaded(tasks("E1", "E2")));
		several.doAction();
		Map<String, Object> env = only("submitTask").environment;
		assertTrue(env.containsKey("EDGE_ID"));
		assertNull(env.get("EDGE_ID"));

		EAI.DAL.requests.clear();
		FlowSubmitAction ended = new FlowSubmitAction();
		// When the node has no out edges, no request is sent at all.
		ended.setFlowDriveDataObject(loaded(tasks()));
		ended.doAction();
		assertEquals(0, EAI.DAL.requests.size());
	}

	@Test
	public void virtualSubmitSendsTheLastTaskRow() throws Exception {
		NodeTaskDataSet tasks = tasks("E1");
		// Row 1 is the last row. Its NODE_TAG is expected to be sent as NODE_ID and its BIZ_DJBH
		// as the bill number.
		tasks.getRowSet(1).putString("NODE_TAG", "tag3");
		tasks.getRowSet(1).putString("BIZ_DJBH", "DJ5");

		new FlowSubmitAction().virtualSubmit(tasks);

		Map<String, Object> env = only("autoSubmitTaskMachine").environment;
		assertEquals("tag3", env.get("NODE_ID"));
		assertEquals("DJ5", env.get("BIZ_DJBH"));
		assertEquals("unitB", env.get("TASK_UNIT"));
		assertEquals("同意_虚拟提交", env.get("OP_PROC_NOTE"));
	}

	@Test
	public void retakeOnlyAProcessedSubmittedTask() throws Exception {
		FlowRetakeAction action = new FlowRetakeAction();
		NodeTaskDataSet tasks = tasks("E1");
		action.setFlowDriveDataObject(loaded(tasks));

		action.doAction();
		Map<String, Object> env = only("retakeTask").environment;
		assertFlowEnvironment(env);
		// LOOP_ID comes from the last row's LOOP_ID, and PFLOW_ID comes from its FROMFLOW_ID.
		assertEquals("loop1", env.get("LOOP_ID"));
		assertEquals("pflow", env.get("PFLOW_ID"));

		EAI.DAL.requests.clear();
		// Once the last row is no longer processed, retake sends nothing.
		tasks.getRowSet(1).putString("RESR_STATUS", "pending");
		action.doAction();
		assertEquals(0, EAI.DAL.requests.size());
	}

	@Test
	public void retakeOnALoopNodeUsesTheLastRowForTheUnit() throws Exception {
		NodeTaskDataSet tasks = tasks("E1");
		// On a loop node, row 0 is also made a processed submit aimed at UNIT9. When UNIT_ID is
		// UNIT9, the request carries row 0's TASK_UNIT, "first".
		tasks.setLoopNode(true);
		tasks.getRowSet(0).putString("TASK_TO_UNIT", "UNIT9");
		tasks.getRowSet(0).putString("RESR_STATUS", "processed");
		tasks.getRowSet(0).putString("RESR_OUT_CAUSE", "submit");
		FormModel model = loaded(tasks);

		JParamObject.setObject("UNIT_ID", "UNIT9");
		FlowRetakeAction action = new FlowRetakeAction();
		action.setFlowDriveDataObject(model);
		action.doAction();
		assertEquals("first", only("retakeTask").environment.get("TASK_UNIT"));

		EAI.DAL.requests.clear();
		// NOBODY matches neither row's TASK_TO_UNIT (UNIT9 or X), so no request is sent.
		JParamObject.setObject("UNIT_ID", "NOBODY");
		action.doAction();
		assertEquals(0, EAI.DAL.requests.size());
	}

	@Test
	public void rollbackSendsTheTask() throws Exception {
		FlowRollbackAction action = new FlowRollbackAction();
		action.setFlowDriveDataObject(loaded(tasks("E1")));

		action.doAction();

		assertFlowEnvironment(only("rollBackTask").environment);
	}

	@Test
	public void breakSendsItsType() throws Exception {
		NodeTaskDataSet tasks = tasks("E1");
		// Break type "3" is sent as BREAK_TASK_TYPE along with the last row's user, u2. The type
		// is also written back into row 0.
		FlowResetUtil.submitTask(loaded(tasks), "3", null);

		Map<String, Object> env = only("breakTask").environment;
		assertEquals("3", env.get("BREAK_TASK_TYPE"));
		assertEquals("u2", env.get("OP_USER"));
		assertEquals("3", tasks.getRowSet(0).getString("BREAK_TASK_TYPE", ""));
	}
}
