/*
 * Adapts ButtonType model objects for EMF.Edit viewers and property sheets. It supplies an icon, a
 * label built from the object's id, and a cached list of property descriptors covering twenty-five
 * features. getPropertyDescriptors fills the inherited list first and then calls each add method
 * in a fixed order. Every add method appends to the shared itemPropertyDescriptors list, so they
 * must run only after that list exists. All strings and images come from the locator returned by
 * getResourceLocator. notifyChanged turns changes to feature IDs 6 through 30 into label-only
 * viewer updates and hands every other change to the superclass.
 */
package oracle.eclipse.tools.webtier.jsf.model.html.provider;

import java.util.Collection;
import java.util.List;

import oracle.eclipse.tools.webtier.jsf.model.facestagbase.provider.AbstractJSFComponentTagItemProvider;
import oracle.eclipse.tools.webtier.jsf.model.html.ButtonType;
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
 * This is the item provider adapter for a {@link oracle.eclipse.tools.webtier.jsf.model.html.ButtonType} object.
 */
public class ButtonTypeItemProvider
 extends AbstractJSFComponentTagItemProvider
 implements
 IEditingDomainItemProvider,
 IStructuredItemContentProvider,
 ITreeItemContentProvider,
 IItemLabelProvider,
 IItemPropertySource,ITableItemLabelProvider, ITableItemColorProvider, ITableItemFontProvider, IItemColorProvider, IItemFontProvider {
  /**
  * This constructs an instance from a factory and a notifier.
  */
  public ButtonTypeItemProvider(AdapterFactory adapterFactory) {
     // Keeps the factory in the inherited adapterFactory field. The add methods later cast it to
     // ComposeableAdapterFactory to reach its root factory, so a factory of any other kind makes
     // them throw ClassCastException.
     super(adapterFactory);
  }

  /**
  * This returns the property descriptors for the adapted class.
  */
  @Override
  public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
     // The list is built once per provider instance and reused on later calls. The object argument
     // therefore matters only on the first call, and the descriptors do not change with whichever
     // ButtonType is passed afterwards.
     if (itemPropertyDescriptors == null) {
        // The inherited descriptors go in first, so they come before the ones below in the
        // returned list. The add calls that follow write straight into itemPropertyDescriptors and
        // would throw NullPointerException if it were still null here.
        super.getPropertyDescriptors(object);

        // Descriptors appear in the returned list in call order, so moving a line here moves that
        // property. Lang and Dir come first and use the Language feature literals.
        addLangPropertyDescriptor(object);
        addDirPropertyDescriptor(object);
        // The eight ClientGestureListener properties follow, from onkeyup through onmousedown,
        // mixing key and mouse handlers rather than grouping them.
        addOnkeyupPropertyDescriptor(object);
        addOnkeypressPropertyDescriptor(object);
        addOnmouseupPropertyDescriptor(object);
        addOnmouseoutPropertyDescriptor(object);
        addOnmousemovePropertyDescriptor(object);
        addOnkeydownPropertyDescriptor(object);
        addOnmouseoverPropertyDescriptor(object);
        addOnmousedownPropertyDescriptor(object);
        // Two CSSStyledTag properties come next, then two Clickable ones.
        addStyleClassPropertyDescriptor(object);
        addStylePropertyDescriptor(object);
        addOndblclickPropertyDescriptor(object);
        addOnclickPropertyDescriptor(object);
        // Onfocus, onblur, tabindex and accesskey all bind CLIENT_FOCUS_LISTENER literals.
        addOnfocusPropertyDescriptor(object);
        addOnblurPropertyDescriptor(object);
        addTabindexPropertyDescriptor(object);
        addAccesskeyPropertyDescriptor(object);
        // The last seven, outcome through title, bind BUTTON_TYPE literals. With the eighteen
        // above, that makes twenty-five descriptors added here.
        addOutcomePropertyDescriptor(object);
        addIncludeViewParamsPropertyDescriptor(object);
        addValuePropertyDescriptor(object);
        addAltPropertyDescriptor(object);
        addFragmentPropertyDescriptor(object);
        addImagePropertyDescriptor(object);
        addTitlePropertyDescriptor(object);
     }
     // Returns the cached list itself, so a caller that changes it changes what every later call
     // returns.
     return itemPropertyDescriptors;
  }

  /**
  * This adds a property descriptor for the Lang feature.
  */
  protected void addLangPropertyDescriptor(Object object) {
     // In EMF's order, the arguments give the root adapter factory and the plug-in resource
     // locator. Next come a display name and a description, formatted from the generic description
     // key with the feature key and the declaring type key as its two substitutions. Then come the
     // feature, settable true, multi-line false and sortChoices false, the generic value image,
     // and no category or filter flags.
     itemPropertyDescriptors
        .add(createItemPropertyDescriptor(
           ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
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
  protected void addDirPropertyDescriptor(Object object) {
     // Same shape as the Lang descriptor; only the feature key and literal differ. Both still put
     // the Language type key into the description, so the text names that type rather than
     // ButtonType.
     itemPropertyDescriptors
        .add(createItemPropertyDescriptor(
           ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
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
  * This adds a property descriptor for the Onkeyup feature.
  */
  protected void addOnkeyupPropertyDescriptor(Object object) {
     // First of eight ClientGestureListener descriptors. Each builds its description from
     // _UI_ClientGestureListener_type, so changing that one resource string changes all eight
     // descriptions.
     itemPropertyDescriptors
        .add(createItemPropertyDescriptor(
           ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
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
  protected void addOnkeypressPropertyDescriptor(Object object) {
     // Only the resource key and the feature literal set this apart from the onkeyup descriptor. A
     // mismatched literal would bind this display name to another feature's value.
     itemPropertyDescriptors
        .add(createItemPropertyDescriptor(
           ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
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
  protected void addOnmouseupPropertyDescriptor(Object object) {
     // Settable is true, so the property sheet lets users edit the value, and the multi-line flag
     // false keeps it to a single-line editor.
     itemPropertyDescriptors
        .add(createItemPropertyDescriptor(
           ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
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
  protected void addOnmouseoutPropertyDescriptor(Object object) {
     // Category is null, so this property is not placed in a named group in the property sheet;
     // every descriptor in this class passes null here.
     itemPropertyDescriptors
        .add(createItemPropertyDescriptor(
           ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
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
  protected void addOnmousemovePropertyDescriptor(Object object) {
     // Filter flags are null, so views that filter properties by flag find none on this
     // descriptor.
     itemPropertyDescriptors
        .add(createItemPropertyDescriptor(
           ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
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
  protected void addOnkeydownPropertyDescriptor(Object object) {
     // Added after onmousemove rather than beside onkeyup. The order follows the calls in
     // getPropertyDescriptors, not the alphabet or the feature grouping.
     itemPropertyDescriptors
        .add(createItemPropertyDescriptor(
           ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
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
  protected void addOnmouseoverPropertyDescriptor(Object object) {
     // GENERIC_VALUE_IMAGE is EMF's shared image for plain values, so this property shows the same
     // icon whatever value it holds.
     itemPropertyDescriptors
        .add(createItemPropertyDescriptor(
           ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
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
  protected void addOnmousedownPropertyDescriptor(Object object) {
     // Last of the ClientGestureListener group; the next two descriptors switch to CSS_STYLED_TAG
     // literals and the CSSStyledTag type key.
     itemPropertyDescriptors
        .add(createItemPropertyDescriptor(
           ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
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
  protected void addStyleClassPropertyDescriptor(Object object) {
     // The display name is read once, when the descriptor is built. Because getPropertyDescriptors
     // caches the list, this provider instance does not pick up later changes to the resource
     // text.
     itemPropertyDescriptors
        .add(createItemPropertyDescriptor(
           ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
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
  protected void addStylePropertyDescriptor(Object object) {
     // Paired with styleClass; both take the type in their description from _UI_CSSStyledTag_type.
     itemPropertyDescriptors
        .add(createItemPropertyDescriptor(
           ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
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
  * This adds a property descriptor for the Ondblclick feature.
  */
  protected void addOndblclickPropertyDescriptor(Object object) {
     // Uses the Clickable feature literals. Together with onclick below, these are the only two
     // descriptors drawn from CLICKABLE.
     itemPropertyDescriptors
        .add(createItemPropertyDescriptor(
           ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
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
  protected void addOnclickPropertyDescriptor(Object object) {
     // Added after ondblclick, so the two click handlers appear in that order in the returned
     // list.
     itemPropertyDescriptors
        .add(createItemPropertyDescriptor(
           ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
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
  * This adds a property descriptor for the Onfocus feature.
  */
  protected void addOnfocusPropertyDescriptor(Object object) {
     // First of four descriptors bound to CLIENT_FOCUS_LISTENER literals, which also cover
     // tabindex and accesskey below.
     itemPropertyDescriptors
        .add(createItemPropertyDescriptor(
           ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
           getResourceLocator(),
           getString("_UI_ClientFocusListener_onfocus_feature"),
           getString("_UI_PropertyDescriptor_description", "_UI_ClientFocusListener_onfocus_feature", "_UI_ClientFocusListener_type"),
           HtmlPackage.Literals.CLIENT_FOCUS_LISTENER__ONFOCUS,
           true,
           false,
           false,
           ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
           null,
           null));
  }

  /**
  * This adds a property descriptor for the Onblur feature.
  */
  protected void addOnblurPropertyDescriptor(Object object) {
     // Shares the focus-listener type key in its description with onfocus, tabindex and accesskey.
     itemPropertyDescriptors
        .add(createItemPropertyDescriptor(
           ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
           getResourceLocator(),
           getString("_UI_ClientFocusListener_onblur_feature"),
           getString("_UI_PropertyDescriptor_description", "_UI_ClientFocusListener_onblur_feature", "_UI_ClientFocusListener_type"),
           HtmlPackage.Literals.CLIENT_FOCUS_LISTENER__ONBLUR,
           true,
           false,
           false,
           ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
           null,
           null));
  }

  /**
  * This adds a property descriptor for the Tabindex feature.
  */
  protected void addTabindexPropertyDescriptor(Object object) {
     // Tabindex sits with the focus handlers because its literal is declared under
     // CLIENT_FOCUS_LISTENER, and its description uses that type key.
     itemPropertyDescriptors
        .add(createItemPropertyDescriptor(
           ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
           getResourceLocator(),
           getString("_UI_ClientFocusListener_tabindex_feature"),
           getString("_UI_PropertyDescriptor_description", "_UI_ClientFocusListener_tabindex_feature", "_UI_ClientFocusListener_type"),
           HtmlPackage.Literals.CLIENT_FOCUS_LISTENER__TABINDEX,
           true,
           false,
           false,
           ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
           null,
           null));
  }

  /**
  * This adds a property descriptor for the Accesskey feature.
  */
  protected void addAccesskeyPropertyDescriptor(Object object) {
     // Like tabindex, taken from the ClientFocusListener literals. It is the last descriptor
     // before the ButtonType ones.
     itemPropertyDescriptors
        .add(createItemPropertyDescriptor(
           ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
           getResourceLocator(),
           getString("_UI_ClientFocusListener_accesskey_feature"),
           getString("_UI_PropertyDescriptor_description", "_UI_ClientFocusListener_accesskey_feature", "_UI_ClientFocusListener_type"),
           HtmlPackage.Literals.CLIENT_FOCUS_LISTENER__ACCESSKEY,
           true,
           false,
           false,
           ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
           null,
           null));
  }

  /**
  * This adds a property descriptor for the Outcome feature.
  */
  protected void addOutcomePropertyDescriptor(Object object) {
     // First descriptor whose literal belongs to ButtonType itself. From here on the description
     // substitutes _UI_ButtonType_type, the same key getText uses for the label prefix.
     itemPropertyDescriptors
        .add(createItemPropertyDescriptor(
           ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
           getResourceLocator(),
           getString("_UI_ButtonType_outcome_feature"),
           getString("_UI_PropertyDescriptor_description", "_UI_ButtonType_outcome_feature", "_UI_ButtonType_type"),
           HtmlPackage.Literals.BUTTON_TYPE__OUTCOME,
           true,
           false,
           false,
           ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
           null,
           null));
  }

  /**
  * This adds a property descriptor for the Include View Params feature.
  */
  protected void addIncludeViewParamsPropertyDescriptor(Object object) {
     // Passes the same flags as the others, so it is settable and shown with the generic value
     // image.
     itemPropertyDescriptors
        .add(createItemPropertyDescriptor(
           ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
           getResourceLocator(),
           getString("_UI_ButtonType_includeViewParams_feature"),
           getString("_UI_PropertyDescriptor_description", "_UI_ButtonType_includeViewParams_feature", "_UI_ButtonType_type"),
           HtmlPackage.Literals.BUTTON_TYPE__INCLUDE_VIEW_PARAMS,
           true,
           false,
           false,
           ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
           null,
           null));
  }

  /**
  * This adds a property descriptor for the Value feature.
  */
  protected void addValuePropertyDescriptor(Object object) {
     // getText does not read this feature; the label shows only the id. Editing Value therefore
     // changes the property sheet but not the label text.
     itemPropertyDescriptors
        .add(createItemPropertyDescriptor(
           ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
           getResourceLocator(),
           getString("_UI_ButtonType_value_feature"),
           getString("_UI_PropertyDescriptor_description", "_UI_ButtonType_value_feature", "_UI_ButtonType_type"),
           HtmlPackage.Literals.BUTTON_TYPE__VALUE,
           true,
           false,
           false,
           ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
           null,
           null));
  }

  /**
  * This adds a property descriptor for the Alt feature.
  */
  protected void addAltPropertyDescriptor(Object object) {
     // Another ButtonType attribute with the same settable, single-line setup as value.
     itemPropertyDescriptors
        .add(createItemPropertyDescriptor(
           ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
           getResourceLocator(),
           getString("_UI_ButtonType_alt_feature"),
           getString("_UI_PropertyDescriptor_description", "_UI_ButtonType_alt_feature", "_UI_ButtonType_type"),
           HtmlPackage.Literals.BUTTON_TYPE__ALT,
           true,
           false,
           false,
           ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
           null,
           null));
  }

  /**
  * This adds a property descriptor for the Fragment feature.
  */
  protected void addFragmentPropertyDescriptor(Object object) {
     // Built exactly like the other ButtonType descriptors; only the fragment key and literal
     // differ.
     itemPropertyDescriptors
        .add(createItemPropertyDescriptor(
           ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
           getResourceLocator(),
           getString("_UI_ButtonType_fragment_feature"),
           getString("_UI_PropertyDescriptor_description", "_UI_ButtonType_fragment_feature", "_UI_ButtonType_type"),
           HtmlPackage.Literals.BUTTON_TYPE__FRAGMENT,
           true,
           false,
           false,
           ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
           null,
           null));
  }

  /**
  * This adds a property descriptor for the Image feature.
  */
  protected void addImagePropertyDescriptor(Object object) {
     // This property is separate from getImage below, which returns the fixed ButtonType icon path
     // whatever this feature holds.
     itemPropertyDescriptors
        .add(createItemPropertyDescriptor(
           ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
           getResourceLocator(),
           getString("_UI_ButtonType_image_feature"),
           getString("_UI_PropertyDescriptor_description", "_UI_ButtonType_image_feature", "_UI_ButtonType_type"),
           HtmlPackage.Literals.BUTTON_TYPE__IMAGE,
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
  protected void addTitlePropertyDescriptor(Object object) {
     // Last add call in getPropertyDescriptors, so Title ends the returned list.
     itemPropertyDescriptors
        .add(createItemPropertyDescriptor(
           ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
           getResourceLocator(),
           getString("_UI_ButtonType_title_feature"),
           getString("_UI_PropertyDescriptor_description", "_UI_ButtonType_title_feature", "_UI_ButtonType_type"),
           HtmlPackage.Literals.BUTTON_TYPE__TITLE,
           true,
           false,
           false,
           ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
           null,
           null));
  }

  /**
  * This returns the ButtonType icon.
  */
  public Object getImage(Object object) {
     // Loads full/obj16/ButtonType from the plug-in's resource locator and passes it through EMF's
     // overlayImage together with the object, which may decorate the icon depending on that
     // object.
     return overlayImage(object, getResourceLocator().getImage("full/obj16/ButtonType"));
  }

  /**
  * This returns the label text for the adapted class.
  */
  @Override
  public String getText(Object object) {
     // The cast means only ButtonType objects may be passed; any other object throws
     // ClassCastException.
     String label = ((ButtonType)object).getId();
     // Null and empty ids both fall back to the bare type name. Otherwise one space joins type
     // name and id, so an id of btn1 gives the type string followed by a space and btn1.
     return label == null || label.length() == 0 ?
        getString("_UI_ButtonType_type") :
        getString("_UI_ButtonType_type") + " " + label;
  }


  /**
  * This handles model notifications by calling {@link #updateChildren} to update any cached
  * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
  */
  @Override
  public void notifyChanged(Notification notification) {
     // Runs before the switch so cached children reflect the change before any viewer is told to
     // refresh.
     updateChildren(notification);

     // The ID is resolved relative to ButtonType.class, so the case numbers are ButtonType's own
     // feature IDs, not those of whichever type declared the feature.
     switch (notification.getFeatureID(ButtonType.class)) {
        // attribute features of ButtonType: only the label needs refreshing
        case 6:
        // IDs 6 to 30 inclusive, twenty-five values, share one branch. An ID outside that range,
        // such as 5 or 31, skips it and reaches the superclass call.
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
        case 28:
        case 29:
        case 30:
           // contentRefresh is false and labelUpdate is true, so viewers redraw only this
           // element's label and do not rebuild its children.
           fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
           // Returning here keeps super.notifyChanged from being called for these IDs, so the
           // superclass never handles them.
           return;
     }
     // Every ID outside 6 to 30 goes to the superclass, which handles whatever features it covers.
     super.notifyChanged(notification);
  }

  /**
  * This adds to the collection {@link #getNewChildDescriptors} the set of new child values that can be added to the adapted object.
  */
  @Override
  protected void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {
     // Adds no child descriptors of its own, so the new-child choices for a ButtonType are exactly
     // those the superclass collects.
     super.collectNewChildDescriptors(newChildDescriptors, object);
  }

  /**
  * Return the resource locator for this item provider's resources.
  */
  @Override
  public ResourceLocator getResourceLocator() {
     // Every getString call and the icon lookup in this class resolve against this plug-in
     // singleton, so the keys used above are looked up in that plug-in's resources.
     return Jsf_htmlEditPlugin.INSTANCE;
  }

}
