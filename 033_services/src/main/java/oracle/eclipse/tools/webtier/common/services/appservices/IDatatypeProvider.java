package oracle.eclipse.tools.webtier.common.services.appservices;

import java.util.Set;

import oracle.eclipse.tools.common.services.project.app.services.IAppService;
import oracle.eclipse.tools.webtier.common.services.techextservices.IDataTypeIntrospector;
import oracle.eclipse.tools.webtier.common.services.variables.DataType;

/**
 * visitedFQNs carries the names already on the current path, so a type that refers back to itself
 * can be detected during resolution.
 */
public interface IDatatypeProvider
  extends IAppService
{
  /**
   * Gets a DataType that bears the given fully qualified name.
   *
   * @param dataTypeFQN Fully qualified name of the DataType
   * @param visitedFQNs A set of fully qualified names of all data types visited to go to the dataType that has the current one as feature.
   * @return DataType with that name
   */
  DataType getDataType(String dataTypeFQN, Set<String> visitedFQNs);

  /**
   * Gets a DataType Introspector capable of listing all DataTypes for the given project.
   * @return May be null
   */
  IDataTypeIntrospector getIntrospector();
}
