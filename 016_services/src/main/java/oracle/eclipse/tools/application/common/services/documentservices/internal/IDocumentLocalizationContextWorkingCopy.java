/*
 * Extends the document localization context with range stores for bundle names and for locales,
 * plus disposal and flushing of queued events; the interface has no code of its own.
 */
package oracle.eclipse.tools.application.common.services.documentservices.internal;

import java.util.Locale;

import oracle.eclipse.tools.application.common.services.documentservices.IDocumentLocalizationContext;
import oracle.eclipse.tools.application.common.services.documentservices.LocalizationRangeStore;
import oracle.eclipse.tools.common.services.document.IDisposable;

public interface IDocumentLocalizationContextWorkingCopy extends
		IDocumentLocalizationContext, IDisposable
{

	/**
	 * Each range store is keyed by its value type: bundle names here, Locale values in the next
	 * method.
	 */
	public LocalizationRangeStore<String> getBundleRangeStore();

	public LocalizationRangeStore<Locale> getLocaleRangeStore();

	public void dispose();

	public void flushQueuedEvents();

}
