/*
 * Represents one non-container member of a data control structure, such as an attribute, accessor,
 * operation or parameter, as a tree node. A node can start from an IStructureChild passed to
 * setStructureObject. In that case its NamedDefinition is derived on the first getDecoratedObject
 * call. It can also start from a decorated NamedDefinition. In that case the structure child is
 * resolved through the enclosing DataControlImpl's manager. Descriptors and the icon are taken
 * from the structure child. Children are either supplied once through setChildren or built on
 * first request. Sorting gives attributes, accessors and operations fixed categories and keeps
 * parameters in their parent's order.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.impl;

import oracle.binding.meta.Definition;
import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeChild;
import java.util.Collection;
import java.util.List;

import oracle.binding.meta.NamedDefinition;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControl;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureChild;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.ImageManager;
import oracle.eclipse.tools.adf.dtrt.util.ObjectList;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.builder.DataControlObjectTreeBuilder;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.StructureObjectType;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.StructureUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ExecutablePackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IDataControlStructureObject;

import org.eclipse.emf.ecore.EClass;

public class IDataControlStructureObjectImpl extends IBaseObjectImpl implements IDataControlStructureObject {

    // **********************************
    // Member variables
    // **********************************
  
    private IStructureChild                structureObject;
    /**
     * Either set once by setChildren or built by getChildren; dispose disposes and clears it.
     */
    private ObjectList<IDataControlChild>  children;

    // *************************************
    // Constructor
    // *************************************
  
    protected IDataControlStructureObjectImpl() {
        // do nothing
    }

    @Override
    public void dispose() {
        if (children != null) {
            DTRTUtil.dispose(children);
            children.clear();
            children = null;
          }
            
          structureObject = null;
          super.dispose();
        }    

    // ***************************************
    // Methods overridden from EObjectImpl
    // ***************************************
  
    @Override
    protected EClass eStaticClass() {
      return ExecutablePackage.Literals.IDATA_CONTROL_STRUCTURE_OBJECT;
    }

    @Override
    public IDataControlObject getParent() {
        return (IDataControlObject)super.getParent();
    }
  
    // ***************************************
    // Other methods
    // ***************************************

    @Override
    public void setStructureObject(IStructureChild structureObject) {
        
        // Nulls and CONTAINER-kind children are rejected only by assertions, so with assertions
        // disabled neither is checked.
        assert structureObject != null;
        assert structureObject.getKind() != IStructuredTypeChild.StructuredTypeChildKind.CONTAINER;
        this.structureObject = structureObject;
    }

    @Override
    public IStructureChild getStructureObject() {
        
        if (structureObject == null) {
            // Only a DataControlImpl offers getManager; for any other data control, or none, the
            // field stays null and the lookup is repeated on the next call.
            IDataControl dataControl = DTRTObjectUtil.getDataControl(this);
            if (dataControl instanceof DataControlImpl) {
                DataControlImpl dataControlImpl = (DataControlImpl)dataControl;
                structureObject = dataControlImpl.getManager().getStructureProvider().getStructureChild(getDecoratedObject()); 
            }
        }
        
        return structureObject;
    }

    @Override
    public final NamedDefinition getDecoratedObject() {
        
        // After dispose this returns null, so getId and getFullName, which dereference it without
        // a check, would throw.
        if (basicIsDisposed())
            return null;

        // Used when the node was created from a structure child and has no decorated definition
        // yet; the derived definition is stored so it is computed only once.
        if (super.getDecoratedObject() == null && structureObject != null) {
            setDecoratedObject(StructureUtil.toNamedDefinition(structureObject));
            assert super.getDecoratedObject() != null : structureObject;
        }
        
        return (NamedDefinition)super.getDecoratedObject();
    }

    @Override
    public String getId() {
        return getDecoratedObject().getName();
    }

    @Override
    public String getFullName() {
        return getDecoratedObject().getFullName();
    }

    @Override
    public final IDescriptor getDescriptor() {
        // A node without a resolvable structure child has no descriptor.
        return getStructureObject() != null ? getStructureObject().getDescriptor() : null;
    }

    @Override
    public IDescriptor getTypeDescriptor() {
        return getStructureObject() != null ? getStructureObject().getTypeDescriptor() : null;
    }

    @Override
    public ImageManager.IImageData getImageData() {
        return  DTRTUtil.getAdapter(getStructureObject(), ImageManager.IImageData.class);
    }

    @Override
    protected int getCompareCategory() {
        
        NamedDefinition namedDefinition = getDecoratedObject();
        int value;
        // Fixed categories for definition types 30, 40 and 60
        switch (namedDefinition.getDefinitionType()) {
        case Definition.TYPE_ATTRIBUTE:
            value = 99;
            break;
        case Definition.TYPE_ACCESSOR:
            value = 98;
            break;
        case Definition.TYPE_OPERATION:
            value = 97;
            break;
        default:
            value = super.getCompareCategory();
            break;
        }

        return value;
    }

    @Override
    protected int compareToSameCategoryObject(IObject object) {
        
        assert object != null;

        // Parameters keep the order in which they appear among the children of their parent
        
        if (object instanceof IDataControlStructureObjectImpl) {
            if (StructureObjectType.getStructureObjectType(getStructureObject()) == StructureObjectType.PARAMETER) {
                IStructureChild otherStructureChild = ((IDataControlStructureObjectImpl)object).getStructureObject();
                if (StructureObjectType.getStructureObjectType(otherStructureChild) == StructureObjectType.PARAMETER) {
                    // Positions come from each child's own parent list. Example: parameters at
                    // indexes 0 and 2 give -2, so the first sorts ahead. If either index is not
                    // found, the inherited comparison is used.
                    int i1 = getStructureObject().getParent().getChildren().indexOf(getStructureObject());
                    if (i1 >= 0) {
                        int i2 = otherStructureChild.getParent().getChildren().indexOf(otherStructureChild);
                        if (i2 >= 0)
                            return (i1 - i2);
                    }
                }
            }
        }
            
        return super.compareToSameCategoryObject(object);
    }

    // ***************************************
    // Methods implementing IDataControlStructureObject
    // ***************************************

    @Override
    public void setChildren(Collection<? extends IDataControlChild> children) {
        
        // Must be called before anything reads the children; a prior getChildren call builds the
        // list and makes this throw.
        if (this.children != null)
            throw new IllegalStateException("Cannot set an initialized list of children");
        
        // The collection is passed through raw types, so its element type is not checked here.
        this.children = new ObjectList((Collection) children);
    }

    @Override
    public List<? extends IDataControlChild> getChildren() {
        if (children == null) {
            children = new ObjectList<IDataControlChild>(DataControlObjectTreeBuilder.build(this));
        }
        
        return children.getUnmodifiableView();
    }
  
    /**
     * The kind of the structure child the object stands for.
     */
    public IStructuredTypeChild.StructuredTypeChildKind getKind() {
        // The kind is computed from the structure child on each call, so it reflects whatever
        // getStructureObject currently resolves.
        return IStructuredTypeChild.StructuredTypeChildKind.getKind(getStructureObject());
    }
}
