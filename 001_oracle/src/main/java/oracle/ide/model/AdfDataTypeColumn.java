/*
 * Supplies a debugger data column titled "Type". For ADF debuggee data decorators it returns a
 * displayable built from the element's type and type tip, and for any other element it returns an
 * empty string.
 */
package oracle.ide.model;

import oracle.adf.share.dt.debug.DefaultDataColumn;
import oracle.eclipse.tools.adf.debugger.ui.views.data.AdfDebuggeeDataDecorator;
import oracle.ide.Context;
import oracle.ide.runner.DebuggerEvaluator;

import org.eclipse.swt.graphics.Image;

public class AdfDataTypeColumn extends DefaultDataColumn {

  public String getName() {
    return "Type";
  }

  public Object getValue(Element dataElement, Context context, DebuggerEvaluator evaluator) {
    if (dataElement instanceof AdfDebuggeeDataDecorator) {
      final AdfDebuggeeDataDecorator data = (AdfDebuggeeDataDecorator) dataElement;
      // The anonymous displayable reads the decorator on every call, so its label and tooltip
      // follow the current type, not a copy taken here.
      return new DefaultDisplayable() {
        @Override
        public String getShortLabel() {
          return data.getType();
        }

        @Override
        public String getToolTipText() {
          return data.getTypeTip();
        }

        @Override
        public Image getIcon() {
          // Overrides the default file-node icon so the type cell shows no image.
          return null;
        }
      };
    } else {
      return "";
    }
  }
}
