package oracle.eclipse.tools.adf.view.ui.amx.provider;

import oracle.eclipse.tools.adf.view.model.amx.AmxDynamicPackage;
import oracle.eclipse.tools.xml.edit.ui.provider.DynamicItemProviderAdapterFactory;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;

/**
 * Extends DynamicItemProviderAdapterFactory to accept any EMF model in the AMX package.
 */
public class AmxDynamicItemProviderAdapterFactory extends DynamicItemProviderAdapterFactory 
{
	/**
	 * Shared by all instances and filled on the first successful registry lookup. While it is
	 * null, each new factory tries the lookup again.
	 */
	private static AmxDynamicPackage modelPackage = null;

	/**
	 * Looks up the model package once.
	 */
	public AmxDynamicItemProviderAdapterFactory() {
		if (modelPackage == null) {
			modelPackage = (AmxDynamicPackage) EPackage.Registry.INSTANCE.getEPackage("http://xmlns.oracle.com/adf/mf/amx");
		}
	}

	/**
	 * Extends the inherited method to accept any EMF model in this package.
	 */
	@Override
    public boolean isFactoryForType(Object type) {
		if (supportedTypes.contains(type)) {
            return true;
        }
		if (isFactoryForPackage(type)) {
            return true;
        }
		return false;
	}

	/**
	 * Accepts the package instance itself or any EObject whose EClass lives in that package. The
	 * comparison is by identity, not by namespace URI.
	 */
	private boolean isFactoryForPackage(Object type) {
		if (type == modelPackage) {
            return true;
        } else if (type instanceof EObject) {
			EObject eobj = (EObject) type;
			if (eobj.eClass().getEPackage() == modelPackage) {
                return true;
            }
		}
		return false;
	}
}
