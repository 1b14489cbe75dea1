package oracle.eclipse.tools.adf.dtrt.util;

import java.io.Closeable;
import java.io.IOException;

/**
 * Holds a closeable for a try-with-resources statement, ignoring the exception of its closing.
 */
public class IgnoreCloseExceptionHelper<T extends Closeable> implements AutoCloseable {

	private final T closeable;

	public IgnoreCloseExceptionHelper(T closeable) {
		this.closeable = closeable;
	}

	public T get() {
		return this.closeable;
	}

	@Override
	public void close() {
		if (this.closeable != null) {
			try {
				this.closeable.close();
			} catch (IOException e) {
				// Ignored: the content was read or written already.
			}
		}
	}
}
