/* Stand-in for the JSF tools class org.eclipse.jst.pagedesigner.itemcreation.command.UserCustomizedElementCustomizationCommand. */
package org.eclipse.jst.pagedesigner.itemcreation.command;

public class UserCustomizedElementCustomizationCommand {
}
