/*
 * Declares an empty factory class with no members.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control;

public class ColumnCellEditorFactory {
}
