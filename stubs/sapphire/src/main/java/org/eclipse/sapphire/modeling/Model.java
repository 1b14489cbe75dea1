/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire.modeling;

import java.util.concurrent.CopyOnWriteArrayList;

/** The root of an older-style model: owns its store. */
public abstract class Model extends ModelElement implements IModel
{
    private final ModelStore modelStore;
    private final CopyOnWriteArrayList<ValidateEditListener> validateEditListeners = new CopyOnWriteArrayList<ValidateEditListener>();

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
        for( ValidateEditListener listener : this.validateEditListeners ) if( ! listener.validateEdit( this ) ) throw new EditFailedException();
        this.modelStore.validateEdit();
    }

    public void addValidateEditListener( final ValidateEditListener listener )
    {
        this.validateEditListeners.add( listener );
    }

    public void removeValidateEditListener( final ValidateEditListener listener )
    {
        this.validateEditListeners.remove( listener );
    }

    @Override
    public void dispose()
    {
        super.dispose();
        this.modelStore.dispose();
    }
}
