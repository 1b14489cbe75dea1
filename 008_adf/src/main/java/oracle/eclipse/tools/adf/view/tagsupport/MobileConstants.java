/*
 * Shared string constants: a bundle file suffix and the two mobile AMX tag namespace URIs.
 */
package oracle.eclipse.tools.adf.view.tagsupport;

public interface MobileConstants
{
    String XLIFF_BUNDLE_TYPE = ".xlf"; //$NON-NLS-1$

    String URI_ADF_MOBILE_AMX = "http://xmlns.oracle.com/adf/mf/amx"; //$NON-NLS-1$

    String URI_DVT_MOBILE_AMX = "http://xmlns.oracle.com/adf/mf/amx/dvt"; //$NON-NLS-1$

}
