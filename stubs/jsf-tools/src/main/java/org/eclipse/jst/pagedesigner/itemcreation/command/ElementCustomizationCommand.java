/* Stand-in for the JSF tools class org.eclipse.jst.pagedesigner.itemcreation.command.ElementCustomizationCommand. */
package org.eclipse.jst.pagedesigner.itemcreation.command;

public class ElementCustomizationCommand {
}
