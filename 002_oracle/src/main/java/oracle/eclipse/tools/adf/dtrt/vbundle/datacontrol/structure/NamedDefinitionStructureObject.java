package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure;

import java.util.LinkedHashSet;
import java.util.Set;

import oracle.binding.meta.NamedDefinition;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureObject;
import oracle.eclipse.tools.adf.dtrt.util.BaseDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.IOpenable;
import oracle.eclipse.tools.adf.dtrt.util.ImageManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvBundle;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.BaseObjectDecorator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.osgi.util.NLS;

/**
 * Base class for all adapters simply wrapping a single instance of type T extends NamedDefinition.
 * 
 * @param <T> the wrapped definition type
 */
abstract class NamedDefinitionStructureObject<T extends NamedDefinition> extends BaseObjectDecorator<T> implements
    IStructureObject {

    /**
     * injected data of this instance.
     */
    protected NamedDefinitionStructureObjectData data;

    /**
     * Constructor, this class decorates <code>nd</code>.
     * 
     * @param nd the decorated {@link NamedDefinition}
     */
    public NamedDefinitionStructureObject(T nd) {
        super(nd);
    }

    /**
     * Must be called by subclass in all leaf constructors after having called super().
     */
    protected final void initialize() {
        this.data = createData();
        assert data != null;
    }

    public StructureProvider getStructureProvider() {
        return StructureUtil.getStructureProvider(this);
    }

    /**
     * Creates the object's data.
     */
    protected NamedDefinitionStructureObjectData createData() {
        // The data object comes from the structure provider rather than being created here.
        return getStructureProvider().getNameDefinitionStructureObjectData(this);
    }

    @Override
    protected void doDispose() {
        // After dispose, data is null and the cached getters must not be called.
        data = null;
        super.doDispose();
    }

    public final boolean mayHaveRepeatedDescendants() {
        return false;
    }

    protected final BaseDescriptor createDescriptor() {
        return StructureUtil.getDescriptor(getLabel(), getToolTipText(), getImageData());
    }

    protected String computeNotEncodedURISegment() {
        return NamedDefinitionKey.computeNotEncodedURISegment((NamedDefinition)getDecoratedObject());
    }

    public final StructureObjectType getStructureObjectType() {
        // Each cached getter computes its value once and records it in data, including a null
        // result.
        if (!data.isStructureObjectTypeSet()) {
            data.setStructureObjectType(StructureObjectType.getStructureObjectType((NamedDefinition)getDecoratedObject()));
        }
        return data.getStructureObjectType();
    }

    @Override
    public final BaseDescriptor getTypeDescriptor() {
        if (!data.isTypeDescriptorSet()) {
            StructureObjectType structureObjectType = getStructureObjectType();
            if (structureObjectType != null) {
                data.setTypeDescriptor(structureObjectType.getDescriptor());
            } else {
                // When no structure object type is known, the fallback descriptor names this class
                // in the unknown-type message.
                data.setTypeDescriptor(StructureUtil.getDescriptor(NLS.bind(Messages.unknownType, getClass()
                    .getSimpleName()), null, null));
            }
        }
        return data.getTypeDescriptor();
    }

    public final IDescriptor getSourceTypeDescriptor() {
        if (!data.isSourceTypeDescriptorSet()) {
            String label = computeSourceTypeDescriptorLabel();
            data.setSourceTypeDescriptor(StructureUtil.getDescriptor(label, null, null));
        }
        return data.getSourceTypeDescriptor();
    }

    protected abstract String computeSourceTypeDescriptorLabel();

    @Override
    public final String getId() {
        if (!data.isIdSet()) {
            String name = ((NamedDefinition)getDecoratedObject()).getName();
            // A missing name is replaced only for the return value of a constructor, which takes
            // its label. In every other case the id stays null.
            if (name == null) {
                if ((getStructureObjectType() == StructureObjectType.OPERATION_RETURN)
                    && ((StructureObjectType.getStructureObjectType(getParent()) == StructureObjectType.CONSTRUCTOR))) {
                    name = DTRTUtil.getLabel(this);
                }
            }
            data.setId(name);
        }
        return data.getId();
    }

    @Override
    protected final String getLabel() {
        if (!data.isLabelSet()) {
            // A "DTRT_StructureObject_Label" property on the definition overrides the computed
            // label.
            String label = (String)((NamedDefinition)getDecoratedObject())
                .getProperty("DTRT_StructureObject_Label");
            if (label == null) {
                label = doComputeLabel();
            }
            data.setLabel(label);
        }
        return data.getLabel();
    }

    /**
     * If the decorated object has no property "DTRT_StructureObject_Label" then this method is called to compute the
     * object's label.
     * 
     * @return the label; by default it is the name of the decorated definition
     */
    protected String doComputeLabel() {
        return ((NamedDefinition)getDecoratedObject()).getName();
    }

    /**
     * By default this returns image data of this' {@link NamedDefinitionStructureObject#getStructureObjectType()} if
     * non-null. This method may be overridden by subclasses.
     */
    protected ImageManager.IImageData getImageData() {
        if (!data.isImageDataSet()) {
            StructureObjectType structureObjectType = getStructureObjectType();
            data.setImageData(structureObjectType != null ? structureObjectType.getImageData() : null);
        }
        return data.getImageData();
    }

    @Override
    protected final int getCompareCategory() {
        if (!data.isCompareCategorySet()) {
            data.setCompareCategory(computeCompareCategory());
        }
        return data.getCompareCategory();
    }

    protected int computeCompareCategory() {
        // This relies on getStructureObjectType() returning non-null for the decorated definition.
        return getStructureObjectType().getCompareCategory();
    }

    @Override
    public final Object getAdapter(Class adapter) {
        // Disposed objects and null adapters go straight to the superclass.
        if ((!isDisposed()) && (adapter != null)) {
            if (IJavaElement.class.isAssignableFrom(adapter)) {
                IJavaElement result = getJavaElement();
                // A Java element is returned only if it is an instance of the exact adapter
                // subtype that was asked for.
                return result != null && adapter.isInstance(result) ? result : null;
            }
            if (adapter == IOpenable.class) {
                IOpenable[] openables = getOpenables();
                // An empty openable list yields null rather than an empty result.
                return openables.length > 0 ? openables[0] : null;
            }
            if (adapter == IOpenable[].class) {
                IOpenable[] openables = getOpenables();
                return openables.length > 0 ? openables : null;
            }
        }
        return super.getAdapter(adapter);
    }

    public final IJavaElement getJavaElement() {
        if (!data.isJavaElementSet()) {
            try {
                data.setJavaElement(computeJavaElement());
            } catch (CoreException e) {
                DTRTvBundle.log(e);
            }
        }
        return data.getJavaElement();
    }

    /**
     * For updating the Set of IOpenable elements
     * 
     * @return the data's Set of IOpenable elements
     */
    protected final Set<IOpenable> getOpenableSet() {
        return data.getOpenables();
    }

    protected abstract IJavaElement computeJavaElement() throws CoreException;

    protected abstract IFile getDeclarationFile();

    public final IOpenable[] getOpenables() {
        if (!data.isOpenablesSet()) {
            // computeOpenables runs only once, on a fresh set, and a copy of that set is cached.
            Set<IOpenable> openables = new LinkedHashSet<IOpenable>(5);
            computeOpenables(openables);
            data.setOpenables(new LinkedHashSet<IOpenable>(openables));
        }
        // adjustOpenables runs on every call against the cached set itself, so its changes persist
        // across calls.
        adjustOpenables(data.getOpenables());
        return data.getOpenables().toArray(new IOpenable[data.getOpenables().size()]);
    }

    /**
     * This method may be overridden by subclasses in order to influence the underlying set of cached openables. It is
     * called with the cached set on every call of {@link #getOpenables()}.
     */
    protected void adjustOpenables(Set<IOpenable> openables) {
    };

    /**
     * Fill the Set with IOpenable objects
     * 
     * @param openables the set to fill
     */
    protected abstract void computeOpenables(Set<IOpenable> openables);

    @Override
    public final boolean isCustomized() {
        // Counts as customized only when a customization exists and is not empty.
        if ((getCustomization() == null) || (getCustomization().isEmpty())) {
            return false;
        }
        return true;
    }

    /**
     * Gets customization (if any)
     */
    protected abstract StructureObjectCustomization getCustomization();

}
