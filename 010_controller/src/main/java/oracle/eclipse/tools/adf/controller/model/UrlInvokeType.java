/*
 * URL invoke choices for a bounded task flow, stored as hyphenated tokens.
 */
package oracle.eclipse.tools.adf.controller.model;

import org.eclipse.sapphire.modeling.annotations.EnumSerialization;
import org.eclipse.sapphire.modeling.annotations.Label;

public enum UrlInvokeType {
	
  @Label( standard= "url invoke allowed" )
  @EnumSerialization( primary = "url-invoke-allowed" )
  URL_INVOKE_ALLOWED,

  @Label( standard= "url invoke disallowed" )
  @EnumSerialization( primary = "url-invoke-disallowed" )
  URL_INVOKE_DISALLOWED,

  /**
   * IVisibility's default text calculated resolves to this constant through its serialization
   * token.
   */
  @Label( standard= "calculated" )
  @EnumSerialization( primary = "calculated" )
  CALCULATED,
}
