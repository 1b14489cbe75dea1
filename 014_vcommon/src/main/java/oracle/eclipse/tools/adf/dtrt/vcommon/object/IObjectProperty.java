package oracle.eclipse.tools.adf.dtrt.vcommon.object;

import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.context.command.IContextCommand;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;
import oracle.eclipse.tools.adf.dtrt.util.IDescriptor;

import org.eclipse.core.runtime.IStatus;

/**
 * A property of an {@link IObject}: its value is read, validated and set through a command, and
 * listeners hear about sets, stale values and multi-value operations.
 */
public interface IObjectProperty extends IDescribable
{
  /**
   * The operations on the elements of a multi-valued property.
   */
  enum MultiValueOperation
  {
    ADD, REMOVE, REORDER, SET
  }

  /**
   * Listener of the changes of a property's values.
   */
  interface IObjectPropertyListener
  {
    void handleSet(IOEPEExecutableContext context, IObject object, IObjectProperty objectProperty,
                   Object originalValue, Object newValue);

    void handleMultiValueOperation(MultiValueOperation operation, IOEPEExecutableContext context,
                                   IObject object, IObjectProperty objectProperty,
                                   Map<Integer, ?> indexElementMap);

    void handleStale(IObject object, IObjectProperty objectProperty);
  }

  void addListener(IObjectPropertyListener listener);

  void removeListener(IObjectPropertyListener listener);

  /**
   * @return the type of the value, or of each element of a multi-valued property.
   */
  Class<?> getType();

  boolean isPropertyOf(IObject object);

  boolean isMultiValued();

  IMultiValueHandler getMultiValueHandler();

  boolean isRequired(IOEPEContext context, IObject object);

  boolean isReadOnly(IOEPEContext context, IObject object);

  IStatus validateCurrentValue(IOEPEContext context, IObject object);

  IStatus validateValue(IOEPEContext context, IObject object, Object value);

  List<?> getPossibleValues(IOEPEContext context, IObject object);

  boolean isValueRestrictedToPossibleValues();

  Object getDefaultValue(IOEPEContext context, IObject object);

  boolean isDefaultValue(IOEPEContext context, IObject object, Object value);

  Object getValue(IOEPEContext context, IObject object);

  void setValue(IContextCommand command, IObject object, Object value) throws Exception;

  IDescriptor toValueDescriptor(Object value);

  /**
   * Converts an external value (the text of a widget, say) to a value of this property, using the
   * template, a value of this property, when there is one.
   */
  Object toValue(Object template, Object external);

  boolean isMultilineWidget();

  /**
   * @return the label of the widget that shows this property.
   */
  default String getLabelforWidget()
  {
    return DTRTUtil.getLabel(this);
  }
}
