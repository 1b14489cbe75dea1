/*
 * Transport guarantee options none, confidential and integral, each serialized as the same
 * lower-case word as its label, so XML text and display match.
 */
package oracle.eclipse.tools.adf.controller.model;

import org.eclipse.sapphire.modeling.annotations.EnumSerialization;
import org.eclipse.sapphire.modeling.annotations.Label;

public enum TransportType {

  @Label( standard = "none" )
  @EnumSerialization( primary = "none" )
  NONE,

  @Label( standard= "confidential" )
  @EnumSerialization( primary = "confidential" )
  CONFIDENTIAL,

  @Label( standard= "integral" )
  @EnumSerialization( primary = "integral" )
  INTEGRAL,

}
