/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire.modeling.java;

public enum JavaTypeKind
{
    CLASS, ABSTRACT_CLASS, INTERFACE, ANNOTATION, ENUM
}
