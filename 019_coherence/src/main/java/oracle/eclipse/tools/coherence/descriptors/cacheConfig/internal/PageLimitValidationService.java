/*
 * Validates a page limit, reporting an error unless the value is zero or lies between 2 and 3600;
 * an empty value passes.
 */
package oracle.eclipse.tools.coherence.descriptors.cacheConfig.internal;

import org.eclipse.sapphire.LocalizableText;
import org.eclipse.sapphire.Text;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.modeling.Status;
import org.eclipse.sapphire.services.ValidationService;

public final class PageLimitValidationService extends ValidationService {

	@Text( "Valid values are positive integers between 2 and 3600 and zero." )
	private static LocalizableText pageLimitMessage;

	static {
		LocalizableText.init( PageLimitValidationService.class );
	}

	@Override
	protected Status compute() {
		final Value<?> pageLimit = (Value<?>) context( Value.class );

		if (pageLimit.content() != null){
			
			final int pagelimit = (Integer) pageLimit.content();

			// Rejects negatives, exactly 1 and anything above 3600; e.g. 0, 2 and 3600 pass, while
			// 1 and 3601 fail. The content is cast to Integer, so the property must hold integers.
			if (pagelimit == 1 || pagelimit < 0 || pagelimit > 3600){
				return Status.createErrorStatus( pageLimitMessage.text() );
			}
		}

		return Status.createOkStatus();
	}
}
