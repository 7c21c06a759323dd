package com.landalin.espmodel;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the models read from a form's models element; children are nested by addChildModel.
 */
public class ESPModel {

	protected Handler mHandler;

	private String id;

	protected List<ESPModel> childModels = new ArrayList<ESPModel>();

	public ESPModel(Handler mHandler) {
		this.mHandler = mHandler;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void addChildModel(ESPModel espModel) {
		childModels.add(espModel);
	}

	public void loadData() {
	}

	public void setData() {
	}

	public void cancelData() {
	}
}
