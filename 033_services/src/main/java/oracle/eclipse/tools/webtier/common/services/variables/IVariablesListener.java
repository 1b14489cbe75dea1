package oracle.eclipse.tools.webtier.common.services.variables;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.EventObject;
import java.util.HashSet;

import org.eclipse.core.resources.IResource;

public interface IVariablesListener
{
    /**
     * Refreshes data provided by a {@link VariableChangeEvent}.
     * 
     * @param event
     *            The event making provided data to refresh.
     */
    void refresh(VariableChangeEvent event);

    /**
     * Bundles details of a change to variables and provided data.
     */
    class VariableChangeEvent extends EventObject
    {
        /**
         * Types of variables cache a variables listener might be interested in.
         */
        public static enum CacheType
        {
            LIVE, PERSISTENT
        };

        /**
         * The reasons that can cause an event.
         */
        public static enum Cause
        {
            VARIABLE, REFERENCE
        };
        
        /** All possible causes for a variable change to occur. */
        public static final Collection<Cause> AllVariableChange = Collections.unmodifiableSet(new HashSet<Cause>(Arrays.asList(Cause.values())));

        /** Shortcut for a variable change caused only by a changed variable. */
        public static final Collection<Cause>  VariableChange   = Collections.singleton(Cause.VARIABLE);

        /** Shortcut for a variable change caused only by a changed variable reference. */
        public static final Collection<Cause>  ReferenceChange  = Collections.singleton(Cause.REFERENCE);

        /** All variable caches. */
        public static final Collection<CacheType> AllCaches = Collections.unmodifiableSet(new HashSet<CacheType>(Arrays.asList(CacheType.values())));
        
        /** Shortcut to get the set consisting of the live cache only. */
        public static final Collection<CacheType>  LiveCache       = Collections.singleton(CacheType.LIVE);

        /** Shortcut to get the set consisting of the persistent cache only. */
        public static final Collection<CacheType>  PersistentCache = Collections.singleton(CacheType.PERSISTENT);

        private final Collection<Cause>            _cause;

        private final IResource                    _context;

        private final Collection<CacheType>        _cacheType;

        private final IVariablesCache              _cache;
        
        static {
			// Fails class initialisation if a set built from the enum values lost an element,
			// keeping the "all" constants complete.
			if (Cause.values().length != AllVariableChange.size())
				throw new AssertionError(
						"AllVariableChange must contain all Cause values");
			if (CacheType.values().length != AllCaches.size())
				throw new AssertionError(
						"AllCaches must contain all CacheType values");
        }

        private static final long                  serialVersionUID = 1464384326972351109L;

        /**
         * Creates a new event.
         * 
         * @param source
         *            The source that fired the event.
         * @param context
         *            The context in which the change occurred. E.g. the
         *            resource of a changed file or the resource determining the
         *            context in which two objects equal.
         * @param cacheType
         *            The types of caches whose data might have changed.
         * @param cause
         *            Whether the change was caused by changed or duplicate
         *            variables.
         * @param cache
         *            Gives a hint about the cache that triggered the event. If
         *            it's stored as a reference or null depending on the event.
         */
        public VariableChangeEvent(Object source, IResource context, Collection<CacheType> cacheType, Collection<Cause> cause, IVariablesCache cache)
        {
            super(source);
            // Every event must name at least one cause and one cache type; an empty collection is
            // rejected with AssertionError, and a null one fails here with NullPointerException.
            if(cause.isEmpty()||cacheType.isEmpty())
            	throw new AssertionError("Neither cause nor cache type may be empty");
            _context = context;
            // The collections are stored as given, not copied; callers should pass immutable ones
            // such as the shared constants.
            _cacheType = cacheType;
            _cause = cause;
            _cache = cache;
        }

        /**
         * @return The cause for the event.
         */
        public Collection<Cause> getCauses()
        {
            return Collections.unmodifiableCollection(_cause);
        }

        /**
         * @return The context's resource of the event.
         */
        public IResource getContext()
        {
            return _context;
        }

        /**
         * @return The cache(s) that should be refreshed.
         */
        public Collection<CacheType> getCacheType()
        {
            return Collections.unmodifiableCollection(_cacheType);
        }

        /**
         * @return The cache that triggered the event or null if no single cache
         *         triggered the event.
         */
        public IVariablesCache getCache()
        {
            return _cache;
        }

        /**
         * True only when VARIABLE or REFERENCE is the sole cause; with AllVariableChange it is
         * false for both.
         */
        public boolean isCauseOnly(Cause cause) {
        	return this.containsOnly(cause, _cause);
        }

        public boolean isCacheOnly(CacheType cache) {
        	return this.containsOnly(cache, _cacheType);
        }
        
        /**
         * True only for a one-element collection holding the value; a larger collection that
         * contains it yields false.
         */
        protected final <T> boolean containsOnly(T value, Collection<T> values) {
            if (values.size() == 1 && values.contains(value))
            	return true;
            return false;
        }
    }
}
