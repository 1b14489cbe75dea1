/*
 * An EMF.Edit item provider for AttributeType tags, built on the JSP tag item provider base. Its
 * property descriptors are collected once into the inherited itemPropertyDescriptors list: the
 * base class's descriptors, then the ones that TagPropertyDescriptors.addAttributes appends for
 * the object. Attribute changes on the tag turn into viewer notifications here, and all other
 * notifications go to the base class.
 */
package oracle.eclipse.tools.webtier.jsf.model.core.provider;

import java.util.List;

import oracle.eclipse.tools.webtier.jsf.model.core.AttributeType;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.provider.AbstractJSPTagItemProvider;
import oracle.eclipse.tools.webtier.jsf.model.facestagbase.provider.TagPropertyDescriptors;
import oracle.eclipse.tools.webtier.jsf.model.core.provider.Jsf_coreEditPlugin;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ViewerNotification;

/**
 * This is the item provider adapter for a {@link AttributeType} object: its tag attributes as properties,
 * a changed attribute refreshes its label.
 */
public class AttributeTypeItemProvider extends AbstractJSPTagItemProvider {

    public AttributeTypeItemProvider(AdapterFactory adapterFactory) {
        super(adapterFactory);
    }

    @Override
    public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
        // The list is built on the first call only; later calls return the cached list, so
        // addAttributes sees just the first object passed.
        if (itemPropertyDescriptors == null) {
            super.getPropertyDescriptors(object);
            TagPropertyDescriptors.addAttributes(itemPropertyDescriptors, adapterFactory, getResourceLocator(), object);
        }
        return itemPropertyDescriptors;
    }

    @Override
    public void notifyChanged(Notification notification) {
        // Only an EAttribute change on an AttributeType notifier is handled here; reference
        // changes and other notifiers fall through.
        if (notification.getFeature() instanceof org.eclipse.emf.ecore.EAttribute
                && notification.getNotifier() instanceof AttributeType) {
            // The flags false and true mean no content refresh, only a label update of the
            // notifier.
            fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
            return;
        }
        super.notifyChanged(notification);
    }

    @Override
    public ResourceLocator getResourceLocator() {
        // Texts and images come through the JSF core locator, which falls back to the JSF HTML
        // edit plugin and then EMF.Edit.
        return Jsf_coreEditPlugin.INSTANCE;
    }
}
