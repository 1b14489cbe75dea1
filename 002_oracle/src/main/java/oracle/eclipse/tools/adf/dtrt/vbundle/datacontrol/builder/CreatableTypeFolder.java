/*
 * A folder node in the data control tree, labeled with a creatable type's full name, whose
 * children are built from the structure definition found under that name. initializeChildren
 * climbs to the owning data control and looks up the definition. It converts the definition
 * through the manager's structure provider and records it as referenced from the data control's
 * structure. DataControlObjectTreeBuilder then produces the child nodes. The URI segment is taken
 * from the creatable type rather than computed from the children as in the base folder.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.builder;

import java.util.List;

import oracle.adfdt.model.objects.CreatableType;
import oracle.binding.meta.StructureDefinition;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControl;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructure;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvBundle;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.DTRTDataControl;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;

final class CreatableTypeFolder extends DataControlChildFolder {
    private CreatableType creatableType;

    public CreatableTypeFolder(final IDataControlObject parent, final CreatableType creatableType) {
        super(parent, creatableType.getFullName());

        // Precondition: the creatable type has a design-time context; this is checked only when
        // assertions are enabled.
        assert (creatableType.getDesigntimeContext() != null);

        this.creatableType = creatableType;
    }

    /**
     * Computes a not yet encoded URI segment from the creatable type.
     *
     * @return the not encoded URI segment.
     */
    @Override
    protected String computeNotEncodedURISegment() {
        return DTRTvUtil.getNotEncodedURISegment(creatableType);
    }

    protected void initializeChildren(final List<IDataControlChild> children) {
        // The label is the type's full name, given to the superclass, and serves here as the
        // structure lookup key.
        String createableType = this.getLabel();

        IDataControl dataControl = DTRTObjectUtil.getDataControl(this.getParent());
        // The cast sits outside the try, so a data control that is not a DTRTDataControl throws
        // here instead of being logged.
        DTRTDataControl dtrtDataControl = (DTRTDataControl) dataControl;
        IDTRTManager manager = dtrtDataControl.getManager();

        IStructure createableTypeStructure;
        // Any failure while finding or converting the structure is logged, and the folder then
        // simply has no children.
        try {
            StructureDefinition beanStructureDefinition = dtrtDataControl.getDecoratedObject()
                    .findStructureDefinition(createableType);

            createableTypeStructure = manager.getStructureProvider().getStructure(beanStructureDefinition);
        } catch (Exception e) {
            DTRTvBundle.log(e);

            createableTypeStructure = null;
        }

        if (createableTypeStructure != null) {
            // Registers the creatable type's structure as referenced by the structure of the data
            // control that owns this folder before the children are built from it.
            manager
                    .getStructureProvider()
                    .handleReferencedStructure(DTRTObjectUtil.getDataControl(this).getStructureObject(),
                            createableTypeStructure);

            DataControlObjectTreeBuilder builder = new DataControlObjectTreeBuilder();
            List<IDataControlChild> list = builder
                    .computeDataControlChildren(this, createableTypeStructure);
            if (!list.isEmpty()) {
                children.addAll(list);
            }
        }
    }
}
