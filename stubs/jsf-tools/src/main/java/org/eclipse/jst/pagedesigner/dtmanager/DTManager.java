/* Stand-in for the JSF tools class org.eclipse.jst.pagedesigner.dtmanager.DTManager. */
package org.eclipse.jst.pagedesigner.dtmanager;

public class DTManager {
}
