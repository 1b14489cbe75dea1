/*
 * Loads a DOM document for a workspace file from the shared structured model manager, later
 * releasing or saving that model. The read or edit mode is fixed at construction. Each
 * getXMLDocument call acquires the new model before releasing the one it held, and reports
 * failures through the load problem instead of throwing. Release must match the mode of the
 * acquire, so both paths switch on the same final request type. saveXMLDocument needs edit mode.
 */
package oracle.eclipse.tools.xml.model.emfbinding.dom;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Document;

@SuppressWarnings("restriction")
public class StructuredModelXMLDocumentProvider extends SavingXMLDocumentProvider<IFile>
{
    private final ModelRequestType      _requestType;
    /**
     * Model held from the last successful load until release is called; each load releases the
     * previous one after acquiring the new one.
     */
    private IStructuredModel _model;
    
    /**
     * Enum for request type
     */
    public enum ModelRequestType
    {
        SHARED_READ,
        SHARED_WRITE
    };
    
    /**
     * Constructor
     */
    public StructuredModelXMLDocumentProvider(ModelRequestType requestType)
    {
        _requestType = requestType;
    }
    
    @Override
    public Document getXMLDocument(IFile source)
    {
        // Clears any earlier problem so getLoadProblem reflects only this call.
        setLoadProblem(null);
        try
        {
            //use the request type to decide how to retrieve the model
            IModelManager manager = StructuredModelManager.getModelManager();
            IStructuredModel previous = _model;
            switch (_requestType)
            {
                case SHARED_READ:
                    _model =
                        manager.getModelForRead(source);
                    break;
                case SHARED_WRITE:
                    _model = 
                        manager.getModelForEdit(source);
                    break;
            }
            // Puts the old model back into the field just long enough for release to free it with
            // the matching read or edit call, then restores the new one.
            if (previous != null)
            {
                IStructuredModel current = _model;
                _model = previous;
                release();
                _model = current;
            }

            // A null model or one without a DOM is reported as a load problem, yet a non-null
            // model stays held until release.
            if (!(_model instanceof IDOMModel))
            {
                setLoadProblem(new Exception("Couldn't load file: " + source.toString()));
                return null;
            }
               
            return ((IDOMModel) _model).getDocument();
        }
        catch (IOException e)
        {
            setLoadProblem(e);
        }
        catch (CoreException e)
        {
            setLoadProblem(e);
        }

        return null;
    }

    
    public void release()
    {
        if (_model != null)
        {
            switch (_requestType)
            {
                case SHARED_READ:
                    _model.releaseFromRead();
                    break;
                case SHARED_WRITE:
                    _model.releaseFromEdit();
                    break;
            }
            // Clearing the field makes a second release call do nothing.
            _model = null;
        }
    }
    
    @Override
    public void saveXMLDocument()
    {
        setLoadProblem(null);
        // A read-mode provider throws here instead of recording a problem, unlike the I/O failures
        // caught below.
        if (_requestType != ModelRequestType.SHARED_WRITE)
        {
            throw new IllegalStateException("Can only call write on a doc opened for write"); 
        }
        try
        {
            _model.save();
        }
        catch (UnsupportedEncodingException e)
        {
            setLoadProblem(e);
        }
        catch (IOException e)
        {
            setLoadProblem(e);
        }
        catch (CoreException e)
        {
            setLoadProblem(e);
        }
    }
}
