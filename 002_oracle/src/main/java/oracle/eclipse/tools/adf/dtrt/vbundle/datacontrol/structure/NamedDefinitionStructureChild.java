package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure;

import java.util.Set;

import oracle.binding.meta.NamedDefinition;
import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructure;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IOpenable;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvBundle;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IType;

/**
 * Wrapper for {@link NamedDefinition} child (i.e. everything not directly contained in the structure itself but being a
 * bit deeper in the hierarchy.)
 * 
 * @param <T> the wrapped definition type
 */
abstract class NamedDefinitionStructureChild<T extends NamedDefinition> extends NamedDefinitionStructureObject<T>
    implements IStructureChild {
    /**
     * The parent of this object; as this is a structure child this will never be <code>null</code>.
     */
    private IStructureObject parent;

    /**
     * the kind of this object, specifically whether it is intrinsic or extrinsic, the source of any information
     * contained in the documentation declaring it.
     */
    private IStructuredTypeChild.StructuredTypeChildKind kind;

    /**
     * Creates a new structure child for the given named definition.
     * 
     * @param parent the parent of the created adapter. Must not be <code>null</code>.
     * @param namedDefinition the {@link NamedDefinition} wrapped by the new structure object.
     * @param kind whether the child is intrinsic or extrinsic, i.e. the original source of the information it contains.
     *            Must not be <code>null</code>.
     */
    public NamedDefinitionStructureChild(IStructureObject parent, T namedDefinition,
        IStructuredTypeChild.StructuredTypeChildKind kind) {
        // The super call comes first, as Java requires, so the decorator exists before the
        // argument checks run.
        super(namedDefinition);
        if (parent == null) {
            throw new IllegalArgumentException("parent cannot be null");
        }
        if (kind == null) {
            throw new IllegalArgumentException("kind cannot be null");
        }
        this.parent = parent;
        this.kind = kind;
    }

    @Override
    protected void doDispose() {
        // Own references are dropped before the superclass disposes the shared data.
        parent = null;
        kind = null;
        super.doDispose();
    }

    /**
     * @return the parent of this object; as this is a structure child this will never be <code>null</code>.
     */
    @Override
    public final IStructureObject getParent() {
        return this.parent;
    }

    /**
     * @return the kind of this object, specifically whether it is intrinsic or extrinsic, the source of any information
     *         contained in the documentation declaring it.
     */
    @Override
    public final IStructuredTypeChild.StructuredTypeChildKind getKind() {
        return kind;
    }

    @Override
    protected final IJavaElement computeJavaElement() {
        // Only intrinsic children are looked up in the Java type of the root structure. Extrinsic
        // children come from the customization file and have no Java element, so they get null.
        if (getKind() == IStructuredTypeChild.StructuredTypeChildKind.INTRINSIC) {
            IStructure structure = DTRTObjectUtil.getStructure(this);
            if (structure != null) {
                IType type = DTRTUtil.getAdapter(structure, IType.class);
                if (type != null) {
                    try {
                        return computeJavaElement(type);
                    } catch (CoreException e) {
                        DTRTvBundle.log(e);
                    }
                }
            }
        }
        return null;
    }

    protected abstract IJavaElement computeJavaElement(IType type) throws CoreException;

    @Override
    protected final IFile getDeclarationFile() {
        // The declaration file is resolved once per data object; later calls read the cached
        // value, which may be null.
        if (!data.isDeclarationFileSet()) {
            IStructure rootStructure = DTRTObjectUtil.getStructure(this);
            // Extrinsic children are declared in the customization file of the root structure.
            if (getKind() == IStructuredTypeChild.StructuredTypeChildKind.EXTRINSIC) {
                IFile customizationFile = StructureObjectCustomization.getCustomizationFile(rootStructure);
                data.setDeclarationFile(customizationFile);
            } else {
                // Intrinsic children are declared in the resource of the root structure's source,
                // used only when that resource is a file.
                IResource resource = DTRTObjectUtil.getResource(rootStructure.getSource());
                if (resource instanceof IFile) {
                    data.setDeclarationFile((IFile)resource);
                }
            }
            // Marks the lookup as done even when no file was found, so it is not repeated.
            if (!data.isDeclarationFileSet()) {
                data.setDeclarationFile(null);
            }
        }
        return data.getdeclarationFile();
    }

    @Override
    protected void computeOpenables(Set<IOpenable> openables) {
        // The declaration openable is added before the Java one. The set keeps insertion order, so
        // getAdapter(IOpenable.class) returns the declaration openable when one exists.
        if (getDeclarationFile() != null) {
            openables.add(StructureUtil.createDeclarationOpenable(getDeclarationFile()));
        }
        IJavaElement javaElement = getJavaElement();
        if (javaElement != null) {
            openables.add(StructureUtil.createJavaOpenable(javaElement));
        }
    }
}
