/*
 * Fills the gaps in an item provider's property descriptor list. For each stored attribute of an
 * EObject that no descriptor covers yet, it appends a settable descriptor named after the
 * attribute. addAttributes walks every attribute, including inherited ones, and uses isDescribed
 * to skip those already matched, so a second call on the same list adds nothing.
 */
package oracle.eclipse.tools.webtier.jsf.model.facestagbase.provider;

import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;

/**
 * Adds a property descriptor for each attribute of a JSF tag that the descriptors of its item
 * provider do not describe yet: the tag attributes show in the property sheet under their names.
 */
public final class TagPropertyDescriptors {

    private TagPropertyDescriptors() {
    }

    public static void addAttributes(final List<IItemPropertyDescriptor> descriptors, final AdapterFactory adapterFactory,
            final ResourceLocator locator, final Object object) {
        // Non-EObject input leaves the list unchanged.
        if (!(object instanceof EObject)) {
            return;
        }
        // A composeable factory is replaced by its root, and the new descriptors receive that
        // root; any other factory is used as given.
        final AdapterFactory root = adapterFactory instanceof ComposeableAdapterFactory
                ? ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory() : adapterFactory;
        for (EAttribute attribute : ((EObject) object).eClass().getEAllAttributes()) {
            // Derived and transient attributes are left out, as is any attribute a descriptor
            // already reports, such as one the superclass listed.
            if (attribute.isDerived() || attribute.isTransient() || isDescribed(descriptors, attribute, object)) {
                continue;
            }
            final String owner = attribute.getEContainingClass().getName();
            // The description names the class that declares the attribute, not the object's own
            // class: an attribute "value" declared in class "UIOutput" gives "The value of the
            // UIOutput". The flags make the property settable, single-line and unsorted, with the
            // generic value image and no category or filter flags.
            descriptors.add(new ItemPropertyDescriptor(root, locator, attribute.getName(),
                    "The " + attribute.getName() + " of the " + owner, attribute, true, false, false, //$NON-NLS-1$ //$NON-NLS-2$
                    ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
        }
    }

    private static boolean isDescribed(final List<IItemPropertyDescriptor> descriptors, final EAttribute attribute, final Object object) {
        for (IItemPropertyDescriptor descriptor : descriptors) {
            // Matching is by identity of the feature each descriptor reports for this object.
            if (descriptor.getFeature(object) == attribute) {
                return true;
            }
        }
        return false;
    }
}
