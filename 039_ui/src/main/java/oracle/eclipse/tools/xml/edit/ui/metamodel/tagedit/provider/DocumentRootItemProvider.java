/*
 * Supplies an EMF.Edit item provider for DocumentRoot objects, which viewers and the property
 * sheet use to show and edit that model element. Eleven single-valued features become editable
 * property descriptors. Ten containment features are reported as tree children. Model change
 * notifications are turned into viewer notifications that ask for either a label update or a
 * content refresh. All display strings and the icon come from the TageditEditPlugin resource
 * locator.
 */
package oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.provider;

import java.util.Collection;
import java.util.List;

import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.DocumentRoot;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.TageditFactory;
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
 * A single provider instance can serve many DocumentRoot objects, so the descriptor and children
 * lists it caches are shared by every object it adapts rather than built per object.
 */
public class DocumentRootItemProvider
  extends ItemProviderAdapter
  implements IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource, ITableItemLabelProvider, ITableItemColorProvider,
  ITableItemFontProvider, IItemColorProvider, IItemFontProvider
{
  /**
   * The factory is kept by the superclass; it must be a ComposeableAdapterFactory, because every
   * add…PropertyDescriptor method casts it to reach the root factory.
   */
  public DocumentRootItemProvider(AdapterFactory adapterFactory)
  {
    super(adapterFactory);
  }
  
  @Override
  public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object)
  {
    // The list is built lazily on the first call and reused afterwards, so the object passed on
    // later calls has no effect on which descriptors are returned.
    if (itemPropertyDescriptors == null)
    {
      // The superclass call creates the backing list, so the add calls below have a target;
      // skipping it would leave itemPropertyDescriptors null and every add would throw.
      super.getPropertyDescriptors(object);

      // The descriptors appear in the list in this call order, one per feature, eleven in all.
      addActionIdPropertyDescriptor(object);
      addActionsUriPropertyDescriptor(object);
      addAttrEditorClassPropertyDescriptor(object);
      addCustomTypePropertyDescriptor(object);
      addDefaultBundlePropertyDescriptor(object);
      addDefaultValuePropertyDescriptor(object);
      addHelpIdPropertyDescriptor(object);
      addNewTagFilterPropertyDescriptor(object);
      addRenderingTypePropertyDescriptor(object);
      addSubmenuIdPropertyDescriptor(object);
      addWrapInsertPropertyDescriptor(object);
    }
    return itemPropertyDescriptors;
  }

  /**
   * The arguments, in order, are the root adapter factory, the locator for strings, the display
   * name, and a description filled from the generic template with the feature key and the type
   * key. Then come the feature, settable true, multiLine false, sortChoices false, the generic
   * value image, and a null category and null filter flags.
   */
  protected void addActionIdPropertyDescriptor(Object object) {
    // The cast throws ClassCastException if the provider was built with a factory that is not
    // composeable.
    itemPropertyDescriptors.add
      (createItemPropertyDescriptor
        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
         getResourceLocator(),
         getString("_UI_DocumentRoot_actionId_feature"),
         getString("_UI_PropertyDescriptor_description", "_UI_DocumentRoot_actionId_feature", "_UI_DocumentRoot_type"),
         TageditPackage.eINSTANCE.getDocumentRoot_ActionId(),
         true,
         false,
         false,
         ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
         null,
         null));
  }

  /**
   * Built exactly like the actionId descriptor, differing only in the resource key and the
   * feature.
   */
  protected void addActionsUriPropertyDescriptor(Object object) {
    itemPropertyDescriptors.add
      (createItemPropertyDescriptor
        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
         getResourceLocator(),
         getString("_UI_DocumentRoot_actionsUri_feature"),
         getString("_UI_PropertyDescriptor_description", "_UI_DocumentRoot_actionsUri_feature", "_UI_DocumentRoot_type"),
         TageditPackage.eINSTANCE.getDocumentRoot_ActionsUri(),
         true,
         false,
         false,
         ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
         null,
         null));
  }

  /**
   * Same construction as the descriptors above, for the attrEditorClass feature.
   */
  protected void addAttrEditorClassPropertyDescriptor(Object object) {
    itemPropertyDescriptors.add
      (createItemPropertyDescriptor
        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
         getResourceLocator(),
         getString("_UI_DocumentRoot_attrEditorClass_feature"),
         getString("_UI_PropertyDescriptor_description", "_UI_DocumentRoot_attrEditorClass_feature", "_UI_DocumentRoot_type"),
         TageditPackage.eINSTANCE.getDocumentRoot_AttrEditorClass(),
         true,
         false,
         false,
         ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
         null,
         null));
  }

  /**
   * Same construction, for the customType feature.
   */
  protected void addCustomTypePropertyDescriptor(Object object) {
    itemPropertyDescriptors.add
      (createItemPropertyDescriptor
        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
         getResourceLocator(),
         getString("_UI_DocumentRoot_customType_feature"),
         getString("_UI_PropertyDescriptor_description", "_UI_DocumentRoot_customType_feature", "_UI_DocumentRoot_type"),
         TageditPackage.eINSTANCE.getDocumentRoot_CustomType(),
         true,
         false,
         false,
         ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
         null,
         null));
  }

  /**
   * Same construction, for the defaultBundle feature.
   */
  protected void addDefaultBundlePropertyDescriptor(Object object) {
    itemPropertyDescriptors.add
      (createItemPropertyDescriptor
        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
         getResourceLocator(),
         getString("_UI_DocumentRoot_defaultBundle_feature"),
         getString("_UI_PropertyDescriptor_description", "_UI_DocumentRoot_defaultBundle_feature", "_UI_DocumentRoot_type"),
         TageditPackage.eINSTANCE.getDocumentRoot_DefaultBundle(),
         true,
         false,
         false,
         ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
         null,
         null));
  }

  /**
   * Same construction, for the defaultValue feature.
   */
  protected void addDefaultValuePropertyDescriptor(Object object) {
    itemPropertyDescriptors.add
      (createItemPropertyDescriptor
        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
         getResourceLocator(),
         getString("_UI_DocumentRoot_defaultValue_feature"),
         getString("_UI_PropertyDescriptor_description", "_UI_DocumentRoot_defaultValue_feature", "_UI_DocumentRoot_type"),
         TageditPackage.eINSTANCE.getDocumentRoot_DefaultValue(),
         true,
         false,
         false,
         ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
         null,
         null));
  }

  /**
   * Same construction, for the helpId feature.
   */
  protected void addHelpIdPropertyDescriptor(Object object) {
    itemPropertyDescriptors.add
      (createItemPropertyDescriptor
        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
         getResourceLocator(),
         getString("_UI_DocumentRoot_helpId_feature"),
         getString("_UI_PropertyDescriptor_description", "_UI_DocumentRoot_helpId_feature", "_UI_DocumentRoot_type"),
         TageditPackage.eINSTANCE.getDocumentRoot_HelpId(),
         true,
         false,
         false,
         ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
         null,
         null));
  }

  /**
   * Same construction, for the newTagFilter feature.
   */
  protected void addNewTagFilterPropertyDescriptor(Object object) {
    itemPropertyDescriptors.add
      (createItemPropertyDescriptor
        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
         getResourceLocator(),
         getString("_UI_DocumentRoot_newTagFilter_feature"),
         getString("_UI_PropertyDescriptor_description", "_UI_DocumentRoot_newTagFilter_feature", "_UI_DocumentRoot_type"),
         TageditPackage.eINSTANCE.getDocumentRoot_NewTagFilter(),
         true,
         false,
         false,
         ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
         null,
         null));
  }

  /**
   * Same construction, for the renderingType feature.
   */
  protected void addRenderingTypePropertyDescriptor(Object object) {
    itemPropertyDescriptors.add
      (createItemPropertyDescriptor
        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
         getResourceLocator(),
         getString("_UI_DocumentRoot_renderingType_feature"),
         getString("_UI_PropertyDescriptor_description", "_UI_DocumentRoot_renderingType_feature", "_UI_DocumentRoot_type"),
         TageditPackage.eINSTANCE.getDocumentRoot_RenderingType(),
         true,
         false,
         false,
         ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
         null,
         null));
  }

  /**
   * Same construction, for the submenuId feature.
   */
  protected void addSubmenuIdPropertyDescriptor(Object object) {
    itemPropertyDescriptors.add
      (createItemPropertyDescriptor
        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
         getResourceLocator(),
         getString("_UI_DocumentRoot_submenuId_feature"),
         getString("_UI_PropertyDescriptor_description", "_UI_DocumentRoot_submenuId_feature", "_UI_DocumentRoot_type"),
         TageditPackage.eINSTANCE.getDocumentRoot_SubmenuId(),
         true,
         false,
         false,
         ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
         null,
         null));
  }

  /**
   * Same construction, for the wrapInsert last feature in the list.
   */
  protected void addWrapInsertPropertyDescriptor(Object object) {
    itemPropertyDescriptors.add
      (createItemPropertyDescriptor
        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
         getResourceLocator(),
         getString("_UI_DocumentRoot_wrapInsert_feature"),
         getString("_UI_PropertyDescriptor_description", "_UI_DocumentRoot_wrapInsert_feature", "_UI_DocumentRoot_type"),
         TageditPackage.eINSTANCE.getDocumentRoot_WrapInsert(),
         true,
         false,
         false,
         ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
         null,
         null));
  }

  @Override
  public Collection<? extends EStructuralFeature> getChildrenFeatures(Object object)
  {
    // Like the descriptor list, this is filled once and cached; the superclass call creates the
    // list that the ten adds below fill.
    if (childrenFeatures == null)
    {
      super.getChildrenFeatures(object);
      // Contents of these features are what tree viewers show under a DocumentRoot, and
      // updateChildren in notifyChanged relies on this same list.
      childrenFeatures.add(TageditPackage.eINSTANCE.getDocumentRoot_BindInfo());
      childrenFeatures.add(TageditPackage.eINSTANCE.getDocumentRoot_ContextMenu());
      childrenFeatures.add(TageditPackage.eINSTANCE.getDocumentRoot_DialogInfo());
      childrenFeatures.add(TageditPackage.eINSTANCE.getDocumentRoot_DisplayName());
      childrenFeatures.add(TageditPackage.eINSTANCE.getDocumentRoot_EditorParam());
      childrenFeatures.add(TageditPackage.eINSTANCE.getDocumentRoot_Field());
      childrenFeatures.add(TageditPackage.eINSTANCE.getDocumentRoot_FieldGroup());
      childrenFeatures.add(TageditPackage.eINSTANCE.getDocumentRoot_InitialValue());
      childrenFeatures.add(TageditPackage.eINSTANCE.getDocumentRoot_TagEdit());
      childrenFeatures.add(TageditPackage.eINSTANCE.getDocumentRoot_RadioFieldGroup());
    }
    return childrenFeatures;
  }

  /**
   * Adds nothing to the superclass behaviour; it delegates straight to it.
   */
  @Override
  protected EStructuralFeature getChildFeature(Object object, Object child)
  {
    return super.getChildFeature(object, child);
  }
  
  /**
   * The icon is looked up by path through getResourceLocator, and overlayImage may add an overlay
   * to it before it is returned.
   */
  public Object getImage(Object object)
  {
    return overlayImage(object, getResourceLocator().getImage("full/obj16/DocumentRoot"));
  }
  
  @Override
  public String getText(Object object)
  {
    // The label is the type name, followed by the actionId when one is set. For example, an
    // actionId of "save" gives the type string, a space, and "save", while a null or empty
    // actionId gives the type string alone.
    String label = ((DocumentRoot)object).getActionId();
    return label == null || label.length() == 0 ?
      getString("_UI_DocumentRoot_type") :
      getString("_UI_DocumentRoot_type") + " " + label;
  }
  

  @Override
  public void notifyChanged(Notification notification)
  {
    // Runs first so that any cached child wrappers are brought up to date before viewers are told
    // to refresh.
    updateChildren(notification);

    // Dispatch is on the feature ID of the changed DocumentRoot feature. IDs not listed in
    // either group fall through to the superclass, which handles them generically.
    switch (notification.getFeatureID(DocumentRoot.class))
    {
      // Features whose change only needs a label update
      case TageditPackage.DOCUMENT_ROOT__ACTION_ID:
      case TageditPackage.DOCUMENT_ROOT__ACTIONS_URI:
      case TageditPackage.DOCUMENT_ROOT__ATTR_EDITOR_CLASS:
      case TageditPackage.DOCUMENT_ROOT__CUSTOM_TYPE:
      case TageditPackage.DOCUMENT_ROOT__DEFAULT_BUNDLE:
      case TageditPackage.DOCUMENT_ROOT__DEFAULT_VALUE:
      case TageditPackage.DOCUMENT_ROOT__HELP_ID:
      case TageditPackage.DOCUMENT_ROOT__NEW_TAG_FILTER:
      case TageditPackage.DOCUMENT_ROOT__RENDERING_TYPE:
      case TageditPackage.DOCUMENT_ROOT__SUBMENU_ID:
      case TageditPackage.DOCUMENT_ROOT__WRAP_INSERT:
        // The flags ask for no content refresh and a label update on the notifier, because these
        // are plain attribute values shown only in the label and the property sheet.
        fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
        return;
      // Features whose change needs a content refresh
      case TageditPackage.DOCUMENT_ROOT__BIND_INFO:
      case TageditPackage.DOCUMENT_ROOT__CONTEXT_MENU:
      case TageditPackage.DOCUMENT_ROOT__DIALOG_INFO:
      case TageditPackage.DOCUMENT_ROOT__DISPLAY_NAME:
      case TageditPackage.DOCUMENT_ROOT__EDITOR_PARAM:
      case TageditPackage.DOCUMENT_ROOT__FIELD:
      case TageditPackage.DOCUMENT_ROOT__FIELD_GROUP:
      case TageditPackage.DOCUMENT_ROOT__INITIAL_VALUE:
      case TageditPackage.DOCUMENT_ROOT__TAG_EDIT:
      case TageditPackage.DOCUMENT_ROOT__RADIO_FIELD_GROUP:
        // The flags ask for a content refresh and no label update, because changing a containment
        // feature adds or removes child rows in the tree.
        fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
        return;
    }
    // Reached only for feature IDs outside both case groups.
    super.notifyChanged(notification);
  }
  

  @Override
  protected void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object)
  {
    // The inherited descriptors come first, and the nine below are appended after them.
    super.collectNewChildDescriptors(newChildDescriptors, object);

    // Each descriptor pairs a containment feature with a new, unattached instance from the
    // factory. A "create child" command can then insert that instance under the DocumentRoot.
    newChildDescriptors.add
      (createChildParameter
        (TageditPackage.eINSTANCE.getDocumentRoot_ContextMenu(),
         TageditFactory.eINSTANCE.createContextMenuType()));

    // Offers a new DialogInfoType for the dialogInfo feature.
    newChildDescriptors.add
      (createChildParameter
        (TageditPackage.eINSTANCE.getDocumentRoot_DialogInfo(),
         TageditFactory.eINSTANCE.createDialogInfoType()));

    // Offers a new DisplayNameType for the displayName feature.
    newChildDescriptors.add
      (createChildParameter
        (TageditPackage.eINSTANCE.getDocumentRoot_DisplayName(),
         TageditFactory.eINSTANCE.createDisplayNameType()));

    // Offers a new EditorParamType for the editorParam feature.
    newChildDescriptors.add
      (createChildParameter
        (TageditPackage.eINSTANCE.getDocumentRoot_EditorParam(),
         TageditFactory.eINSTANCE.createEditorParamType()));

    // Offers a new FieldType for the field feature.
    newChildDescriptors.add
      (createChildParameter
        (TageditPackage.eINSTANCE.getDocumentRoot_Field(),
         TageditFactory.eINSTANCE.createFieldType()));

    // Offers a new FieldGroupType for the fieldGroup feature.
    newChildDescriptors.add
      (createChildParameter
        (TageditPackage.eINSTANCE.getDocumentRoot_FieldGroup(),
         TageditFactory.eINSTANCE.createFieldGroupType()));

    // Offers a new InitialValueType for the initialValue feature.
    newChildDescriptors.add
      (createChildParameter
        (TageditPackage.eINSTANCE.getDocumentRoot_InitialValue(),
         TageditFactory.eINSTANCE.createInitialValueType()));

    // Offers a new TagEditType for the tagEdit feature.
    newChildDescriptors.add
      (createChildParameter
        (TageditPackage.eINSTANCE.getDocumentRoot_TagEdit(),
         TageditFactory.eINSTANCE.createTagEditType()));

    // Offers a new RadioFieldGroupType for the radioFieldGroup feature.
    newChildDescriptors.add
      (createChildParameter
        (TageditPackage.eINSTANCE.getDocumentRoot_RadioFieldGroup(),
         TageditFactory.eINSTANCE.createRadioFieldGroupType()));

  }

  /**
   * Returns the plug-in singleton, which serves as the source of every getString key and of the
   * DocumentRoot image used above.
   */
  public ResourceLocator getResourceLocator() {
    return TageditEditPlugin.INSTANCE;
  }

}
