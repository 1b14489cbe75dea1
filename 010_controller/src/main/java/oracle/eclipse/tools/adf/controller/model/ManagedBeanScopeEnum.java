/*
 * Lists the scopes a managed bean can be given; Sapphire reads and writes each constant as its
 * primary serialization string, so the XML text differs from the constant name.
 */
package oracle.eclipse.tools.adf.controller.model;

import org.eclipse.sapphire.modeling.annotations.EnumSerialization;
import org.eclipse.sapphire.modeling.annotations.Label;

/**
 * managed bean scope
 */
public enum ManagedBeanScopeEnum {

  @Label( standard = "none" )
  @EnumSerialization( primary = "none" )
  NONE,

  /**
   * Serialized as backingBean, so the persisted token, not the constant name, must stay stable.
   */
  @Label( standard= "backing bean" )
  @EnumSerialization( primary = "backingBean" )
  BACKING_BEAN,

  @Label( standard= "request" )
  @EnumSerialization( primary = "request" )
  REQUEST,
  
  @Label( standard= "view" )
  @EnumSerialization( primary = "view" )
  VIEW,
  
  @Label( standard= "page flow" )
  @EnumSerialization( primary = "pageFlow" )
  PAGEFLOW,
  
  @Label( standard= "session" )
  @EnumSerialization( primary = "session" )
  SESSION,
  
  @Label( standard= "application" )
  @EnumSerialization( primary = "application" )
  APPLICATION,

}
