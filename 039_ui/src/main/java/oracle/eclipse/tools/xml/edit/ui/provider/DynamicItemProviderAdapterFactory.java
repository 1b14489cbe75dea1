/*
 * Reflective adapter factory that also advertises color and font provider support. It replaces the
 * inherited reflective item provider with a DynamicItemProvider bound to this factory.
 */
package oracle.eclipse.tools.xml.edit.ui.provider;

import org.eclipse.emf.edit.provider.IItemColorProvider;
import org.eclipse.emf.edit.provider.IItemFontProvider;
import org.eclipse.emf.edit.provider.ReflectiveItemProviderAdapterFactory;

public abstract class DynamicItemProviderAdapterFactory
  extends ReflectiveItemProviderAdapterFactory
{
  public DynamicItemProviderAdapterFactory()
  {
    super();
    supportedTypes.add(IItemColorProvider.class);
    supportedTypes.add(IItemFontProvider.class);
    
    reflectiveItemProviderAdapter = new DynamicItemProvider(this);
  }
}
