/* Stand-in for the JSF tools class org.eclipse.jst.pagedesigner.dtmanager.converter.internal.AbstractAttributeValueResolver. */
package org.eclipse.jst.pagedesigner.dtmanager.converter.internal;

public abstract class AbstractAttributeValueResolver {
}
