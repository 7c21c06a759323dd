/*
 * Contract for a holder of EFDataSet objects looked up by key, which also keeps a settable list of
 * DMComponent entries and loads data from a key/value pair.
 */
package com.landalin.espmodel.interfaces;

import com.efounder.builder.base.data.EFDataSet;
import com.landalin.espcomp.interfaces.DMComponent;

import java.util.List;

public interface DataSetComponent {

	public List<DMComponent> getDmCompList();

	public void setDmCompList(List<DMComponent> dmCompList);
	
	public EFDataSet getDataSet(String key);
	
	public List<String> getDataSetKey();
	
	public List<String> getDOMetaData(String arg);
	
	public void insertDMComponent(DMComponent dmComponent);
	
	public void removeDMComponent(DMComponent dmComponent);
	
	public Object loadByParam(Object key,Object value);
}
