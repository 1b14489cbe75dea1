package oracle.eclipse.tools.webtier.common.services.techextservices;

import java.util.List;
import java.util.Set;

import oracle.eclipse.tools.common.services.project.app.services.IAppService;
import oracle.eclipse.tools.webtier.common.services.variables.DataType;
import oracle.eclipse.tools.webtier.common.services.variables.IDataTypeChangeListener;
import oracle.eclipse.tools.webtier.common.services.variables.MethodInfo;

/**
 * Interface for a data-type introspection service.
 * 
 */
public interface IDataTypeIntrospector extends IAppService
{
  /**
   * Return the data type corresponding to the given name. If the data type has already
   * been introspected, then the existing object will be returned. Otherwise a new one
   * is created and returned. Note that no data type properties will be introspected by
   * this method. A call to {@link #load(DataType, boolean, boolean)} should be made to
   * ensure that properties and ancestor/descendant types are included for a data type.
   * <p>
   * The visited names parameter is used internally to detect cycles.
   * </p>
   * 
   * @param typeName the type name
   * @param visitedNames the list of all visited classes (for preventing cycles)
   * 
   * @return the data type corresponding to the name
   */  
  public DataType introspect(String typeName, Set<String> visitedNames);
  
  /**
   * Updates the provided data type by loading the field and method information.
   * 
   * @param dataType the data type to be loaded
   * @param introspectSuperTypes whether to introspect super types
   * @param introspectSubTypes whether to introspect sub types
   */
  public void load(DataType dataType, boolean introspectSuperTypes, boolean introspectSubTypes);
  
  /**
   * Returns all public methods of the provided type and its superclasses. Unlike
   * the {@link #load} method, this method does not introspect the return types
   * and parameter types of the methods recursively. If the introspection has
   * already been done by a call to {@link #load}, then this method will return
   * all (already loaded) methods. Otherwise this method will not introspect
   * the subclasses for the type.
   * 
   * @param type the type whose public methods are required
   * @return an immutable list of all public methods for the type (including super classes)
   */
  public List<MethodInfo> getPublicMethods(DataType type);
  
  /**
   * Attach a change listener for the introspected (as given by param2) data type.
   * 
   * @param listener
   * @param introspectedTypeName
   */
  public void addChangeListener(IDataTypeChangeListener listener, String introspectedTypeName);
  
  /**
   * Remove a change listener from the introspected (as given by param2) data type.
   * 
   * @param listener
   * @param introspectedTypeName
   */
  public void removeChangeListener(IDataTypeChangeListener listener, String introspectedTypeName);
  
  /**
   * Remove a change listener from all introspected data type listeners
   * 
   * @param listener
   */
  public void removeAllChangeListeners(IDataTypeChangeListener listener);
}
