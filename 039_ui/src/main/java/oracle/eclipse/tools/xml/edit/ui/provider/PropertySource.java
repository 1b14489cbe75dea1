/*
 * Extends EMF's edit-UI property source so that each item property descriptor it wraps becomes
 * this package's PropertyDescriptor. Each one carries the widget adapter, adapter factory and
 * tag-edit context given to the constructor. getFormsPropertyDescriptors asks the item property
 * source for the wrapped object's descriptors on every call and builds a new list from them.
 */
package oracle.eclipse.tools.xml.edit.ui.provider;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.xml.edit.ui.propeditor.WidgetAdapter;

import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.IItemPropertySource;

public class PropertySource extends org.eclipse.emf.edit.ui.provider.PropertySource
  implements IFormsPropertySource {

  private WidgetAdapter widgetAdapter;
  private final TagEditContext tagEditContext;
  private ComposedAdapterFactory adapterFactory;


  public PropertySource(Object object, IItemPropertySource itemPropertySource,
    WidgetAdapter widgetAdapter, TagEditContext context,
    ComposedAdapterFactory composedAdapterFactory) {
    super(object, itemPropertySource);
    this.widgetAdapter = widgetAdapter;
    tagEditContext = context;
    this.adapterFactory = composedAdapterFactory;
  }

  /**
   * The superclass creates its descriptors through this method, so those descriptors and the ones
   * from getFormsPropertyDescriptors get the same extra state.
   */
  @Override
  protected PropertyDescriptor createPropertyDescriptor(IItemPropertyDescriptor itemPropertyDescriptor) {
    return new PropertyDescriptor(object, itemPropertyDescriptor, widgetAdapter, adapterFactory,
      tagEditContext);
  }

  @Override
  public List<IFormsPropertyDescriptor> getFormsPropertyDescriptors() {
    List<IFormsPropertyDescriptor> result = new ArrayList<IFormsPropertyDescriptor>();
    List<IItemPropertyDescriptor> itemPropertyDescriptors =
        itemPropertySource.getPropertyDescriptors(object);
    // A null descriptor list from the item source yields an empty list rather than null.
    if (itemPropertyDescriptors == null) {
      return result;
    }
    for (IItemPropertyDescriptor itemPropertyDescriptor : itemPropertyDescriptors) {
      result.add(createPropertyDescriptor(itemPropertyDescriptor));
    }
    return result;
  }

  /**
   * Only the adapter factory reference is cleared; the widget adapter and context stay set.
   */
  @Override
  public void dispose() {
    this.adapterFactory = null;
  }

}
