package oracle.eclipse.tools.adf.view.variables;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;

/**
 * Bindings variable cache. Caches bindings variables ({@link BindingsVariable})
 * as key/value pairs. Expected key is the page definition file. The expected
 * value is the bindings variable.
 */
public final class BindingsVariableCache
{
    /**
     * Concurrent map because cleanup jobs remove entries on background threads while other code
     * reads and writes it.
     */
    private final ConcurrentMap<IFile, BindingsVariable> pageDefToBindingsVarMap =
        new ConcurrentHashMap<IFile, BindingsVariable>();

    private final static BindingsVariableCache cache = new BindingsVariableCache();

    private BindingsVariableCache()
    {
    }

    /**
     * Gets the single instance of this cache.
     * 
     * @return the cache instance
     */
    public static BindingsVariableCache getInstance()
    {
        return cache;
    }

    /**
     * Gets the bindings variable that corresponds to the given page definition
     * file. May return a <code>null</code> if that bindings variable cannot
     * be found for the given page definition file.
     * 
     * @param pageDefFile [in] the page definition file
     * @return the bindings variable, if found; <code>null</code> otherwise.
     */
    public BindingsVariable getBindingsVariable(final IFile pageDefFile)
    {
        return this.pageDefToBindingsVarMap.get(pageDefFile);
    }

    /**
     * Sets the given bindings variable, <code>bindingsVar</code> as the value
     * to the <code>pageDefFile</code> as key.
     * 
     * @param pageDefFile [in] the page definition file
     * @param bindingsVar [in] the bindings variable
     * 
     * @see BindingsVariable
     */
    public void setBindingsVariable(final IFile pageDefFile, final BindingsVariable bindingsVar)
    {
        this.pageDefToBindingsVarMap.put(pageDefFile, bindingsVar);
    }

    /**
     * Removes the page definition file from the cache along with its
     * corresponding <code>BindingsVariable</code> instance.
     * 
     * @param pagedefFile [in], the page definition file
     */
    public void removeBindingFileEntry(IFile pagedefFile)
    {
        this.pageDefToBindingsVarMap.remove(pagedefFile);
    }

    /**
     * Removes the page definition files of the given <code>project</code>
     * from the cache along with their corresponding <code>BindingsVariable</code>
     * instances.
     * 
     * @param project [in], the page definition project.
     */
    public void removeAllBindingEntriesForProject(IProject project)
    {
        // Removing while iterating the key set is allowed by ConcurrentHashMap; entries added
        // during the loop may or may not be seen.
        for (IFile file : this.pageDefToBindingsVarMap.keySet())
        {
            // Keys from other projects are kept, so only this project's page definitions are
            // dropped.
            if (file.getProject().equals(project))
            {
                this.pageDefToBindingsVarMap.remove(file);
            }
        }
    }
}
