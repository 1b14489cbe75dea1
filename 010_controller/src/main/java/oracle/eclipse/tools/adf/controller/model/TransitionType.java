/*
 * Transition animations to choose from, each stored as a camel-case serialization token such as
 * slideStart, while the labels are lower-case words.
 */
package oracle.eclipse.tools.adf.controller.model;

import org.eclipse.sapphire.modeling.annotations.EnumSerialization;
import org.eclipse.sapphire.modeling.annotations.Label;

public enum TransitionType {

  /**
   * NONE serializes as none, the same token used by ManagedBeanScopeEnum and TransportType; each
   * enum parses only its own property's value, so the shared text does not collide.
   */
  @Label( standard = "none" )
  @EnumSerialization( primary = "none" )
  NONE,

  @Label( standard= "fade" )
  @EnumSerialization( primary = "fade" )
  FADE,

  /**
   * Start and end directions coexist with explicit left and right ones further down, each with its
   * own token.
   */
  @Label( standard= "slide start" )
  @EnumSerialization( primary = "slideStart" )
  SLIDE_START,
  
  @Label( standard= "slide end" )
  @EnumSerialization( primary = "slideEnd" )
  SLIDE_END,

  @Label( standard= "slide up" )
  @EnumSerialization( primary = "slideUp" )
  SLIDE_UP,
  
  @Label( standard= "slide down" )
  @EnumSerialization( primary = "slideDown" )
  SLIDE_DOWN,

  @Label( standard= "flip start" )
  @EnumSerialization( primary = "flipStart" )
  FLIP_START,

  @Label( standard= "flip end" )
  @EnumSerialization( primary = "flipEnd" )
  FLIP_END,
  
  @Label( standard= "flip up" )
  @EnumSerialization( primary = "flipUp" )
  FLIP_UP,
  
  @Label( standard= "flip down" )
  @EnumSerialization( primary = "flipDown" )
  FLIP_DOWN,

  @Label( standard= "slide right" )
  @EnumSerialization( primary = "slideRight" )
  SLIDE_RIGHT,

  @Label( standard= "slide left" )
  @EnumSerialization( primary = "slideLeft" )
  SLIDE_LEFT,

  @Label( standard= "flip right" )
  @EnumSerialization( primary = "flipRight" )
  FLIP_RIGHT,
  
  @Label( standard= "flip left" )
  @EnumSerialization( primary = "flipLeft" )
  FLIP_LEFT,

}
