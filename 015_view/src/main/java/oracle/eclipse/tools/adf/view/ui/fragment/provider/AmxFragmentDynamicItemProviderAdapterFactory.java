/*
 * Decides which types this item-provider adapter factory serves. A type qualifies if the inherited
 * supported-types set holds it, if it is the fragment model package itself, or if it is an object
 * whose class belongs to that package.
 */
package oracle.eclipse.tools.adf.view.ui.fragment.provider;

import oracle.eclipse.tools.adf.view.model.fragment.AmxFragmentDynamicPackage;
import oracle.eclipse.tools.xml.edit.ui.provider.DynamicItemProviderAdapterFactory;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;

public class AmxFragmentDynamicItemProviderAdapterFactory extends DynamicItemProviderAdapterFactory
{
  @Override
  public boolean isFactoryForType(Object type)
  {
    if (supportedTypes.contains(type) || isFactoryForPackage(type))
    {
      return true;
    }
    return false;
  }

  /**
   * Shared by all instances and filled by the first constructor that finds a package registered
   * under the fragment namespace URI; while it stays null, each later constructor looks it up
   * again.
   */
  private static AmxFragmentDynamicPackage modelPackage;

  public AmxFragmentDynamicItemProviderAdapterFactory()
  {
    if (modelPackage == null)
    {
      modelPackage = (AmxFragmentDynamicPackage)EPackage.Registry.INSTANCE
          .getEPackage("http://xmlns.oracle.com/adf/mf/amx/fragment");
    }
  }

  private boolean isFactoryForPackage(Object type)
  {
    if (type == modelPackage)
    {
      return true;
    }
    if (type instanceof EObject)
    {
      if (((EObject)type).eClass().getEPackage() == modelPackage)
      {
        return true;
      }
      else
      {
        return false;
      }
    }
    else
    {
      return false;
    }
  }
}
