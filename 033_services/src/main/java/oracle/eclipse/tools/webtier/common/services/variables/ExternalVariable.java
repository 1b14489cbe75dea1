/*
 * Variable subtype for externally defined variables. The constructor passes everything to
 * Variable, asserts that the scope is page, request, session, application or none, and marks the
 * variable non-scriptable. Equality is Variable's equality limited to ExternalVariable instances,
 * and the hash passes Variable's hash through HashCodeUtil.
 */
package oracle.eclipse.tools.webtier.common.services.variables;

import java.io.Serializable;

import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;
import oracle.eclipse.tools.common.services.util.HashCodeUtil;

/**
 * Variable which is externally defined; it is never scriptable.
 */
public class ExternalVariable extends Variable implements Serializable
{
   private static final long serialVersionUID = 1;
   
   protected ExternalVariable(final String name, final DataType dtype, final SCOPE scope,
         final ResolutionTime resolution, final ResourceLocation location)
   {
      super(name, dtype, scope, resolution, location);
      assert(scope == SCOPE.PAGE_SCOPE || scope == SCOPE.REQUEST_SCOPE ||
            scope == SCOPE.SESSION_SCOPE || scope == SCOPE.APPLICATION_SCOPE || scope == SCOPE.NONE_SCOPE);
      setScriptable(false);
   }
   
   @Override
   public boolean equals(final Object other)
   {
      // Any object that is not an ExternalVariable, including other Variable subclasses, is
      // unequal even when its name, type and scope match.
      if (other instanceof ExternalVariable)
         return super.equals(other);
      else
         return false;
   }
   @Override
   public int hashCode()
   {
      final HashCodeUtil hcu = HashCodeUtil.newInstance();
      hcu.hash(super.hashCode());
      return hcu.getHashCode();
   }
}
