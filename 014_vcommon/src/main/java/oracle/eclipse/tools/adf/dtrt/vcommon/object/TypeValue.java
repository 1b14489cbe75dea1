/*
 * Holds a Java type reference for a property value: either a resolved JDT IType, or an unresolved
 * class name with an ElementKind. It also carries the Java project it was looked up in and an
 * optional supertype set afterwards by the caller. As an IConverter it turns an IType into a new
 * TypeValue bound to the same project. equals and hashCode compare the type, the class name and
 * the kind taken from getKind().
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.object;

import oracle.eclipse.tools.adf.dtrt.ui.util.DescribableJavaElement;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;
import oracle.eclipse.tools.adf.dtrt.util.IDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.IDisposable;
import oracle.eclipse.tools.adf.dtrt.util.StringDescriptor;
import oracle.eclipse.tools.adf.dtrt.vcommon.DTRTvCommonBundle;

import org.eclipse.core.databinding.conversion.IConverter;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;

/**
 * Encapsulates the information on a type, or on the name of a type that could not be resolved.
 */
public class TypeValue implements IDisposable, IConverter, IDescribable {
    
    /**
     * Defines the kinds of Java elements this object can hold.
     */
    public static enum ElementKind {
        CLASS;
        
        /**
         * Gives CLASS when the type is a class and null for any other type; a null type, or a
         * JavaModelException that is logged, both end in the IllegalArgumentException.
         */
        public static ElementKind getKind(IType type) {
            if (type != null) {
                try {
                    return type.isClass() ? CLASS : null;
                } catch (JavaModelException jex) {
                    DTRTvCommonBundle.log(jex);
                }
            }
            throw new IllegalArgumentException("Type cannot be null");
        }
    }
    
    /**
     * Cached by getDescriptor(); dispose() resets it to null, so the next getDescriptor() call
     * rebuilds it.
     */
    private IDescriptor descriptor;
    private IJavaProject project;
    private IType type;
    private ElementKind kind;
    private IType superType;
    private String className;

    /**
     * Builds a resolved value: the kind is left null and is then derived from the type by
     * getKind().
     */
    public TypeValue(IJavaProject project, IType type) {
        assert (project != null);
        assert (type != null);

        this.project = project;
        this.type = type;
    }

    /**
     * Builds an unresolved value from a name alone; the type stays null, and the project may be
     * null.
     */
    public TypeValue(IJavaProject project, String className, ElementKind kind) {
        assert (className != null);
        assert (kind != null);

        this.project = project;
        this.kind = kind;
        this.className = className;
    }

    @Override
    public void dispose() {
        this.descriptor = null;
        this.project = null;
        this.type = null;
        this.kind = null;
        this.superType = null;
    }
    
    public final IJavaProject getJavaProject() {
        return this.project;
    }

    public IType getType() {
        return this.type;
    }
    
    public String getClassName() {
        return this.className;
    }
    
    /**
     * An explicit kind wins; otherwise a value without a type counts as CLASS, and a resolved type
     * gives CLASS only if it is a class. It gives null for any other type, or when the JDT lookup
     * fails and the exception is logged.
     */
    public ElementKind getKind() {
        try {
            return this.kind != null ? this.kind :
                (this.type == null || this.type.isClass()) ? ElementKind.CLASS : null;
        } catch (JavaModelException jex) {
            DTRTvCommonBundle.log(jex);
            return null;
        }
    }

    public IType getSuperType() {
        return this.superType;
    }

    public void setSuperType(IType superType) {
        this.superType = superType;
    }

    @Override
    public IDescriptor getDescriptor() {
        // Built once: a resolved type is described through DescribableJavaElement, otherwise the
        // class name is used, and if neither is set the shared empty descriptor is used.
        if (this.descriptor == null) {
            this.descriptor =
                this.type != null ? new DescribableJavaElement(this.type, true).getDescriptor() :
                    this.className != null ? new StringDescriptor(this.className) :
                    StringDescriptor.EMPTY_STRING_DESCRIPTOR;
        }
        return this.descriptor;
    }
    
    @Override
    public Class<?> getFromType() {
        return IType.class;
    }

    @Override
    public Class<?> getToType() {
        return TypeValue.class;
    }

    @Override
    public Object convert(Object fromObject) {
        // Wraps the IType in a new value bound to this value's project, without this value's
        // supertype; any other input, including null, gives null.
        if (fromObject instanceof IType) {
            final TypeValue newTypeValue = new TypeValue(this.project, (IType)fromObject);
            return newTypeValue;
        } else {
            return null;
        }
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Uses getKind(), as equals() does, so values that equals() treats as equal hash alike.
        final ElementKind elementKind = getKind();
        result = prime * result + ((elementKind == null) ? 0 : elementKind.hashCode());
        result = prime * result + ((this.type == null) ? 0 : this.type.hashCode());
        result = prime * result + ((this.className == null) ? 0 : this.className.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
          return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
          return false;
        }
        TypeValue other = (TypeValue)obj;
        // Compares kinds through getKind(), so an unresolved name given CLASS explicitly can equal
        // one whose kind is derived from a null type.
        if (DTRTUtil.equals(this.getType(), other.getType()) &&
            DTRTUtil.equals(this.getClassName(), other.getClassName()) &&
            DTRTUtil.equals(this.getKind(), other.getKind())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns a string representation of this object.
     * 
     * @return a string representation of this object
     */
    @Override
    public String toString() {
        // Example: a resolved type prints as "TypeValue:" and its fully qualified name; an
        // unresolved name "Foo" of kind CLASS prints as "TypeValue:Foo;CLASS".
        return new StringBuilder("TypeValue:")
            .append(this.type != null ?
                this.type.getFullyQualifiedName() : 
                this.className + ';' + this.kind).toString();
    }

}
