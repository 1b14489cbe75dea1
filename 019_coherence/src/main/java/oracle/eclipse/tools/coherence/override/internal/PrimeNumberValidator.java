package oracle.eclipse.tools.coherence.override.internal;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;
import org.eclipse.sapphire.modeling.Value;
import org.eclipse.sapphire.modeling.annotations.ModelPropertyValidator;

public class PrimeNumberValidator extends ModelPropertyValidator<Value<Integer>> {

	/**
	 * Validate that if the input string is a number that it's a prime.
	 * 
	 * @return IStatus.OK if the input string isn't a number.
	 */
	@Override
	public IStatus validate(Value<Integer> value) {

		String number = value.getText();
		if (number != null && number.length() > 0) {
			try {
				// Text that fails to parse as an int, such as "abc" or a value beyond the int
				// range, is left to other validators and reported here as OK.
				if (!isPrime(Integer.parseInt(number))) {
					return createErrorStatus(NLS.bind(Resources.primeNumberError, number));
				}
			} catch (NumberFormatException e) {
				return Status.OK_STATUS;
			}
		}
		return Status.OK_STATUS;
	}

	/**
	 * Trial division from 2 up to number-1, so the cost grows linearly with the value. Numbers
	 * below two, negatives included, are not prime.
	 */
	private boolean isPrime(int number) {
		if (number < 2)
			return false;
		// For 9 the loop finds 9 % 3 == 0 and returns false; for 7 no divisor in 2..6 exists, so
		// it returns true.
		for (int i = 2; i < number; i++) {
			int n = number % i;
			if (n == 0)
				return false;
		}
		return true;
	}

	/**
	 * Resource bundle, Note the name is Resources, does not use the standard
	 * "Messages".
	 */
	@SuppressWarnings("javadoc")
	private static final class Resources extends NLS {
		public static String primeNumberError;

		/* Automatically loads and sets the strings from the properties file. */
		static {
			// Binds the public static String fields to keys of the same name in the properties
			// file named after this class.
			initializeMessages(PrimeNumberValidator.class.getName(), Resources.class);
		}
	}
}
