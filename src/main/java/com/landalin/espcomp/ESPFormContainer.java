/*
 * Container with no data of its own: ESPContainer's constructor calls initContainerProperties here
 * to get a plain Properies bound to this view.
 */
package com.landalin.espcomp;

import android.content.Context;

public class ESPFormContainer extends ESPContainer {

	@SuppressWarnings("unused")
	private static final String TAG = "FormViewContainer";


	public ESPFormContainer(Context context) {
		super(context);
	}

	@Override
	protected Properies initContainerProperties() {
		return new Properies(this);
	}

	@Override
	public void setDataSet(String dataSet) {

	}
	

}
