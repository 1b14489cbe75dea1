/* Stand-in for the JSF tools class org.eclipse.jst.pagedesigner.itemcreation.CreationData. */
package org.eclipse.jst.pagedesigner.itemcreation;

public class CreationData {
}
