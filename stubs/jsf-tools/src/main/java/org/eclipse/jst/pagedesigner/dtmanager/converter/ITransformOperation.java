/* Stand-in for the JSF tools class org.eclipse.jst.pagedesigner.dtmanager.converter.ITransformOperation. */
package org.eclipse.jst.pagedesigner.dtmanager.converter;

public interface ITransformOperation {
}
