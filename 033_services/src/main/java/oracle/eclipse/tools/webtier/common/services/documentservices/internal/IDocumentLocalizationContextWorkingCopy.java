/*
 * Adds write-side access to a document localization context: two range stores, one holding String
 * values for bundles and one holding Locale values, plus disposal and a call that flushes events
 * queued so far.
 */
package oracle.eclipse.tools.webtier.common.services.documentservices.internal;

import java.util.Locale;

import oracle.eclipse.tools.common.services.document.IDisposable;
import oracle.eclipse.tools.webtier.common.services.documentservices.IDocumentLocalizationContext;
import oracle.eclipse.tools.application.common.services.documentservices.LocalizationRangeStore;

public interface IDocumentLocalizationContextWorkingCopy extends IDocumentLocalizationContext, IDisposable
{
	public LocalizationRangeStore<String> getBundleRangeStore();
	
	public LocalizationRangeStore<Locale> getLocaleRangeStore();
	
	public void dispose();
	
	public void flushQueuedEvents();
}
