package oracle.eclipse.tools.application.common.services.variables;

import java.util.List;

/**
 * Provides component properties such as component type, available components
 * etc.,
 * 
 */
public interface IComponentGenerationInfoProvider
{
  /**
   * Returns component generation information for the field.
   * 
   * @param field
   *          Field object for which generation information is required
   * @param componentType
   *          Component type to be generated
   * @return Component generation information
   */
  ComponentGenerationInfo getComponentGenerationInfo( final DataType.Field field,
      final ComponentGenerationInfo.ComponentType componentType );

  /**
   * Returns available components types that can be generated for the field.
   * 
   * @param field
   *          Field object for which generation information is required
   */
  List<ComponentGenerationInfo.ComponentType> getAvailableComponentTypes( final DataType.Field field );

  /**
   * Returns default component type that will be generated automatically for the
   * object type.
   */
  ComponentGenerationInfo.ComponentType getDefaultComponentType( final DataType.Field field );

}
