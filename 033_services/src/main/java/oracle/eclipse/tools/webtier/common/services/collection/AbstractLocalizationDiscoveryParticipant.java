/*
 * Builds the base for discovery participants that record where locale and resource-bundle values
 * appear in a document. initForFile first runs the parent's per-file setup. It then asks the
 * project's technology extension, found by the dependencies' tech id, for a document localization
 * context, and only proceeds when one exists. doDiscover runs the subclass-created
 * LocalizationVisitor over the model, merges the visitor's bundle and locale ranges into the
 * context's range stores, and flushes queued events. LocalizationInjectableDependencies carries
 * the tech id, a DOMUtil and the current context, and clear drops the context with the rest of the
 * per-file state.
 */
package oracle.eclipse.tools.webtier.common.services.collection;

import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import oracle.eclipse.tools.common.services.dependency.artifact.Range;
import oracle.eclipse.tools.common.services.dependency.structuredmodel.IVisitableDOMModel;
import oracle.eclipse.tools.common.services.dependency.structuredmodel.StructuredXMLModelVisitorAdapter;
import oracle.eclipse.tools.common.services.project.Project;
import oracle.eclipse.tools.common.services.project.technology.ITechnologyExtension;
import oracle.eclipse.tools.webtier.common.services.documentservices.DOMUtil;
import oracle.eclipse.tools.application.common.services.documentservices.LocalizationRangeStore;
import oracle.eclipse.tools.application.common.services.documentservices.LocalizationRangeStore.RangeKeyedValue;
import oracle.eclipse.tools.webtier.common.services.documentservices.internal.IDocumentLocalizationContextWorkingCopy;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public abstract class AbstractLocalizationDiscoveryParticipant extends AbstractWebDiscoveryParticipant
{
    /**
     * Shared by all instances and used only to number the debug trace lines printed by doDiscover.
     */
    protected static volatile int counter = 0;

    // ------------------------------------
    // Constructors
    // ------------------------------------
    
    public AbstractLocalizationDiscoveryParticipant(String id, LocalizationInjectableDependencies dependencies)
    {
        super(id, dependencies);
    }
    
    // ------------------------------------
    // Instance methods
    // ------------------------------------
  
    @Override
    protected final boolean initForFile(IFile file)
    {
    	// The parent records the file and its document first; if it finds no document, this
    	// returns false without consulting the technology extension.
    	boolean result = super.initForFile(file);
    	if (result)
        {
        	// From here the result becomes true only when both the technology extension and its
        	// localization context are found.
        	result = false;
            
            Project project = file.getProject().getAdapter(Project.class);
            final ITechnologyExtension techExtension = project.getTechnologyExtensionById(getDependencies().getTechId());
            if (techExtension != null)
            {
            	final IDocumentLocalizationContextWorkingCopy adapter =
            	        (IDocumentLocalizationContextWorkingCopy)techExtension.getDocumentService(IDocumentLocalizationContextWorkingCopy.class,getDependencies().getDocument());
            	if (adapter != null)
            	{
            	    // Storing the context here is what makes getContext, getBundles and getLocales
            	    // non-null when doDiscover runs for this file.
            	    getDependencies().setDocumentContext(adapter);
            	    result = true;
            	}
            }
        }

    	return result;
    }

    @Override
    protected LocalizationVisitor doDiscover(IVisitableDOMModel model)
    {
        if (getDependencies().isDebugEnabled())
        {
            System.out.printf("doDiscover for file: %s (%d)\n", getDependencies().getFile(), counter++);
        }
        
        // The cast holds because createVisitor is redeclared below to return a
        // LocalizationVisitor, and the parent's doDiscover returns that same visitor after the
        // model has accepted it.
        final LocalizationVisitor visitor = (LocalizationVisitor)super.doDiscover(model);
        final IDocumentLocalizationContextWorkingCopy context = getDependencies().getContext();
        
        // With no context set there are no range stores to update, so the visitor is returned
        // without merging its ranges.
        if ((visitor != null) && (context != null))
        {
            final LocalizationInjectableDependencies deps = getDependencies();
            // The stores belong to the document context; update receives only the ranges this
            // visitor collected during this pass.
            final LocalizationRangeStore<String> clonedBundles = deps.getBundles();
            final Set<RangeKeyedValue<String>> bundles = visitor.getBundleRanges();
            clonedBundles.update(bundles);

            final LocalizationRangeStore<Locale> cloned = deps.getLocales();
            final Set<RangeKeyedValue<Locale>> locales = visitor.getLocaleRanges();
            cloned.update(locales);
            
            // Make sure we've dispatched our changes
            context.flushQueuedEvents();
        }
        
        return visitor;
    }
	
    /**
     * Narrows the parent's factory so each subclass supplies a visitor that collects localization
     * ranges.
     */
    protected abstract LocalizationVisitor createVisitor();

    @Override
    public IStatus stopDiscovery() 
    {
    	// This overrides the parent's stopDiscovery directly, so doStopDiscovery is not called
    	// here; the method only drops per-file state and the context.
    	getDependencies().clear();
    	
    	return Status.OK_STATUS;
    }

    @Override
    protected LocalizationInjectableDependencies getDependencies()
    {
        // The cast holds because the only constructor accepts LocalizationInjectableDependencies.
        return (LocalizationInjectableDependencies) super.getDependencies();
    }

	/**
	 * This class is responsible for generating the ranges where the locale and
	 * resource bundle (l10n) variables are found in the current document
	 */
    protected static abstract class LocalizationVisitor extends StructuredXMLModelVisitorAdapter
	{
        private final LocalizationInjectableDependencies _dependencies;
        
        /**
         * This Set represents all of the new/modified bundle ranges that were
         * discovered during the discovery process for this document.
         */
        private final Set<RangeKeyedValue<String>> _newBundleData;
        
        /**
         * This Set represents all of the new/modified locale ranges that were
         * discovered during the discovery process for this document.
         */
        private final Set<RangeKeyedValue<Locale>> _newLocaleData;
        
        /**
         * Available to subclasses for turning DOM elements and attribute values into ranges they
         * pass to addBundleRange and addLocaleRange.
         */
        protected final StructuredDocumentRangeFactory _rangeFactory;
        
        /**
         * Read once at construction, so a later setDebugEnabled call does not change this
         * visitor's tracing.
         */
        private final boolean DEBUG;

        public LocalizationVisitor(LocalizationInjectableDependencies dependencies) 
		{
            _dependencies = dependencies;
            // Hash sets drop entries equal to one already added, as decided by RangeKeyedValue's
            // equals and hashCode.
            _newBundleData = new HashSet<RangeKeyedValue<String>>();
            _newLocaleData = new HashSet<RangeKeyedValue<Locale>>();
            _rangeFactory = new StructuredDocumentRangeFactory();
            DEBUG = dependencies.isDebugEnabled();
        }
        
        protected final LocalizationInjectableDependencies getDependencies()
        {
            return _dependencies;
        }

        protected final void addBundleRange(final Range range, final Range definitionRange, final String value)
        {
            // The two ranges and the bundle value are bundled into one entry, and doDiscover later
            // hands that entry to the bundle store.
            RangeKeyedValue<String> rangeKeyedValue =
                    new LocalizationRangeStore.RangeKeyedValue<String>(range,definitionRange, value);
            if (DEBUG)
            {
            	System.out.println("Adding bundle range: " + rangeKeyedValue);
            }
            _newBundleData.add(rangeKeyedValue);
        }
        
        protected final void addLocaleRange(final Range range, final Range definitionRange, final Locale value)
        {
            RangeKeyedValue<Locale> rangeKeyedValue =
                    new LocalizationRangeStore.RangeKeyedValue<Locale>(range, definitionRange, value);
            if (DEBUG)
            {
            	System.out.println("Adding locale range: " + rangeKeyedValue);
            }
            _newLocaleData.add(rangeKeyedValue);
        }
        
        public final Set<RangeKeyedValue<String>> getBundleRanges()
        {
            // Callers get a read-only view backed by the live set, so ranges added afterwards
            // still appear in it.
            return Collections.unmodifiableSet(_newBundleData);
        }
        
        public final Set<RangeKeyedValue<Locale>> getLocaleRanges()
        {
            return Collections.unmodifiableSet(_newLocaleData);
        }
	}
	
	/**
	 * Adds three things to the per-file dependencies: the technology id used to find the
	 * extension, a DOMUtil kept for the instance's lifetime, and the localization context set by
	 * initForFile.
	 */
	public static class LocalizationInjectableDependencies extends InjectableDependencies
	{

        private final DOMUtil _domUtil;
        private final String _techId;
        /**
         * The context is per-file: initForFile sets it and clear nulls it, so it is null outside a
         * discovery pass.
         */
        private IDocumentLocalizationContextWorkingCopy _context;

        public LocalizationInjectableDependencies(String techId, boolean isDebugEnabled)
        {
            setDebugEnabled(isDebugEnabled);
        	_domUtil = new DOMUtil();
        	_techId = techId;
        }
        
        public final DOMUtil getDomUtil()
        {
            return _domUtil;
        }

        public final LocalizationRangeStore<String> getBundles()
        {
            // Returns null until a context has been set, and again after clear.
            return _context == null ? null : _context.getBundleRangeStore();
        }
        
        public final void setDocumentContext(
                IDocumentLocalizationContextWorkingCopy context)
        {
            _context = context;
        }
        
        public final LocalizationRangeStore<Locale> getLocales()
        {
            return _context == null ? null : _context.getLocaleRangeStore();
        }

        /**
         * @return the context
         */
        public final IDocumentLocalizationContextWorkingCopy getContext()
        {
            return _context;
        }

        /**
         * @return the techId
         */
        protected final String getTechId()
        {
            return _techId;
        }
        
        @Override
        public void clear() 
        {
            super.clear();
        	// The context is dropped together with the file and document, so the next file does
        	// not see this file's stores.
        	this._context = null;
		}
	}
}
