package com.landalin.espcomp;

import android.content.Context;

import com.landalin.espcomp.utils.ESPRootSize;

/**
 * The top container of one form, as large as the root size it is given.
 */
public class ESPFormRoot extends ESPContainer {

	public ESPFormRoot(Context context, ESPRootSize rootSize) {
		super(context);
		getProperties().setWidth(rootSize.getWidth());
		getProperties().setHeight(rootSize.getHeight());
	}

	@Override
	protected Properies initContainerProperties() {
		return new Properies(this);
	}

	@Override
	public void setDataSet(String dataSet) {

	}
}
