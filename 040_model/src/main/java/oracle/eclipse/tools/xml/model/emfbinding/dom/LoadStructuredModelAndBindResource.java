/*
 * Loads the document of a workspace file through a StructuredModelXMLDocumentProvider and binds
 * the model to it with the inherited doLoad(document, options). load resolves the URI to a
 * workspace file and asks the provider for its document. doUnload releases the provider in a
 * finally block, so the release runs even if the superclass unload throws. Every save variant
 * delegates to the provider's saveXMLDocument and ignores any stream or writer it is given. The
 * stream and input-source loads are rejected, so load(Map) is the only way to load.
 */
package oracle.eclipse.tools.xml.model.emfbinding.dom;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Writer;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.common.util.URI;
import org.xml.sax.InputSource;

/**
 * Resource that loads the structured model of a workspace file and binds the model to its document.
 * 
 */
public class LoadStructuredModelAndBindResource extends AbstractLoadFromDOMResource
{

    private final StructuredModelXMLDocumentProvider _provider;

    public LoadStructuredModelAndBindResource(
            final URI uri,
            final StructuredModelXMLDocumentProvider provider)
    {
        super(uri);
        this._provider = provider;
    }

    @Override
    protected void doUnload()
    {
        try
        {
            super.doUnload();
        }
        finally
        {
            _provider.release();
        }
    }

    @Override
    public void load(
            final Map<?, ?> options)
            throws IOException
    {
        final URI uri = getURI();
        System.out.println(
                uri);

        // The URI's platform string, with encoding decoded, is looked up under the workspace root.
        final IResource resource = ResourcesPlugin.getWorkspace().getRoot().findMember(
                uri.toPlatformString(
                        true));
        // A missing member, a member that does not exist, or one that is a folder or project is
        // reported as FileNotFoundException before the provider is asked.
        if (resource == null || (!resource.exists() || resource.getType() != IResource.FILE))
        {
            throw new FileNotFoundException(
                    "Could not find file for uri: " + getURI().toString());
        }

        final IFile targetFile = (IFile) resource;
        _backingDocument = _provider.getXMLDocument(
                targetFile);
        // A null document means the provider failed, and its load problem is passed to
        // throwWrappingIOException.
        if (_backingDocument != null)
        {
            doLoad(
                    _backingDocument,
                    options);
        }
        else
        {
            throwWrappingIOException(
                    "Error loading: " + getURI().toString(),
                    _provider.getLoadProblem());
            throw new FileNotFoundException(
                    "Could not find file for uri: " + getURI().toString());
        }
    }

    @Override
    public void doLoad(
            InputSource inputSource,
            Map<?, ?> options)
            throws IOException
    {
        // Loading from an input source or stream is refused, because the document must come from
        // the workspace file through load(Map).
        throw new UnsupportedOperationException(
                "Must load through load(Map<?,?): " + getURI().toFileString());
    }

    @Override
    public void doLoad(
            InputStream inputStream,
            Map<?, ?> options)
            throws IOException
    {
        throw new UnsupportedOperationException(
                "Must load through load(Map<?,?): " + getURI().toFileString());
    }

    public void doSave(
            final OutputStream outputStream,
            final Map<?, ?> options)
            throws IOException
    {
        // the stream is ignored; the provider saves the backing document itself
        doSave(
                options);
    }

    public void doSave(
            final Writer outputWriter,
            final Map<?, ?> options)
            throws IOException
    {
        doSave(
                options);
    }

    public void save(
            final Map<?, ?> options)
            throws IOException
    {
        doSave(
                options);
    }

    private void doSave(
            final Map<?, ?> options)
            throws IOException
    {
        // After saving, the provider's stored problem is checked, and a non-null one is passed to
        // throwWrappingIOException.
        _provider.saveXMLDocument();
        if (_provider.getLoadProblem() != null)
        {
            throwWrappingIOException(
                    "Error saving: " + this.getURI().toString(),
                    _provider.getLoadProblem());
        }
    }
}
