/* Stand-in for the JSF tools class org.eclipse.jst.pagedesigner.commands.PaletteDropInsertCommand. */
package org.eclipse.jst.pagedesigner.commands;

public class PaletteDropInsertCommand {
}
