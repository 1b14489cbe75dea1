package oracle.eclipse.tools.xml.edit.ui.provider;

import java.util.List;

import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.FieldGroupType;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.FieldType;
import oracle.eclipse.tools.xml.edit.ui.propeditor.WidgetAdapter;

/**
 * Similar to EMF IItemPropertySource, supports field groups for objects
 */
public interface IItemGroupSource
{  
  /**
   * @param context Indicates the context in which the query is being made
   * @return Indicates whether this <code>IItemGroupSource</code> has field groups
   * to display in the property sheet
   */
  boolean hasFieldGroups(TagEditContext context, Object object);
  
  /**
   * @param context Indicates the context in which the query is being made
   * @param object The object for which field groups are being requested
   *   The IItemGroupSource may be for the property of the object
   * @return List of FieldGroups to display, or null if field groups are not supported
   */
  List<FieldGroupType> getFieldGroups
    (TagEditContext context, Object object, WidgetAdapter widgetAdapter);
  
  /**
   * @param context Indicates the context in which the query is being made
   * @param feature The feature whose field is requested
   * @return The Field corresponding to feature, or null if not found
   */
  FieldType getField
    (TagEditContext context, Object object, Object feature, WidgetAdapter widgetAdapter);
}
