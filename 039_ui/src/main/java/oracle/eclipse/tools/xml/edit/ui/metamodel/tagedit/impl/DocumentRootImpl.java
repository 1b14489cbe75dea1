/*
 * Implements the root object of an EMF model whose element and attribute values are all kept as
 * entries of one feature map, mixed. Typed getters and setters read or replace the single entry
 * for their feature. Two further lazily built string-to-string maps hold namespace prefixes and
 * schema locations. The reflective methods eGet, eSet, eUnset, eIsSet and eInverseRemove switch on
 * a TageditPackage feature ID and route each case to the matching accessor or map. Any other ID
 * falls back to EObjectImpl.
 */
package oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.impl;

import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.ContextMenuType;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.DialogInfoType;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.DisplayNameType;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.DocumentRoot;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.EditorParamType;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.FieldGroupType;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.FieldType;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.InitialValueType;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.RadioFieldGroupType;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.TagEditType;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.TageditPackage;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.impl.EStringToStringMapEntryImpl;
import org.eclipse.emf.ecore.util.BasicFeatureMap;
import org.eclipse.emf.ecore.util.EcoreEMap;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * Extends EObjectImpl, which supplies notification, containment and proxy handling. This class
 * adds only the storage of its features and the reflective dispatch over them, keyed by the
 * DOCUMENT_ROOT__ constants.
 */
public class DocumentRootImpl extends EObjectImpl implements DocumentRoot {
   /**
    * Null until getMixed first runs. eIsSet and toString read this field directly, so both see
    * null rather than an empty map when no accessor has been called yet.
    */
   protected FeatureMap mixed;

   /**
    * Null until getXMLNSPrefixMap runs. eIsSet treats both null and empty as unset.
    */
   protected EMap<String, String> xMLNSPrefixMap;

   /**
    * Null until getXSISchemaLocation runs, with the same unset rule as the prefix map.
    */
   protected EMap<String, String> xSISchemaLocation;

   /**
    * All eleven attribute defaults are null. eUnset writes these constants back and eIsSet
    * compares against them, so a string attribute counts as set exactly when its getter returns a
    * non-null value.
    */
   protected static final String ACTION_ID_EDEFAULT = null;

   protected static final String ACTIONS_URI_EDEFAULT = null;

   protected static final String ATTR_EDITOR_CLASS_EDEFAULT = null;

   protected static final String CUSTOM_TYPE_EDEFAULT = null;

   protected static final String DEFAULT_BUNDLE_EDEFAULT = null;

   protected static final String DEFAULT_VALUE_EDEFAULT = null;

   protected static final String HELP_ID_EDEFAULT = null;

   protected static final String NEW_TAG_FILTER_EDEFAULT = null;

   protected static final String RENDERING_TYPE_EDEFAULT = null;

   protected static final String SUBMENU_ID_EDEFAULT = null;

   protected static final String WRAP_INSERT_EDEFAULT = null;

   /**
    * Protected, so code outside this package and its subclasses cannot create instances with new
    * directly.
    */
   protected DocumentRootImpl() {
      super();
   }

   /**
    * EObjectImpl uses this EClass as the metadata for the object, so feature lookups and
    * reflective calls are checked against the DOCUMENT_ROOT class in TageditPackage.
    */
   protected EClass eStaticClass() {
      return TageditPackage.Literals.DOCUMENT_ROOT;
   }

   /**
    * Every element and attribute feature of this root is stored as an entry of this feature map,
    * not in a field of its own. The getters and setters below all read and write through it. The
    * map is created on first access.
    */
   public FeatureMap getMixed() {
      // The feature ID given to the map tells it which feature of this owner it backs. Change
      // notifications it raises then carry DOCUMENT_ROOT__MIXED as their feature.
      if (mixed == null) {
         mixed = new BasicFeatureMap(this, TageditPackage.DOCUMENT_ROOT__MIXED);
      }
      return mixed;
   }

   /**
    * Created on first access. Each entry is an EStringToStringMapEntryImpl owned by this object.
    */
   public EMap<String, String> getXMLNSPrefixMap() {
      if (xMLNSPrefixMap == null) {
         // Passing this object and a feature ID makes the map's entries owned by this root, and
         // eInverseRemove removes them when the owner link is broken from the entry's side.
         xMLNSPrefixMap =
               new EcoreEMap<String, String>(
                     EcorePackage.Literals.ESTRING_TO_STRING_MAP_ENTRY,
                     EStringToStringMapEntryImpl.class,
                     this, TageditPackage.DOCUMENT_ROOT__XMLNS_PREFIX_MAP);
      }
      return xMLNSPrefixMap;
   }

   /**
    * Same lazy creation as the prefix map, tagged with its own feature ID.
    */
   public EMap<String, String> getXSISchemaLocation() {
      if (xSISchemaLocation == null) {
         xSISchemaLocation =
               new EcoreEMap<String, String>(
                     EcorePackage.Literals.ESTRING_TO_STRING_MAP_ENTRY,
                     EStringToStringMapEntryImpl.class,
                     this, TageditPackage.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION);
      }
      return xSISchemaLocation;
   }

   /**
    * Passing true to get asks EMF to resolve a proxy before returning. The cast to String holds
    * only while the entry for this feature contains a String or nothing.
    */
   public String getActionId() {
      return (String) getMixed().get(
            TageditPackage.Literals.DOCUMENT_ROOT__ACTION_ID, true);
   }

   /**
    * The cast to FeatureMap.Internal exposes set(feature, value), which replaces the value stored
    * for this one feature instead of adding a further entry beside it.
    */
   public void setActionId(String newActionId) {
      ((FeatureMap.Internal) getMixed()).set(
            TageditPackage.Literals.DOCUMENT_ROOT__ACTION_ID, newActionId);
   }

   public String getActionsUri() {
      return (String) getMixed().get(
            TageditPackage.Literals.DOCUMENT_ROOT__ACTIONS_URI, true);
   }

   public void setActionsUri(String newActionsUri) {
      ((FeatureMap.Internal) getMixed()).set(
            TageditPackage.Literals.DOCUMENT_ROOT__ACTIONS_URI, newActionsUri);
   }

   public String getAttrEditorClass() {
      return (String) getMixed().get(
            TageditPackage.Literals.DOCUMENT_ROOT__ATTR_EDITOR_CLASS, true);
   }

   public void setAttrEditorClass(String newAttrEditorClass) {
      ((FeatureMap.Internal) getMixed()).set(
            TageditPackage.Literals.DOCUMENT_ROOT__ATTR_EDITOR_CLASS,
            newAttrEditorClass);
   }

   /**
    * Typed as plain EObject, so any model object can be stored here. Callers must cast the result
    * themselves.
    */
   public EObject getBindInfo() {
      return (EObject) getMixed().get(
            TageditPackage.Literals.DOCUMENT_ROOT__BIND_INFO, true);
   }

   /**
    * Unlike setBindInfo, this goes through basicAdd and gathers notifications into msgs, returning
    * the chain for the caller to dispatch. eInverseRemove calls it with null when the contained
    * object is detached from its own side.
    */
   public NotificationChain basicSetBindInfo(EObject newBindInfo,
         NotificationChain msgs) {
      return ((FeatureMap.Internal) getMixed()).basicAdd(
            TageditPackage.Literals.DOCUMENT_ROOT__BIND_INFO, newBindInfo, msgs);
   }

   /**
    * Public setter: goes through set on the feature map, which raises its own notifications
    * instead of returning a chain.
    */
   public void setBindInfo(EObject newBindInfo) {
      ((FeatureMap.Internal) getMixed()).set(
            TageditPackage.Literals.DOCUMENT_ROOT__BIND_INFO, newBindInfo);
   }

   public ContextMenuType getContextMenu() {
      return (ContextMenuType) getMixed().get(
            TageditPackage.Literals.DOCUMENT_ROOT__CONTEXT_MENU, true);
   }

   /**
    * Same split as bind info: this basic form returns the notification chain for the caller, while
    * setContextMenu below fires directly. eInverseRemove depends on the basic form.
    */
   public NotificationChain basicSetContextMenu(
         ContextMenuType newContextMenu, NotificationChain msgs) {
      return ((FeatureMap.Internal) getMixed()).basicAdd(
            TageditPackage.Literals.DOCUMENT_ROOT__CONTEXT_MENU, newContextMenu,
            msgs);
   }

   public void setContextMenu(ContextMenuType newContextMenu) {
      ((FeatureMap.Internal) getMixed()).set(
            TageditPackage.Literals.DOCUMENT_ROOT__CONTEXT_MENU, newContextMenu);
   }

   /**
    * String attributes such as this one have no basicSet form. eInverseRemove only deals with
    * contained objects, and a string is never one.
    */
   public String getCustomType() {
      return (String) getMixed().get(
            TageditPackage.Literals.DOCUMENT_ROOT__CUSTOM_TYPE, true);
   }

   public void setCustomType(String newCustomType) {
      ((FeatureMap.Internal) getMixed()).set(
            TageditPackage.Literals.DOCUMENT_ROOT__CUSTOM_TYPE, newCustomType);
   }

   public String getDefaultBundle() {
      return (String) getMixed().get(
            TageditPackage.Literals.DOCUMENT_ROOT__DEFAULT_BUNDLE, true);
   }

   public void setDefaultBundle(String newDefaultBundle) {
      ((FeatureMap.Internal) getMixed()).set(
            TageditPackage.Literals.DOCUMENT_ROOT__DEFAULT_BUNDLE,
            newDefaultBundle);
   }

   public String getDefaultValue() {
      return (String) getMixed().get(
            TageditPackage.Literals.DOCUMENT_ROOT__DEFAULT_VALUE, true);
   }

   public void setDefaultValue(String newDefaultValue) {
      ((FeatureMap.Internal) getMixed()).set(
            TageditPackage.Literals.DOCUMENT_ROOT__DEFAULT_VALUE, newDefaultValue);
   }

   /**
    * The object features such as this one each have a typed getter, a basicSet used by
    * eInverseRemove, and a plain setter, all keyed by the same TageditPackage literal.
    */
   public DialogInfoType getDialogInfo() {
      return (DialogInfoType) getMixed().get(
            TageditPackage.Literals.DOCUMENT_ROOT__DIALOG_INFO, true);
   }

   public NotificationChain basicSetDialogInfo(DialogInfoType newDialogInfo,
         NotificationChain msgs) {
      return ((FeatureMap.Internal) getMixed()).basicAdd(
            TageditPackage.Literals.DOCUMENT_ROOT__DIALOG_INFO, newDialogInfo,
            msgs);
   }

   public void setDialogInfo(DialogInfoType newDialogInfo) {
      ((FeatureMap.Internal) getMixed()).set(
            TageditPackage.Literals.DOCUMENT_ROOT__DIALOG_INFO, newDialogInfo);
   }

   public DisplayNameType getDisplayName() {
      return (DisplayNameType) getMixed().get(
            TageditPackage.Literals.DOCUMENT_ROOT__DISPLAY_NAME, true);
   }

   public NotificationChain basicSetDisplayName(DisplayNameType newDisplayName,
         NotificationChain msgs) {
      return ((FeatureMap.Internal) getMixed()).basicAdd(
            TageditPackage.Literals.DOCUMENT_ROOT__DISPLAY_NAME, newDisplayName,
            msgs);
   }

   public void setDisplayName(DisplayNameType newDisplayName) {
      ((FeatureMap.Internal) getMixed()).set(
            TageditPackage.Literals.DOCUMENT_ROOT__DISPLAY_NAME, newDisplayName);
   }

   public EditorParamType getEditorParam() {
      return (EditorParamType) getMixed().get(
            TageditPackage.Literals.DOCUMENT_ROOT__EDITOR_PARAM, true);
   }

   public NotificationChain basicSetEditorParam(EditorParamType newEditorParam,
         NotificationChain msgs) {
      return ((FeatureMap.Internal) getMixed()).basicAdd(
            TageditPackage.Literals.DOCUMENT_ROOT__EDITOR_PARAM, newEditorParam,
            msgs);
   }

   public void setEditorParam(EditorParamType newEditorParam) {
      ((FeatureMap.Internal) getMixed()).set(
            TageditPackage.Literals.DOCUMENT_ROOT__EDITOR_PARAM, newEditorParam);
   }

   /**
    * The cast is unchecked at compile time. An entry of another type stored under this feature
    * through the raw map would fail here with ClassCastException.
    */
   public FieldType getField() {
      return (FieldType) getMixed().get(
            TageditPackage.Literals.DOCUMENT_ROOT__FIELD, true);
   }

   public NotificationChain basicSetField(FieldType newField,
         NotificationChain msgs) {
      return ((FeatureMap.Internal) getMixed()).basicAdd(
            TageditPackage.Literals.DOCUMENT_ROOT__FIELD, newField, msgs);
   }

   public void setField(FieldType newField) {
      ((FeatureMap.Internal) getMixed()).set(
            TageditPackage.Literals.DOCUMENT_ROOT__FIELD, newField);
   }

   public FieldGroupType getFieldGroup() {
      return (FieldGroupType) getMixed().get(
            TageditPackage.Literals.DOCUMENT_ROOT__FIELD_GROUP, true);
   }

   public NotificationChain basicSetFieldGroup(FieldGroupType newFieldGroup,
         NotificationChain msgs) {
      return ((FeatureMap.Internal) getMixed()).basicAdd(
            TageditPackage.Literals.DOCUMENT_ROOT__FIELD_GROUP, newFieldGroup,
            msgs);
   }

   public void setFieldGroup(FieldGroupType newFieldGroup) {
      ((FeatureMap.Internal) getMixed()).set(
            TageditPackage.Literals.DOCUMENT_ROOT__FIELD_GROUP, newFieldGroup);
   }

   public String getHelpId() {
      return (String) getMixed().get(
            TageditPackage.Literals.DOCUMENT_ROOT__HELP_ID, true);
   }

   public void setHelpId(String newHelpId) {
      ((FeatureMap.Internal) getMixed()).set(
            TageditPackage.Literals.DOCUMENT_ROOT__HELP_ID, newHelpId);
   }

   /**
    * Read through the same feature map as every other feature. The first call on a fresh object
    * therefore creates mixed as a side effect.
    */
   public InitialValueType getInitialValue() {
      return (InitialValueType) getMixed().get(
            TageditPackage.Literals.DOCUMENT_ROOT__INITIAL_VALUE, true);
   }

   public NotificationChain basicSetInitialValue(
         InitialValueType newInitialValue, NotificationChain msgs) {
      return ((FeatureMap.Internal) getMixed()).basicAdd(
            TageditPackage.Literals.DOCUMENT_ROOT__INITIAL_VALUE, newInitialValue,
            msgs);
   }

   public void setInitialValue(InitialValueType newInitialValue) {
      ((FeatureMap.Internal) getMixed()).set(
            TageditPackage.Literals.DOCUMENT_ROOT__INITIAL_VALUE, newInitialValue);
   }

   public String getNewTagFilter() {
      return (String) getMixed().get(
            TageditPackage.Literals.DOCUMENT_ROOT__NEW_TAG_FILTER, true);
   }

   public void setNewTagFilter(String newNewTagFilter) {
      ((FeatureMap.Internal) getMixed()).set(
            TageditPackage.Literals.DOCUMENT_ROOT__NEW_TAG_FILTER, newNewTagFilter);
   }

   public String getRenderingType() {
      return (String) getMixed().get(
            TageditPackage.Literals.DOCUMENT_ROOT__RENDERING_TYPE, true);
   }

   public void setRenderingType(String newRenderingType) {
      ((FeatureMap.Internal) getMixed()).set(
            TageditPackage.Literals.DOCUMENT_ROOT__RENDERING_TYPE, newRenderingType);
   }

   public String getSubmenuId() {
      return (String) getMixed().get(
            TageditPackage.Literals.DOCUMENT_ROOT__SUBMENU_ID, true);
   }

   public void setSubmenuId(String newSubmenuId) {
      ((FeatureMap.Internal) getMixed()).set(
            TageditPackage.Literals.DOCUMENT_ROOT__SUBMENU_ID, newSubmenuId);
   }

   /**
    * Returns the tag edit element held in the map, or null when no entry for this feature exists,
    * which eIsSet reports as unset.
    */
   public TagEditType getTagEdit() {
      return (TagEditType) getMixed().get(
            TageditPackage.Literals.DOCUMENT_ROOT__TAG_EDIT, true);
   }

   public NotificationChain basicSetTagEdit(TagEditType newTagEdit,
         NotificationChain msgs) {
      return ((FeatureMap.Internal) getMixed()).basicAdd(
            TageditPackage.Literals.DOCUMENT_ROOT__TAG_EDIT, newTagEdit, msgs);
   }

   public void setTagEdit(TagEditType newTagEdit) {
      ((FeatureMap.Internal) getMixed()).set(
            TageditPackage.Literals.DOCUMENT_ROOT__TAG_EDIT, newTagEdit);
   }

   public String getWrapInsert() {
      return (String) getMixed().get(
            TageditPackage.Literals.DOCUMENT_ROOT__WRAP_INSERT, true);
   }

   public void setWrapInsert(String newWrapInsert) {
      ((FeatureMap.Internal) getMixed()).set(
            TageditPackage.Literals.DOCUMENT_ROOT__WRAP_INSERT, newWrapInsert);
   }

   /**
    * Radio field group comes last in every switch below as well. A new feature must be added to
    * eGet, eSet, eUnset, eIsSet and, if it is a contained object, eInverseRemove.
    */
   public RadioFieldGroupType getRadioFieldGroup() {
      return (RadioFieldGroupType) getMixed().get(
            TageditPackage.Literals.DOCUMENT_ROOT__RADIO_FIELD_GROUP, true);
   }

   public NotificationChain basicSetRadioFieldGroup(
         RadioFieldGroupType newRadioFieldGroup, NotificationChain msgs) {
      return ((FeatureMap.Internal) getMixed()).basicAdd(
            TageditPackage.Literals.DOCUMENT_ROOT__RADIO_FIELD_GROUP,
            newRadioFieldGroup, msgs);
   }

   public void setRadioFieldGroup(RadioFieldGroupType newRadioFieldGroup) {
      ((FeatureMap.Internal) getMixed()).set(
            TageditPackage.Literals.DOCUMENT_ROOT__RADIO_FIELD_GROUP,
            newRadioFieldGroup);
   }

   /**
    * Called when a contained object is removed from this root from the other side. For the three
    * lists the entry is dropped from that list. For the single containment features the slot is
    * cleared.
    */
   @Override
   public NotificationChain eInverseRemove(InternalEObject otherEnd,
         int featureID, NotificationChain msgs) {
      // Each case tells the matching store to drop otherEnd without starting the reverse removal
      // again, since the other side has already begun it.
      switch (featureID) {
      case TageditPackage.DOCUMENT_ROOT__MIXED:
         // basicRemove takes the object out of the list and appends its notifications to msgs
         // instead of dispatching them, so the caller can fire the whole chain at once.
         return ((InternalEList) getMixed()).basicRemove(otherEnd, msgs);
      case TageditPackage.DOCUMENT_ROOT__XMLNS_PREFIX_MAP:
         return ((InternalEList) getXMLNSPrefixMap()).basicRemove(otherEnd,
               msgs);
      case TageditPackage.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION:
         return ((InternalEList) getXSISchemaLocation()).basicRemove(otherEnd,
               msgs);
      // For single contained objects, clearing is done by a basicSet call with null, which reuses
      // the same feature-map path as adding and keeps the returned chain.
      case TageditPackage.DOCUMENT_ROOT__BIND_INFO:
         return basicSetBindInfo(null, msgs);
      case TageditPackage.DOCUMENT_ROOT__CONTEXT_MENU:
         return basicSetContextMenu(null, msgs);
      case TageditPackage.DOCUMENT_ROOT__DIALOG_INFO:
         return basicSetDialogInfo(null, msgs);
      case TageditPackage.DOCUMENT_ROOT__DISPLAY_NAME:
         return basicSetDisplayName(null, msgs);
      case TageditPackage.DOCUMENT_ROOT__EDITOR_PARAM:
         return basicSetEditorParam(null, msgs);
      case TageditPackage.DOCUMENT_ROOT__FIELD:
         return basicSetField(null, msgs);
      case TageditPackage.DOCUMENT_ROOT__FIELD_GROUP:
         return basicSetFieldGroup(null, msgs);
      case TageditPackage.DOCUMENT_ROOT__INITIAL_VALUE:
         return basicSetInitialValue(null, msgs);
      case TageditPackage.DOCUMENT_ROOT__TAG_EDIT:
         return basicSetTagEdit(null, msgs);
      case TageditPackage.DOCUMENT_ROOT__RADIO_FIELD_GROUP:
         return basicSetRadioFieldGroup(null, msgs);
      }
      // IDs not listed here, such as features inherited from the base class, are handled by
      // EObjectImpl.
      return super.eInverseRemove(otherEnd, featureID, msgs);
   }

   /**
    * The resolve flag is not passed on. Every getter here calls get with true, so proxies are
    * resolved whatever the caller asks.
    */
   @Override
   public Object eGet(int featureID, boolean resolve, boolean coreType) {
      switch (featureID) {
      case TageditPackage.DOCUMENT_ROOT__MIXED:
         // With coreType true the raw FeatureMap is returned. Otherwise its wrapper is handed out,
         // the list form that generic EMF clients expect for this feature.
         if (coreType) return getMixed();
         return ((FeatureMap.Internal) getMixed()).getWrapper();
      case TageditPackage.DOCUMENT_ROOT__XMLNS_PREFIX_MAP:
         // map() gives a java.util.Map view over the entry list. With coreType true the caller
         // instead gets the EMap itself, whose elements are the entry objects.
         if (coreType) return getXMLNSPrefixMap();
         else return getXMLNSPrefixMap().map();
      case TageditPackage.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION:
         if (coreType) return getXSISchemaLocation();
         else return getXSISchemaLocation().map();
      // Attribute and reference cases return the typed getter's result. Each one reads mixed, so
      // calling eGet on any of them creates the map on first use.
      case TageditPackage.DOCUMENT_ROOT__ACTION_ID:
         return getActionId();
      case TageditPackage.DOCUMENT_ROOT__ACTIONS_URI:
         return getActionsUri();
      case TageditPackage.DOCUMENT_ROOT__ATTR_EDITOR_CLASS:
         return getAttrEditorClass();
      case TageditPackage.DOCUMENT_ROOT__BIND_INFO:
         return getBindInfo();
      case TageditPackage.DOCUMENT_ROOT__CONTEXT_MENU:
         return getContextMenu();
      case TageditPackage.DOCUMENT_ROOT__CUSTOM_TYPE:
         return getCustomType();
      case TageditPackage.DOCUMENT_ROOT__DEFAULT_BUNDLE:
         return getDefaultBundle();
      case TageditPackage.DOCUMENT_ROOT__DEFAULT_VALUE:
         return getDefaultValue();
      case TageditPackage.DOCUMENT_ROOT__DIALOG_INFO:
         return getDialogInfo();
      case TageditPackage.DOCUMENT_ROOT__DISPLAY_NAME:
         return getDisplayName();
      case TageditPackage.DOCUMENT_ROOT__EDITOR_PARAM:
         return getEditorParam();
      case TageditPackage.DOCUMENT_ROOT__FIELD:
         return getField();
      case TageditPackage.DOCUMENT_ROOT__FIELD_GROUP:
         return getFieldGroup();
      case TageditPackage.DOCUMENT_ROOT__HELP_ID:
         return getHelpId();
      case TageditPackage.DOCUMENT_ROOT__INITIAL_VALUE:
         return getInitialValue();
      case TageditPackage.DOCUMENT_ROOT__NEW_TAG_FILTER:
         return getNewTagFilter();
      case TageditPackage.DOCUMENT_ROOT__RENDERING_TYPE:
         return getRenderingType();
      case TageditPackage.DOCUMENT_ROOT__SUBMENU_ID:
         return getSubmenuId();
      case TageditPackage.DOCUMENT_ROOT__TAG_EDIT:
         return getTagEdit();
      case TageditPackage.DOCUMENT_ROOT__WRAP_INSERT:
         return getWrapInsert();
      case TageditPackage.DOCUMENT_ROOT__RADIO_FIELD_GROUP:
         return getRadioFieldGroup();
      }
      // Unlisted feature IDs go to EObjectImpl, which handles them or reports an invalid feature.
      return super.eGet(featureID, resolve, coreType);
   }

   /**
    * The two map cases go through EStructuralFeature.Setting so the whole map content is replaced by
    * newValue. Any ID not listed falls through to the superclass.
    */
   @SuppressWarnings ("unchecked")
   @Override
   public void eSet(int featureID, Object newValue) {
      // newValue is cast without a type check in each case. The wrong type for a feature fails
      // with ClassCastException before any store is changed.
      switch (featureID) {
      case TageditPackage.DOCUMENT_ROOT__MIXED:
         ((FeatureMap.Internal) getMixed()).set(newValue);
         return;
      case TageditPackage.DOCUMENT_ROOT__XMLNS_PREFIX_MAP:
         ((EStructuralFeature.Setting) getXMLNSPrefixMap()).set(newValue);
         return;
      case TageditPackage.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION:
         ((EStructuralFeature.Setting) getXSISchemaLocation()).set(newValue);
         return;
      case TageditPackage.DOCUMENT_ROOT__ACTION_ID:
         // Routed through the typed setter, so reflective and direct writes end in the same set
         // call on mixed and raise the same notifications.
         setActionId((String) newValue);
         return;
      case TageditPackage.DOCUMENT_ROOT__ACTIONS_URI:
         setActionsUri((String) newValue);
         return;
      case TageditPackage.DOCUMENT_ROOT__ATTR_EDITOR_CLASS:
         setAttrEditorClass((String) newValue);
         return;
      case TageditPackage.DOCUMENT_ROOT__BIND_INFO:
         // Any EObject is accepted here, matching the plain EObject type of the bind info feature.
         setBindInfo((EObject) newValue);
         return;
      case TageditPackage.DOCUMENT_ROOT__CONTEXT_MENU:
         setContextMenu((ContextMenuType) newValue);
         return;
      case TageditPackage.DOCUMENT_ROOT__CUSTOM_TYPE:
         setCustomType((String) newValue);
         return;
      case TageditPackage.DOCUMENT_ROOT__DEFAULT_BUNDLE:
         setDefaultBundle((String) newValue);
         return;
      case TageditPackage.DOCUMENT_ROOT__DEFAULT_VALUE:
         setDefaultValue((String) newValue);
         return;
      case TageditPackage.DOCUMENT_ROOT__DIALOG_INFO:
         setDialogInfo((DialogInfoType) newValue);
         return;
      case TageditPackage.DOCUMENT_ROOT__DISPLAY_NAME:
         setDisplayName((DisplayNameType) newValue);
         return;
      case TageditPackage.DOCUMENT_ROOT__EDITOR_PARAM:
         setEditorParam((EditorParamType) newValue);
         return;
      case TageditPackage.DOCUMENT_ROOT__FIELD:
         setField((FieldType) newValue);
         return;
      case TageditPackage.DOCUMENT_ROOT__FIELD_GROUP:
         setFieldGroup((FieldGroupType) newValue);
         return;
      case TageditPackage.DOCUMENT_ROOT__HELP_ID:
         setHelpId((String) newValue);
         return;
      case TageditPackage.DOCUMENT_ROOT__INITIAL_VALUE:
         setInitialValue((InitialValueType) newValue);
         return;
      case TageditPackage.DOCUMENT_ROOT__NEW_TAG_FILTER:
         setNewTagFilter((String) newValue);
         return;
      case TageditPackage.DOCUMENT_ROOT__RENDERING_TYPE:
         setRenderingType((String) newValue);
         return;
      case TageditPackage.DOCUMENT_ROOT__SUBMENU_ID:
         setSubmenuId((String) newValue);
         return;
      case TageditPackage.DOCUMENT_ROOT__TAG_EDIT:
         setTagEdit((TagEditType) newValue);
         return;
      case TageditPackage.DOCUMENT_ROOT__WRAP_INSERT:
         setWrapInsert((String) newValue);
         return;
      case TageditPackage.DOCUMENT_ROOT__RADIO_FIELD_GROUP:
         setRadioFieldGroup((RadioFieldGroupType) newValue);
         return;
      }
      // IDs not listed here go to EObjectImpl.
      super.eSet(featureID, newValue);
   }

   @Override
   public void eUnset(int featureID) {
      // The three stores are emptied, not set back to null. eIsSet still reports them unset
      // because it also tests isEmpty.
      switch (featureID) {
      case TageditPackage.DOCUMENT_ROOT__MIXED:
         getMixed().clear();
         return;
      case TageditPackage.DOCUMENT_ROOT__XMLNS_PREFIX_MAP:
         getXMLNSPrefixMap().clear();
         return;
      case TageditPackage.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION:
         getXSISchemaLocation().clear();
         return;
      case TageditPackage.DOCUMENT_ROOT__ACTION_ID:
         // Writes back the null default. After this, getActionId returns null and eIsSet reports
         // false for this feature.
         setActionId(ACTION_ID_EDEFAULT);
         return;
      case TageditPackage.DOCUMENT_ROOT__ACTIONS_URI:
         setActionsUri(ACTIONS_URI_EDEFAULT);
         return;
      case TageditPackage.DOCUMENT_ROOT__ATTR_EDITOR_CLASS:
         setAttrEditorClass(ATTR_EDITOR_CLASS_EDEFAULT);
         return;
      case TageditPackage.DOCUMENT_ROOT__BIND_INFO:
         // The typed null selects the parameter type of the setter. Storing null makes getBindInfo
         // return null, which eIsSet reads as unset.
         setBindInfo((EObject) null);
         return;
      case TageditPackage.DOCUMENT_ROOT__CONTEXT_MENU:
         setContextMenu((ContextMenuType) null);
         return;
      case TageditPackage.DOCUMENT_ROOT__CUSTOM_TYPE:
         setCustomType(CUSTOM_TYPE_EDEFAULT);
         return;
      case TageditPackage.DOCUMENT_ROOT__DEFAULT_BUNDLE:
         setDefaultBundle(DEFAULT_BUNDLE_EDEFAULT);
         return;
      case TageditPackage.DOCUMENT_ROOT__DEFAULT_VALUE:
         setDefaultValue(DEFAULT_VALUE_EDEFAULT);
         return;
      case TageditPackage.DOCUMENT_ROOT__DIALOG_INFO:
         setDialogInfo((DialogInfoType) null);
         return;
      case TageditPackage.DOCUMENT_ROOT__DISPLAY_NAME:
         setDisplayName((DisplayNameType) null);
         return;
      case TageditPackage.DOCUMENT_ROOT__EDITOR_PARAM:
         setEditorParam((EditorParamType) null);
         return;
      case TageditPackage.DOCUMENT_ROOT__FIELD:
         setField((FieldType) null);
         return;
      case TageditPackage.DOCUMENT_ROOT__FIELD_GROUP:
         setFieldGroup((FieldGroupType) null);
         return;
      case TageditPackage.DOCUMENT_ROOT__HELP_ID:
         setHelpId(HELP_ID_EDEFAULT);
         return;
      case TageditPackage.DOCUMENT_ROOT__INITIAL_VALUE:
         setInitialValue((InitialValueType) null);
         return;
      case TageditPackage.DOCUMENT_ROOT__NEW_TAG_FILTER:
         setNewTagFilter(NEW_TAG_FILTER_EDEFAULT);
         return;
      case TageditPackage.DOCUMENT_ROOT__RENDERING_TYPE:
         setRenderingType(RENDERING_TYPE_EDEFAULT);
         return;
      case TageditPackage.DOCUMENT_ROOT__SUBMENU_ID:
         setSubmenuId(SUBMENU_ID_EDEFAULT);
         return;
      case TageditPackage.DOCUMENT_ROOT__TAG_EDIT:
         setTagEdit((TagEditType) null);
         return;
      case TageditPackage.DOCUMENT_ROOT__WRAP_INSERT:
         setWrapInsert(WRAP_INSERT_EDEFAULT);
         return;
      case TageditPackage.DOCUMENT_ROOT__RADIO_FIELD_GROUP:
         setRadioFieldGroup((RadioFieldGroupType) null);
         return;
      }
      // Feature IDs not handled here are passed to EObjectImpl.
      super.eUnset(featureID);
   }

   /**
    * The cases for mixed and the two maps read the fields directly instead of calling the getters.
    * Asking whether a feature is set therefore never creates an empty list as a side effect, and a
    * list that was never created counts as unset.
    */
   @Override
   public boolean eIsSet(int featureID) {
      // Unlike the three store cases, every attribute and reference case below calls a getter,
      // which goes through getMixed and creates the map if it is still null.
      switch (featureID) {
      case TageditPackage.DOCUMENT_ROOT__MIXED:
         return mixed != null && !mixed.isEmpty();
      case TageditPackage.DOCUMENT_ROOT__XMLNS_PREFIX_MAP:
         return xMLNSPrefixMap != null && !xMLNSPrefixMap.isEmpty();
      case TageditPackage.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION:
         return xSISchemaLocation != null && !xSISchemaLocation.isEmpty();
      case TageditPackage.DOCUMENT_ROOT__ACTION_ID:
         // With the default null, only the first branch ever runs. For example, after
         // setActionId("a") this returns true, and after eUnset it returns false. The equals
         // branch would matter only if the default were non-null.
         return ACTION_ID_EDEFAULT == null ? getActionId() != null : !ACTION_ID_EDEFAULT.equals(getActionId());
      case TageditPackage.DOCUMENT_ROOT__ACTIONS_URI:
         return ACTIONS_URI_EDEFAULT == null ? getActionsUri() != null : !ACTIONS_URI_EDEFAULT.equals(getActionsUri());
      case TageditPackage.DOCUMENT_ROOT__ATTR_EDITOR_CLASS:
         return ATTR_EDITOR_CLASS_EDEFAULT == null ? getAttrEditorClass() != null : !ATTR_EDITOR_CLASS_EDEFAULT.equals(getAttrEditorClass());
      case TageditPackage.DOCUMENT_ROOT__BIND_INFO:
         // Contained objects have no default constant, so any non-null value counts as set.
         return getBindInfo() != null;
      case TageditPackage.DOCUMENT_ROOT__CONTEXT_MENU:
         return getContextMenu() != null;
      case TageditPackage.DOCUMENT_ROOT__CUSTOM_TYPE:
         return CUSTOM_TYPE_EDEFAULT == null ? getCustomType() != null : !CUSTOM_TYPE_EDEFAULT.equals(getCustomType());
      case TageditPackage.DOCUMENT_ROOT__DEFAULT_BUNDLE:
         return DEFAULT_BUNDLE_EDEFAULT == null ? getDefaultBundle() != null : !DEFAULT_BUNDLE_EDEFAULT.equals(getDefaultBundle());
      case TageditPackage.DOCUMENT_ROOT__DEFAULT_VALUE:
         return DEFAULT_VALUE_EDEFAULT == null ? getDefaultValue() != null : !DEFAULT_VALUE_EDEFAULT.equals(getDefaultValue());
      case TageditPackage.DOCUMENT_ROOT__DIALOG_INFO:
         return getDialogInfo() != null;
      case TageditPackage.DOCUMENT_ROOT__DISPLAY_NAME:
         return getDisplayName() != null;
      case TageditPackage.DOCUMENT_ROOT__EDITOR_PARAM:
         return getEditorParam() != null;
      case TageditPackage.DOCUMENT_ROOT__FIELD:
         return getField() != null;
      case TageditPackage.DOCUMENT_ROOT__FIELD_GROUP:
         return getFieldGroup() != null;
      case TageditPackage.DOCUMENT_ROOT__HELP_ID:
         return HELP_ID_EDEFAULT == null ? getHelpId() != null : !HELP_ID_EDEFAULT.equals(getHelpId());
      case TageditPackage.DOCUMENT_ROOT__INITIAL_VALUE:
         return getInitialValue() != null;
      case TageditPackage.DOCUMENT_ROOT__NEW_TAG_FILTER:
         return NEW_TAG_FILTER_EDEFAULT == null ? getNewTagFilter() != null : !NEW_TAG_FILTER_EDEFAULT.equals(getNewTagFilter());
      case TageditPackage.DOCUMENT_ROOT__RENDERING_TYPE:
         return RENDERING_TYPE_EDEFAULT == null ? getRenderingType() != null : !RENDERING_TYPE_EDEFAULT.equals(getRenderingType());
      case TageditPackage.DOCUMENT_ROOT__SUBMENU_ID:
         return SUBMENU_ID_EDEFAULT == null ? getSubmenuId() != null : !SUBMENU_ID_EDEFAULT.equals(getSubmenuId());
      case TageditPackage.DOCUMENT_ROOT__TAG_EDIT:
         return getTagEdit() != null;
      case TageditPackage.DOCUMENT_ROOT__WRAP_INSERT:
         return WRAP_INSERT_EDEFAULT == null ? getWrapInsert() != null : !WRAP_INSERT_EDEFAULT.equals(getWrapInsert());
      case TageditPackage.DOCUMENT_ROOT__RADIO_FIELD_GROUP:
         return getRadioFieldGroup() != null;
      }
      // IDs not listed are answered by EObjectImpl.
      return super.eIsSet(featureID);
   }

   @Override
   public String toString() {
      // For a proxy the base string alone is returned, so the feature map is not touched while the
      // object is unresolved.
      if (eIsProxy()) {
         return super.toString();
      }

      StringBuilder result = new StringBuilder(super.toString());
      result.append(" (mixed: "); //$NON-NLS-1$
      // A null field prints as "null". Otherwise the feature map's own string form is printed, and
      // no other feature or map of this root appears in the result.
      result.append(mixed);
      result.append(')');
      return result.toString();
   }

}
