/*
 * Wraps one string as a variant whose equality and hash depend only on that string, while
 * compareTo also treats the value of ANY as a wildcard.
 */
package oracle.eclipse.tools.application.common.services.metadata.internal;

import oracle.eclipse.tools.application.common.services.metadata.IVariant;

/**
 * Implementation of {@link IVariant}
 *
 */
public class Variant implements IVariant
{
    private  String   _value;

    /**
     * @param value
     */
    public Variant(final String value)
    {
        _value = value;
    }

    /**
     * Returns 0 for identical values, 1 when they differ but either equals ANY's value, and -1
     * otherwise, so two different non-ANY values give -1 in either order; a null value throws
     * NullPointerException here, in equals and in hashCode.
     */
    @Override
    public int compareTo(final IVariant other)
    {
        if (this.getValue().compareTo(other.getValue())==0)
        {
            // the exact ones are the same
            return 0;
        }

        if (getValue().equals(ANY.getValue()) || other.getValue().equals(ANY.getValue()))
        {
            // if either is 'any'
            return 1;
        }

        return -1;
    }

    @Override
    public boolean equals(Object anObject)
    {
        if (this == anObject) {
            return true;
        }
        if (anObject instanceof Variant)
        {
            final Variant anotherVariant = (Variant) anObject;
            return this.getValue().equals(anotherVariant.getValue());
        }
        return false;
    }

    @Override
    public int hashCode()
    {
        return this.getValue().hashCode();
    }

    @Override
    public String getValue()
    {
        return _value;
    }

    @Override
    public String toString()
    {
        final StringBuilder strbuf = new StringBuilder("Variant: ");

        strbuf.append(getValue());

        return strbuf.toString();
    }
}
