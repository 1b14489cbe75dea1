/*
 * Fixes an object and a widget adapter onto an IItemGroupSource, so that callers pass only a
 * context. Each method forwards to the group source with the stored object, and getFieldGroups and
 * getField also pass the stored widget adapter.
 */
package oracle.eclipse.tools.xml.edit.ui.provider;

import java.util.List;

import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.FieldGroupType;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.FieldType;
import oracle.eclipse.tools.xml.edit.ui.propeditor.WidgetAdapter;

public class FormsGroupSource implements IFormsGroupSource
{
  private final IItemGroupSource _groupSource;
  
  private final Object _object;
  
  private final WidgetAdapter _widgetAdapter;
  
  public FormsGroupSource
    (Object object, 
    IItemGroupSource propertySource, 
    WidgetAdapter widgetAdapter)
  {
    // Nothing is checked for null here, so a null group source fails only on the first query.
    _groupSource = propertySource;
    _object = object;
    _widgetAdapter = widgetAdapter;
  }
    
  @Override
  public boolean hasFieldGroups
    (TagEditContext context)
  {
    return _groupSource.hasFieldGroups(context, _object);
  }
    
  @Override
  public List<FieldGroupType> getFieldGroups
    (TagEditContext context)
  {
    return _groupSource.getFieldGroups(context, _object, _widgetAdapter);
  }
  
  @Override
  public FieldType getField
    (TagEditContext context, Object feature)
  {
    return _groupSource.getField(context, _object, feature, _widgetAdapter);
  }
}
