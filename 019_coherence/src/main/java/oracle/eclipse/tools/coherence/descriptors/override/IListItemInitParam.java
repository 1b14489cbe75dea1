/*
 * Defines an editable model element for a single init parameter of a list item, with string
 * properties for name, type, value and description. Each property gets its default from
 * ListItemDefaultValueProvider, which is given a "path" naming the item's param-name, param-type,
 * param-value or description entry. The type property also offers a list of suggested types and a
 * type validator, and the value property adds a required-value check over the same path.
 */
package oracle.eclipse.tools.coherence.descriptors.override;

import oracle.eclipse.tools.coherence.descriptors.internal.ParamTypeValidator;
import oracle.eclipse.tools.coherence.descriptors.override.internal.ListItemDefaultValueProvider;
import oracle.eclipse.tools.coherence.descriptors.override.internal.RequiredValueValidation;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.PossibleValues;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.Status;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.LongString;
import org.eclipse.sapphire.modeling.annotations.Service;
import org.eclipse.sapphire.modeling.annotations.Service.Param;
import org.eclipse.sapphire.modeling.annotations.Services;

public interface IListItemInitParam extends Element {

  /**
   * Element type that the property constants below are registered against.
   */
  ElementType TYPE = new ElementType(IListItemInitParam.class);

  /**
   * The "path" parameter tells the shared default provider which entry of the list item supplies
   * this property's default.
   */
  @Label(standard = "name")
  @Service(
    impl= ListItemDefaultValueProvider.class,
    params = { @Param(name="path", value="param-name") }
  )
  ValueProperty PROP_PARAM_NAME = new ValueProperty(TYPE, "ParamName");

  /**
   * Accessors pair with PROP_PARAM_NAME by name, so reads and writes go through the property's
   * services and annotations.
   */
  Value<String> getParamName();
  void setParamName(String value);

  /**
   * The list only feeds suggestions, because invalidValueSeverity OK means a type outside it, such
   * as any other class name, raises no problem from this annotation.
   */
  @PossibleValues(
    values = {
      "string", "int", "long", "boolean", "double", "float", "decimal",
      "file", "date", "time", "datetime", "xml",
      "java.lang.ClassLoader",
      "com.tangosol.net.BackingMapManagerContext",
      "com.tangosol.net.CacheService",
      "com.tangosol.net.InvocationService",
    },
    invalidValueSeverity = Status.Severity.OK
  )
  @Services({
    // Type checking is left to ParamTypeValidator, separate from the suggestion list above.
    @Service(impl= ParamTypeValidator.class),
    @Service(
      impl= ListItemDefaultValueProvider.class,
      params = { @Param(name="path", value="param-type") }
    )
  })
  @Label(standard = "type")
  ValueProperty PROP_PARAM_TYPE = new ValueProperty(TYPE, "ParamType");

  Value<String> getParamType();
  void setParamType(String value);

  @Label(standard = "value")
  @Services({
    // Both services read "param-value", so the default and the required check look at the same
    // entry.
    @Service(
      impl= ListItemDefaultValueProvider.class,
      params = { @Param(name="path", value="param-value") }
    ),
    @Service(
      impl = RequiredValueValidation.class,
      params = { @Param(name="path", value="param-value") }
    ),
  })
  ValueProperty PROP_PARAM_VALUE = new ValueProperty(TYPE, "ParamValue");

  Value<String> getParamValue();
  void setParamValue(String value);

  /**
   * LongString marks the description as free text that may run long.
   */
  @Label(standard = "description")
  @Service(
      impl= ListItemDefaultValueProvider.class,
      params = { @Param(name="path", value="description") }
  )
  @LongString
  ValueProperty PROP_DESCRIPTION = new ValueProperty(TYPE, "Description");

  Value<String> getDescription();
  void setDescription(String value);
}
