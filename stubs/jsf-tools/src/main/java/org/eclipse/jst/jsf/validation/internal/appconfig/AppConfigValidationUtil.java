/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.validation.internal.appconfig;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.ITypeHierarchy;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.wst.validation.internal.core.Message;
import org.eclipse.wst.validation.internal.provisional.core.IMessage;

/** Checks of application configuration values. */
public final class AppConfigValidationUtil {
    /** Severity of the messages (HIGH_SEVERITY). */
    private static final int HIGH_SEVERITY = 1;

    private AppConfigValidationUtil() {
    }

    /**
     * @param value an attribute value
     * @return the EL expression inside #{...} or ${...}; its text is null if the value is not EL
     */
    public static ELResultWrapper extractELExpression(String value) {
        String v = value == null ? "" : value.trim(); //$NON-NLS-1$
        if ((v.startsWith("#{") || v.startsWith("${")) && v.endsWith("}")) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            return new ELResultWrapper(v.substring(2, v.length() - 1).trim(), v.indexOf('{') + 1);
        }
        return new ELResultWrapper(null, -1);
    }

    /**
     * @param type a Java type
     * @param fqName the name of a class or interface
     * @return true if the type is or extends/implements it
     */
    public static boolean isInstanceOf(IType type, String fqName) {
        if (type == null) {
            return false;
        }
        if (fqName.equals(type.getFullyQualifiedName())) {
            return true;
        }
        try {
            ITypeHierarchy hierarchy = type.newSupertypeHierarchy(null);
            for (IType sup : hierarchy.getAllSupertypes(type)) {
                if (fqName.equals(sup.getFullyQualifiedName())) {
                    return true;
                }
            }
        } catch (JavaModelException e) {
            // unknown hierarchy
        }
        return false;
    }

    /**
     * @param className a class name
     * @param instanceOf a type the class must be an instance of, or null
     * @param isClass true if it must be a class (not an interface)
     * @param project the project
     * @return a message describing the problem, or null if the name is valid
     */
    public static IMessage validateClassName(String className, String instanceOf, boolean isClass, IProject project) {
        if (className == null || className.trim().length() == 0) {
            return message("Class name is missing"); //$NON-NLS-1$
        }
        IJavaProject javaProject = JavaCore.create(project);
        try {
            IType type = javaProject == null ? null : javaProject.findType(className.trim());
            if (type == null) {
                return message("Class " + className + " was not found"); //$NON-NLS-1$ //$NON-NLS-2$
            }
            if (isClass && !type.isClass()) {
                return message(className + " must be a class"); //$NON-NLS-1$
            }
            if (instanceOf != null && !isInstanceOf(type, instanceOf)) {
                return message(className + " must be an instance of " + instanceOf); //$NON-NLS-1$
            }
        } catch (JavaModelException e) {
            return message(e.getLocalizedMessage());
        }
        return null;
    }

    private static IMessage message(String text) {
        return new Message(null, IMessage.HIGH_SEVERITY, text);
    }

    /** An EL expression found in an attribute value. */
    public static final class ELResultWrapper {
        private final String elText;
        private final int offset;

        ELResultWrapper(String elText, int offset) {
            this.elText = elText;
            this.offset = offset;
        }

        /** @return the expression text without the delimiters, null for a value that is not EL */
        public String getElText() {
            return elText;
        }

        /** @return the offset of the expression text inside the value, -1 for a value that is not EL */
        public int getOffset() {
            return offset;
        }
    }
}
