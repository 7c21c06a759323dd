/*
 * Contract for a component bound to one data set column. It reaches its DataSetComponent and names
 * the data set and column it shows, plus separate view, value, name and internal data set IDs. It
 * also carries display settings such as number format, precision, editor type, date format and
 * edit mask. A loose property map holds extra settings, and dataChanged hands in the data set
 * after it changes.
 */
package com.landalin.form;

import com.efounder.builder.base.data.EFDataSet;
import com.landalin.espmodel.interfaces.DataSetComponent;

public interface DMColComponent {
	public DataSetComponent getDataSetComponent();
	public String getDataSetID();
    public void   setDataSetID(String value);
    public String getDataSetColID();
    public void   setDataSetColID(String value);

	public String getDataSetNameColID();
    public void   setDataSetNameColID(String value);
    
    public String getInternalDataSetID();
    public void   setInternalDataSetID(String value);    
    public void   setViewDataSetID(String value);
    public String getViewDataSetID();
    public void   setViewDataSetColID(String value);
    public String getViewDataSetColID();
    public void   setValueDataSetColID(String value);
    public String getValueDataSetColID();
    
    /**
     * Returns a Boolean object rather than a primitive, so callers must handle null as well as
     * true and false.
     */
    public Boolean getIsUserInternalDataSetID();
    public void    setIsUserInternalDataSetID(Boolean value);
    
    public String  getIdentifier();
    
    public Object  getPropertyMap();
    public void    setPropertyMap(Object ht);
    public Object  getProperty(String key, Object defaultValue);
    public void    setProperty(String key, Object value);
    public int     getNumberPrecision();
    public void    seNumberPrecision(int value);
    public String  getNumberFormat();
    public void    setNumberFormat(String value);
    public String  getColumnType();
    public void    setColumnType(String value);
    public String  getEditorType();
    public void    setEditorType(String value);
    public String  getDateFormat();
    public void    setDateFormat(String value);
    public String  getFormulaOne();
    public void    setFormulaOne(String value);
    public String  getEditMask();
    public void    setEditMask(String value);
	public String  getFkeyID();
    public void    setFkeyID(String value);
	public String  getRlglID();
    public void    setRlglID(String value);

    public void    dataChanged(EFDataSet dataSet);	
}
