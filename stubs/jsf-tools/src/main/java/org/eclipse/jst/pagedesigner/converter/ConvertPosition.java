/* Stand-in for the JSF tools class org.eclipse.jst.pagedesigner.converter.ConvertPosition. */
package org.eclipse.jst.pagedesigner.converter;

public class ConvertPosition {
}
