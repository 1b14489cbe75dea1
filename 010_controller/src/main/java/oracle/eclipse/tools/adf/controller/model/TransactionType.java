/*
 * Controller transaction options, read and written by their hyphenated serialization tokens rather
 * than by constant names.
 */
package oracle.eclipse.tools.adf.controller.model;

import org.eclipse.sapphire.modeling.annotations.EnumSerialization;
import org.eclipse.sapphire.modeling.annotations.Label;

public enum TransactionType {

  @Label( standard = "no controller transaction" )
  @EnumSerialization( primary = "no-transaction" )
  NO_TRANSACTION,

  @Label( standard= "new transaction" )
  @EnumSerialization( primary = "new-transaction" )
  NEW_TRANSACTION,

  @Label( standard = "always use existing transaction" )
  @EnumSerialization( primary = "requires-existing-transaction" )
  REQUIRES_EXISTING_TRANSACTION,

  /**
   * Serialized as requires-transaction, while REQUIRES_EXISTING_TRANSACTION uses
   * requires-existing-transaction; the constant names and tokens do not line up one to one.
   */
  @Label( standard= "use existing transaction if possible" )
  @EnumSerialization( primary = "requires-transaction" )
  EXISTING_TRANSACTION,

}
