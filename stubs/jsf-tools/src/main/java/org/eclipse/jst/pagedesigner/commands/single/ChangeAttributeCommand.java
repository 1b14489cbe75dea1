/* Stand-in for the JSF tools class org.eclipse.jst.pagedesigner.commands.single.ChangeAttributeCommand. */
package org.eclipse.jst.pagedesigner.commands.single;

public class ChangeAttributeCommand {
}
