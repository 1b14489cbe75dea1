/*
 * Binding converter that shows the element type of a selected ValueReference as text. It returns
 * null if the input is not a ValueReference, its type does not resolve, or the component type is
 * missing or unspecified.
 */
package oracle.eclipse.tools.webtier.jsf.ui.wizard;

import oracle.eclipse.tools.application.common.services.variables.DataType;
import oracle.eclipse.tools.application.common.services.variables.ValueReference;
import oracle.eclipse.tools.common.services.document.IFilePositionContext;

import org.eclipse.core.databinding.conversion.Converter;

public class IteratorDataTypeConverter extends Converter
{
  private final IFilePositionContext _context;

  public IteratorDataTypeConverter(IFilePositionContext context)
  {
    super(ValueReference.class, String.class);
    _context = context;
  }

  @Override
  public Object convert(Object value)
  {
    if (value instanceof ValueReference)
    {
      ValueReference ref = (ValueReference)value;
      if (ref.getType(_context) != null)
      {
        // The converter works on the component type, so a reference to a list of Bar yields Bar's
        // name.
        DataType dt = ref.getType(_context).getComponentType();
        if (dt != null && dt != DataType.getUnspecifiedType())
          return getDisplayName(dt);
      }
    }
    return null;
  }

  /**
   * For an array whose component shows as Foo the result is Foo[]. For a non-map enumerable named
   * java.util.List with component Bar, it is java.util.List<Bar>. Maps and other types give the
   * bare name.
   */
  private String getDisplayName(DataType dt)
  {
    String displayName;
    if (dt.isArray())
      displayName = dt.getComponentType().getDisplayName(false) + "[]";
    else
    {
      displayName = dt.getName();
      if (dt.isEnumerable() && dt
        .getComponentType() != null && dt.getComponentType() != DataType.getUnspecifiedType() && !dt.isMap())
        displayName = 
            displayName + '<' + dt.getComponentType().getDisplayName(false) + '>';
    }
    return displayName;
  }
}
