package oracle.eclipse.tools.webtier.jsf.model.html.provider;

import java.util.Collection;
import java.util.List;

import oracle.eclipse.tools.webtier.jsf.model.facestagbase.provider.UIMessageTagItemProvider;
import oracle.eclipse.tools.webtier.jsf.model.html.HtmlPackage;
import oracle.eclipse.tools.webtier.jsf.model.html.MessagesType;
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

public class MessagesTypeItemProvider extends UIMessageTagItemProvider implements IEditingDomainItemProvider,
    IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource,
    ITableItemLabelProvider, ITableItemColorProvider, ITableItemFontProvider, IItemColorProvider, IItemFontProvider
{

  public MessagesTypeItemProvider( AdapterFactory adapterFactory )
  {
    super( adapterFactory );
  }

  /**
   * This returns the property descriptors for the adapted class. <!-- begin-user-doc --> <!-- end-user-doc -->
   */
  @Override
  public List< IItemPropertyDescriptor > getPropertyDescriptors( Object object )
  {
    // Descriptors are built once per provider and cached in itemPropertyDescriptors. Later calls
    // return the same list whatever object is passed. Anything added after the first call has to
    // go into this block, or it will never appear.
    if( itemPropertyDescriptors == null )
    {
      // The superclass call must come first. It creates the list and fills in the inherited
      // descriptors, and every add call below writes into that list. Without it,
      // itemPropertyDescriptors could still be null when the adds run.
      super.getPropertyDescriptors( object );

      // The order of these calls is the order the properties are listed. Fatal, warn, info and
      // error are not grouped by class and style, so reordering changes what the user sees.
      addFatalClassPropertyDescriptor( object );
      addFatalStylePropertyDescriptor( object );
      addWarnStylePropertyDescriptor( object );
      addInfoStylePropertyDescriptor( object );
      addErrorStylePropertyDescriptor( object );
      addWarnClassPropertyDescriptor( object );
      addInfoClassPropertyDescriptor( object );
      addErrorClassPropertyDescriptor( object );
      addStyleClassPropertyDescriptor( object );
      addStylePropertyDescriptor( object );
      addLangPropertyDescriptor( object );
      addDirPropertyDescriptor( object );
      addGlobalOnlyPropertyDescriptor( object );
      addLayoutPropertyDescriptor( object );
      addTitlePropertyDescriptor( object );
      addTooltipPropertyDescriptor( object );
    }
    return itemPropertyDescriptors;
  }

  /**
   * This adds a property descriptor for the Fatal Class feature. <!-- begin-user-doc --> <!-- end-user-doc -->
   */
  protected void addFatalClassPropertyDescriptor( Object object )
  {
    // Descriptors are created against the root adapter factory, not this one, so property values
    // resolve through the whole composed factory. This cast assumes the factory passed to the
    // constructor is a ComposeableAdapterFactory. The three flags are settable true, multiLine
    // false and sortChoices false. No category or filter flags are given.
    itemPropertyDescriptors.add( createItemPropertyDescriptor( ( (ComposeableAdapterFactory) adapterFactory ).getRootAdapterFactory(),
        getResourceLocator(), getString( "_UI_HtmlMessageTag_fatalClass_feature" ), //$NON-NLS-1$
        getString( "_UI_PropertyDescriptor_description", "_UI_HtmlMessageTag_fatalClass_feature", "_UI_HtmlMessageTag_type" ), //$NON-NLS-1$ //$NON-NLS-2$//$NON-NLS-3$
        HtmlPackage.Literals.HTML_MESSAGE_TAG__FATAL_CLASS, true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
        null, null ) );
  }

  /**
   * This adds a property descriptor for the Fatal Style feature. <!-- begin-user-doc --> <!-- end-user-doc -->
   */
  protected void addFatalStylePropertyDescriptor( Object object )
  {
    itemPropertyDescriptors.add( createItemPropertyDescriptor( ( (ComposeableAdapterFactory) adapterFactory ).getRootAdapterFactory(),
        getResourceLocator(), getString( "_UI_HtmlMessageTag_fatalStyle_feature" ), //$NON-NLS-1$
        getString( "_UI_PropertyDescriptor_description", "_UI_HtmlMessageTag_fatalStyle_feature", "_UI_HtmlMessageTag_type" ), //$NON-NLS-1$ //$NON-NLS-2$//$NON-NLS-3$
        HtmlPackage.Literals.HTML_MESSAGE_TAG__FATAL_STYLE, true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
        null, null ) );
  }

  /**
   * This adds a property descriptor for the Warn Style feature. <!-- begin-user-doc --> <!-- end-user-doc -->
   */
  protected void addWarnStylePropertyDescriptor( Object object )
  {
    itemPropertyDescriptors.add( createItemPropertyDescriptor( ( (ComposeableAdapterFactory) adapterFactory ).getRootAdapterFactory(),
        getResourceLocator(), getString( "_UI_HtmlMessageTag_warnStyle_feature" ), //$NON-NLS-1$
        getString( "_UI_PropertyDescriptor_description", "_UI_HtmlMessageTag_warnStyle_feature", "_UI_HtmlMessageTag_type" ), //$NON-NLS-1$ //$NON-NLS-2$//$NON-NLS-3$
        HtmlPackage.Literals.HTML_MESSAGE_TAG__WARN_STYLE, true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null,
        null ) );
  }

  /**
   * This adds a property descriptor for the Info Style feature. <!-- begin-user-doc --> <!-- end-user-doc -->
   */
  protected void addInfoStylePropertyDescriptor( Object object )
  {
    itemPropertyDescriptors.add( createItemPropertyDescriptor( ( (ComposeableAdapterFactory) adapterFactory ).getRootAdapterFactory(),
        getResourceLocator(), getString( "_UI_HtmlMessageTag_infoStyle_feature" ), //$NON-NLS-1$
        getString( "_UI_PropertyDescriptor_description", "_UI_HtmlMessageTag_infoStyle_feature", "_UI_HtmlMessageTag_type" ), //$NON-NLS-1$ //$NON-NLS-2$//$NON-NLS-3$
        HtmlPackage.Literals.HTML_MESSAGE_TAG__INFO_STYLE, true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null,
        null ) );
  }

  /**
   * This adds a property descriptor for the Error Style feature. <!-- begin-user-doc --> <!-- end-user-doc -->
   */
  protected void addErrorStylePropertyDescriptor( Object object )
  {
    itemPropertyDescriptors.add( createItemPropertyDescriptor( ( (ComposeableAdapterFactory) adapterFactory ).getRootAdapterFactory(),
        getResourceLocator(), getString( "_UI_HtmlMessageTag_errorStyle_feature" ), //$NON-NLS-1$
        getString( "_UI_PropertyDescriptor_description", "_UI_HtmlMessageTag_errorStyle_feature", "_UI_HtmlMessageTag_type" ), //$NON-NLS-1$ //$NON-NLS-2$//$NON-NLS-3$
        HtmlPackage.Literals.HTML_MESSAGE_TAG__ERROR_STYLE, true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null,
        null ) );
  }

  /**
   * This adds a property descriptor for the Warn Class feature. <!-- begin-user-doc --> <!-- end-user-doc -->
   */
  protected void addWarnClassPropertyDescriptor( Object object )
  {
    itemPropertyDescriptors.add( createItemPropertyDescriptor( ( (ComposeableAdapterFactory) adapterFactory ).getRootAdapterFactory(),
        getResourceLocator(), getString( "_UI_HtmlMessageTag_warnClass_feature" ), //$NON-NLS-1$
        getString( "_UI_PropertyDescriptor_description", "_UI_HtmlMessageTag_warnClass_feature", "_UI_HtmlMessageTag_type" ), //$NON-NLS-1$ //$NON-NLS-2$//$NON-NLS-3$
        HtmlPackage.Literals.HTML_MESSAGE_TAG__WARN_CLASS, true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null,
        null ) );
  }

  /**
   * This adds a property descriptor for the Info Class feature. <!-- begin-user-doc --> <!-- end-user-doc -->
   */
  protected void addInfoClassPropertyDescriptor( Object object )
  {
    itemPropertyDescriptors.add( createItemPropertyDescriptor( ( (ComposeableAdapterFactory) adapterFactory ).getRootAdapterFactory(),
        getResourceLocator(), getString( "_UI_HtmlMessageTag_infoClass_feature" ), //$NON-NLS-1$
        getString( "_UI_PropertyDescriptor_description", "_UI_HtmlMessageTag_infoClass_feature", "_UI_HtmlMessageTag_type" ), //$NON-NLS-1$ //$NON-NLS-2$//$NON-NLS-3$
        HtmlPackage.Literals.HTML_MESSAGE_TAG__INFO_CLASS, true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null,
        null ) );
  }

  /**
   * This adds a property descriptor for the Error Class feature. <!-- begin-user-doc --> <!-- end-user-doc -->
   */
  protected void addErrorClassPropertyDescriptor( Object object )
  {
    itemPropertyDescriptors.add( createItemPropertyDescriptor( ( (ComposeableAdapterFactory) adapterFactory ).getRootAdapterFactory(),
        getResourceLocator(), getString( "_UI_HtmlMessageTag_errorClass_feature" ), //$NON-NLS-1$
        getString( "_UI_PropertyDescriptor_description", "_UI_HtmlMessageTag_errorClass_feature", "_UI_HtmlMessageTag_type" ), //$NON-NLS-1$ //$NON-NLS-2$//$NON-NLS-3$
        HtmlPackage.Literals.HTML_MESSAGE_TAG__ERROR_CLASS, true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null,
        null ) );
  }

  /**
   * This adds a property descriptor for the Style Class feature. <!-- begin-user-doc --> <!-- end-user-doc -->
   */
  protected void addStyleClassPropertyDescriptor( Object object )
  {
    // Style Class and Style use the CSSStyledTag feature and string keys, not the HtmlMessageTag
    // ones. The label and description therefore come from the shared CSS-styled tag entries.
    itemPropertyDescriptors.add( createItemPropertyDescriptor( ( (ComposeableAdapterFactory) adapterFactory ).getRootAdapterFactory(),
        getResourceLocator(), getString( "_UI_CSSStyledTag_styleClass_feature" ), //$NON-NLS-1$
        getString( "_UI_PropertyDescriptor_description", "_UI_CSSStyledTag_styleClass_feature", "_UI_CSSStyledTag_type" ), //$NON-NLS-1$ //$NON-NLS-2$//$NON-NLS-3$
        HtmlPackage.Literals.CSS_STYLED_TAG__STYLE_CLASS, true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null,
        null ) );
  }

  /**
   * This adds a property descriptor for the Style feature. <!-- begin-user-doc --> <!-- end-user-doc -->
   */
  protected void addStylePropertyDescriptor( Object object )
  {
    itemPropertyDescriptors.add( createItemPropertyDescriptor( ( (ComposeableAdapterFactory) adapterFactory ).getRootAdapterFactory(),
        getResourceLocator(), getString( "_UI_CSSStyledTag_style_feature" ), //$NON-NLS-1$
        getString( "_UI_PropertyDescriptor_description", "_UI_CSSStyledTag_style_feature", "_UI_CSSStyledTag_type" ), //$NON-NLS-1$ //$NON-NLS-2$//$NON-NLS-3$
        HtmlPackage.Literals.CSS_STYLED_TAG__STYLE, true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null ) );
  }

  /**
   * This adds a property descriptor for the Lang feature. <!-- begin-user-doc --> <!-- end-user-doc -->
   */
  protected void addLangPropertyDescriptor( Object object )
  {
    // Lang and Dir take their feature and keys from Language. The label text is shared with every
    // other tag that has these attributes.
    itemPropertyDescriptors.add( createItemPropertyDescriptor( ( (ComposeableAdapterFactory) adapterFactory ).getRootAdapterFactory(),
        getResourceLocator(), getString( "_UI_Language_lang_feature" ), //$NON-NLS-1$
        getString( "_UI_PropertyDescriptor_description", "_UI_Language_lang_feature", "_UI_Language_type" ), //$NON-NLS-1$ //$NON-NLS-2$//$NON-NLS-3$
        HtmlPackage.Literals.LANGUAGE__LANG, true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null ) );
  }

  /**
   * This adds a property descriptor for the Dir feature. <!-- begin-user-doc --> <!-- end-user-doc -->
   */
  protected void addDirPropertyDescriptor( Object object )
  {
    itemPropertyDescriptors.add( createItemPropertyDescriptor( ( (ComposeableAdapterFactory) adapterFactory ).getRootAdapterFactory(),
        getResourceLocator(), getString( "_UI_Language_dir_feature" ), //$NON-NLS-1$
        getString( "_UI_PropertyDescriptor_description", "_UI_Language_dir_feature", "_UI_Language_type" ), //$NON-NLS-1$ //$NON-NLS-2$//$NON-NLS-3$
        HtmlPackage.Literals.LANGUAGE__DIR, true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null ) );
  }

  /**
   * This adds a property descriptor for the Global Only feature. <!-- begin-user-doc --> <!-- end-user-doc -->
   */
  protected void addGlobalOnlyPropertyDescriptor( Object object )
  {
    // The four MessagesType-specific attributes use MessagesType keys. Their descriptions are
    // built from the MessagesType type name, not the message tag type name.
    itemPropertyDescriptors.add( createItemPropertyDescriptor( ( (ComposeableAdapterFactory) adapterFactory ).getRootAdapterFactory(),
        getResourceLocator(), getString( "_UI_MessagesType_globalOnly_feature" ), //$NON-NLS-1$
        getString( "_UI_PropertyDescriptor_description", "_UI_MessagesType_globalOnly_feature", "_UI_MessagesType_type" ), //$NON-NLS-1$ //$NON-NLS-2$//$NON-NLS-3$
        HtmlPackage.Literals.MESSAGES_TYPE__GLOBAL_ONLY, true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null,
        null ) );
  }

  /**
   * This adds a property descriptor for the Layout feature. <!-- begin-user-doc --> <!-- end-user-doc -->
   */
  protected void addLayoutPropertyDescriptor( Object object )
  {
    itemPropertyDescriptors.add( createItemPropertyDescriptor( ( (ComposeableAdapterFactory) adapterFactory ).getRootAdapterFactory(),
        getResourceLocator(), getString( "_UI_MessagesType_layout_feature" ), //$NON-NLS-1$
        getString( "_UI_PropertyDescriptor_description", "_UI_MessagesType_layout_feature", "_UI_MessagesType_type" ), //$NON-NLS-1$ //$NON-NLS-2$//$NON-NLS-3$
        HtmlPackage.Literals.MESSAGES_TYPE__LAYOUT, true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null ) );
  }

  /**
   * This adds a property descriptor for the Title feature. <!-- begin-user-doc --> <!-- end-user-doc -->
   */
  protected void addTitlePropertyDescriptor( Object object )
  {
    itemPropertyDescriptors.add( createItemPropertyDescriptor( ( (ComposeableAdapterFactory) adapterFactory ).getRootAdapterFactory(),
        getResourceLocator(), getString( "_UI_MessagesType_title_feature" ), //$NON-NLS-1$
        getString( "_UI_PropertyDescriptor_description", "_UI_MessagesType_title_feature", "_UI_MessagesType_type" ), //$NON-NLS-1$ //$NON-NLS-2$//$NON-NLS-3$
        HtmlPackage.Literals.MESSAGES_TYPE__TITLE, true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null ) );
  }

  /**
   * This adds a property descriptor for the Tooltip feature. <!-- begin-user-doc --> <!-- end-user-doc -->
   */
  protected void addTooltipPropertyDescriptor( Object object )
  {
    itemPropertyDescriptors.add( createItemPropertyDescriptor( ( (ComposeableAdapterFactory) adapterFactory ).getRootAdapterFactory(),
        getResourceLocator(), getString( "_UI_MessagesType_tooltip_feature" ), //$NON-NLS-1$
        getString( "_UI_PropertyDescriptor_description", "_UI_MessagesType_tooltip_feature", "_UI_MessagesType_type" ), //$NON-NLS-1$ //$NON-NLS-2$//$NON-NLS-3$
        HtmlPackage.Literals.MESSAGES_TYPE__TOOLTIP, true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null ) );
  }

  /**
   * This returns the MessagesType image. <!-- begin-user-doc --> <!-- end-user-doc -->
   */
  public Object getImage( Object object )
  {
    // The icon is looked up through this provider's resource locator. overlayImage may then
    // decorate it based on the object's state.
    return overlayImage( object, getResourceLocator().getImage( "full/obj16/MessagesType" ) ); //$NON-NLS-1$
  }

  /**
   * This returns the label text for the adapted class. <!-- begin-user-doc --> <!-- end-user-doc -->
   */
  @Override
  public String getText( Object object )
  {
    // The cast assumes the provider is only ever adapted to MessagesType instances. Any other
    // object fails here with a ClassCastException.
    String label = ( (MessagesType) object ).getId();
    // A null or empty id falls back to the bare type name, so the label is never empty. For
    // example, an id of "msgs" gives the type name followed by " msgs".
    return label == null || label.length() == 0 ? getString( "_UI_MessagesType_type" ) : //$NON-NLS-1$
        getString( "_UI_MessagesType_type" ) + " " + label; //$NON-NLS-1$ //$NON-NLS-2$
  }

  /**
   * This handles model notifications by calling {@link #updateChildren} to update any cached children and by creating a
   * viewer notification, which it passes to {@link #fireNotifyChanged}. <!-- begin-user-doc --> <!-- end-user-doc -->
   */
  @Override
  public void notifyChanged( Notification notification )
  {
    // Cached children are brought up to date before any viewer notification is fired. A listener
    // reacting to the notification therefore never sees stale children.
    updateChildren( notification );

    // feature IDs of the attributes shown as properties of this tag
    switch( notification.getFeatureID( MessagesType.class ) )
    {
      // The sixteen cases are the feature IDs of the attributes registered in
      // getPropertyDescriptors, resolved against MessagesType. They only hold while the model
      // keeps these features at IDs 8 through 23. If a feature is added to or removed from the
      // model, these numbers must be updated with it. Otherwise an attribute change either falls
      // through to the superclass, or a different feature is reported as a label change.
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
        // The flags are contentRefresh false and labelUpdate true. An attribute edit changes only
        // the label or the property sheet, not the tree's children, so the viewer is told to
        // update labels without rebuilding the subtree.
        fireNotifyChanged( new ViewerNotification( notification, notification.getNotifier(), false, true ) );
        // Returning here keeps the superclass from firing a second notification for the same
        // change. Only feature IDs outside the listed range reach super.notifyChanged.
        return;
    }
    super.notifyChanged( notification );
  }

  /**
   * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children that can be created under
   * this object. <!-- begin-user-doc --> <!-- end-user-doc -->
   */
  @Override
  protected void collectNewChildDescriptors( Collection< Object > newChildDescriptors, Object object )
  {
    // No child descriptors are added beyond those the superclass supplies.
    super.collectNewChildDescriptors( newChildDescriptors, object );
  }

  /**
   * Return the resource locator for this item provider's resources. <!-- begin-user-doc --> <!-- end-user-doc -->
   */
  @Override
  public ResourceLocator getResourceLocator()
  {
    // Every getString and image lookup in this provider resolves against this plug-in's resources.
    // The keys used above must exist in its properties file.
    return Jsf_htmlEditPlugin.INSTANCE;
  }

}
