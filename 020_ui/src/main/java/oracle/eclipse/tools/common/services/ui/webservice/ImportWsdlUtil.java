/*
 * Copies a WSDL definition from a URL into an existing workspace file, parsing it and writing it
 * to the file's location, and reports the outcome as a status; it also checks WSDL file names.
 */
package oracle.eclipse.tools.common.services.ui.webservice;

import java.io.IOException;
import java.net.URL;

import javax.wsdl.Definition;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jst.ws.jaxws.core.utils.WSDLUtils;

public class ImportWsdlUtil
{

    private ImportWsdlUtil()
    {
    }
    
    public static IStatus copyRemoteWSDLContentsToFile(URL wsdlURL, IFile targetFile)
    {
        assert wsdlURL != null;
        assert targetFile != null;
        assert targetFile.isAccessible();
        
        try
        {
            Definition definition = WSDLUtils.readWSDL(wsdlURL);
            WSDLUtils.writeWSDL(targetFile.getLocationURI().toURL(), definition);
            return Status.OK_STATUS;
        }
        catch (IOException e)
        {
            // I/O failures come back as a CANCEL status carrying the exception message rather than
            // as a thrown exception.
            return new Status(IStatus.CANCEL, "oracle.eclipse.tools.common.services.ui", e.getMessage()); //$NON-NLS-1$
        }
    }

    public static boolean isValidWSDLFileName(String wsdlFileName)
    {
        return WSDLUtils.isValidWSDLFileName(wsdlFileName);
    }

}
