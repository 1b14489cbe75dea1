/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire.services;

/** Gives the label shown for a value. */
public abstract class ValueLabelService extends Service
{
    public abstract String provide( String value );
}
