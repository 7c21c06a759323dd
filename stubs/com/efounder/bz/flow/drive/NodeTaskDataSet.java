// Stand-in for the maker's NodeTaskDataSet (not served): the task rows of the current flow node,
// with the node's own values.
package com.efounder.bz.flow.drive;

import com.efounder.builder.base.data.EFDataSet;
import com.efounder.builder.base.data.EFRowSet;

import java.util.HashMap;
import java.util.Map;

public class NodeTaskDataSet extends EFDataSet {

	private final Map<String, String> values = new HashMap<String, String>();
	private boolean loopNode;
	private String[] outEdges = new String[0];

	public NodeTaskDataSet(String tableName) {
		super(tableName);
	}

	/**
	 * The index of the last task row, -1 when there is none.
	 */
	public int last() {
		return getRowCount() - 1;
	}

	/**
	 * The last row whose TASK_TO_UNIT is toUnit, or null.
	 */
	public EFRowSet lastByToUnit(String toUnit) {
		for (int i = last(); i >= 0; i--) {
			if (toUnit.equals(getRowSet(i).getString("TASK_TO_UNIT", null))) {
				return getRowSet(i);
			}
		}
		return null;
	}

	public boolean isLoopNode() {
		return loopNode;
	}

	public void setLoopNode(boolean loopNode) {
		this.loopNode = loopNode;
	}

	public String[] getOutEdges() {
		return outEdges;
	}

	public void setOutEdges(String[] outEdges) {
		this.outEdges = outEdges;
	}

	/**
	 * Sets one of the node's values: OP_ID, OBJ_GUID, FLOW_ID, NODE_ID, BIZ_UNIT, BIZ_DATE, BIZ_DJBH.
	 */
	public void setValue(String name, String value) {
		values.put(name, value);
	}

	public String getOP_ID() {
		return values.get("OP_ID");
	}

	public String getOBJ_GUID() {
		return values.get("OBJ_GUID");
	}

	public String getFLOW_ID() {
		return values.get("FLOW_ID");
	}

	public String getNODE_ID() {
		return values.get("NODE_ID");
	}

	public String getBIZ_UNIT() {
		return values.get("BIZ_UNIT");
	}

	public String getBIZ_DATE() {
		return values.get("BIZ_DATE");
	}

	public String getBIZ_DJBH() {
		return values.get("BIZ_DJBH");
	}
}
