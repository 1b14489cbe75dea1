package oracle.eclipse.tools.webtier.common.services.jsp.include;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

import oracle.eclipse.tools.common.util.logging.LoggingService;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jst.jsp.core.internal.util.FacetModuleCoreSupport;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

/**
 * Loader for the models of JSP include targets, preludes and codas.
 *
 */
public class JSPIncludeLoader
{
    private final IFile _pageFile;

    private IDOMModel _model;
    private final AtomicBoolean _isDisposed = new AtomicBoolean(false);

    /**
     * @param basePath
     *            base path that may be file or folder
     * @param pageURI
     *            page URI that could be app relative or relative to base path
     */
    public JSPIncludeLoader(final IPath basePath, final String pageURI)
    {
        if (basePath == null)
        {
            throw new IllegalArgumentException("Program Error: Base path is null");
        }
        if (pageURI == null)
        {
            throw new IllegalArgumentException("Program Error: Page URI is null");
        }
        final IPath pageLocation = resolvePageURIToLocation(basePath, pageURI);
        // This may be null when the URI cannot be resolved; the constructor does not fail in that
        // case.
        _pageFile = resolvePageToFile(pageLocation);
    }

    /**
     * @param pageLocation
     *            page file path
     */
    public JSPIncludeLoader(final IPath pageLocation)
    {
        if (pageLocation == null)
        {
            throw new IllegalArgumentException("Program Error: Page location is null");
        }
        _pageFile = resolvePageToFile(pageLocation);
    }

    /**
     * Release resource.
     */
    public void dispose()
    {
        // compareAndSet makes disposal happen at most once, even with repeated or concurrent
        // calls.
        if (_isDisposed.compareAndSet(false, true) && _model != null)
        {
            _model.releaseFromRead();
        }
    }

    /**
     * Returns file as which page URI is resolvable.
     * @return file may be null if cannot be resolved
     */
    public IFile getFile()
    {
        return _pageFile;
    }

    /**
     * Returns IDOM model associated with page. Calling threads should not
     * dispose the model as that occurs in {@link #dispose()} method.
     * @return the model or null if cannot be loaded
     */
    public IDOMModel getModel()
    {
        // Checked only when assertions are enabled.
        assert (_isDisposed.get() == false);

        loadIfNecessary();
        return _model;
    }

    private void loadIfNecessary()
    {
        // Once a model has loaded, it is kept. A failed or null load is tried again on the next
        // call.
        if (_model != null)
        {
            return;
        }

        try
        {
            // The returned model holds a read reference owned by this loader, which dispose
            // releases.
            _model = InclusionCacheManager.getInstance().getModel(_pageFile);
        }
        catch (final IOException ioe)
        {
            LoggingService.logException("oracle.eclipse.tools.webtier.common.services", ioe);
        }
        catch (final CoreException ce)
        {
            LoggingService.logException("oracle.eclipse.tools.webtier.common.services", ce);
        }
    }

    static IPath resolvePageURIToLocation(final IPath basePath, final String pageURI)
    {
        IPath pageLocation = null;

        if (basePath != null && pageURI != null)
        {
            pageLocation = FacetModuleCoreSupport.resolve(basePath, pageURI);
        }

        if (pageLocation == null)
        {
            LoggingService.logError("oracle.eclipse.tools.webtier.common.services", "Can not resolve " + pageURI
                    + "relative to base path" + basePath);
        }

        return pageLocation;
    }

    static IFile resolvePageToFile(final IPath pageLocation)
    {
        if (pageLocation == null)
        {
            return null;
        }

        // The path is first taken as workspace-relative. If that file is not accessible, it is
        // taken as a file system location, which gives null when it lies outside the workspace.
        IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(pageLocation);
        if (file == null || !file.isAccessible())
        {
            file = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(pageLocation);
        }

        return file;
    }
}
