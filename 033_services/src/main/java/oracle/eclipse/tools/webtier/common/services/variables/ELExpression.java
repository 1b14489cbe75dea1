/*
 * Pairs an EL expression's text with the delimiter it was written with, dollar or hash; both
 * values are fixed at construction.
 */
package oracle.eclipse.tools.webtier.common.services.variables;

public final class ELExpression
{
   public enum EscapeType
   {
      DOLLAR_SIGN, HASH_SIGN;
   }
   
   private final EscapeType _escapeType;
   private final String _elText;
   
   public ELExpression(final EscapeType escapeType, final String elText)
   {
      _escapeType = escapeType;
      _elText = elText;
   }
   
   public final EscapeType getEscapeType()
   {
      return _escapeType;
   }
   
   public final String getElText()
   {
      return _elText;
   }
}
