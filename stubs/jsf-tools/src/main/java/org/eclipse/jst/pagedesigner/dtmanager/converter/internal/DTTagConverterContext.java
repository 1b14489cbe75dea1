/* Stand-in for the JSF tools class org.eclipse.jst.pagedesigner.dtmanager.converter.internal.DTTagConverterContext. */
package org.eclipse.jst.pagedesigner.dtmanager.converter.internal;

public class DTTagConverterContext {
}
