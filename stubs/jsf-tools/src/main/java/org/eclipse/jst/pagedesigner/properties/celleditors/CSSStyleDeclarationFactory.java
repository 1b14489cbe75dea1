/* Stand-in for the JSF tools class org.eclipse.jst.pagedesigner.properties.celleditors.CSSStyleDeclarationFactory. */
package org.eclipse.jst.pagedesigner.properties.celleditors;

public class CSSStyleDeclarationFactory {
}
