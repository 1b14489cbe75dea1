/*
 * Reentry choices for a task flow, read and written as hyphenated primary tokens; it shares
 * reentry-allowed and reentry-not-allowed with OutcomeReentryType.
 */
package oracle.eclipse.tools.adf.controller.model;

import org.eclipse.sapphire.modeling.annotations.EnumSerialization;
import org.eclipse.sapphire.modeling.annotations.Label;

/**
 * Reentry Base Types
 */
public enum ReentryType {
	
  @Label( standard= "reentry allowed" )
  @EnumSerialization( primary = "reentry-allowed" )
  REENTRY_ALLOWED,
  
  @Label( standard= "reentry not allowed" )
  @EnumSerialization( primary = "reentry-not-allowed" )
  REENTRY_NOT_ALLOWED,
  
  /**
   * Adds reentry-outcome-dependent, which OutcomeReentryType does not offer.
   */
  @Label( standard= "reentry outcome dependent" )
  @EnumSerialization( primary = "reentry-outcome-dependent" )
  REENTRY_OUTCOME_DEPENDENT
}
