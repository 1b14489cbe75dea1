package oracle.eclipse.tools.xml.model.metadata.tlei;

/**
 * The name some callers use for {@link TleiMetaData}: the tlei annotations of Ecore features and
 * classes. INSTANCE is the same shared object.
 */
public final class TleiEcoreMetaData {
	public static final TleiMetaData INSTANCE = TleiMetaData.INSTANCE;

	private TleiEcoreMetaData() {
	}
}
