package oracle.eclipse.tools.webtier.common.services.variables;

import java.util.List;

/**
 * In general, there are 2 components that access field data and return some
 * field related information. - ValueReferences Service It provides static field
 * related method eg. field Indentifier information, subfields - Hard coded
 * service that makes certain assumptions, eg any primitive field has a
 * corresponding input component representation - specified in terms of
 * ComponentType Service that provides information related to the component
 * generation information for a field .
 * 
 * Fields can have a variety of explicit and implicit binding requirements.
 * There could different component representations for a single field and the
 * requirements to the bindings vary slightly. Assuming that some component
 * types could have default mappings to some field types, we need a code path
 * that sets up the default component representation. Additionally, the user
 * needs to be able to override this default and this leads to the need for a
 * service that can provide alternative component representations. Also for any
 * field, there could be multiple ways in which the field needs to be accessed.
 * - this means binding(s) - this leads to the need for a service that can
 * provide a list of available ways in which a field can be represented in code.
 * Hence we implement the third service - IComponentGenerationInfo that can
 * provide some help to the user and other code/services/dialogs to generate the
 * corresponding code.
 */
public interface IComponentGenerationInfoProvider
{
    /**
     * Provide the appropriate component generation information for a dataType
     * and componentType. example : for dataType - String, the appropriate
     * componentType = Input, Text/Textarea/Date/Time etc. But for a dataType
     * with subfields the componentType could be a data grid.
     * 
     * @param dataType
     *            the data type
     * @param componentType
     *            the component type
     * @return ComponentGenerationInfo
     */
    ComponentGenerationInfo getComponentGenerationInfo(
            DataType.Field dataType, ComponentGenerationInfo.ComponentType componentType);

    /**
     * Gets the available component types for a supplied data type field.
     * Examples: for dataType = String, we could have componentTypes = [Input],
     * [SelectOne] etc.
     * 
     * @param dataType - the data type
     * @return a list of component types
     */
    List<ComponentGenerationInfo.ComponentType> getAvailableComponentTypes(
            DataType.Field dataType);

    /**
     * Gets the default component type that will be used when none is supplied to
     * getComponentGenerationInfo.
     * 
     * @param dataType
     * @return the default component type
     */
    ComponentGenerationInfo.ComponentType getDefaultComponentType(
            DataType.Field dataType);
}
