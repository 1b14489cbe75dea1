/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire.java;

import org.eclipse.jdt.core.IType;

/** A Java type found in a project. */
public class JavaType
{
    private final IType type;

    public JavaType( final IType type )
    {
        this.type = type;
    }

    public String name()
    {
        return this.type.getFullyQualifiedName( '$' );
    }

    public String getName()
    {
        return name();
    }

    public String simpleName()
    {
        return this.type.getElementName();
    }

    public Object artifact()
    {
        return this.type;
    }

    public IType getType()
    {
        return this.type;
    }

    @Override
    public String toString()
    {
        return name();
    }
}
