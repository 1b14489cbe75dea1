package oracle.eclipse.tools.xml.model.service;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.common.notify.impl.AdapterImpl;

/**
 * A simple EMF resource adapter that expects only IFile based
 * files.
 *
 */
public final class EMFResourceAdapter extends AdapterImpl implements IAdaptable
{
    /**
     * The file this adapter hands out through getAdapter; it may be null if the constructor was
     * given null.
     */
    private final IFile _file;
    
    /**
     * @param file the file associated with this EMF resource
     */
    public EMFResourceAdapter(final IFile file)
    {
        _file = file;
    }

    @Override
    public boolean isAdapterForType(final Object type) 
    {
        // Reports itself only for IAdaptable, so EMF lookups by IFile or by this class itself do
        // not find it.
        return type == IAdaptable.class ? true : false;
    }
    
    public Object getAdapter(Class adapter) {
        // Any type other than IFile gets null, including subtypes or supertypes of IFile.
        return adapter == IFile.class ? _file : null;
    }
}
