/* Stand-in for the JSF tools class org.eclipse.jst.pagedesigner.itemcreation.internal.DefaultTagCreator. */
package org.eclipse.jst.pagedesigner.itemcreation.internal;

public class DefaultTagCreator {
}
