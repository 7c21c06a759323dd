// Stand-in for the maker's EFDataSet (not served): a named table of rows.
package com.efounder.builder.base.data;

import java.util.ArrayList;
import java.util.List;

public class EFDataSet {

	private final String tableName;
	private final List<EFRowSet> rows = new ArrayList<EFRowSet>();

	public EFDataSet(String tableName) {
		this.tableName = tableName;
	}

	public String getTableName() {
		return tableName;
	}

	public void addRowSet(EFRowSet rowSet) {
		rows.add(rowSet);
	}

	public int getRowCount() {
		return rows.size();
	}

	public EFRowSet getRowSet(int index) {
		return rows.get(index);
	}
}
