/*
 * Hooks localization into web discovery: preparing a file fetches a localization context working
 * copy from the project's technology extension and stores it on the shared dependencies object.
 * During discovery, the visitor made by the subclass collects bundle and locale ranges. After the
 * superclass walk, doDiscover pushes those sets into the context's range stores and flushes the
 * context's queued events. Stopping discovery clears the dependencies and drops the context, so
 * doDiscover updates nothing until initForFile stores a context again.
 */
package oracle.eclipse.tools.application.common.services.collection;

import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import oracle.eclipse.tools.application.common.services.documentservices.DOMUtil;
import oracle.eclipse.tools.application.common.services.documentservices.LocalizationRangeStore;
import oracle.eclipse.tools.application.common.services.documentservices.internal.IDocumentLocalizationContextWorkingCopy;
import oracle.eclipse.tools.common.services.dependency.artifact.Range;
import oracle.eclipse.tools.common.services.dependency.structuredmodel.IVisitableDOMModel;
import oracle.eclipse.tools.common.services.dependency.structuredmodel.StructuredXMLModelVisitorAdapter;
import oracle.eclipse.tools.common.services.project.Project;
import oracle.eclipse.tools.common.services.project.technology.ITechnologyExtension;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * DiscoveryParticipant for a {@link IVisitableDOMModel}
 * 
 */
public abstract class AbstractLocalizationDiscoveryParticipant extends
        AbstractWebDiscoveryParticipant {

    // Keep track of how many times doDiscover is called
    protected static volatile int counter = 0;
    
    /**
     * Creates a Localization DiscoveryParticipant with the id and dependencies
     * 
     * @param id
     *            The unique id for this participant
     * @param dependencies
     *            dependencies
     */
    public AbstractLocalizationDiscoveryParticipant(final String id,
            final LocalizationInjectableDependencies dependencies) {
        super(id, dependencies);
    }

    @Override
    protected final boolean initForFile(final IFile file) {
        // The superclass result gates everything; when it succeeds, success is reset to false and
        // becomes true only if both a technology extension and a localization working copy are
        // found.
        boolean success = super.initForFile(file);
        if (success) {
            success = false;
            
            Project project = file.getProject().getAdapter(Project.class);

            // The tech id given to the dependencies at construction selects the extension; with no
            // matching extension the method reports failure and no context is stored.
            ITechnologyExtension techExt = project.getTechnologyExtensionById(this.getDependencies().getTechId());

            if(techExt!=null)
            {

                IDocumentLocalizationContextWorkingCopy adapter =  
                    (IDocumentLocalizationContextWorkingCopy)techExt.getDocumentService(IDocumentLocalizationContextWorkingCopy.class,
                         this.getDependencies().getDocument());
                
                if(adapter!=null)
                {
                    // Storing the adapter here is what lets getContext, getBundles and getLocales
                    // return non-null values in the later doDiscover call.
                    this.getDependencies().setDocumentContext(adapter);
                    success=true;
                }
            }

        }
        return success;
    }

    @Override
    protected LocalizationVisitor doDiscover(final IVisitableDOMModel model) {
        if (this.getDependencies().isDebugEnabled()) {
            System.out.printf("doDiscover for file: %s (%d)%n", this
                    .getDependencies().getFile(), counter++);
        }

        // The cast expects the superclass result to be a LocalizationVisitor; createVisitor is
        // narrowed to that type below.
        LocalizationVisitor visitor = (LocalizationVisitor) super.doDiscover(model);

        IDocumentLocalizationContextWorkingCopy context = 
            this.getDependencies().getContext();
        
        // With no context (initForFile failed, or stopDiscovery already cleared it), the ranges
        // the visitor collected are discarded and no events are flushed.
        if(visitor!=null && context!=null)
        {
            // Both range stores are updated before flushQueuedEvents, so any events these updates
            // queue go out in the same flush.
            this.getDependencies().getBundles().update(visitor.getBundleRanges());
            this.getDependencies().getLocales().update(visitor.getLocaleRanges());
            context.flushQueuedEvents();
        }
        
        return visitor;
    }

    @Override
    public IStatus stopDiscovery(final IProgressMonitor monitor) {
        // Besides the superclass state, this nulls the stored localization context, so getBundles
        // and getLocales return null afterwards.
        this.getDependencies().clear();
        return Status.OK_STATUS;
    }
    

    @Override
    protected LocalizationInjectableDependencies getDependencies() {
        // The constructor accepts only LocalizationInjectableDependencies, which is the type this
        // cast expects.
        return (LocalizationInjectableDependencies)super.getDependencies();
    }

    /**
     * Subclasses must return a LocalizationVisitor, because doDiscover casts the visit result to
     * that type to read its collected ranges.
     */
    @Override
    protected abstract LocalizationVisitor createVisitor();
    
    /**
     * StructuredXMLModelVisitor.
     * 
     */
    protected static abstract class LocalizationVisitor extends
            StructuredXMLModelVisitorAdapter {
        private final LocalizationInjectableDependencies _dependencies;
        /**
         * Entries are held in a HashSet, so an entry equal to one already added is stored only
         * once.
         */
        private final Set<LocalizationRangeStore.RangeKeyedValue<String>> _newBundleData;
        private final Set<LocalizationRangeStore.RangeKeyedValue<Locale>> _newLocaleData;
        protected final StructuredDocumentRangeFactory _rangeFactory;
        /**
         * The debug setting is read once at construction; later changes to the dependencies'
         * setting do not affect this visitor.
         */
        private final boolean DEBUG;

        public LocalizationVisitor(
                final LocalizationInjectableDependencies dependencies) {
            super();
            this._dependencies = dependencies;

            this._newBundleData = new HashSet<LocalizationRangeStore.RangeKeyedValue<String>>();
            this._newLocaleData = new HashSet<LocalizationRangeStore.RangeKeyedValue<Locale>>();
            this._rangeFactory = new StructuredDocumentRangeFactory();
            this.DEBUG = dependencies.isDebugEnabled();
        }

        protected final LocalizationInjectableDependencies getDependencies() {
            return this._dependencies;
        }

        protected final void addBundleRange(final Range range,
                final Range definitionRange, final String value) {
            // Each entry pairs the range where the value applies with the range where it was
            // defined, plus the bundle name.
            LocalizationRangeStore.RangeKeyedValue<String> rangeKeyedValue = new LocalizationRangeStore.RangeKeyedValue<String>(
                    range, definitionRange, value);
            if (this.DEBUG) {
                System.out.println("Adding bundle range: " + rangeKeyedValue);
            }
            this._newBundleData.add(rangeKeyedValue);
        }

        protected final void addLocaleRange(final Range range,
                final Range definitionRange, final Locale value) {
            LocalizationRangeStore.RangeKeyedValue<Locale> rangeKeyedValue = new LocalizationRangeStore.RangeKeyedValue<Locale>(
                    range, definitionRange, value);
            if (this.DEBUG) {
                System.out.println("Adding locale range: " + rangeKeyedValue);
            }
            this._newLocaleData.add(rangeKeyedValue);
        }

        public final Set<LocalizationRangeStore.RangeKeyedValue<String>> getBundleRanges() {
            // The returned view is read-only but backed by the live set, so ranges added after
            // this call still show through it.
            return Collections.unmodifiableSet(this._newBundleData);
        }

        public final Set<LocalizationRangeStore.RangeKeyedValue<Locale>> getLocaleRanges() {
            return Collections.unmodifiableSet(this._newLocaleData);
        }
    }
    
    public static class LocalizationInjectableDependencies extends
        AbstractWebDiscoveryParticipant.InjectableDependencies {
        private final DOMUtil _domUtil;
        private final String _techId;
        /**
         * Set by initForFile through setDocumentContext and nulled by clear; while it is null,
         * getBundles and getLocales return null.
         */
        private IDocumentLocalizationContextWorkingCopy _context;

        /**
         * Creates the dependencies.
         */
        public LocalizationInjectableDependencies(final String techId,
                final boolean isDebugEnabled) {
            super();
            this.setDebugEnabled(isDebugEnabled);
            this._domUtil = new DOMUtil();
            this._techId = techId;
        }

        public final DOMUtil getDomUtil() {
            return this._domUtil;
        }

        public final LocalizationRangeStore<String> getBundles() {
            
            // A null result here means no context has been stored yet, or it has been cleared.
            return null==_context?null:_context.getBundleRangeStore();
        }
        
        public final void setDocumentContext(IDocumentLocalizationContextWorkingCopy context)
        {
            this._context=context;
        }

        public final LocalizationRangeStore<Locale> getLocales() {
            return null==_context?null:_context.getLocaleRangeStore();
        }
        
        public final IDocumentLocalizationContextWorkingCopy getContext()
        {
            return this._context;
        }

        protected final String getTechId() {
            return this._techId;
        }

        @Override
        public void clear() {
            super.clear();
            this._context = null;
        }
    }

}
