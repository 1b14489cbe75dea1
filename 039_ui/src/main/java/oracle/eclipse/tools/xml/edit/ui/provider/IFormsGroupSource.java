package oracle.eclipse.tools.xml.edit.ui.provider;

import java.util.List;

import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.FieldGroupType;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.FieldType;

/**
 * Field-group view of a single object. The object is fixed by the implementation, so each call
 * takes only the query context.
 */
public interface IFormsGroupSource
{
  /**
   * @param context Indicates the context in which the query is being made
   * @return Indicates whether this <code>IFormsGroupSource</code> has field groups
   * to display in the property sheet
   */
  boolean hasFieldGroups(TagEditContext context);
    
  /**
   * @param context Indicates the context in which the query is being made
   * @return List of FieldGroups to display, or null if field groups are not supported
   */
  List<FieldGroupType> getFieldGroups(TagEditContext context);
  
  /**
   * @param context Indicates the context in which the query is being made
   * @param feature The feature whose field is requested
   * @return The Field corresponding to feature, or null if not found
   */
  FieldType getField
    (TagEditContext context, Object feature);
}
