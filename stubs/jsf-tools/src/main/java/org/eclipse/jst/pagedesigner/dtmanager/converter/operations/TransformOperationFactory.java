/* Stand-in for the JSF tools class org.eclipse.jst.pagedesigner.dtmanager.converter.operations.TransformOperationFactory. */
package org.eclipse.jst.pagedesigner.dtmanager.converter.operations;

public class TransformOperationFactory {
}
