/* Stand-in for the JSF tools class org.eclipse.jst.pagedesigner.itemcreation.UserCustomizedTagCreationAdvisor. */
package org.eclipse.jst.pagedesigner.itemcreation;

public class UserCustomizedTagCreationAdvisor {
}
