/*
 * Provides the editing UI view of an editor-parameter model object: two editable properties, name
 * and value, a label built from the name, and an icon. The descriptor list is filled once on first
 * request and cached in the inherited field. Model changes are forwarded to viewers as label
 * updates or content refreshes, depending on whether the feature is a children feature; no
 * children features are added here.
 */
package oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.provider;

import java.util.List;

import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.EditorParamType;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.TageditPackage;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.ecore.EStructuralFeature;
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
 * Item provider for EditorParamType, a name/value parameter of a tag editor class.
 */
public class EditorParamTypeItemProvider extends ItemProviderAdapter
        implements IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider,
                   IItemLabelProvider, IItemPropertySource, ITableItemLabelProvider, ITableItemColorProvider,
                   ITableItemFontProvider, IItemColorProvider, IItemFontProvider {

    public EditorParamTypeItemProvider(AdapterFactory adapterFactory) {
        super(adapterFactory);
    }

    @Override
    public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
        // Built once: the super call creates the cached list that addDescriptor appends to, giving
        // name before value in property order.
        if (itemPropertyDescriptors == null) {
            super.getPropertyDescriptors(object);
            addDescriptor("name", TageditPackage.Literals.EDITOR_PARAM_TYPE__NAME);
            addDescriptor("value", TageditPackage.Literals.EDITOR_PARAM_TYPE__VALUE);
        }
        return itemPropertyDescriptors;
    }

    /**
     * Adds a settable property descriptor for one attribute, named by the _UI_EditorParamType_<feature>_feature key.
     */
    protected void addDescriptor(String feature, EStructuralFeature eFeature) {
        // For "value" this yields "_UI_EditorParamType_value_feature", the display-name key for
        // that property.
        String key = "_UI_EditorParamType_" + feature + "_feature";
        // Each descriptor is settable, single-line and unsorted, with no category and no filter
        // flags. Its description combines the property and type labels in the shared pattern.
        itemPropertyDescriptors.add
            (createItemPropertyDescriptor
                (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
                 getResourceLocator(),
                 getString(key),
                 getString("_UI_PropertyDescriptor_description", key, "_UI_EditorParamType_type"),
                 eFeature, true, false, false,
                 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
    }

    @Override
    public Object getImage(Object object) {
        return overlayImage(object, getResourceLocator().getImage("full/obj16/EditorParamType"));
    }

    /**
     * This returns the label text for the adapted class: the type name, followed by the parameter name when it is set.
     */
    @Override
    public String getText(Object object) {
        // Only the name feeds the label, never the value. A name "width" gives the type label plus
        // " width", while a null or empty name gives the type label alone.
        String label = ((EditorParamType)object).getName();
        return label == null || label.length() == 0 ?
            getString("_UI_EditorParamType_type") :
            getString("_UI_EditorParamType_type") + " " + label;
    }

    /**
     * Attribute changes refresh the label; changes of contained children refresh the content.
     */
    @Override
    public void notifyChanged(Notification notification) {
        updateChildren(notification);
        Object feature = notification.getFeature();
        if (feature instanceof EStructuralFeature) {
            // With no children features added by this provider, name and value changes come out as
            // label updates without a content refresh.
            boolean child = getChildrenFeatures(notification.getNotifier()).contains(feature);
            fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), child, !child));
            return;
        }
        // Non-structural notifications go to the superclass handling.
        super.notifyChanged(notification);
    }

    @Override
    public ResourceLocator getResourceLocator() {
        return TageditEditPlugin.INSTANCE;
    }

}
