package oracle.eclipse.tools.webtier.common.services.documentservices;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EventObject;
import java.util.List;
import java.util.Locale;

import oracle.eclipse.tools.common.services.dependency.artifact.Range;
import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.common.services.document.IDocumentService;
import oracle.eclipse.tools.common.services.project.technology.ITechnologyExtensionIdentifier;
import oracle.eclipse.tools.webtier.common.services.appservices.IBundleResource;

/**
 * Per-document service that resolves locales and resource bundles at document offsets and notifies
 * listeners when they change.
 */
public interface IDocumentLocalizationContext extends IDocumentService {
	/**
	 * @param offset
	 * @return the bundle name that exists 'implicitly' at the given offset
	 */
	public String getImplicitBundleName(final int offset);

	/**
	 * @return the owning extension identifier
	 */
	public ITechnologyExtensionIdentifier getOwner();
	
	/**
	 * Attempts to resolve a locale for the given document position
	 * @param anOffset - refers to resource as from IDocument.getFile() 
	 * @param searchLocales 
	 * @return the resolved locale, null otherwise
	 */
	public Locale resolveLocale(final int anOffset, final List<Locale> searchLocales);

	/**
	 * @param anOffset
	 * @param aBundleName
	 * @param aLocale
	 * @return the resolved localization bundle, null otherwise
	 */
	public IBundleResource resolveBundle(final int anOffset, final String aBundleName, final Locale aLocale);

	/**
	 * @return the collected locales available
	 */
	public Collection<Locale> getAvailableLocale();
	
	/**
	 * Changes in document localization context, such as a locale or bundle change 
	 */
	public static final class LocalizationChange {

		/**
		 * Types of document localization changes
		 * @see LocalizationChange 
		 */
		public enum Type {
			LOCALE, BUNDLE;
		}

		private final Type _type;
		private final List<Range> _rangesAdded;
		private final List<Range> _rangesRemoved;
		
		/**
		 * @param type
		 * @param rangesAdded
		 * @param rangesRemoved
		 */
		public LocalizationChange(final Type type,
				final List<Range> rangesAdded,
				final List<Range> rangesRemoved) {
			// The range lists are stored as given, not copied, so later changes by the caller show
			// through the getters.
			this._type = type;
			this._rangesAdded = rangesAdded;
			this._rangesRemoved = rangesRemoved;
		}
		
		/**
		 * @return the type of this localization change
		 */
		public final Type getType() {
			return _type;
		}

		/**
		 * @return the ranges added in the original locale or bundle
		 */
		public List<Range> getRangesAdded() {
			return _rangesAdded;
		}

		/**
		 * @return the ranges removed from the original locale or bundle
		 */
		public List<Range> getRangesRemoved() {
			return _rangesRemoved;
		}

		/**
		 * @return all changes represented by this type
		 * @see #getRangesAdded()
		 * @see #getRangesRemoved()
		 */
		public List<Range> getAllRanges() {
			// Added ranges come first, then removed ones; the copy is unmodifiable, but the stored
			// lists are not.
			List<Range> allRanges = new ArrayList<Range>(getRangesAdded());
			allRanges.addAll(getRangesRemoved());
			return Collections.unmodifiableList(allRanges);
		}
	}

	/**
	 * Event fired on changes to the localization state of a 
	 * @ref IDocumentLocalizationContext instance
	 */
	public static final class LocalizationChangeEvent extends EventObject {

		private static final long serialVersionUID = 8857457484403454221L;
		
		private final List<LocalizationChange> _changes;

		/**
		 * @param source
		 * @param changes
		 */
		public LocalizationChangeEvent(final IDocument source,
				final List<LocalizationChange> changes) {
			super(source);
			// The list is copied, so later changes to the caller's list are not seen; the
			// LocalizationChange objects themselves are shared.
			this._changes = Collections.unmodifiableList(new ArrayList<LocalizationChange>(changes));
		}

		/**
		 * @return the collection of various document localization changes, such as locale or bundle
		 */
		final public List<LocalizationChange> getChanges() {
			return _changes;
		}
		
		@Override
		public IDocument getSource() {
			// This cast is valid because the constructor only accepts an IDocument source.
			return (IDocument)super.getSource();
		}

		@Override
		public String toString() {
			StringBuilder builder = new StringBuilder();
			builder.append("Document Localization Change Event: \n");
			for (LocalizationChange change : getChanges()) {
				// Only added ranges are listed.
				builder.append(String.format("\t Change %s", change.getType().toString()));
				builder.append(' ');
				for (Range range : change.getRangesAdded()) {
					builder.append(String.format("Range=[%s]", range.toString()));
				}
				builder.append('\n');
			}
			builder.append('\n');
			return builder.toString();
		}
	}

	
	/**
	 * Change listener that is notified when document localization context is 
	 * modified, such as when the bundle or locale definitions change.
	 */
	public static interface ILocalizationListener {
		/**
		 * @param event
		 */
		public void changeOccurred(final LocalizationChangeEvent event);
	}

	/**
	 * @param listener
	 */
	public void addListener(final ILocalizationListener listener);

	/**
	 * @param listener
	 */
	public void removeListener(final ILocalizationListener listener);

}
