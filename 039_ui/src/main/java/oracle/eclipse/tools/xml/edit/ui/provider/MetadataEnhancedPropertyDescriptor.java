/*
 * Supplies property-sheet labels and categories for an EMF feature by looking up the attribute in
 * TagEdit metadata matched to the edited object's file, EClass and name suffix. getDisplayName and
 * getCategory each resolve the TagEditType, then call getGroup, which scans the field groups of
 * every dialog info and uses getField to find the field whose name equals the feature's
 * extended-metadata name. The group and the field are cached on the instance after the first
 * lookup, and a resolved display name or category is cached as well, so a descriptor keeps
 * answering with what it found for the first object that resolved. When no group lists the
 * attribute, the shared not-found sentinel sends the property to the Messages.Other category.
 */
package oracle.eclipse.tools.xml.edit.ui.provider;

import java.util.Iterator;

import oracle.eclipse.tools.common.util.StringUtil;
import oracle.eclipse.tools.xml.edit.ui.Messages;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.DialogInfoType;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.DisplayNameType;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.FieldGroupType;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.FieldType;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.TagEditType;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.TageditFactory;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.provider.TageditItemProviderAdapterFactory;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.util.TageditAdapterFactory;
import oracle.eclipse.tools.xml.edit.ui.tagedit.TagEditMetaData;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.ExtendedMetaData;
import org.eclipse.emf.edit.provider.AdapterFactoryItemDelegator;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;

/**
 * An extension of the EMF-provided ItemPropertyDescriptor that also takes
 * into account the field group information located in the TagEdit meta data.
 */
public class MetadataEnhancedPropertyDescriptor extends ItemPropertyDescriptor {

    /**
     * Item-provider factory for the TagEdit model, wrapped in a composed factory so the delegator
     * can fetch item providers for TagEdit objects; both are static and shared by every
     * descriptor.
     */
    private static final TageditAdapterFactory TAGEDIT_ADAPTER_FACTORY = new TageditItemProviderAdapterFactory();
    private static final AdapterFactoryItemDelegator TAGEDIT_ITEM_DELEGATOR = new AdapterFactoryItemDelegator(
                                                                                new ComposedAdapterFactory(TAGEDIT_ADAPTER_FACTORY) );

    // Used to signal when a property descriptor does not belong to a FieldGroupType
    private static final FieldGroupType FIELD_GROUP_NOT_FOUND = TageditFactory.eINSTANCE.createFieldGroupType();

    /**
     * Cached result of getGroup: null until the first lookup, then either a real group or
     * FIELD_GROUP_NOT_FOUND, and never reset.
     */
    private FieldGroupType _fieldGroup;
    /**
     * Cached result of getField; once set, getField returns it whatever group it is given.
     */
    private FieldType _field;
    /**
     * Display name passed to the constructor, kept here because the inherited displayName field is
     * cleared below and later overwritten.
     */
    private final String _originalDisplayName;
    private final MetadataEnhancedItemProvider.NameSuffixProvider _nameSuffixProvider;
    private final TagEditMetaData _tagEditMetadata;

    /**
     * @see ItemPropertyDescriptor#ItemPropertyDescriptor( AdapterFactory,
     *      ResourceLocator, String, String, EStructuralFeature, boolean,
     *      boolean, boolean, Object, String , String[])
     */
    public MetadataEnhancedPropertyDescriptor(AdapterFactory adapterFactory,
        ResourceLocator resourceLocator,
        String displayName,
        String description,
        EStructuralFeature feature,
        boolean isSettable,
        boolean multiLine,
        boolean sortChoices,
        Object staticImage,
        String category,
        String[] filterFlags,
        TagEditMetaData tagEditMetadata,
        MetadataEnhancedItemProvider.NameSuffixProvider nameSuffixProvider)
    {
        super(adapterFactory,
            resourceLocator,
            displayName,
            description,
            feature,
            isSettable,
            multiLine,
            sortChoices,
            staticImage,
            category,
            filterFlags);

        _nameSuffixProvider = nameSuffixProvider;
        _tagEditMetadata = tagEditMetadata;
        // The display name is computed lazily in getDisplayName.
        _originalDisplayName = displayName;
        // Clearing the inherited field lets the first getDisplayName call reach the TagEdit
        // lookup; without it the constructor's name would always be returned straight away.
        this.displayName = null;
    }

    /**
     * Iterates over each of the field groups, returning the associated
     * display name, if any.
     */
    @Override
    public String getDisplayName(Object object) {
        // A name produced by a TagEdit lookup is reused for every later object, while a failed
        // lookup leaves the field null, so the lookup runs again on the next call.
        if( displayName != null ) {
            return displayName;
        }

        if( object instanceof EObject ) {
            final EObject eObj = (EObject)object;
            // The TagEdit entry depends on the object's file, its EClass and the suffix from the
            // name-suffix provider, so two objects of one class can map to different entries.
            final TagEditType tagEditType = _tagEditMetadata.getTagEdit(
                TagEditMetadataUtility.INSTANCE.getFile(eObj),
                eObj.eClass(),
                _nameSuffixProvider.getSuffix(eObj) );
            // Field entries are matched against the feature's XML name from extended metadata, not
            // its Java feature name.
            final String attributeName = ExtendedMetaData.INSTANCE.getName(feature);

            if( tagEditType != null && attributeName != null ) {
                final FieldGroupType fieldGroup = getGroup(tagEditType, attributeName);
                if( fieldGroup != null ) {
                    // getGroup has already cached the matching field through getField, so this
                    // returns that field, or null when the group is the sentinel and nothing
                    // matched.
                    final FieldType field = getField(fieldGroup, attributeName);
                    if( field != null ) {
                        final DisplayNameType displayNameType = field.getDisplayName();
                        displayName = TAGEDIT_ITEM_DELEGATOR.getText(displayNameType);
                        // Blank TagEdit text falls back to the constructor's name, and if that is
                        // null, to the field name passed through StringUtil.capitalizeFirstLetter;
                        // _field is non-null here because getField just returned it.
                        if( displayName == null || displayName.length() == 0 ) {
                          if (_originalDisplayName != null) {
                            displayName = _originalDisplayName; }
                          else {
                            displayName = StringUtil.capitalizeFirstLetter(_field.getName()); }
                        }
                      }
                }
            }
        }

        // Whenever no TagEdit text was resolved, the constructor's name is returned.
        return displayName == null ? _originalDisplayName : displayName;
    }

    // ===================================================================================
    // Override to add category grouping support per tagedit.xml
    // ===================================================================================

    @Override
    public String getCategory(Object object) {
        // The inherited category comes from the constructor argument, so a non-null category
        // passed in wins and TagEdit grouping is never consulted; a computed category is also
        // stored here for later calls.
        if( category != null ) {
            return category;
        }
        
        if ( object instanceof EObject ) {
            final EObject eObj = (EObject)object;
            final TagEditType tagEditType =  _tagEditMetadata.getTagEdit(
                TagEditMetadataUtility.INSTANCE.getFile(eObj), eObj.eClass(), _nameSuffixProvider.getSuffix(eObj) );
            if( tagEditType != null ) {
                final String attributeName = ExtendedMetaData.INSTANCE.getName(feature);
                if( attributeName != null ) {
                    final FieldGroupType groupType = getGroup(tagEditType, attributeName);
                    if( groupType != null) {
                        // Identity comparison with the sentinel: an attribute listed in no field
                        // group is filed under Messages.Other.
                        if( groupType == FIELD_GROUP_NOT_FOUND ) {
                            category = Messages.Other;
                        }
                        else {
                            // The group name is localized using the TagEdit entry, the group, the
                            // object and the object's label text from this descriptor's label
                            // provider.
                            category =
                                TagEditMetadataUtility.INSTANCE
                                    .localizeGroupName(tagEditType, groupType, object, getLabelProvider(object)
                                        .getText(object));
                        }
                    }
                }
            }
        }

        return category;
    }

    /**
     * Determines the group of the given property.
     * @param tagEdit The governing tagedit.xml file
     * @param attributeName the name of the attribute
     * @return the group type or {@link #FIELD_GROUP_NOT_FOUND } if no group is
     *         associated with the property.
     */
    private FieldGroupType getGroup(final TagEditType tagEdit,
        final String attributeName) {
        // The group is searched for once per descriptor, and later calls ignore their arguments.
        if( _fieldGroup != null ) {
            return _fieldGroup;
        }

        // The sentinel is stored before the search so that a miss leaves it cached rather than
        // null and the search is not repeated.
        _fieldGroup = FIELD_GROUP_NOT_FOUND;

        final Iterator<DialogInfoType> dialogInfo = tagEdit.getDialogInfo().iterator();
        // The label lets the first match end both loops, so the earliest dialog info and group in
        // document order win when an attribute appears more than once.
        dialogLoop:
        while( dialogInfo.hasNext() ) {
            final DialogInfoType next = dialogInfo.next();
            final Iterator<FieldGroupType> fieldGroupIter = next.getFieldGroup().iterator();
            while( fieldGroupIter.hasNext() ) {
                final FieldGroupType fieldGroupType = fieldGroupIter.next();
                final FieldType field = getField(fieldGroupType, attributeName);
                if( field != null ) {
                    _fieldGroup = fieldGroupType;
                    break dialogLoop;
                }
            } // end while field group
        } // end while dialog

        return _fieldGroup;
    }

    private FieldType getField(final FieldGroupType fieldGroup,
        final String attributeName) {
        // The search runs only until a field is cached; names are compared case-sensitively, and
        // the first matching entry in the group is kept.
        if( _field == null ) {
            final Iterator<FieldType> iterator = fieldGroup.getField().iterator();
            while( iterator.hasNext() ) {
                FieldType field = iterator.next();
                if( attributeName.equals(field.getName()) ) {
                    _field = field;
                    break;
                }
            }
        }

        return _field;
    }
}
