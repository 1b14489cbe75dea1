/*
 * The base source type carries one URI string and is extended by the local source.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application;

import org.eclipse.emf.ecore.EObject;

public interface ISource extends EObject {
    String getUri();

    void setUri(String uri);
}
