package oracle.eclipse.tools.adf.dtrt.util;

/**
 * A descriptor whose label and tool tip text are one string.
 */
public class StringDescriptor extends BaseDescriptor {

	public static final StringDescriptor EMPTY_STRING_DESCRIPTOR = new StringDescriptor(""); //$NON-NLS-1$

	private final String string;

	public StringDescriptor(String string) {
		this.string = string;
	}

	@Override
	public String getLabel() {
		return this.string;
	}

	@Override
	public String getToolTipText() {
		return this.string;
	}
}
