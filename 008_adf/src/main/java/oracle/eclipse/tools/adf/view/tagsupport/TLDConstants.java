/*
 * Tag library namespace URIs used to recognise supported faces tags.
 */
package oracle.eclipse.tools.adf.view.tagsupport;

public interface TLDConstants
{

    String URI_ADF_FACES = "http://xmlns.oracle.com/adf/faces/rich"; //$NON-NLS-1$
    
    String URI_ADF_DVT = "http://xmlns.oracle.com/dss/adf/faces"; //$NON-NLS-1$
}
