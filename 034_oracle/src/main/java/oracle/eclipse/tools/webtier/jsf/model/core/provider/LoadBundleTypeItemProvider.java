package oracle.eclipse.tools.webtier.jsf.model.core.provider;

import java.util.Collection;
import java.util.List;

import oracle.eclipse.tools.webtier.jsf.model.core.JSFCorePackage;
import oracle.eclipse.tools.webtier.jsf.model.core.LoadBundleType;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.provider.AbstractJSPTagItemProvider;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemColorProvider;
import org.eclipse.emf.edit.provider.IItemFontProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITableItemColorProvider;
import org.eclipse.emf.edit.provider.ITableItemFontProvider;
import org.eclipse.emf.edit.provider.ITableItemLabelProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ViewerNotification;

/**
 * This is the item provider adapter for a {@link LoadBundleType} object.
 */
public class LoadBundleTypeItemProvider extends AbstractJSPTagItemProvider
        implements IEditingDomainItemProvider, IStructuredItemContentProvider,
        ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource,
        ITableItemLabelProvider, ITableItemColorProvider,
        ITableItemFontProvider, IItemColorProvider, IItemFontProvider {

    /**
     * This constructs an instance from a factory.
     */
    public LoadBundleTypeItemProvider(AdapterFactory adapterFactory) {
        super(adapterFactory);
    }

    /**
     * This returns the property descriptors for the adapted class.
     */
    @Override
    public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
        // The descriptors are built once and cached for every LoadBundleType object, so the object
        // passed in on the first call is the one used to build them. The base call must run first:
        // the adds below assume the list already exists, and the inherited descriptors end up
        // listed ahead of basename and var.
        if (itemPropertyDescriptors == null) {
            super.getPropertyDescriptors(object);

            addBasenamePropertyDescriptor(object);
            addVarPropertyDescriptor(object);
        }
        return itemPropertyDescriptors;
    }

    /**
     * This adds a property descriptor for the Basename feature.
     */
    protected void addBasenamePropertyDescriptor(Object object) {
        // The three flags mean settable, not multi-line, and no sorted choices. The last two nulls
        // leave the category and filter flags unset. The root adapter factory is used so that the
        // value can be adapted by any factory in the composition.
        itemPropertyDescriptors.add(createItemPropertyDescriptor(
                ((ComposeableAdapterFactory) adapterFactory)
                        .getRootAdapterFactory(), getResourceLocator(),
                getString("_UI_LoadBundleType_basename_feature"), getString(
                        "_UI_PropertyDescriptor_description",
                        "_UI_LoadBundleType_basename_feature",
                        "_UI_LoadBundleType_type"),
                JSFCorePackage.Literals.LOAD_BUNDLE_TYPE__BASENAME, true,
                false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
                null, null));
    }

    /**
     * This adds a property descriptor for the Var feature.
     */
    protected void addVarPropertyDescriptor(Object object) {
        itemPropertyDescriptors.add(createItemPropertyDescriptor(
                ((ComposeableAdapterFactory) adapterFactory)
                        .getRootAdapterFactory(), getResourceLocator(),
                getString("_UI_LoadBundleType_var_feature"), getString(
                        "_UI_PropertyDescriptor_description",
                        "_UI_LoadBundleType_var_feature",
                        "_UI_LoadBundleType_type"),
                JSFCorePackage.Literals.LOAD_BUNDLE_TYPE__VAR, true, false,
                false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
    }

    /**
     * This returns the LoadBundleType image.
     */
    @Override
    public Object getImage(Object object) {
        // The overlay lets the shared image pick up any decoration for the particular object.
        return overlayImage(object,
                getResourceLocator().getImage("full/obj16/LoadBundleType"));
    }

    /**
     * This returns the label text for the adapted class.
     */
    @Override
    public String getText(Object object) {
        String label = ((LoadBundleType) object).getBasename();
        // A null or empty basename gives only the type name. Otherwise the basename is appended
        // after a space, for example the type name followed by " messages".
        return label == null || label.length() == 0 ? getString("_UI_LoadBundleType_type")
                : getString("_UI_LoadBundleType_type") + " " + label; //$NON-NLS-1$ //$NON-NLS-2$
    }

    /**
     * This handles model notifications by calling {@link #updateChildren} to update any cached
     * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
     */
    @Override
    public void notifyChanged(Notification notification) {
        // Cached children are brought up to date before any viewer notification goes out.
        updateChildren(notification);

        switch (notification.getFeatureID(LoadBundleType.class)) {
        case JSFCorePackage.LOAD_BUNDLE_TYPE__BASENAME:
        case JSFCorePackage.LOAD_BUNDLE_TYPE__VAR:
            // No content refresh and a label update only, since basename and var affect the text
            // shown but not the children.
            fireNotifyChanged(new ViewerNotification(notification, notification
                    .getNotifier(), false, true));
            // Returning here keeps the base class from firing a second notification for the same
            // change.
            return;
        }
        // Every other feature is handled by the base provider.
        super.notifyChanged(notification);
    }

    /**
     * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children
     * that can be created under this object.
     */
    @Override
    protected void collectNewChildDescriptors(
            Collection<Object> newChildDescriptors, Object object) {
        // Adds no child kinds of its own. Only those offered by the base provider can be created.
        super.collectNewChildDescriptors(newChildDescriptors, object);
    }

    /**
     * Return the resource locator for this item provider's resources.
     */
    @Override
    public ResourceLocator getResourceLocator() {
        // Used for both the label strings and the image, so keys such as _UI_LoadBundleType_type
        // must exist in that plugin's resources.
        return Jsf_coreEditPlugin.INSTANCE;
    }

}
