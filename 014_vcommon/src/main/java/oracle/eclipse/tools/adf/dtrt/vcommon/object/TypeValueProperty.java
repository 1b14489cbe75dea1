/*
 * Maps a type name stored on a model object to and from TypeValue objects, and validates the
 * chosen type. The abstract hooks supply the object's Java project, the stored name, the expected
 * element kind and supertype, and how names are looked up. Reading gives a resolved TypeValue when
 * the name is found in the project, or an unresolved one that keeps the name. Writing stores only
 * the fully qualified name of a resolved type. Validation adds error statuses to the given
 * MultiStatus instead of throwing.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.object;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.context.command.IContextCommand;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.DescribableResource;
import oracle.eclipse.tools.adf.dtrt.vcommon.DTRTvCommonBundle;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.osgi.util.NLS;

/**
 * A property that represents references to types.
 */
public abstract class TypeValueProperty<O extends IObject> extends BaseObjectProperty<O> {

    public TypeValueProperty(String tag) {
        super(tag);
    }
    
    /**
     * Returns TypeValue.class as the type of values of this property.
     * 
     * @return TypeValue.class
     */
    @Override
    public final Class<TypeValue> getType() {
        return TypeValue.class;
    }
    
    @Override
    protected final void validateValue(
            MultiStatus multiStatus, IOEPEContext context, IObject object, Object value) throws Exception {
        super.validateValue(multiStatus, context, object, value);
        // Checks run only when the subclass allows it, the object is of this property's object
        // type, the value is a TypeValue and it is not the default value; otherwise only the
        // superclass checks apply.
        if (this.shouldValidateType(context, object) &&
            this.getObjectType().isInstance(object) && value instanceof TypeValue && !isDefaultValue(context, object, value)) {
            final TypeValue typeValue = (TypeValue)value;
            // A value read from a name that was never found reports the name as missing, and no
            // other checks run.
            if (typeValue.getType() == null && typeValue.getClassName() != null) {
                multiStatus.add(
                    DTRTUtil.createErrorStatus(NLS.bind(Messages.missingType, typeValue.getClassName())));
            } else {
                @SuppressWarnings("unchecked")
                O castedObject = this.getObjectType().cast(object);
                // The type is looked up again by its fully qualified name in the object's own
                // project; any exception from the lookup counts as not found.
                final String className = typeValue.getType().getFullyQualifiedName();
                final IJavaProject javaProject = getJavaProject(context, castedObject);
                IType type = null;
                try {
                    type = getType(context, castedObject, javaProject, className);
                } catch (Exception ex) {
                    type = null;
                }
                if (type == null) {
                    multiStatus.add(
                        DTRTUtil.createErrorStatus(NLS.bind(Messages.unresolvableType, className)));
                } else {
                    // The supertype check is skipped when the subclass gives no supertype name, so
                    // an empty name means no constraint.
                    final String superType = getSuperTypeName(context, castedObject);
                    if (!DTRTUtil.isEmpty(superType) && !isSuperType(context, castedObject, superType, type)) {
                        multiStatus.add(
                            DTRTUtil.createErrorStatus(
                                NLS.bind(Messages.notSubType, className, superType)));
                    }
                    if (this.typeMustBeInJavaProject(context, castedObject)) {
                        // Compares the Eclipse projects, not the Java projects, of the object and
                        // of the resolved type, so a type reached only through the classpath fails
                        // this check.
                        if (!DTRTUtil.equals(
                                javaProject.getProject(), type.getJavaProject().getProject())) {
                            multiStatus.add(
                                DTRTUtil.createErrorStatus(
                                    NLS.bind(
                                        Messages.typeNotInProject, className,
                                        DescribableResource.toString(javaProject.getProject()))));
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Hook that lets a subclass turn off type validation for some objects; by default it is always
     * on.
     */
    protected boolean shouldValidateType(IOEPEContext context, IObject object) {
        return true;
    }
    
    /**
     * Hooks supplied by a subclass: whether the type must be declared in the object's own project,
     * the subtype test, the object's project, name lookup and the required supertype name.
     */
    protected abstract boolean typeMustBeInJavaProject(IOEPEContext context, O object);
    protected abstract boolean isSuperType(IOEPEContext context, O object, String superTypeName, IType type) throws CoreException;
    protected abstract IJavaProject getJavaProject(IOEPEContext context, O object);
    protected abstract IType getType(IOEPEContext context, O object, IJavaProject javaProject, String typeName) throws CoreException;
    protected abstract String getSuperTypeName(IOEPEContext context, O object);
    
    /**
     * Kind given to unresolved values and to the default value.
     */
    protected abstract TypeValue.ElementKind getTypeElementKind(IOEPEContext context, O object);

    /**
     * Read and write the raw type name stored on the object; setTypeName may receive null.
     */
    protected abstract String getTypeName(IOEPEContext context, O object);
    protected abstract void setTypeName(IContextCommand command, O object, String typeName);

    @Override
    protected final TypeValue doGetDefaultValue(
            IOEPEContext context, O object) {
        // The default has an empty class name and no type, so its descriptor shows an empty label.
        final IJavaProject javaProject = getJavaProject(context, object);
        final TypeValue typeValue = new TypeValue(
            javaProject, "", getTypeElementKind(context, object));
        // The supertype is attached only when the project exists; a failed lookup is logged and
        // leaves the supertype null.
        if (javaProject != null && javaProject.exists()) {
            try {
                final IType superType = getType(
                    context, object, javaProject, getSuperTypeName(context, object));
                typeValue.setSuperType(superType);
            } catch (CoreException cex) {
                DTRTvCommonBundle.log(cex);
            }
        }
        return typeValue;
    }

    @Override
    protected final TypeValue doGetValue(IOEPEContext context, O object) {
        final String typeName = getTypeName(context, object);
        // An empty name yields the default value instead of an unresolved value with an empty
        // name.
        if (!DTRTUtil.isEmpty(typeName)) {
            final IJavaProject javaProject = getJavaProject(context, object);
            if (javaProject != null && javaProject.exists()) {
                try {
                    // A found type gives a resolved value; a null result keeps the name so the
                    // user still sees it and validation can report it missing.
                    final IType type = getType(context, object, javaProject, typeName);
                    final TypeValue typeValue;
                    if (type != null) {
                        typeValue = new TypeValue(javaProject, type);
                    } else {
                        typeValue = new TypeValue(javaProject, typeName, getTypeElementKind(context, object));
                    }
                    // If the supertype lookup throws, the value built above is dropped, and the
                    // unresolved value returned below, without a supertype, is used.
                    final IType superType = getType(
                        context, object, javaProject, getSuperTypeName(context, object));
                    typeValue.setSuperType(superType);
                    return typeValue;
                } catch (CoreException cex) {
                    DTRTvCommonBundle.log(cex);
                }
            }
            // Reached when the project is null or absent, or a lookup threw; the value keeps only
            // the name and kind.
            return new TypeValue(javaProject, typeName, getTypeElementKind(context, object));
        } else {
            return (TypeValue)getDefaultValue(context, object);
        }
    }

    @Override
    protected final void doSetValue(
            IContextCommand command, O object, Object value) throws Exception {
        // Only a resolved type's fully qualified name is stored; a null value or an unresolved
        // TypeValue stores null.
        final String typeName =
            value != null && ((TypeValue)value).getType() != null ?
                ((TypeValue)value).getType().getFullyQualifiedName() :
                null;
        setTypeName(command, object, typeName);
    }

}
