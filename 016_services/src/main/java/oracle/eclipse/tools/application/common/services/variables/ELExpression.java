package oracle.eclipse.tools.application.common.services.variables;

/**
 * Represents EL expression in format suitable for an artifact creation
 * 
 */
public final class ELExpression
{

  /**
   * Represents type of escape that is used inside EL expression:
   * "$" or "#". Depending on the tag library, different type will be used
   */
  public enum EscapeType
  {
    DOLLAR_SIGN,

    HASH_SIGN
  };

  private final EscapeType _escapeType;

  private final String _elText;

  /**
   * Primary constructor
   * 
   * @param escapeType
   *          - type of escape to be used inside EL expression
   * @param elText
   *          - EL expression itself
   */
  public ELExpression( final EscapeType escapeType, final String elText )
  {
    // Neither argument is checked. Values are kept and returned as given, and the class cannot be
    // modified after construction.
    _escapeType = escapeType;
    _elText = elText;
  }

  /**
   * 
   * @return type of escape that is used for EL expression
   */
  public final EscapeType getEscapeType()
  {
    return _escapeType;
  }

  /**
   * 
   * @return expression itself
   */
  public final String getElText()
  {
    return _elText;
  }

}
