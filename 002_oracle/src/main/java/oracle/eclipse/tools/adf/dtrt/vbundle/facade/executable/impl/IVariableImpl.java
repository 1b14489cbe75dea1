/*
 * Models a page definition variable as a leaf node. It reports no children and no usages, and
 * returns null for its data control object, iterator binding, EL metadata and bind type. Its id is
 * its name, and its label falls back to that name when the inherited label is null.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.impl;

import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.el.IELMetadata;
import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeChild;
import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeObject;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionChild;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionObject;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.util.ImageManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ExecutablePackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IVariable;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.DTRTvCommonBundleIcon;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>IVariable</b></em>'.
 *
 */
public class IVariableImpl extends GenericAttrImpl implements IVariable {
    protected IVariableImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return ExecutablePackage.Literals.IVARIABLE;
    }

    @Override
    public List<? extends IPageDefinitionChild> getChildren() {
        return Collections.emptyList();
    }

    @Override
    public ImageManager.IImageData getImageData() {
        return DTRTvCommonBundleIcon.VARIABLE;
    }

    @Override
    public String getLabel() {
        // When the inherited label is null, the name is shown instead, so a variable named
        // "deptId" with no label displays as "deptId".
        String label = super.getLabel();
        if (label == null) {
            label = getName();
        }
        return label;
    }

    @Override
    public IPageDefinitionObject getParent() {
        // The cast requires the parent to be an IPageDefinitionObject. setParent accepts any
        // IStructuredTypeObject, so a parent of another kind makes this getter throw
        // ClassCastException.
        return (IPageDefinitionObject) super.getParent();
    }

    @Override
    public void setParent(IStructuredTypeObject<?> newParent) {
        super.setParent(newParent);
    }

    @Override
    public String getId() {
        // The id is the name itself, so two variables with the same name have equal ids.
        return getName();
    }

    @Override
    public IPageDefinitionChild.BindingObjectType getBindingObjectType() {
        // Variables report the same binding object type as iterator bindings.
        return IPageDefinitionChild.BindingObjectType.ITERATOR_BINDING;
    }

    public IStructuredTypeChild.StructuredTypeChildKind getKind() {
        return IStructuredTypeChild.StructuredTypeChildKind.INTRINSIC;
    }

    @Override
    public IELMetadata getELMetadata() {
        return null;
    }

    public String getBindType() {
        return null;
    }

    @Override
    public IDataControlObject getDataControlObject() {
        return null;
    }

    @Override
    public List<? extends IPageDefinitionChild> collectUsage() {
        return Collections.emptyList();
    }

    @Override
    public IPageDefinitionChild getIteratorBinding() {
        return null;
    }

    /**
     * Declared final so subclasses cannot claim repeated descendants, consistent with getChildren
     * always being empty.
     */
    public final boolean mayHaveRepeatedDescendants() {
        return false;
    }

} //IVariableImpl
