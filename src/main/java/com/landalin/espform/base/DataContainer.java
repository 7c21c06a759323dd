/*
 * Key-value store layered on DataComponent and backed by a StubObject that is created on the first
 * setValue; FormModel reads request keys from it.
 */
package com.landalin.espform.base;

import com.core.xml.StubObject;

 public class DataContainer extends DataComponent {
  protected StubObject nodeContext = null;
  public DataContainer() {
  }

  /**
   * Returns defValue when nothing was ever set or when the stored value is null.
   */
  public Object getValue(String key, Object defValue) {
   if(nodeContext == null){
     return defValue;
   }
   Object value = nodeContext.getObject(key,defValue);

   if(value == null){
    return defValue;
   }
   return value;
  }

  public void setValue(String key, Object value) {
   if(nodeContext == null){
    nodeContext = new StubObject();
   }
   nodeContext.setObject(key,value);
  }

 }
