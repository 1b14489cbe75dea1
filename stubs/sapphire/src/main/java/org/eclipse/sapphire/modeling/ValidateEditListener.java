/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire.modeling;

/** Asked before a model is edited; refuses by throwing. */
public abstract class ValidateEditListener
{
    public abstract boolean validateEdit( IModel model );
}
