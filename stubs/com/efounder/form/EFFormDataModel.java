// Stand-in for the maker's EFFormDataModel (not served): a loaded bill and its keys.
package com.efounder.form;

import com.efounder.builder.base.data.EFDataSet;

public class EFFormDataModel {

	private final EFDataSet billDataSet;
	private final String bizUnit;
	private final String bizDate;
	private final String bizDjbh;

	public EFFormDataModel(EFDataSet billDataSet, String bizUnit, String bizDate, String bizDjbh) {
		this.billDataSet = billDataSet;
		this.bizUnit = bizUnit;
		this.bizDate = bizDate;
		this.bizDjbh = bizDjbh;
	}

	public EFDataSet getBillDataSet() {
		return billDataSet;
	}

	public String getBIZ_UNIT() {
		return bizUnit;
	}

	public String getBIZ_DATE() {
		return bizDate;
	}

	public String getBIZ_DJBH() {
		return bizDjbh;
	}
}
