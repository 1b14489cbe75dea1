/*
 * Represents a non-root node of the data control tree, pairing one IStructureChild with the
 * NamedDefinition derived from it and linking back to its parent node. Id, kind and descriptors
 * are delegated to the structure child, and each returns null once disposal has cleared it.
 * Sorting gives attributes, accessors and operations fixed categories. Parameters are ordered by
 * their position in their parent's child list, so method arguments keep their declared order.
 * Children are built lazily by DataControlObjectTreeBuilder, as for the root data control.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol;

import java.util.List;

import oracle.binding.meta.Definition;
import oracle.binding.meta.NamedDefinition;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureChild;
import oracle.eclipse.tools.adf.dtrt.util.BaseDescriptor;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.builder.DataControlObjectTreeBuilder;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.StructureObjectType;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.StructureUtil;

/**
 * IDataControlChild implementation
 *
 */
public final class DataControlChild extends DataControlObject<NamedDefinition> implements IDataControlChild
{
    /**
     * Owning node, either the data control or another child; null after dispose.
     */
    private IDataControlObject parent;
    private IStructureChild structureChild;

    public DataControlChild(IDataControlObject parent, IStructureChild structureChild)
    {
        // The super call must come first, so the definition is derived before the asserts run, and
        // a null structureChild reaches StructureUtil.toNamedDefinition before it can be caught.
        super(StructureUtil.toNamedDefinition(structureChild));
        assert parent != null;
        assert structureChild != null;

        this.parent = parent;
        this.structureChild = structureChild;
    }

    /*
     * (non-Javadoc)
     * @see oracle.eclipse.tools.adf.dtrt.vbundle.AbstractAdaptable#doDispose()
     */
    @Override
    protected void doDispose()
    {
        // Clearing these makes getId, getKind and the descriptor methods return null once
        // disposed.
        this.parent = null;
        this.structureChild = null;
        super.doDispose();
    }

    protected String computeNotEncodedURISegment()
    {
        // Built from the decorated named definition; the segment returned here is not yet encoded.
        return DTRTvUtil.getNotEncodedURISegment(getDecoratedObject());
    }

    /*
     * (non-Javadoc)
     * @see oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlChild#getParent()
     */
    public IDataControlObject getParent()
    {
        return parent;
    }

    /*
     * (non-Javadoc)
     * @see oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlChild#getStructureObject()
     */
    public IStructureChild getStructureObject()
    {
        return structureChild;
    }

    protected BaseDescriptor createDescriptor()
    {
        // Adapts the structure child's descriptor to a BaseDescriptor, or returns null after
        // dispose.
        return getStructureObject() != null ? BaseDescriptor.asBaseDescriptor(getStructureObject().getDescriptor())
                : null;
    }

    /*
     * (non-Javadoc)
     * @see oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureChild#getId()
     */
    public String getId()
    {
        return getStructureObject() != null ? getStructureObject().getId() : null;
    }

    /*
     * (non-Javadoc)
     * @see oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeChild#getKind()
     */
    public IStructuredTypeChild.StructuredTypeChildKind getKind()
    {
        return getStructureObject() != null ? getStructureObject().getKind() : null;
    }

    /*
     * (non-Javadoc)
     * @see oracle.eclipse.tools.adf.dtrt.object.IModelObject#getTypeDescriptor()
     */
    public BaseDescriptor getTypeDescriptor()
    {
        // Same adaptation as createDescriptor, applied to the type descriptor instead.
        return getStructureObject() != null ? BaseDescriptor.asBaseDescriptor(getStructureObject().getTypeDescriptor())
                : null;
    }

    @Override
    protected int getCompareCategory()
    {
        int category;
        NamedDefinition namedDefinition = getDecoratedObject();
        // Specific definition types get fixed categories
        switch (namedDefinition.getDefinitionType())
        {
        case Definition.TYPE_ATTRIBUTE:
            // Attribute 99, accessor 98 and operation 97; any other definition type keeps the
            // superclass category.
            category = 99;
            break;
        case Definition.TYPE_ACCESSOR:
            category = 98;
            break;
        case Definition.TYPE_OPERATION:
            category = 97;
            break;
        default:
            category = super.getCompareCategory();
        }
        return category;
    }

    @Override
    protected int compareToSameCategoryObject(IObject object)
    {
        assert object != null;

        // Index ordering applies only when both objects are parameters; any other pair falls
        // through to the superclass comparison.
        if (object instanceof DataControlChild
                && StructureObjectType.getStructureObjectType(getStructureObject()) == StructureObjectType.PARAMETER)
        {
            IStructureChild thatChild = ((DataControlChild) object).getStructureObject();
            if (StructureObjectType.getStructureObjectType(thatChild) == StructureObjectType.PARAMETER)
            {
                // indexOf returns -1 when the child is not in its parent's list, which skips the
                // index ordering.
                int thisParamIndex = getStructureObject().getParent().getChildren().indexOf(getStructureObject());
                if (thisParamIndex >= 0)
                {
                    int thatParamIndex = thatChild.getParent().getChildren().indexOf(thatChild);
                    // Example: a parameter at index 2 compared with one at index 0 gives 2, so it
                    // sorts after it; both indices are non-negative, so the subtraction cannot
                    // overflow.
                    if (thatParamIndex >= 0)
                    {
                        // return the difference as the result -
                        // hence keep arguments order for the right result
                        return thisParamIndex - thatParamIndex;
                    }
                }
            }
        }

        // Used for non-parameters, mixed pairs, and parameters missing from their parent's list.
        return super.compareToSameCategoryObject(object);
    }

    /*
     * (non-Javadoc)
     * @see oracle.eclipse.tools.adf.dtrt.object.model.AbstractContainer#initializeChildren(java.util.List)
     */
    @Override
    protected void initializeChildren(List<IDataControlChild> children)
    {
        // Built lazily from this node the first time its children are requested.
        children.addAll(DataControlObjectTreeBuilder.build(this));
    }
}
