/*
 * Looks up tag-edit metadata for an EObject's EClass and picks the dialog description that matches
 * the create or modify context. From that dialog it returns the field groups, or a single field.
 * Edits are made on copies from EcoreUtil.copy. Each copied field whose name matches an EClass
 * feature with an item property descriptor gets a PropertyDescriptor attached. The lookup key
 * combines the IFile adapted from the object's resource, the EClass and a suffix from the caller's
 * NameSuffixProvider. Dialog selection tries the exact kind first and then falls back to
 * INSERT_MODIFY.
 */
package oracle.eclipse.tools.xml.edit.ui.provider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.MissingResourceException;

import oracle.eclipse.tools.xml.edit.ui.Messages;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.DialogInfoType;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.DialogTypeKind;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.FieldGroupType;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.FieldType;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.LayoutObject;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.TagEditType;
import oracle.eclipse.tools.xml.edit.ui.propeditor.WidgetAdapter;
import oracle.eclipse.tools.xml.edit.ui.tagedit.TagEditMetaData;
import oracle.eclipse.tools.xml.model.metadata.ossmd.util.EMFMDAdapter;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ItemProviderAdapter;

public class TagEditMetadataUtility {

  /**
   * One metadata reader, built on an EMFMDAdapter, shared by every call on the singleton.
   */
  private static TagEditMetaData TAG_EDIT_METADATA = new TagEditMetaData(new EMFMDAdapter());

  /**
   * Package-visible singleton; the constructor is private.
   */
  static TagEditMetadataUtility INSTANCE = new TagEditMetadataUtility();

  private TagEditMetadataUtility() {

  }

  /**
   * Returns null in several cases: the object is not an EObject, the feature is not an
   * EStructuralFeature, there is no metadata or dialog info, no dialog matches the context, or no
   * field bears the feature's name.
   */
  public FieldType getField(TagEditContext context, Object object, Object feature,
    WidgetAdapter widgetAdapter, MetadataEnhancedItemProvider.NameSuffixProvider nameSuffixProvider,
    ItemProviderAdapter itemProvider) {

    if ((object instanceof EObject) && (feature instanceof EStructuralFeature)) {
      EObject eObject = (EObject) object;
      EStructuralFeature esFeature = (EStructuralFeature) feature;
      EClass eClass = eObject.eClass();

      TagEditType tagEdit =
          TAG_EDIT_METADATA.getTagEdit(getFile(eObject), eClass, nameSuffixProvider.getSuffix(eObject));
      // An empty dialog-info list leaves nothing to match, so it is treated like missing metadata.
      if ((tagEdit != null) && (!(tagEdit.getDialogInfo().isEmpty()))) {

        // locate the dialog that matches the type.
        DialogInfoType dialogInfo = findDialogInfo(tagEdit, context);

        if (dialogInfo != null) {
          List<FieldGroupType> registeredGroups = dialogInfo.getTopLevelGroups();
          return findField(registeredGroups, esFeature.getName(), widgetAdapter, context, eObject, eClass,
            itemProvider);
        }
      }
    }

    return null;
  }

  /**
   * Top-level groups are searched in order and the first hit wins, so a name declared in two
   * groups resolves to the earlier group.
   */
  private FieldType findField(List<FieldGroupType> fieldGroups, String featureName,
    WidgetAdapter widgetAdapter, TagEditContext context, EObject eObject, EClass eClass,
    ItemProviderAdapter itemProvider) {
    for (FieldGroupType fieldGroup : fieldGroups) {
      FieldType field =
          findField(fieldGroup, featureName, widgetAdapter, context, eObject, eClass, itemProvider);
      if (field != null) {
        return field;
      }
    }
    return null;
  }

  /**
   * Depth-first: a nested group is searched completely before later siblings. Example: layout
   * [groupA{fieldX}, fieldX] returns the fieldX inside groupA.
   */
  private FieldType findField(FieldGroupType fieldGroup, String featureName, WidgetAdapter widgetAdapter,
    TagEditContext context, EObject eObject, EClass eClass, ItemProviderAdapter itemProvider) {
    List<LayoutObject> layoutObjects = fieldGroup.getLayoutObjects();
    for (LayoutObject layoutObject : layoutObjects) {
      if (layoutObject instanceof FieldGroupType) {
        FieldType field =
            findField((FieldGroupType) layoutObject, featureName, widgetAdapter, context, eObject,
              eClass, itemProvider);
        if (field != null) {
          return field;
        }
      } else
      if (layoutObject instanceof FieldType) {
        FieldType field = (FieldType) layoutObject;
        // Matching is exact, case-sensitive string equality with the feature's name.
        if (field.getName().equals(featureName)) {
          return prepareField(field, eClass, eObject, widgetAdapter, context, itemProvider);
        }
      }
    }
    return null;
  }

  /**
   * Works on a copy so that attaching a descriptor leaves the metadata field untouched. If the
   * EClass has no feature of that name, or the item provider has no descriptor for it, the copy is
   * returned without one.
   */
  private FieldType prepareField(FieldType field, EClass eClass, Object object, WidgetAdapter widgetAdapter,
    TagEditContext context, ItemProviderAdapter itemProvider) {
    field = EcoreUtil.copy(field);
    EStructuralFeature feature = eClass.getEStructuralFeature(field.getName());
    if (feature != null) {
      IItemPropertyDescriptor desc = itemProvider.getPropertyDescriptor(object, feature);
      if (desc != null) {
        field.setPropertyDescriptors(new PropertyDescriptor(
          object, desc, widgetAdapter, itemProvider.getAdapterFactory(), context));
      }
    }
    return field;
  }

  /**
   * CREATE_TAG maps to INSERT; any other context, null included, maps to MODIFY. Example:
   * MODIFY_TAG with dialog infos [INSERT, INSERT_MODIFY] finds no MODIFY entry, so the
   * INSERT_MODIFY entry is returned.
   */
  private DialogInfoType findDialogInfo(TagEditType tagEdit, TagEditContext context) {

    DialogTypeKind kind =
        (context == TagEditContext.CREATE_TAG) ? DialogTypeKind.INSERT : DialogTypeKind.MODIFY;
    DialogInfoType dialogInfo = matchDialogInfoType(tagEdit, kind);
    if (dialogInfo != null) {

      return dialogInfo;
    }
    return matchDialogInfoType(tagEdit, DialogTypeKind.INSERT_MODIFY);
  }

  /**
   * A linear scan that returns the first dialog info of the given kind, or null. Later duplicates
   * of the same kind are never reached.
   */
  private DialogInfoType matchDialogInfoType(TagEditType tagEdit, DialogTypeKind kind) {
    DialogInfoType dialogInfo = null;
    Iterator<DialogInfoType> it = tagEdit.getDialogInfo().iterator();
    while (it.hasNext()) {
      DialogInfoType findInfo = it.next();

      if (kind == findInfo.getKind()) {
        dialogInfo = findInfo;
        break;
      }
    }
    return dialogInfo;
  }

  /**
   * Uses the same lookup as getField, but only reports whether the matching dialog has at least
   * one top-level group. The object is cast without a check, so a non-EObject throws
   * ClassCastException.
   */
  public boolean hasFieldGroups(TagEditContext context, Object object,
    MetadataEnhancedItemProvider.NameSuffixProvider nameSuffixProvider) {
    EObject eObject = (EObject) object;
    EClass eClass = eObject.eClass();
    TagEditType tagEdit =
        TAG_EDIT_METADATA.getTagEdit(getFile(eObject), eClass, nameSuffixProvider.getSuffix(eObject));
    if ((tagEdit != null) && (!(tagEdit.getDialogInfo().isEmpty()))) {

      // locate the dialog that matches the type.
      DialogInfoType dialogInfo = findDialogInfo(tagEdit, context);

      if (dialogInfo == null) {
        return false;
      } else {
        if (dialogInfo.getTopLevelGroups().size() > 0) {
          return true;
        }
        return false;
      }
    }
    return false;
  }

  /**
   * Returns copies of the matching dialog's top-level groups with names filled in and descriptors
   * attached. Missing metadata returns the immutable Collections.emptyList(). A non-EObject, or no
   * matching dialog, returns an empty ArrayList.
   */
  public List<FieldGroupType> getFieldGroups(TagEditContext context, Object object,
    WidgetAdapter widgetAdapter, MetadataEnhancedItemProvider.NameSuffixProvider nameSuffixProvider,
    ItemProviderAdapter itemProvider) {
    List<FieldGroupType> fieldGroups = new ArrayList<FieldGroupType>();
    if (object instanceof EObject) {
      EObject eObj = (EObject) object;
      EClass eClass = eObj.eClass();
      TagEditType tagEdit =
          TAG_EDIT_METADATA.getTagEdit(getFile(eObj), eClass, nameSuffixProvider.getSuffix(eObj));
      if ((tagEdit == null) || (tagEdit.getDialogInfo().isEmpty())) {
        return Collections.emptyList();
      }

      // locate the dialog that matches the type.
      DialogInfoType dialogInfo = findDialogInfo(tagEdit, context);

      if (dialogInfo != null) {
        List<FieldGroupType> registeredGroups = dialogInfo.getTopLevelGroups();
        for (FieldGroupType fieldGroup : registeredGroups) {
          // Naming and field removal in updateGroup then act on the returned copy, not on the
          // shared metadata.
          fieldGroup = EcoreUtil.copy(fieldGroup);
          updateGroup(fieldGroup, tagEdit, object, eClass, widgetAdapter, context, itemProvider);
          fieldGroups.add(fieldGroup);
        }
        return fieldGroups;
      }
    }
    return fieldGroups;
  }

  /**
   * Fills a missing group name, then prepares each field and recurses into nested groups. Groups
   * that already have a name keep it.
   */
  private void updateGroup(FieldGroupType fieldGroup, TagEditType tagEdit, Object object, EClass eClass,
    WidgetAdapter widgetAdapter, TagEditContext context, ItemProviderAdapter itemProvider) {
    if (fieldGroup.getName() == null) {
      // The item provider's display text for the object is the source when the group has no key.
      fieldGroup.setName(localizeGroupName(tagEdit, fieldGroup, object, itemProvider.getText(object)));
    }
    for (Iterator<LayoutObject> it = fieldGroup.getLayoutObjects().iterator(); it.hasNext();) {
      LayoutObject layoutObject = it.next();
      if (layoutObject instanceof FieldType) {
        updateField((FieldType) layoutObject, fieldGroup, eClass, object, widgetAdapter, context,
          itemProvider);
      } else
      if (layoutObject instanceof FieldGroupType) {
        updateGroup((FieldGroupType) layoutObject, tagEdit, object, eClass, widgetAdapter, context,
          itemProvider);
      }
    }
  }

  /**
   * Three cases decide the name. No key on a bordered group gives the cleaned object name. A key
   * gives its localized text. No key on a borderless group gives Messages.Other.
   */
  public String localizeGroupName(TagEditType tagEditType, FieldGroupType groupType, Object object,
    String objectName) {
    Object key = groupType.getKey();
    if ((key == null) && (!(groupType.isBorderless()))) {
      return cleanGroupName(objectName);
    } else
    if (key != null) {
      return localize(tagEditType, key.toString());
    }
    return Messages.Other;
  }

  /**
   * Keeps characters up to the first '<', '>', CR or LF. Example: "panel <x>" becomes "panel "
   * with its trailing space kept; a name that starts with '<' becomes empty.
   */
  private static String cleanGroupName(String objectName) {
    StringBuilder clean = new StringBuilder();
    for (char c : objectName.toCharArray()) {
      if ((c == '<') || (c == '>') || (c == '\r') || (c == '\n')) {
        break;
      }
      clean.append(c);
    }
    return clean.toString();
  }

  /**
   * Falls back to the key itself when the tag edit has no resource locator or the lookup returns
   * null.
   */
  private static String localize(TagEditType tagEditType, String key) {
    ResourceLocator resLocator = tagEditType.getResourceLocator();
    String localizedValue = key;
    if (resLocator != null) {
      try {
        String translatedValue = resLocator.getString(key);
        if (translatedValue != null) {
          localizedValue = translatedValue;
        }
      } catch (MissingResourceException e) {
        // No translation for this key; the key itself is used.
      }
    }
    return localizedValue;
  }

  private void updateField(FieldType fieldType, FieldGroupType fieldTypeGroup, EClass eClass, Object object,
    WidgetAdapter widgetAdapter, TagEditContext context, ItemProviderAdapter itemProvider) {
    // A field whose name starts with an underscore is removed from the group's field list and gets
    // no descriptor.
    if (fieldType.getName().startsWith("_")) {
      fieldTypeGroup.getField().remove(fieldType);
    } else {
      // Same descriptor attachment as prepareField, but done in place on the already-copied
      // group's field.
      EStructuralFeature feature = eClass.getEStructuralFeature(fieldType.getName());
      if (feature != null) {
        IItemPropertyDescriptor desc = itemProvider.getPropertyDescriptor(object, feature);
        if (desc != null) {
          fieldType.setPropertyDescriptors(new PropertyDescriptor(object, desc, widgetAdapter,
            itemProvider.getAdapterFactory(), context));
        }
      }
    }
  }

  /**
   * Returns the IFile from an IAdaptable adapter already attached to the resource.
   * getExistingAdapter creates none, so the result is null when the object has no resource or no
   * such adapter.
   */
  public IFile getFile(EObject eObj) {
    Resource res = eObj.eResource();
    IFile file = null;
    if (res != null) {
      IAdaptable existingAdapter = (IAdaptable) EcoreUtil.getExistingAdapter(res, IAdaptable.class);
      if (existingAdapter != null) {
        file = existingAdapter.getAdapter(IFile.class);
      }
    }

    return file;
  }

}
