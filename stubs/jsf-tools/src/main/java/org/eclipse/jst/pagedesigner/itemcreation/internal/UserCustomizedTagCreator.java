/* Stand-in for the JSF tools class org.eclipse.jst.pagedesigner.itemcreation.internal.UserCustomizedTagCreator. */
package org.eclipse.jst.pagedesigner.itemcreation.internal;

public class UserCustomizedTagCreator {
}
