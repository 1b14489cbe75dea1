package oracle.eclipse.tools.application.common.services.techextservices;

import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.eclipse.tools.application.common.services.variables.DataType;
import oracle.eclipse.tools.application.common.services.variables.IDataTypeChangeListener;
import oracle.eclipse.tools.application.common.services.variables.MethodInfo;
import oracle.eclipse.tools.common.services.project.app.services.IAppService;

/**
 * Application service that turns type names into DataType models and reports later changes to
 * them.
 */
public interface IDataTypeIntrospector extends IAppService 
{
  /**
   * Introspect a data type, and return the DataType instance
   * @param canonicalName An optionally qualified class name
   * @param finishedTypes The type names already introspected
   * @return The DataType instance
   */
  DataType introspect(String canonicalName, Set<String> finishedTypes);

  /**
   * Extended form of method for use by editors
   * @param typeCanonicalName
   * @param finishedTypes
   * @param properties
   * @return
   */
  DataType introspect(String typeCanonicalName, Set<String> finishedTypes, Map properties);
  
  /**
   * Update the given data type information
   * @param dtype The dataType to update
   * @param deep Whether to re-introspect the data type's enclosing/other dependencies
   */
  void load(DataType dtype, boolean deep);
  
  /**
   * Returns the public methods of the given data type's class.
   */
  List<MethodInfo> getPublicMethods(DataType dtype);
  
  /**
   * Adds a data type change listener for the given data type
   * @param listener The listener to add
   * @param typeName The new type name for the listener
   */
  void addChangeListener(IDataTypeChangeListener listener, String typeName);
  
  /**
   * Removes the data type change listener for the given data type
   * @param listener
   * @param typeName
   */
  void removeChangeListener(IDataTypeChangeListener listener, String typeName);
  
  /**
   * Removes all the data type change listeners for the given listener
   * @param listener The listener for which all previous registrations should be removed 
   */
  void removeAllChangeListeners(IDataTypeChangeListener listener);
}
