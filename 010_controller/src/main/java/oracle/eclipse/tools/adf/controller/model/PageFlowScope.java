/*
 * Two page flow scope choices, push-new and preserve, stored in XML by their hyphenated
 * serialization tokens.
 */
package oracle.eclipse.tools.adf.controller.model;

import org.eclipse.sapphire.modeling.annotations.EnumSerialization;
import org.eclipse.sapphire.modeling.annotations.Label;

public enum PageFlowScope {

  @Label( standard = "push new" )
  @EnumSerialization( primary = "push-new" )
  PUSH_NEW,

  @Label( standard= "preserve" )
  @EnumSerialization( primary = "preserve" )
  PRESERVE

}
