/*
 * Provides the EMF editing support shared by JSF component tags: property sheet entries for
 * rendered, id and binding on top of the JSP tag ones, an id-based label, label refreshes when
 * those attributes change, and tag edit field groups. The field group calls are forwarded to a
 * helper provider whose descriptor lookup calls back into this provider. As a result, the property
 * sheet and the field groups both work from the same lazily built, cached descriptor list. Strings
 * come from the JSF tag base edit plugin through getResourceLocator.
 */
package oracle.eclipse.tools.webtier.jsf.model.facestagbase.provider;

import java.util.Collection;
import java.util.List;

import oracle.eclipse.tools.webtier.jsf.model.facestagbase.AbstractJSFComponentTag;
import oracle.eclipse.tools.webtier.jsf.model.facestagbase.FacesTagBasePackage;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.provider.AbstractJSPTagItemProvider;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.FieldGroupType;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.FieldType;
import oracle.eclipse.tools.xml.edit.ui.propeditor.WidgetAdapter;
import oracle.eclipse.tools.xml.edit.ui.provider.IItemGroupSource;
import oracle.eclipse.tools.xml.edit.ui.provider.MetadataEnhancedItemProvider;
import oracle.eclipse.tools.xml.edit.ui.provider.TagEditContext;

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
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ViewerNotification;

public class AbstractJSFComponentTagItemProvider extends AbstractJSPTagItemProvider implements
        IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider,
        IItemPropertySource, IItemColorProvider, IItemFontProvider, IItemGroupSource {
    /** The tag edit field groups of the tag (the fields of its drop wizard), over this provider's properties. */
    private final MetadataEnhancedItemProvider groups;

    public AbstractJSFComponentTagItemProvider(AdapterFactory adapterFactory) {
        super(adapterFactory);
        // The anonymous subclass shares this provider's adapter factory and overrides only
        // descriptor lookup, sending it back to the outer instance; because that call is virtual,
        // descriptors added by a subclass of this provider also reach the field groups.
        groups = new MetadataEnhancedItemProvider(adapterFactory) {
            @Override
            public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
                return AbstractJSFComponentTagItemProvider.this.getPropertyDescriptors(object);
            }
        };
    }

    /**
     * These three field group methods do no work of their own and return whatever the helper
     * computes for the given edit context and object.
     */
    public boolean hasFieldGroups(TagEditContext context, Object object) {
        return groups.hasFieldGroups(context, object);
    }

    public List<FieldGroupType> getFieldGroups(TagEditContext context, Object object, WidgetAdapter widgetAdapter) {
        return groups.getFieldGroups(context, object, widgetAdapter);
    }

    public FieldType getField(TagEditContext context, Object object, Object feature, WidgetAdapter widgetAdapter) {
        return groups.getField(context, object, feature, widgetAdapter);
    }

    /**
     * Descriptors are created on the first call only and cached; later calls return the same list
     * whatever object they are given.
     */
    @Override
    public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
        if (itemPropertyDescriptors == null) {
            // The superclass must run first so the list exists and holds the JSP tag descriptors
            // before rendered, id and binding are appended after them.
            super.getPropertyDescriptors(object);
            addRenderedPropertyDescriptor(object);
            addIdPropertyDescriptor(object);
            addBindingPropertyDescriptor(object);
        }
        return itemPropertyDescriptors;
    }

    protected void addRenderedPropertyDescriptor(Object object) {
        // The arguments make the property settable, single-line and unsorted, with the generic
        // value icon and no category or filter flags; the cast requires the constructor's factory
        // to be a ComposeableAdapterFactory.
        itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory)
                .getRootAdapterFactory(), getResourceLocator(), getString("_UI_AbstractJSFComponentTag_rendered_feature"),

        getString("_UI_PropertyDescriptor_description", "_UI_AbstractJSFComponentTag_rendered_feature",
                "_UI_AbstractJSFComponentTag_type"), FacesTagBasePackage.Literals.ABSTRACT_JSF_COMPONENT_TAG__RENDERED,

        true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
    }

    protected void addIdPropertyDescriptor(Object object) {
        itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory)
                .getRootAdapterFactory(), getResourceLocator(), getString("_UI_AbstractJSFComponentTag_id_feature"),

        getString("_UI_PropertyDescriptor_description", "_UI_AbstractJSFComponentTag_id_feature",
                "_UI_AbstractJSFComponentTag_type"), FacesTagBasePackage.Literals.ABSTRACT_JSF_COMPONENT_TAG__ID,

        true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
    }

    protected void addBindingPropertyDescriptor(Object object) {
        itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory)
                .getRootAdapterFactory(), getResourceLocator(), getString("_UI_AbstractJSFComponentTag_binding_feature"),

        getString("_UI_PropertyDescriptor_description", "_UI_AbstractJSFComponentTag_binding_feature",
                "_UI_AbstractJSFComponentTag_type"), FacesTagBasePackage.Literals.ABSTRACT_JSF_COMPONENT_TAG__BINDING,

        true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
    }

    /**
     * The tag id distinguishes instances: a null or empty id gives only the translated type name,
     * while an id of submitBtn gives the type name, a space, then submitBtn.
     */
    @Override
    public String getText(Object object) {
        String label = ((AbstractJSFComponentTag) object).getId();
        return label == null || label.length() == 0 ? getString("_UI_AbstractJSFComponentTag_type") :
                getString("_UI_AbstractJSFComponentTag_type") + " " + label;
    }

    @Override
    public void notifyChanged(Notification notification) {
        // Cached child wrappers are brought up to date before the switch decides how far the
        // viewer must refresh.
        updateChildren(notification);

        switch (notification.getFeatureID(AbstractJSFComponentTag.class)) {
        // Changes to rendered, id or binding are handled entirely here and return early; every
        // other feature, including those of the JSP tag superclass, is passed to
        // super.notifyChanged.
        case FacesTagBasePackage.ABSTRACT_JSF_COMPONENT_TAG__RENDERED:
        case FacesTagBasePackage.ABSTRACT_JSF_COMPONENT_TAG__ID:
        case FacesTagBasePackage.ABSTRACT_JSF_COMPONENT_TAG__BINDING:
            // No content refresh, only a label update, since these attributes affect how the tag
            // is displayed but not its children.
            fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
            return;
        }
        super.notifyChanged(notification);
    }

    /**
     * Adds nothing of its own; the child descriptors are exactly those the superclass collects.
     */
    @Override
    protected void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {
        super.collectNewChildDescriptors(newChildDescriptors, object);
    }

    /**
     * Every getString and getImage call in this class resolves its keys against this plugin
     * singleton.
     */
    @Override
    public ResourceLocator getResourceLocator() {
        return oracle.eclipse.tools.webtier.jsf.model.facestagbase.provider.JsftagbaseEditPlugin.INSTANCE;
    }

}
