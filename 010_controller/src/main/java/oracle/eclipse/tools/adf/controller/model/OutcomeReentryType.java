/*
 * Enumerates outcome-related reentry choices, serialized as hyphenated tokens; unlike ReentryType
 * it offers not-outcome-dependent and lacks reentry-outcome-dependent.
 */
package oracle.eclipse.tools.adf.controller.model;

import org.eclipse.sapphire.modeling.annotations.EnumSerialization;
import org.eclipse.sapphire.modeling.annotations.Label;

/**
 * Outcome Reentry Base Types
 */
public enum OutcomeReentryType {
	
  /**
   * Serialized as not-outcome-dependent, the one value absent from ReentryType.
   */
  @Label( standard= "not outcome dependent" )
  @EnumSerialization( primary = "not-outcome-dependent" )
  NOT_OUTCOME_DEPENDENT,

  @Label( standard= "reentry allowed" )
  @EnumSerialization( primary = "reentry-allowed" )
  REENTRY_ALLOWED,
  
  @Label( standard= "reentry not allowed" )
  @EnumSerialization( primary = "reentry-not-allowed" )
  REENTRY_NOT_ALLOWED
}
