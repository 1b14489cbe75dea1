/*
 * Contract for creating a DataType from a type name and its type arguments, and for loading an
 * existing one.
 */
package oracle.eclipse.tools.webtier.common.services.variables;

import java.util.List;

public interface DataTypeIntrospector
{
   public DataType introspect(final String typeName, final List typeArguments);
   
   public void load(final DataType dataType, final boolean isInherit, final boolean isPropertyAccess);
}
