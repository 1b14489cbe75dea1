package oracle.eclipse.tools.adf.view.model.faces.provider;

import oracle.eclipse.tools.adf.view.model.faces.DvtDynamicPackage;
import oracle.eclipse.tools.xml.edit.ui.provider.DynamicItemProviderAdapterFactory;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;

/**
 * Extends DynamicItemProviderAdapterFactory to accept any EMF model in the
 * DVT package.
 * 
 */
public class DvtDynamicItemProviderAdapterFactory extends
		DynamicItemProviderAdapterFactory 
{
	/**
	 * Shared by all instances. It stays null until the registry returns the package, so a failed
	 * lookup is tried again by the next constructor.
	 */
	private static DvtDynamicPackage modelPackage = null;

	/**
	 * Looks up the model package once.
	 */
	public DvtDynamicItemProviderAdapterFactory() {
		if (modelPackage == null) {
			modelPackage = (DvtDynamicPackage) EPackage.Registry.INSTANCE
					.getEPackage("http://xmlns.oracle.com/dss/adf/faces");
		}
	}

	/**
	 * Extends the inherited method to accept any EMF model in this package.
	 */
	public boolean isFactoryForType(Object type) {
		if (supportedTypes.contains(type))
			return true;
		if (isFactoryForPackage(type))
			return true;
		return false;
	}

	/**
	 * Matches by identity: either the registered package itself or any EObject whose class belongs
	 * to that package.
	 */
	private boolean isFactoryForPackage(Object type) {
		if (type == modelPackage)
			return true;
		else if (type instanceof EObject) {
			EObject eobj = (EObject) type;
			if (eobj.eClass().getEPackage() == modelPackage)
				return true;
		}
		return false;
	}
}
