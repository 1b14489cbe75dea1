/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire.modeling;

/** The root of an older-style model: owns its store. */
public abstract class Model extends ModelElement implements IModel
{
    private final ModelStore modelStore;

    protected Model( final org.eclipse.sapphire.ElementType type, final ModelStore modelStore )
    {
        super( type, null, null );
        this.modelStore = modelStore;
    }

    @Override
    public ModelStore getModelStore()
    {
        return this.modelStore;
    }

    @Override
    public void save() throws ResourceStoreException
    {
        this.modelStore.save();
    }

    @Override
    public void validateEdit()
    {
        this.modelStore.validateEdit();
    }

    @Override
    public void dispose()
    {
        super.dispose();
        this.modelStore.dispose();
    }
}
