/* Stand-in for the JSF tools class org.eclipse.jst.pagedesigner.editors.IWPEPersistenceListener. */
package org.eclipse.jst.pagedesigner.editors;

public interface IWPEPersistenceListener {
}
