/*
 * Validates a parameter name by rejecting text that whitespace splits into more than one token;
 * empty text passes.
 */
package oracle.eclipse.tools.coherence.descriptors.cacheConfig.internal;

import org.eclipse.osgi.util.NLS;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.modeling.Status;
import org.eclipse.sapphire.services.ValidationService;

public class ParamNameValidator extends ValidationService {

	@Override
	protected Status compute() {
		
		final Value<?> property = (Value<?>) context( Value.class );
		String content = property.text();
		if(content != null && content.length() > 0 ) {
			// "my param" splits into two tokens and fails, and a leading space gives an empty
			// first token, so " a" fails too, while trailing spaces are dropped and "a " passes.
			String asToken[] = content.split("\\s+");
			if(asToken.length != 1) {
				return Status.createErrorStatus(Resources.no_spaces);
			}
		}
		return Status.createOkStatus();
	}
	
	/**
	 * The message text is loaded by NLS from a bundle named after ParamNameValidator.
	 */
	private static final class Resources extends NLS {
		static {
			initializeMessages( ParamNameValidator.class.getName(), Resources.class );
		}
		
		public static String no_spaces;
	}
}
