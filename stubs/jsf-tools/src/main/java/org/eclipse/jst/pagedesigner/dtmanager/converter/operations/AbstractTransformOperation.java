/* Stand-in for the JSF tools class org.eclipse.jst.pagedesigner.dtmanager.converter.operations.AbstractTransformOperation. */
package org.eclipse.jst.pagedesigner.dtmanager.converter.operations;

public abstract class AbstractTransformOperation {
}
