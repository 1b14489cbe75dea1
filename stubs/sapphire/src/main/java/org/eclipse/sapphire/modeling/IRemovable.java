/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire.modeling;

public interface IRemovable
{
    void remove();
}
