package oracle.eclipse.tools.xml.edit.ui.provider;

import oracle.eclipse.tools.application.common.services.documentservices.AttributeTypeAdapter;
import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.MethodBodyTemplateType;
import oracle.eclipse.tools.xml.edit.ui.propeditor.PropertyEditor;
import oracle.eclipse.tools.xml.edit.ui.propeditor.WidgetAdapter;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.views.properties.IPropertyDescriptor;

/**
 * Provides information required to build a
 * widget for a property in the Forms view and a set of services required
 * by features in the widget. 
 */
public interface IFormsPropertyDescriptor
  extends IPropertyDescriptor
{
  /**
   * @return Direct editor to use for this property. Returns null if
   * no direct editor should be used and the default forms widget creation
   * behavior should be followed 
   */
  PropertyEditor createFormsPropertyEditor(Composite parent);
  
  /**
   * @param object The object on which this descriptor is being pulled
   * @return The feature for this descriptor. 
   */
  Object getFeature(Object object);
  
  /**
   * @return Item Property descriptor 
   */
  IItemPropertyDescriptor getItemPropertyDescriptor();
  
  /**
   * @return AttributeTypeAdapter that provides meta data information about
   *  properties represented by this descriptor
   */
  AttributeTypeAdapter getAttributeTypeAdapter();
  
  /**
   * @return The file that contains the element whose attribute this descriptor
   * is associated with
   */
  IFile getBaseFile();
  
  /**
   * @return The document that contains the element whose attribute this 
   * descriptor is associated with
   */
  IDocument getBaseDocument();
  
  /**
   * @return A method declaration to use as a template for methods created
   * on the fly through the custom method dialog.
   */
  MethodBodyTemplateType getMethodBodyTemplate();
  
  /**
   * @return The widget adapter used by this descriptor
   */
  WidgetAdapter getWidgetAdapter();
}
