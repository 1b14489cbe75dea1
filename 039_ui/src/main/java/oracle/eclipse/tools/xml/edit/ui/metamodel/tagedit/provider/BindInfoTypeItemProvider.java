package oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.provider;

import java.util.Collection;
import java.util.List;

import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.BindInfoType;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.TageditPackage;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.TargetKindType;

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
import org.eclipse.emf.edit.provider.ItemProviderAdapter;
import org.eclipse.emf.edit.provider.ViewerNotification;

/**
 * This is the item provider adapter for a
 * {@link oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.BindInfoType}
 * object.
 */
public class BindInfoTypeItemProvider extends ItemProviderAdapter implements
    IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider,
    IItemLabelProvider, IItemPropertySource, ITableItemLabelProvider,
    ITableItemColorProvider, ITableItemFontProvider, IItemColorProvider, IItemFontProvider {
    /**
     * This constructs an instance from a factory.
     */
    public BindInfoTypeItemProvider(AdapterFactory adapterFactory) {
        super(adapterFactory);
    }

    /**
     * This returns the property descriptors for the adapted class.
     */
    public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
        // Descriptors are built once and cached on first request; later calls return the same list
        // whatever object is passed.
        if (itemPropertyDescriptors == null) {
            super.getPropertyDescriptors(object);

            // The descriptors are added in this order, which sets their order in the property
            // list.
            addTargetKindPropertyDescriptor(object);
            addSourceKindPropertyDescriptor(object);
            addValuRefFilterPropertyDescriptor(object);
            addCustomDialogIdPropertyDescriptor(object);
            addDialogOverrideOptionPropertyDescriptor(object);
        }
        return itemPropertyDescriptors;
    }

    /**
     * This adds a property descriptor for the Target Kind feature.
     */
    protected void addTargetKindPropertyDescriptor(Object object) {
        itemPropertyDescriptors.add
            (createItemPropertyDescriptor
                 (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
                  getResourceLocator(),
                  getString("_UI_BindInfoType_targetKind_feature"),
                  getString("_UI_PropertyDescriptor_description", "_UI_BindInfoType_targetKind_feature", "_UI_BindInfoType_type"),
                  TageditPackage.Literals.BIND_INFO_TYPE__TARGET_KIND,
                  true,
                  false, false,
                  ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
                  null,
                  null));
    }

    /**
     * This adds a property descriptor for the Source Kind feature.
     */
    protected void addSourceKindPropertyDescriptor(Object object) {
        itemPropertyDescriptors.add
            (createItemPropertyDescriptor
                 (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
                  getResourceLocator(),
                  getString("_UI_BindInfoType_sourceKind_feature"),
                  getString("_UI_PropertyDescriptor_description", "_UI_BindInfoType_sourceKind_feature", "_UI_BindInfoType_type"),
                  TageditPackage.Literals.BIND_INFO_TYPE__SOURCE_KIND,
                  true,
                  false, false,
                  ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
                  null,
                  null));
    }

    /**
     * This adds a property descriptor for the Valu Ref Filter feature.
     */
    protected void addValuRefFilterPropertyDescriptor(Object object) {
        itemPropertyDescriptors.add
            (createItemPropertyDescriptor
                 (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
                  getResourceLocator(),
                  getString("_UI_BindInfoType_valuRefFilter_feature"),
                  getString("_UI_PropertyDescriptor_description", "_UI_BindInfoType_valuRefFilter_feature", "_UI_BindInfoType_type"),
                  TageditPackage.Literals.BIND_INFO_TYPE__VALU_REF_FILTER,
                  true,
                  false, false,
                  ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
                  null,
                  null));
    }

    /**
     * This adds a property descriptor for the Custom Dialog Id feature.
     */
    protected void addCustomDialogIdPropertyDescriptor(Object object) {
        itemPropertyDescriptors.add
            (createItemPropertyDescriptor
                 (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
                  getResourceLocator(),
                  getString("_UI_BindInfoType_customDialogId_feature"),
                  getString("_UI_PropertyDescriptor_description", "_UI_BindInfoType_customDialogId_feature", "_UI_BindInfoType_type"),
                  TageditPackage.Literals.BIND_INFO_TYPE__CUSTOM_DIALOG_ID,
                  true,
                  false, false,
                  ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
                  null,
                  null));
    }

    /**
     * This adds a property descriptor for the Dialog Override Option feature.
     */
    protected void addDialogOverrideOptionPropertyDescriptor(Object object) {
        itemPropertyDescriptors.add
            (createItemPropertyDescriptor
                 (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
                  getResourceLocator(),
                  getString("_UI_BindInfoType_dialogOverrideOption_feature"),
                  getString("_UI_PropertyDescriptor_description", "_UI_BindInfoType_dialogOverrideOption_feature", "_UI_BindInfoType_type"),
                  TageditPackage.Literals.BIND_INFO_TYPE__DIALOG_OVERRIDE_OPTION,
                  true,
                  false, false,
                  ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
                  null,
                  null));
    }

    /**
     * This returns the BindInfoType image.
     */
    public Object getImage(Object object) {
        return overlayImage(object, getResourceLocator().getImage("full/obj16/BindInfoType"));
    }

    /**
     * This returns the label text for the adapted class.
     */
    public String getText(Object object) {
        // The label is the type name followed by the target kind; with no target kind, or an empty
        // literal, only the type name is shown.
        TargetKindType labelValue = ((BindInfoType)object).getTargetKind();
        String label = labelValue == null ? null : labelValue.toString();
        return label == null || label.length() == 0 ?
            getString("_UI_BindInfoType_type") : 
            getString("_UI_BindInfoType_type") + " " + label;
    }

    /**
     * This handles model notifications by calling {@link #updateChildren} to update any cached
     * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
     */
    public void notifyChanged(Notification notification) {
        // Cached children are refreshed before the viewer is told, so listeners see the updated
        // structure.
        updateChildren(notification);

        // Feature IDs are those of BindInfoType; the cases cover the five attributes given
        // descriptors above.
        switch (notification.getFeatureID(BindInfoType.class)) {
        // these features only need a label refresh
        case TageditPackage.BIND_INFO_TYPE__TARGET_KIND:
        case TageditPackage.BIND_INFO_TYPE__SOURCE_KIND:
        case TageditPackage.BIND_INFO_TYPE__VALU_REF_FILTER:
        case TageditPackage.BIND_INFO_TYPE__CUSTOM_DIALOG_ID:
        case TageditPackage.BIND_INFO_TYPE__DIALOG_OVERRIDE_OPTION:
            // Content refresh off and label refresh on: these attributes change only the text, not
            // the children.
            fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
            return;
        }
        // Other features, including unknown IDs, fall back to the default handling.
        super.notifyChanged(notification);
    }

    /**
     * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children
     * that can be created under this object.
     */
    protected void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {
        // No child descriptors are added beyond the inherited ones.
        super.collectNewChildDescriptors(newChildDescriptors, object);
    }

    /**
     * Return the resource locator for this item provider's resources.
     */
    public ResourceLocator getResourceLocator() {
        // Image and string keys such as _UI_BindInfoType_type resolve against this plugin's
        // resources.
        return TageditEditPlugin.INSTANCE;
    }

}
