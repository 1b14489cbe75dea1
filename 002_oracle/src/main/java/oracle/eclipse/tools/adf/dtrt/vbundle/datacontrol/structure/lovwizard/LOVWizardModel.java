/*
 * Holds the state of the LOV wizard: an editable copy of the LOV, the chosen source accessor and
 * optional accessor attribute, and two ordered lists of display attributes. setSource writes the
 * source into the copy and rebuilds both lists from the attributes reachable through that source.
 * Callers then edit the checked list, and updateLOV copies it back into the LOV's display
 * attribute names. hasChange compares the copy against the LOV passed in, and dispose drops the
 * references.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.lovwizard;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructure;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureChild;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDisposable;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.StructureObjectCustomization;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.StructureObjectCustomization.EditableLOV;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.StructureObjectCustomization.LOV;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.StructureObjectType;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.StructureUtil;

/**
 * Model of the LOV wizard. It works on a copy of the given LOV, so the initial LOV is left untouched.
 */
class LOVWizardModel implements IDisposable {

    private IStructureChild structureChild;
    private LOV initialLOV; // initial LOV (may be null)
    /**
     * Working copy that all setters write to; its display attribute names follow the checked list
     * only once updateLOV runs.
     */
    private EditableLOV lov;
    private StructureObjectCustomization customization;
    private IStructureChild sourceAccessor; // the source accessor
    private IStructureChild sourceAccessorAttribute; // an attribute of the source accessor, only set together with it
    /**
     * Checked attributes in the order of the LOV's display names; updateLOV writes their ids back
     * in this order.
     */
    private List<IStructureChild> checkedDisplayAttributes; // List because order is important
    /**
     * Every attribute of the current source, with the checked ones moved to the front.
     */
    private List<IStructureChild> availableDisplayAttributes; // List because order is important

    public LOVWizardModel(IStructureChild structureChild, LOV lov, StructureObjectCustomization customization) {
        super();
        this.structureChild = structureChild;
        this.customization = customization;
        this.initialLOV = lov;
        // Edits go to this copy, so hasChange can later compare it with initialLOV.
        this.lov = EditableLOV.createCopy(lov);
        // A copy without a name gets one derived from the structure child's id.
        if (this.lov.getName() == null) {
            // set default LOV name
            this.lov.setName(customization.computeLOVName(structureChild.getId()));
        }
    }

    @Override
    public void dispose() {
        // The list getters recreate empty lists on demand, but lov and customization stay null, so
        // setSource and updateLOV must not be called after dispose.
        this.structureChild = null;
        this.lov = null;
        this.customization = null;
        this.sourceAccessor = null;
        this.sourceAccessorAttribute = null;
        if (this.checkedDisplayAttributes != null) {
            this.checkedDisplayAttributes.clear();
            this.checkedDisplayAttributes = null;
        }
        if (this.availableDisplayAttributes != null) {
            this.availableDisplayAttributes.clear();
            this.availableDisplayAttributes = null;
        }
    }

    public IStructureChild getStructureChild() {
        return this.structureChild;
    }

    public boolean isNewLOV() {
        if (this.initialLOV == null) {
            return true;
        } else {
            return false;
        }
    }

    public EditableLOV getLOV() {
        return this.lov;
    }

    public boolean hasChange() {
        // Checked attributes only count here once updateLOV has copied them into the working LOV.
        return !LOV.areIdentical(this.initialLOV, this.lov);
    }

    public StructureObjectCustomization getCustomization() {
        return this.customization;
    }

    public void setSource(IStructureChild sourceAccessor, IStructureChild sourceAccessorAttribute) {
        // An attribute may only be given together with its accessor; both may be null to clear the
        // source.
        assert (sourceAccessor != null || sourceAccessorAttribute == null) : sourceAccessor + " - " + //$NON-NLS-1$
        sourceAccessorAttribute;
        String sourceAccessorId = sourceAccessor != null ? sourceAccessor.getId() : null;
        this.lov.setViewInstanceName(sourceAccessorId);
        // Reuse previous accessor name if original LOV has same source accessor, else compute
        if (this.initialLOV != null && DTRTUtil.equals(this.lov.getViewInstanceName(), this.initialLOV.getViewInstanceName())) {
            this.lov.setViewAccessorName(this.initialLOV.getViewAccessorName());
        } else {
            this.lov.setViewAccessorName(this.customization.computeViewAccessorName(sourceAccessorId));
        }
        this.sourceAccessor = sourceAccessor;

        this.lov.setListAttributeName(sourceAccessorAttribute != null ? sourceAccessorAttribute.getId() : null);
        this.sourceAccessorAttribute = sourceAccessorAttribute;
        // Runs last because getAllAccessorAttributes reads both source fields through getSource;
        // run earlier, it would list the attributes of the previous source.
        resetAllDisplayAttributes();
    }

    public IStructureChild getSource() {
        // The attribute, when set, takes precedence, so getAllAccessorAttributes checks the type
        // of the more specific choice.
        return this.sourceAccessorAttribute != null ? this.sourceAccessorAttribute : this.sourceAccessor;
    }

    public IStructureChild getSourceAccessor() {
        return this.sourceAccessor;
    }

    public IStructureChild getSourceAccessorAttribute() {
        return this.sourceAccessorAttribute;
    }

    private void resetAllDisplayAttributes() {
        getCheckedDisplayAttributes().clear();
        getAvailableDisplayAttributes().clear();

        // Starts from the sorted attributes of the source; when there are none, both lists stay
        // empty.
        getAvailableDisplayAttributes().addAll(getAllAccessorAttributes());

        if (getAvailableDisplayAttributes().isEmpty()) {
            return;
        }

        List<? extends String> displayNames = getLOV().getDisplayAttributeNames();

        if (displayNames.isEmpty()) {
            return;
        }
        int index = 0;
        // For names [c, a] and available [a, b, c, d]: c moves to index 0, giving [c, a, b, d];
        // then a moves to index 1, leaving that list, and checked becomes [c, a]. Names with no
        // matching id are skipped and do not advance index.
        for (String displayName : displayNames) {
            for (int i = 0; i < getAvailableDisplayAttributes().size(); i++) {
                if (displayName.equals(getAvailableDisplayAttributes().get(i).getId())) {
                    IStructureChild attribute = getAvailableDisplayAttributes().remove(i);
                    // move checked attribute to top of list
                    getAvailableDisplayAttributes().add(index++, attribute);
                    getCheckedDisplayAttributes().add(attribute);
                    break;
                }
            }
        }
    }

    public List<IStructureChild> getCheckedDisplayAttributes() {
        // Created lazily and returned live, so callers change the selection by editing this list
        // directly.
        if (this.checkedDisplayAttributes == null) {
            this.checkedDisplayAttributes = new LinkedList<IStructureChild>();
        }
        return this.checkedDisplayAttributes;
    }

    public List<IStructureChild> getAvailableDisplayAttributes() {
        if (this.availableDisplayAttributes == null) {
            this.availableDisplayAttributes = new LinkedList<IStructureChild>();
        }
        return this.availableDisplayAttributes;
    }

    public void updateLOV() {
        // Replaces rather than merges, so an unchecked attribute loses its name in the LOV.
        getLOV().getModifiableDisplayAttributeNames().clear();
        for (IStructureChild a : getCheckedDisplayAttributes()) {
            getLOV().getModifiableDisplayAttributeNames().add(a.getId());
        }
    }

    public List<IStructureChild> getAllAccessorAttributes() {
        // Attributes are found only when the edited child is an accessor and the source is also an
        // accessor; any other case returns a new empty list.
        if (StructureObjectType.getStructureObjectType(this.structureChild) != StructureObjectType.ACCESSOR) {
            return new LinkedList<IStructureChild>();
        }
        if (StructureObjectType.getStructureObjectType(getSource()) != StructureObjectType.ACCESSOR) {
            return new LinkedList<IStructureChild>();
        }

        List<IStructureChild> attributes = new LinkedList<IStructureChild>();
        // 1. find all attributes possessed by model to display
        IStructureChild source = getSource();
        // Attributes from all referenced structures go into one list, built anew on each call.
        for (IStructure referencedStructure : source.getReferencedStructures()) {
            attributes.addAll(StructureUtil.findChildren(referencedStructure, StructureObjectType.ATTRIBUTE));
        }

        // 2. Sort this list
        Collections.sort(attributes, DTRTUtil.COMPARATOR);
        return attributes;
    }
}
