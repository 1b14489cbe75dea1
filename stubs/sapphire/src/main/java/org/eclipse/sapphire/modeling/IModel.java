/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire.modeling;

public interface IModel extends IModelElement
{
    ModelStore getModelStore();

    void save() throws ResourceStoreException;

    void validateEdit();
}
