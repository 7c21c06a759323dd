package com.landalin.espform.base;

import com.efounder.builder.base.data.EFDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Tree node holding a dataset ID, the ID of the next-level detail dataset, the dataset itself, and
 * child nodes. insertChildAt sets the back link to the parent.
 */
public class DataComponent {
	private String dataSetID = "";
	/**
	 * 取得数据集ID
	 *
	 * @return String
	 */
	public String getDataSetID() {
		return dataSetID;
	}

	/**
	 * 设置数据集ID
	 *
	 * @param value
	 *            String
	 */
	public void setDataSetID(String value) {
		this.dataSetID = value;
	}

	private String nextDataSetID = "";

	/**
	 * 取得下一级明细数据集ID
	 *
	 * @return String
	 */
	public String getNextDataSetID() {
		return nextDataSetID;
	}

	/**
	 * 设置下一级明细数据集ID
	 *
	 * @param value
	 *            String
	 */
	public void setNextDataSetID(String value) {
		this.nextDataSetID = value;
	}

	private EFDataSet dataSet;

	/**
	 * 取得数据集
	 *
	 * @return EFDataSet
	 */
	public EFDataSet getDataSet() {
		return dataSet;
	}

	/**
	 * 设置数据集
	 *
	 * @param value
	 *            EFDataSet
	 */
	public void setDataSet(EFDataSet value) {
		this.dataSet = value;
	}

	private DataComponent parent = null;

	/**
	 * 取得父节点
	 *
	 * @return DataComponent
	 */
	public DataComponent getParent() {
		return parent;
	}

	private List<DataComponent> chidren = new ArrayList<DataComponent>();

	/**
	 * 取得子节点
	 *
	 * @return List
	 */
	public List<DataComponent> getChidren() {
		// Returns the live list. Adding through it does not set the child's parent.
		return chidren;
	}

	/**
	 * 插入子节点
	 *
	 * @param dc
	 *            DataComponent
	 * @param index
	 *            int
	 */
	public void insertChildAt(DataComponent dc, int index) {
		if (getChidren() == null) {
			chidren = new ArrayList<DataComponent>();
		}
		// -1 appends. Any other index goes to List.add(index, dc), so with 3 children index 3
		// appends and index 4 throws IndexOutOfBoundsException.
		if(index == -1){
			chidren.add(dc);
		}else{
			chidren.add(index, dc);
		}

		// Set after the add, so a rejected index leaves the child's parent unchanged.
		dc.parent = this;
	}

	/**
	 * 插入子节点
	 *
	 * @param dc
	 *            DataComponent
	 */
	public void insertChild(DataComponent dc) {
		insertChildAt(dc,-1);
	}

	/**
	 * 删除子节点
	 *
	 * @param dc
	 *            DataComponent
	 */
	public void removeChild(DataComponent dc) {
		if (getChidren() == null) {
			return;
		}
		// Removes the first element equal to dc. The removed node keeps its parent reference.
		chidren.remove(dc);
	}

	/**
	 * 删除所有子节点
	 */
	public void removeAllChild() {
		if (getChidren() == null) {
			return;
		}
		chidren.clear();
	}

	/**
	 * 数据容器
	 */
	protected DataContainer dataContainer = null;

	/**
	 * 取得数据区
	 *
	 * @return DataContainer
	 */
	public DataContainer getDataContainer() {
		return dataContainer;
	}

	/**
	 * 设置数据区
	 *
	 * @param value
	 *            DataContainer
	 */
	public void setDataContainer(DataContainer value) {
		this.dataContainer = value;
	}
}
