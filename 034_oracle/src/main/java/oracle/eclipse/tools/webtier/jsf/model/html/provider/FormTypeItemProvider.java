/*
 * Adapts a FormType model object for EMF-based editors by supplying its property sheet entries,
 * its tree label and icon, and viewer refreshes when it changes. The descriptor list is built
 * once, on the first getPropertyDescriptors call. The superclass contributes its entries first,
 * then twenty-two more are appended, each bound to one feature literal of the HTML model package.
 * All display strings and the icon come from the resource locator that getResourceLocator returns.
 * notifyChanged turns changes in a fixed range of feature IDs into label-only viewer notifications
 * and hands every other change to the superclass.
 */
package oracle.eclipse.tools.webtier.jsf.model.html.provider;

import java.util.Collection;
import java.util.List;

import oracle.eclipse.tools.webtier.jsf.model.facestagbase.provider.AbstractJSFComponentTagItemProvider;
import oracle.eclipse.tools.webtier.jsf.model.html.FormType;
import oracle.eclipse.tools.webtier.jsf.model.html.HtmlPackage;
import oracle.eclipse.tools.webtier.jsf.ui.html.provider.Jsf_htmlEditPlugin;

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
 * This is the item provider adapter for a {@link oracle.eclipse.tools.webtier.jsf.model.html.FormType} object.
 */
public class FormTypeItemProvider
        extends AbstractJSFComponentTagItemProvider
        implements IEditingDomainItemProvider,
        IStructuredItemContentProvider,
        ITreeItemContentProvider,
        IItemLabelProvider,
        IItemPropertySource,
        ITableItemLabelProvider,
        ITableItemColorProvider,
        ITableItemFontProvider,
        IItemColorProvider,
        IItemFontProvider
{
    /**
     * This constructs an instance from a factory and a notifier.
     */
    public FormTypeItemProvider(AdapterFactory adapterFactory)
    {
        // The factory is held by the superclass. Each add method below casts it to
        // ComposeableAdapterFactory to reach the root factory, so a factory that does not
        // implement that interface fails with a ClassCastException when the descriptors are first
        // built.
        super(adapterFactory);
    }

    /**
     * This returns the property descriptors for the adapted class.
     */
    @Override
    public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object)
    {
        // The null check makes the list a per-provider cache. Later calls return the list built on
        // the first call without running the add methods again, even when they pass a different
        // object to the same provider, so the descriptors cannot vary from one object to the next.
        if (itemPropertyDescriptors == null)
        {
            // Runs first so the inherited descriptors come before the FormType ones. The add calls
            // below dereference itemPropertyDescriptors directly, so they rely on this call
            // leaving the list non-null; otherwise the first add throws a NullPointerException.
            super.getPropertyDescriptors(object);

            // Key and mouse handler descriptors come first. Descriptors land in the list in call
            // order, so reordering these calls reorders the list that callers receive.
            addOnkeyupPropertyDescriptor(object);
            addOnkeypressPropertyDescriptor(object);
            // The mouse handlers are interleaved with the key handlers in exactly this sequence,
            // not grouped by event kind; the list preserves that interleaving.
            addOnmouseupPropertyDescriptor(object);
            addOnmouseoutPropertyDescriptor(object);
            addOnmousemovePropertyDescriptor(object);
            addOnkeydownPropertyDescriptor(object);
            addOnmouseoverPropertyDescriptor(object);
            addOnmousedownPropertyDescriptor(object);
            // Style class and style are features declared on the CSS-styled-tag type in the model
            // package, not on FormType itself.
            addStyleClassPropertyDescriptor(object);
            addStylePropertyDescriptor(object);
            // Lang and dir are Language features, and ondblclick and onclick just below are
            // Clickable features. Each draws on its own declaring type's string keys.
            addLangPropertyDescriptor(object);
            addDirPropertyDescriptor(object);
            addOndblclickPropertyDescriptor(object);
            addOnclickPropertyDescriptor(object);
            // From here to the end of the block, every feature literal is declared on FormType
            // itself.
            addAcceptPropertyDescriptor(object);
            addAcceptcharsetPropertyDescriptor(object);
            addEnctypePropertyDescriptor(object);
            addOnresetPropertyDescriptor(object);
            addOnsubmitPropertyDescriptor(object);
            addPrependIdPropertyDescriptor(object);
            addTargetPropertyDescriptor(object);
            // Title is the last call, so its descriptor ends the list after all inherited and
            // earlier entries.
            addTitlePropertyDescriptor(object);
        }
        // Returns the cached field itself rather than a fresh list, so anything a caller adds to
        // or removes from it shows up in every later call on this provider.
        return itemPropertyDescriptors;
    }

    /**
     * This adds a property descriptor for the Onkeyup feature.
     */
    protected void addOnkeyupPropertyDescriptor(Object object)
    {
        // Arguments follow EMF's order: root adapter factory, resource locator, display name, and
        // a description. The description fills the texts of the feature key and the type key into
        // the _UI_PropertyDescriptor_description pattern. Then come the feature, settable true,
        // multi-line false, sort choices false, the generic value icon, no category and no filter
        // flags.
        itemPropertyDescriptors.add
                (createItemPropertyDescriptor
                        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
                                getResourceLocator(),
                                getString("_UI_ClientGestureListener_onkeyup_feature"),
                                getString("_UI_PropertyDescriptor_description", "_UI_ClientGestureListener_onkeyup_feature", "_UI_ClientGestureListener_type"),
                                HtmlPackage.Literals.CLIENT_GESTURE_LISTENER__ONKEYUP,
                                true,
                                false,
                                false,
                                ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
                                null,
                                null));
    }

    /**
     * This adds a property descriptor for the Onkeypress feature.
     */
    protected void addOnkeypressPropertyDescriptor(Object object)
    {
        // Only the string keys and the feature literal differ from onkeyup. The keys name
        // ClientGestureListener, the type that declares the feature, not FormType.
        itemPropertyDescriptors.add
                (createItemPropertyDescriptor
                        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
                                getResourceLocator(),
                                getString("_UI_ClientGestureListener_onkeypress_feature"),
                                getString("_UI_PropertyDescriptor_description", "_UI_ClientGestureListener_onkeypress_feature", "_UI_ClientGestureListener_type"),
                                HtmlPackage.Literals.CLIENT_GESTURE_LISTENER__ONKEYPRESS,
                                true,
                                false,
                                false,
                                ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
                                null,
                                null));
    }

    /**
     * This adds a property descriptor for the Onmouseup feature.
     */
    protected void addOnmouseupPropertyDescriptor(Object object)
    {
        // A new descriptor object is created here, but only on the first descriptor request,
        // because the cache check in getPropertyDescriptors skips every later call.
        itemPropertyDescriptors.add
                (createItemPropertyDescriptor
                        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
                                getResourceLocator(),
                                getString("_UI_ClientGestureListener_onmouseup_feature"),
                                getString("_UI_PropertyDescriptor_description", "_UI_ClientGestureListener_onmouseup_feature", "_UI_ClientGestureListener_type"),
                                HtmlPackage.Literals.CLIENT_GESTURE_LISTENER__ONMOUSEUP,
                                true,
                                false,
                                false,
                                ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
                                null,
                                null));
    }

    /**
     * This adds a property descriptor for the Onmouseout feature.
     */
    protected void addOnmouseoutPropertyDescriptor(Object object)
    {
        // The root of the composed factory, not the factory passed to the constructor, is given to
        // the descriptor. Any item providers it looks up therefore come from the full composed
        // set.
        itemPropertyDescriptors.add
                (createItemPropertyDescriptor
                        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
                                getResourceLocator(),
                                getString("_UI_ClientGestureListener_onmouseout_feature"),
                                getString("_UI_PropertyDescriptor_description", "_UI_ClientGestureListener_onmouseout_feature", "_UI_ClientGestureListener_type"),
                                HtmlPackage.Literals.CLIENT_GESTURE_LISTENER__ONMOUSEOUT,
                                true,
                                false,
                                false,
                                ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
                                null,
                                null));
    }

    /**
     * This adds a property descriptor for the Onmousemove feature.
     */
    protected void addOnmousemovePropertyDescriptor(Object object)
    {
        // Category is null, so this descriptor is not placed under a named property sheet
        // category.
        itemPropertyDescriptors.add
                (createItemPropertyDescriptor
                        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
                                getResourceLocator(),
                                getString("_UI_ClientGestureListener_onmousemove_feature"),
                                getString("_UI_PropertyDescriptor_description", "_UI_ClientGestureListener_onmousemove_feature", "_UI_ClientGestureListener_type"),
                                HtmlPackage.Literals.CLIENT_GESTURE_LISTENER__ONMOUSEMOVE,
                                true,
                                false,
                                false,
                                ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
                                null,
                                null));
    }

    /**
     * This adds a property descriptor for the Onkeydown feature.
     */
    protected void addOnkeydownPropertyDescriptor(Object object)
    {
        // Filter flags are null, so this descriptor carries no flags that a property sheet could
        // use to hide it.
        itemPropertyDescriptors.add
                (createItemPropertyDescriptor
                        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
                                getResourceLocator(),
                                getString("_UI_ClientGestureListener_onkeydown_feature"),
                                getString("_UI_PropertyDescriptor_description", "_UI_ClientGestureListener_onkeydown_feature", "_UI_ClientGestureListener_type"),
                                HtmlPackage.Literals.CLIENT_GESTURE_LISTENER__ONKEYDOWN,
                                true,
                                false,
                                false,
                                ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
                                null,
                                null));
    }

    /**
     * This adds a property descriptor for the Onmouseover feature.
     */
    protected void addOnmouseoverPropertyDescriptor(Object object)
    {
        // Sort choices is false, so any choice list this descriptor produces is shown in the order
        // it is produced.
        itemPropertyDescriptors.add
                (createItemPropertyDescriptor
                        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
                                getResourceLocator(),
                                getString("_UI_ClientGestureListener_onmouseover_feature"),
                                getString("_UI_PropertyDescriptor_description", "_UI_ClientGestureListener_onmouseover_feature", "_UI_ClientGestureListener_type"),
                                HtmlPackage.Literals.CLIENT_GESTURE_LISTENER__ONMOUSEOVER,
                                true,
                                false,
                                false,
                                ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
                                null,
                                null));
    }

    /**
     * This adds a property descriptor for the Onmousedown feature.
     */
    protected void addOnmousedownPropertyDescriptor(Object object)
    {
        itemPropertyDescriptors.add
                (createItemPropertyDescriptor
                        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
                                getResourceLocator(),
                                getString("_UI_ClientGestureListener_onmousedown_feature"),
                                getString("_UI_PropertyDescriptor_description", "_UI_ClientGestureListener_onmousedown_feature", "_UI_ClientGestureListener_type"),
                                HtmlPackage.Literals.CLIENT_GESTURE_LISTENER__ONMOUSEDOWN,
                                true,
                                false,
                                false,
                                ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
                                null,
                                null));
    }

    /**
     * This adds a property descriptor for the Style Class feature.
     */
    protected void addStyleClassPropertyDescriptor(Object object)
    {
        // The description's type key is CSSStyledTag rather than FormType, so the description text
        // names the type that declares the style class feature.
        itemPropertyDescriptors.add
                (createItemPropertyDescriptor
                        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
                                getResourceLocator(),
                                getString("_UI_CSSStyledTag_styleClass_feature"),
                                getString("_UI_PropertyDescriptor_description", "_UI_CSSStyledTag_styleClass_feature", "_UI_CSSStyledTag_type"),
                                HtmlPackage.Literals.CSS_STYLED_TAG__STYLE_CLASS,
                                true,
                                false,
                                false,
                                ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
                                null,
                                null));
    }

    /**
     * This adds a property descriptor for the Style feature.
     */
    protected void addStylePropertyDescriptor(Object object)
    {
        itemPropertyDescriptors.add
                (createItemPropertyDescriptor
                        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
                                getResourceLocator(),
                                getString("_UI_CSSStyledTag_style_feature"),
                                getString("_UI_PropertyDescriptor_description", "_UI_CSSStyledTag_style_feature", "_UI_CSSStyledTag_type"),
                                HtmlPackage.Literals.CSS_STYLED_TAG__STYLE,
                                true,
                                false,
                                false,
                                ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
                                null,
                                null));
    }

    /**
     * This adds a property descriptor for the Lang feature.
     */
    protected void addLangPropertyDescriptor(Object object)
    {
        // Settable is true here, as in every descriptor in this class, so lang is offered for
        // editing rather than shown read-only.
        itemPropertyDescriptors.add
                (createItemPropertyDescriptor
                        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
                                getResourceLocator(),
                                getString("_UI_Language_lang_feature"),
                                getString("_UI_PropertyDescriptor_description", "_UI_Language_lang_feature", "_UI_Language_type"),
                                HtmlPackage.Literals.LANGUAGE__LANG,
                                true,
                                false,
                                false,
                                ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
                                null,
                                null));
    }

    /**
     * This adds a property descriptor for the Dir feature.
     */
    protected void addDirPropertyDescriptor(Object object)
    {
        // Dir uses the same Language type key as lang, so both descriptions name the same type.
        itemPropertyDescriptors.add
                (createItemPropertyDescriptor
                        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
                                getResourceLocator(),
                                getString("_UI_Language_dir_feature"),
                                getString("_UI_PropertyDescriptor_description", "_UI_Language_dir_feature", "_UI_Language_type"),
                                HtmlPackage.Literals.LANGUAGE__DIR,
                                true,
                                false,
                                false,
                                ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
                                null,
                                null));
    }

    /**
     * This adds a property descriptor for the Ondblclick feature.
     */
    protected void addOndblclickPropertyDescriptor(Object object)
    {
        // Multi-line is false, so the double-click handler value is treated as single-line text.
        itemPropertyDescriptors.add
                (createItemPropertyDescriptor
                        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
                                getResourceLocator(),
                                getString("_UI_Clickable_ondblclick_feature"),
                                getString("_UI_PropertyDescriptor_description", "_UI_Clickable_ondblclick_feature", "_UI_Clickable_type"),
                                HtmlPackage.Literals.CLICKABLE__ONDBLCLICK,
                                true,
                                false,
                                false,
                                ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
                                null,
                                null));
    }

    /**
     * This adds a property descriptor for the Onclick feature.
     */
    protected void addOnclickPropertyDescriptor(Object object)
    {
        itemPropertyDescriptors.add
                (createItemPropertyDescriptor
                        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
                                getResourceLocator(),
                                getString("_UI_Clickable_onclick_feature"),
                                getString("_UI_PropertyDescriptor_description", "_UI_Clickable_onclick_feature", "_UI_Clickable_type"),
                                HtmlPackage.Literals.CLICKABLE__ONCLICK,
                                true,
                                false,
                                false,
                                ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
                                null,
                                null));
    }

    /**
     * This adds a property descriptor for the Accept feature.
     */
    protected void addAcceptPropertyDescriptor(Object object)
    {
        // Accept is the first FormType-declared feature. Both its name key and its type key use
        // the _UI_FormType_ prefix.
        itemPropertyDescriptors.add
                (createItemPropertyDescriptor
                        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
                                getResourceLocator(),
                                getString("_UI_FormType_accept_feature"),
                                getString("_UI_PropertyDescriptor_description", "_UI_FormType_accept_feature", "_UI_FormType_type"),
                                HtmlPackage.Literals.FORM_TYPE__ACCEPT,
                                true,
                                false,
                                false,
                                ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
                                null,
                                null));
    }

    /**
     * This adds a property descriptor for the Acceptcharset feature.
     */
    protected void addAcceptcharsetPropertyDescriptor(Object object)
    {
        // Acceptcharset pairs its own feature key with the same _UI_FormType_type key that accept
        // uses.
        itemPropertyDescriptors.add
                (createItemPropertyDescriptor
                        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
                                getResourceLocator(),
                                getString("_UI_FormType_acceptcharset_feature"),
                                getString("_UI_PropertyDescriptor_description", "_UI_FormType_acceptcharset_feature", "_UI_FormType_type"),
                                HtmlPackage.Literals.FORM_TYPE__ACCEPTCHARSET,
                                true,
                                false,
                                false,
                                ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
                                null,
                                null));
    }

    /**
     * This adds a property descriptor for the Enctype feature.
     */
    protected void addEnctypePropertyDescriptor(Object object)
    {
        itemPropertyDescriptors.add
                (createItemPropertyDescriptor
                        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
                                getResourceLocator(),
                                getString("_UI_FormType_enctype_feature"),
                                getString("_UI_PropertyDescriptor_description", "_UI_FormType_enctype_feature", "_UI_FormType_type"),
                                HtmlPackage.Literals.FORM_TYPE__ENCTYPE,
                                true,
                                false,
                                false,
                                ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
                                null,
                                null));
    }

    /**
     * This adds a property descriptor for the Onreset feature.
     */
    protected void addOnresetPropertyDescriptor(Object object)
    {
        itemPropertyDescriptors.add
                (createItemPropertyDescriptor
                        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
                                getResourceLocator(),
                                getString("_UI_FormType_onreset_feature"),
                                getString("_UI_PropertyDescriptor_description", "_UI_FormType_onreset_feature", "_UI_FormType_type"),
                                HtmlPackage.Literals.FORM_TYPE__ONRESET,
                                true,
                                false,
                                false,
                                ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
                                null,
                                null));
    }

    /**
     * This adds a property descriptor for the Onsubmit feature.
     */
    protected void addOnsubmitPropertyDescriptor(Object object)
    {
        // Onsubmit and onreset are declared on FormType, separate from the gesture listener
        // handlers added near the start of the list.
        itemPropertyDescriptors.add
                (createItemPropertyDescriptor
                        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
                                getResourceLocator(),
                                getString("_UI_FormType_onsubmit_feature"),
                                getString("_UI_PropertyDescriptor_description", "_UI_FormType_onsubmit_feature", "_UI_FormType_type"),
                                HtmlPackage.Literals.FORM_TYPE__ONSUBMIT,
                                true,
                                false,
                                false,
                                ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
                                null,
                                null));
    }

    /**
     * This adds a property descriptor for the Prepend Id feature.
     */
    protected void addPrependIdPropertyDescriptor(Object object)
    {
        // PrependId uses the same flags and generic value icon as the text attributes; nothing in
        // this call treats it differently from them.
        itemPropertyDescriptors.add
                (createItemPropertyDescriptor
                        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
                                getResourceLocator(),
                                getString("_UI_FormType_prependId_feature"),
                                getString("_UI_PropertyDescriptor_description", "_UI_FormType_prependId_feature", "_UI_FormType_type"),
                                HtmlPackage.Literals.FORM_TYPE__PREPEND_ID,
                                true,
                                false,
                                false,
                                ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
                                null,
                                null));
    }

    /**
     * This adds a property descriptor for the Target feature.
     */
    protected void addTargetPropertyDescriptor(Object object)
    {
        itemPropertyDescriptors.add
                (createItemPropertyDescriptor
                        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
                                getResourceLocator(),
                                getString("_UI_FormType_target_feature"),
                                getString("_UI_PropertyDescriptor_description", "_UI_FormType_target_feature", "_UI_FormType_type"),
                                HtmlPackage.Literals.FORM_TYPE__TARGET,
                                true,
                                false,
                                false,
                                ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
                                null,
                                null));
    }

    /**
     * This adds a property descriptor for the Title feature.
     */
    protected void addTitlePropertyDescriptor(Object object)
    {
        // Same pattern as the other FormType features: settable, single-line, unsorted, generic
        // icon.
        itemPropertyDescriptors.add
                (createItemPropertyDescriptor
                        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
                                getResourceLocator(),
                                getString("_UI_FormType_title_feature"),
                                getString("_UI_PropertyDescriptor_description", "_UI_FormType_title_feature", "_UI_FormType_type"),
                                HtmlPackage.Literals.FORM_TYPE__TITLE,
                                true,
                                false,
                                false,
                                ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
                                null,
                                null));
    }

    /**
     * This returns the FormType image.
     */
    @Override
    public Object getImage(Object object)
    {
        // Looks up the FormType icon path in this provider's resource locator, then passes it
        // through the inherited overlayImage before returning it to the viewer.
        return overlayImage(object, getResourceLocator().getImage("full/obj16/FormType"));
    }

    /**
     * This returns the label text for the adapted class.
     */
    @Override
    public String getText(Object object)
    {
        // The id is the only attribute shown in the label. The cast throws a ClassCastException if
        // this provider is asked about an object that is not a FormType.
        String label = ((FormType)object).getId();
        // A null id and an empty id both fall back to the type name alone. Otherwise the id
        // follows after one space: an id of form1 yields the type name, a space, then form1.
        return label == null || label.length() == 0 ?
                getString("_UI_FormType_type") :
                getString("_UI_FormType_type") + " " + label;
    }


    /**
     * This handles model notifications by calling {@link #updateChildren} to update any cached
     * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
     */
    @Override
    public void notifyChanged(Notification notification)
    {
        // Runs before the switch, so cached children are updated for every notification, including
        // those that return early below.
        updateChildren(notification);

        // feature IDs 6..27 are the attributes with property descriptors above
        switch (notification.getFeatureID(FormType.class))
        {
            // IDs are taken relative to FormType, so these numbers track the order of features in
            // the generated model. Adding or reordering features there shifts the IDs and requires
            // this case list to be updated. The list holds twenty-two IDs, matching the twenty-two
            // descriptors added above.
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
                // contentRefresh is false and labelUpdate is true, so viewers redraw only this
                // element's label and do not re-read its children.
                fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
                // Returning here stops the superclass from handling the same notification a second
                // time.
                return;
        }
        // Any feature ID outside 6 through 27, for example 5 or 28, gets the superclass's handling
        // instead of the label-only refresh.
        super.notifyChanged(notification);
    }

    /**
     * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children
     * that can be created under this object.
     */
    @Override
    protected void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object)
    {
        // Adds nothing of its own, so the child-creation choices for a form are exactly those the
        // superclass collects.
        super.collectNewChildDescriptors(newChildDescriptors, object);
    }

    /**
     * Return the resource locator for this item provider's resources.
     */
    @Override
	public ResourceLocator getResourceLocator()
    {
        // Every getString key and the icon path in this class resolve against this plugin
        // instance, so their entries must exist in its resources.
        return Jsf_htmlEditPlugin.INSTANCE;
    }

}
