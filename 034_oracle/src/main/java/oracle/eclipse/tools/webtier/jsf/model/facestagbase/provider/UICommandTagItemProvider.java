/*
 * Gives a UICommandTag its property sheet and its viewer refresh. getPropertyDescriptors builds
 * the descriptor list once: the superclass entries come first, then TagPropertyDescriptors appends
 * the stored attributes still missing, with strings from JsftagbaseEditPlugin. notifyChanged turns
 * attribute changes on the tag into label updates.
 */
package oracle.eclipse.tools.webtier.jsf.model.facestagbase.provider;

import java.util.List;

import oracle.eclipse.tools.webtier.jsf.model.facestagbase.UICommandTag;
import oracle.eclipse.tools.webtier.jsf.model.facestagbase.provider.JsftagbaseEditPlugin;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ViewerNotification;

/**
 * This is the item provider adapter for a {@link UICommandTag} object: its tag attributes as properties,
 * a changed attribute refreshes its label.
 */
public class UICommandTagItemProvider extends AbstractJSFComponentTagItemProvider {

    public UICommandTagItemProvider(AdapterFactory adapterFactory) {
        super(adapterFactory);
    }

    @Override
    public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
        // The list is cached per adapter, so the first object decides it. super must run first
        // because it creates itemPropertyDescriptors, and addAttributes then skips attributes
        // super already described.
        if (itemPropertyDescriptors == null) {
            super.getPropertyDescriptors(object);
            TagPropertyDescriptors.addAttributes(itemPropertyDescriptors, adapterFactory, getResourceLocator(), object);
        }
        return itemPropertyDescriptors;
    }

    @Override
    public void notifyChanged(Notification notification) {
        // An attribute change on the command tag fires a label-only refresh and returns, so super
        // never handles it. Reference changes and other notifiers go to super.
        if (notification.getFeature() instanceof org.eclipse.emf.ecore.EAttribute
                && notification.getNotifier() instanceof UICommandTag) {
            fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
            return;
        }
        super.notifyChanged(notification);
    }

    @Override
    public ResourceLocator getResourceLocator() {
        return JsftagbaseEditPlugin.INSTANCE;
    }
}
