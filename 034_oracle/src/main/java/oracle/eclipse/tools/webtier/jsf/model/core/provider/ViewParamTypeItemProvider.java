/*
 * Supplies the EMF editing views with what they show for a ViewParamType model object: its
 * property sheet entries, its label and icon, and viewer refreshes when its attributes change.
 * Property descriptors are built once, lazily, by letting the UIInputTag superclass add its
 * descriptors and then appending six more, all cached in the inherited itemPropertyDescriptors
 * list. Labels, descriptions and the icon are looked up through getResourceLocator, so every
 * string key used here must exist in that plugin's resources. Notifications for this type's own
 * features become label-only viewer updates, and all others go to the superclass.
 */
package oracle.eclipse.tools.webtier.jsf.model.core.provider;

import java.util.Collection;
import java.util.List;

import oracle.eclipse.tools.webtier.jsf.model.core.JSFCorePackage;
import oracle.eclipse.tools.webtier.jsf.model.core.ViewParamType;
import oracle.eclipse.tools.webtier.jsf.model.facestagbase.provider.UIInputTagItemProvider;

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

public class ViewParamTypeItemProvider extends UIInputTagItemProvider implements IEditingDomainItemProvider,
        IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource,
        ITableItemLabelProvider, ITableItemColorProvider, ITableItemFontProvider, IItemColorProvider,
        IItemFontProvider {
    public ViewParamTypeItemProvider(AdapterFactory adapterFactory) {
        super(adapterFactory);
    }

    /**
     * Builds the descriptor list on the first call only and returns the cached list after that, so
     * the object passed on later calls does not change which descriptors appear; the order of the
     * add calls below is the order of the entries.
     */
    @Override
    public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
        if (itemPropertyDescriptors == null) {
            // The superclass call must come first so the list exists and already holds the
            // inherited descriptors before the add methods below append to it.
            super.getPropertyDescriptors(object);
            addForPropertyDescriptor(object);
            addConverterMessagePropertyDescriptor(object);
            addMaxlengthPropertyDescriptor(object);
            addNamePropertyDescriptor(object);
            addRequiredMessagePropertyDescriptor(object);
            addValidatorMessagePropertyDescriptor(object);
        }
        return itemPropertyDescriptors;
    }

    /**
     * Unlike the other five, this descriptor edits a feature of the For type (FOR__FOR) and takes
     * its label and description from the _UI_For keys rather than the ViewParamType ones.
     */
    protected void addForPropertyDescriptor(Object object) {
        // The root adapter factory is passed so property editors can reach providers for related
        // objects; the cast fails if the constructor was given a factory that is not a
        // ComposeableAdapterFactory. The trailing arguments make the property settable,
        // single-line and unsorted, with the generic value icon, no category and no filter flags.
        itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory)
                .getRootAdapterFactory(), getResourceLocator(), getString("_UI_For_for_feature"),

        getString("_UI_PropertyDescriptor_description", "_UI_For_for_feature", "_UI_For_type"),

        JSFCorePackage.Literals.FOR__FOR,

        true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
    }

    /**
     * The description is made by translating the feature key and the type key and substituting
     * both into the shared _UI_PropertyDescriptor_description pattern, as every add method in this
     * class does.
     */
    protected void addConverterMessagePropertyDescriptor(Object object) {
        itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory)
                .getRootAdapterFactory(), getResourceLocator(), getString("_UI_ViewParamType_converterMessage_feature"),

        getString("_UI_PropertyDescriptor_description", "_UI_ViewParamType_converterMessage_feature",
                "_UI_ViewParamType_type"), JSFCorePackage.Literals.VIEW_PARAM_TYPE__CONVERTER_MESSAGE,

        true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
    }

    protected void addMaxlengthPropertyDescriptor(Object object) {
        itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory)
                .getRootAdapterFactory(), getResourceLocator(), getString("_UI_ViewParamType_maxlength_feature"),

        getString("_UI_PropertyDescriptor_description", "_UI_ViewParamType_maxlength_feature",
                "_UI_ViewParamType_type"), JSFCorePackage.Literals.VIEW_PARAM_TYPE__MAXLENGTH,

        true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
    }

    /**
     * The name feature described here is also the value that getText appends to the type label.
     */
    protected void addNamePropertyDescriptor(Object object) {
        itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory)
                .getRootAdapterFactory(), getResourceLocator(), getString("_UI_ViewParamType_name_feature"),

        getString("_UI_PropertyDescriptor_description", "_UI_ViewParamType_name_feature", "_UI_ViewParamType_type"),

        JSFCorePackage.Literals.VIEW_PARAM_TYPE__NAME,

        true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
    }

    protected void addRequiredMessagePropertyDescriptor(Object object) {
        itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory)
                .getRootAdapterFactory(), getResourceLocator(), getString("_UI_ViewParamType_requiredMessage_feature"),

        getString("_UI_PropertyDescriptor_description", "_UI_ViewParamType_requiredMessage_feature",
                "_UI_ViewParamType_type"), JSFCorePackage.Literals.VIEW_PARAM_TYPE__REQUIRED_MESSAGE,

        true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
    }

    protected void addValidatorMessagePropertyDescriptor(Object object) {
        itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory)
                .getRootAdapterFactory(), getResourceLocator(), getString("_UI_ViewParamType_validatorMessage_feature"),

        getString("_UI_PropertyDescriptor_description", "_UI_ViewParamType_validatorMessage_feature",
                "_UI_ViewParamType_type"), JSFCorePackage.Literals.VIEW_PARAM_TYPE__VALIDATOR_MESSAGE,

        true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
    }

    /**
     * Takes the ViewParamType icon from this plugin's resources and passes it through overlayImage
     * so the inherited code can decorate it before the viewer shows it.
     */
    public Object getImage(Object object) {
        return overlayImage(object, getResourceLocator().getImage("full/obj16/ViewParamType"));
    }

    /**
     * The name is the distinguishing part of the label: a null or empty name gives only the
     * translated type name, while a name of userId gives the type name, one space, then userId.
     */
    @Override
    public String getText(Object object) {
        String label = ((ViewParamType) object).getName();
        return label == null || label.length() == 0 ? getString("_UI_ViewParamType_type") :
                getString("_UI_ViewParamType_type") + " " + label;
    }

    /**
     * Cached child wrappers are updated first, and then the switch decides how far the viewer must
     * refresh.
     */
    @Override
    public void notifyChanged(Notification notification) {
        updateChildren(notification);

        // feature IDs of this type's own attributes
        switch (notification.getFeatureID(ViewParamType.class)) {
        // A change to any of these six IDs is handled entirely here and never reaches the
        // superclass; any other ID falls through to super.notifyChanged.
        case 12:
        case 13:
        case 14:
        case 15:
        case 16:
        case 17:
            // The flags ask for no content refresh but a label update, because these attributes
            // can change how the element is shown but not which children it has.
            fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
            return;
        }
        super.notifyChanged(notification);
    }

    /**
     * Adds no child descriptors of its own, so the children offered for creation are exactly those
     * the superclass collects.
     */
    @Override
    protected void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {
        super.collectNewChildDescriptors(newChildDescriptors, object);
    }

    /**
     * Every getString and getImage lookup in this class resolves against this plugin singleton,
     * including the _UI_For keys used for the For descriptor.
     */
    @Override
    public ResourceLocator getResourceLocator() {
        return oracle.eclipse.tools.webtier.jsf.model.core.provider.Jsf_coreEditPlugin.INSTANCE;
    }

}
