/*
 * Holds a variable an expression can see but did not declare, such as a page bean's public field.
 * Each instance is made non-scriptable, and it equals only another ExternalVariable that the base
 * Variable check also judges equal.
 */
package oracle.eclipse.tools.application.common.services.variables;

import java.io.Serializable;

import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;
import oracle.eclipse.tools.common.services.util.HashCodeUtil;

/**
 * Variable perceived by an EL but not created by it. For instance, public
 * variables in the current page bean.
 * 
 */
public class ExternalVariable extends Variable implements Serializable
{
  private static final long serialVersionUID = 1L;

  protected ExternalVariable( final String name, final DataType type,
      final SCOPE scope, final ResolutionTime resolutionTime,
      final ResourceLocation location )
  {
    super( name, type, scope, resolutionTime, location );
    setScriptable( false );
  }

  @Override
  public boolean equals( final Object other )
  {
    if ( other instanceof ExternalVariable )
    {
      return super.equals( other );
    }
    return false;
  }

  @Override
  public int hashCode()
  {
    // The hash is derived only from the base hash, so objects equal under equals still get equal
    // hashes.
    final HashCodeUtil hcu = HashCodeUtil.newInstance();
    hcu.hash( super.hashCode() );
    return hcu.getHashCode();
  }
}
