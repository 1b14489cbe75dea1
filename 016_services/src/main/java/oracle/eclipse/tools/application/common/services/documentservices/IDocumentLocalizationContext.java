package oracle.eclipse.tools.application.common.services.documentservices;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EventObject;
import java.util.List;
import java.util.Locale;

import oracle.eclipse.tools.application.common.services.appservices.IBundleResource;
import oracle.eclipse.tools.common.services.dependency.artifact.Range;
import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.common.services.document.IDocumentService;
import oracle.eclipse.tools.common.services.project.technology.ITechnologyExtensionIdentifier;

public interface IDocumentLocalizationContext extends IDocumentService
{
	/**
	 * Gives the implicit bundle name in effect at the offset.
	 */
	public abstract String getImplicitBundleName(int offset);
	
	public abstract ITechnologyExtensionIdentifier getOwner();
	
	/**
	 * Determines which locale appears to be targeted by the offset range given
	 * and the list of locales that are available for targeting
	 * 
	 * @param offset the offset in the document
	 * @param curAvailLocales the list of possible locales for select to 
	 * 	select from
	 * @return the locale for the offset.  Never null
	 */
	public abstract Locale resolveLocale(int offset, final List<Locale> curAvailLocales);

	/**
	 * Resolves the bundle for the given offset, bundle name and locale.
	 * 
	 * @param offset This is required b/c bundles can be introduced inside a document
	 * @param bundleName can come from the ext-point that could indicate the implicit bundle name for
	 * 					the document type. Or this name can come from the document that may have explicitly
	 * 					marked that it will share a bundle name with another document or an api to be provided bundles.
	 * 					A bundle name always takes precedence over the locale.
	 * 					If it is desired to return no bundle, and not rely upon the finding of a document loc model,
	 * 					then provide a bundle name of an empty string.
	 * @param locale may be null, but it is strongly recommended that locale be provided
	 * @return A bundle resource. Can be null.  Either means the implementation can't find or is unable to resolve
	 * 			perhaps for some other reason like document is null.
	 */
    public abstract IBundleResource resolveBundle(int offset, String bundleName, Locale locale);

    /**
     * @return an unmodifiable Collection of the available locales.  Never null.
     */
    public abstract Collection<Locale> getAvailableLocale();
    
    /**
     * @param listener listener to notify for changes to the localization context
     */
    public abstract void addListener(ILocalizationListener listener);

    public abstract void removeListener(ILocalizationListener listener);

    /**
     * One change of one kind, holding the ranges added and the ranges removed; the lists are
     * stored as given, not copied.
     */
    public final static class LocalizationChange
    {
        private final Type       _type;
        
        private final List<Range> _rangesAdded;
        
        private final List<Range> _rangesRemoved;

        public enum Type
        {
            LOCALE,
            BUNDLE;
        }

		/**
		 * @param type the type of the change
		 * @param rangesAdded may be empty but never null
		 * @param rangesRemoved may be empty but never null
		 */
		public LocalizationChange(Type type, List<Range> rangesAdded, List<Range> rangesRemoved)
		{
	        _type = type;
	        _rangesAdded = rangesAdded;
	        _rangesRemoved = rangesRemoved;

		}

		/**
		 * @return type to be either LOCALE or BUNDLE.  Never null.
		 */
        public final Type getType()
        {
            return _type;
        }
		
		/**
		 * @return the ranges added.  Never null.
		 */
		public List<Range> getRangesAdded()
		{
			return _rangesAdded;
		}

		/**
		 * @return the ranges removed.  Never null
		 */
		public List<Range> getRangesRemoved()
		{
			return _rangesRemoved;
		}
		
		/**
		 * @return all ranges that have changed.
		 */
		public List<Range> getAllRanges()
		{
			// Added ranges come first, then removed ones; the result is a read-only copy.
			List<Range> allRanges = new ArrayList<Range>(getRangesAdded());
			allRanges.addAll(getRangesRemoved());
			return Collections.unmodifiableList(allRanges);
		}

    }

    public static interface ILocalizationListener
    {
    	/**
    	 * @param evt a localization change event
    	 */
		public void changeOccurred(LocalizationChangeEvent evt);

    }

	/**
	 * Takes an unmodifiable copy of the changes, so later edits to the caller's list do not affect
	 * the event.
	 */
	public final static class LocalizationChangeEvent extends EventObject
    {

    	private final List<LocalizationChange> _changes;

    	private static final long serialVersionUID = 8857457484403454221L;

    	/**
    	 * @param source the document source of the changes
    	 * @param changes may be an empty list but never null
    	 */
        public LocalizationChangeEvent(IDocument source, final List<LocalizationChange> changes)
        {
            super(source);
            _changes = Collections.unmodifiableList(new ArrayList<LocalizationChange>(changes));            
        }
        
        /**
         * @return changes.  Never null but may be empty
         */
        public final List<LocalizationChange> getChanges()
        {
            return _changes;
        }
        
        @Override
        public IDocument getSource()
        {
            // The cast holds because the constructor only accepts an IDocument source.
            return (IDocument)super.getSource();
        }
        
        @Override
        public String toString()
        {
        	final StringBuilder builder = new StringBuilder();
        	builder.append("Document Localization Change Event: \n"); //$NON-NLS-1$
        	// Only added ranges are printed.
        	for (final LocalizationChange change : getChanges())
        	{
            	builder.append(String.format("\t Change %s", change.getType().toString())); //$NON-NLS-1$
            	builder.append(' ');
        		for (final Range range : change.getRangesAdded())
            	{
                	builder.append(String.format("Range=[%s]", range.toString())); //$NON-NLS-1$            		
            	}
            	builder.append('\n');
        	}
        	builder.append('\n');
        	return builder.toString();
        }        
    }
}
