/*
 * Wraps a design-time DataControl as the root node of a data control tree, so it has no parent. It
 * caches the structure object, which it resolves from the data control definition through the
 * manager's structure provider. It also caches a URI prefix built from the manager's element file.
 * Children are built lazily through DataControlObjectTreeBuilder. resetDataControl swaps in a new
 * decorated object and clears the children and the structure so both are computed again from it.
 * The node counts as deleted once the decorated object's element is missing or detached from its
 * parent node.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol;

import java.util.List;

import oracle.adfdt.model.objects.DataControl;
import oracle.binding.meta.DataControlDefinition;
import oracle.binding.meta.StructureDefinition;
import oracle.binding.meta.StructureDefinitionListener;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControl;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructure;
import oracle.eclipse.tools.adf.dtrt.util.BaseDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.BasicDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.DTRTBundleIcon;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvBundle;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.builder.DataControlObjectTreeBuilder;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;

import org.eclipse.core.resources.IResource;

/**
 * IDataControl implementation
 * JDev specific handling
 *
 */
@SuppressWarnings(
{ "rawtypes", "unchecked" })
public final class DTRTDataControl extends DataControlObject<DataControl> implements IDataControl
{
    // Generic data control type descriptor
    private static final BaseDescriptor GENERIC_DATA_CONTROL_TYPE = //
            new BasicDescriptor(Messages.dataControl, null, DTRTBundleIcon.DATA_CONTROL_GENERIC);

    // Cached result of getStructureObject, nulled on dispose and on reset, and resolved again when
    // the cached structure has itself been disposed.
    private IStructure structure;
    // Computed once by getURIPrefix and reused afterwards; neither reset nor dispose clears it.
    private String uriPrefix;

    public DTRTDataControl(DataControl decoratedObject)
    {
        super(decoratedObject);
    }

    @Override
    protected void doDispose()
    {
        // Drop the cached structure before the superclass disposal so this node holds no reference
        // to it afterwards.
        structure = null;
        super.doDispose();
    }

    /*
     * (non-Javadoc)
     * @see oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControl#resetDataControl(java.lang.Object)
     */
    public void resetDataControl(DataControl decoratedObject)
    {
        // Clear the children so that they are recomputed lazily the next time
        // the tree
        // element for this node is expanded
        resetChildren();
        // Clearing the cache makes getStructureObject resolve the structure again from the new
        // decorated object, whose structure definition loads its members again from its class.
        structure = null;
        // The decorated object must be replaced first, so the definition read on the next line,
        // and the structure notified, belong to the new data control.
        setDecoratedObject(decoratedObject);
        DataControlDefinition definition = decoratedObject.getDataControlDefinition();
        // Only a structure that implements StructureDefinitionListener is told of the change; a
        // missing definition skips the notification.
        if (definition != null && definition.getStructure() instanceof StructureDefinitionListener)
            ((StructureDefinitionListener) definition.getStructure()).structureChanged();
    }

    /*
     * (non-Javadoc)
     * @see oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControl#getManager()
     */
    public IDTRTManager getManager()
    {
        // Looked up from the decorated object on every call, never cached; the result can be null,
        // which getURIPrefix and getStructureObject both check.
        return DTRTvUtil.getManager(getDecoratedObject());
    }

    protected final String getURIPrefix()
    {
        // Without a manager the resource is null, and computeURIPrefix is still called with the
        // "oepe-datacontrol" scheme and that null resource.
        if (this.uriPrefix == null)
        {
            IDTRTManager manager = getManager();
            IResource resource = manager != null ? manager.getElementFile(getDecoratedObject()) : null;
            this.uriPrefix = computeURIPrefix("oepe-datacontrol", resource); //$NON-NLS-1$
        }
        return this.uriPrefix;
    }

    /*
     * (non-Javadoc)
     * @see oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlChild#getParent()
     */
    public IDataControlObject getParent()
    {
        // The data control is the root of the tree, so it has no parent node.
        return null;
    }

    /*
     * (non-Javadoc)
     * @see oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControl#getStructureObject()
     */
    public IStructure getStructureObject()
    {

        // Resolve only when nothing usable is cached, and never after this data control is
        // disposed, since doDispose has already nulled the cache.
        if ((structure == null || structure.isDisposed()) && !isDisposed())
        {
            // Clear a disposed structure first, so that a missing manager, definition or failure
            // below yields null rather than a stale object.
            structure = null;

            DataControl decoratedObject = getDecoratedObject();
            if (decoratedObject != null)
            {
                IDTRTManager manager = DTRTvUtil.getManager(decoratedObject);
                if (manager != null)
                {
                    DataControlDefinition dataControlDefinition = decoratedObject.getDataControlDefinition();
                    if (dataControlDefinition != null)
                    {
                        try
                        {
                            StructureDefinition structureDefinition = dataControlDefinition.getStructure();
                            if (structureDefinition != null)
                            {
                                // The structure provider maps the definition to the IStructure
                                // shared with the rest of the model.
                                structure = manager.getStructureProvider().getStructure(structureDefinition);
                            }
                        }
                        catch (Exception e)
                        {
                            // Failures while reading the structure are logged and swallowed, and
                            // the method then returns null.
                            DTRTvBundle.log(e);
                        }
                    }
                }
            }
        }
        return structure;
    }

    /*
     * (non-Javadoc)
     * @see oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject#getId()
     */
    public String getId()
    {
        return getDecoratedObject().getId();
    }

    /**
     * The data control is labelled by its id.
     */
    @Override
    protected String getLabel()
    {
        return getId();
    }

    /*
     * (non-Javadoc)
     * @see oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject#getToolTipText()
     */
    @Override
    protected String getToolTipText()
    {
        return getDecoratedObject().getFullName();
    }

    /*
     * (non-Javadoc)
     * @see oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject#getTypeDescriptor()
     */
    public BaseDescriptor getTypeDescriptor()
    {
        DataControlType dcType = DataControlType.getType(getDecoratedObject());
        // Falls back to the generic descriptor when DataControlType cannot classify the decorated
        // object.
        return dcType != null ? dcType.getDescriptor() : GENERIC_DATA_CONTROL_TYPE;
    }

    /*
     * (non-Javadoc)
     * @see oracle.eclipse.tools.adf.dtrt.object.IModelObject#isDeleted()
     */
    public boolean isDeleted()
    {
        // Because && binds tighter than ||, this is true if the superclass reports deletion, or if
        // the node is not disposed and the decorated object, its element or that element's parent
        // node is missing.
        if (super.isDeleted() || !isDisposed()
                && (getDecoratedObject() == null || getDecoratedObject().getElement() == null || getDecoratedObject().getElement().getParentNode() == null))
        {
            return true;
        }
        return false;
    }

    /*
     * (non-Javadoc)
     * @see oracle.eclipse.tools.adf.dtrt.object.model.AbstractContainer#initializeChildren(java.util.List)
     */
    @Override
    protected void initializeChildren(List<IDataControlChild> children)
    {
        // Called lazily by the container and again after resetChildren; the builder derives the
        // children from this node.
        children.addAll(DataControlObjectTreeBuilder.build(this));
    }

}
