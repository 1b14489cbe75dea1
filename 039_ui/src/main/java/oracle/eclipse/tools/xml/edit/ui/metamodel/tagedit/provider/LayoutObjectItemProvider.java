/*
 * Gives the base layout model object a fixed type-name label and an icon, and relays model changes
 * to viewers. It contributes no properties or children itself. For each change, notifyChanged
 * chooses between a content refresh and a label update using the children features returned by
 * getChildrenFeatures, so a subclass overriding that method changes the outcome.
 */
package oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.provider;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemColorProvider;
import org.eclipse.emf.edit.provider.IItemFontProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITableItemColorProvider;
import org.eclipse.emf.edit.provider.ITableItemFontProvider;
import org.eclipse.emf.edit.provider.ITableItemLabelProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ItemProviderAdapter;
import org.eclipse.emf.edit.provider.ViewerNotification;

/**
 * Item provider for LayoutObject, the common base of fields and field groups in a dialog layout; the field and field group providers add their own descriptors and children to it.
 */
public class LayoutObjectItemProvider extends ItemProviderAdapter
        implements IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider,
                   IItemLabelProvider, IItemPropertySource, ITableItemLabelProvider, ITableItemColorProvider,
                   ITableItemFontProvider, IItemColorProvider, IItemFontProvider {

    public LayoutObjectItemProvider(AdapterFactory adapterFactory) {
        super(adapterFactory);
    }

    @Override
    public Object getImage(Object object) {
        return overlayImage(object, getResourceLocator().getImage("full/obj16/LayoutObject"));
    }

    @Override
    public String getText(Object object) {
        // The label is the type name alone, independent of any attribute value.
        return getString("_UI_LayoutObject_type");
    }

    /**
     * Attribute changes refresh the label; changes of contained children refresh the content.
     */
    @Override
    public void notifyChanged(Notification notification) {
        // Child tracking is updated before viewers are notified.
        updateChildren(notification);
        Object feature = notification.getFeature();
        if (feature instanceof EStructuralFeature) {
            // Uses the notifier's children features, so a subclass that adds containment features
            // gets content refreshes for them here without overriding this method.
            boolean child = getChildrenFeatures(notification.getNotifier()).contains(feature);
            fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), child, !child));
            return;
        }
        super.notifyChanged(notification);
    }

    @Override
    public ResourceLocator getResourceLocator() {
        return TageditEditPlugin.INSTANCE;
    }

}
