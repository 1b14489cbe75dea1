/* Stand-in for the JSF tools class org.eclipse.jst.pagedesigner.validation.caret.IPositionMediator. */
package org.eclipse.jst.pagedesigner.validation.caret;

public interface IPositionMediator {
}
