/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire.modeling;

/** Anything in an older-style model: elements, lists and the model itself. */
public interface IModelParticle
{
    IModel getModel();

    IModelParticle getParent();

    <T> T findNearestParticle( Class<T> type );
}
