/*
 * Acts as the JSTL technology extension for one project. It hands out project-level services by
 * requested type through getAppService, per-document services through getDocumentService, and
 * per-document localization adapters through the factory from getServiceAdapterFactory. A facet
 * map and an app localizer are built once in the constructor and shared by the services it
 * returns, and close disposes the localizer after the superclass has closed. The class also ranks
 * tag library URIs against the technology version and maps taglib URIs to versions. Through load
 * and store, it persists the cached localization-context adapters with LocalizationSerializer.
 */
package oracle.eclipse.tools.webtier.jstl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import oracle.eclipse.tools.application.common.services.Activator;
import oracle.eclipse.tools.application.common.services.appservices.IAppLocalizer;
import oracle.eclipse.tools.application.common.services.appservices.IExpectedFacetService;
import oracle.eclipse.tools.application.common.services.appservices.IVersionProvider;
import oracle.eclipse.tools.application.common.services.documentservices.IDocumentContentProvider;
import oracle.eclipse.tools.application.common.services.documentservices.IDocumentLocalizationContext;
import oracle.eclipse.tools.application.common.services.documentservices.internal.IDocumentLocalizationContextWorkingCopy;
import oracle.eclipse.tools.application.common.services.metadata.IVersion;
import oracle.eclipse.tools.application.common.services.metadata.internal.IVersionFactory;
import oracle.eclipse.tools.application.common.services.techextservices.EnumVarGenerator;
import oracle.eclipse.tools.application.common.services.techextservices.FieldsGenerator;
import oracle.eclipse.tools.application.common.services.techextservices.IPreferredTagLibraryHandler;
import oracle.eclipse.tools.application.common.services.variables.ResolutionTime;
import oracle.eclipse.tools.application.common.services.variables.ValueReference;
import oracle.eclipse.tools.application.common.services.variables.Variable;
import oracle.eclipse.tools.common.services.dependency.model.internal.ITechnologyDiscoveryStore;
import oracle.eclipse.tools.common.services.document.AbstractDocumentService;
import oracle.eclipse.tools.common.services.document.FilePositionContext;
import oracle.eclipse.tools.common.services.document.HashingComparator;
import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.common.services.document.IDocumentService;
import oracle.eclipse.tools.common.services.project.Project;
import oracle.eclipse.tools.common.services.project.app.services.IAppService;
import oracle.eclipse.tools.common.services.project.technology.AbstractTechnologyExtension;
import oracle.eclipse.tools.common.services.project.technology.ITechnologyDescriptor;
import oracle.eclipse.tools.common.services.project.technology.TechnologyDocumentServiceAdapterFactory;
import oracle.eclipse.tools.common.services.project.technology.TechnologyToFacetMap;
import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.webtier.javawebapp.document.LocalizationSerializer;
import oracle.eclipse.tools.webtier.jstl.document.OutTagFieldGenerator;
import oracle.eclipse.tools.webtier.jstl.locale.JstlAppLocalizer;
import oracle.eclipse.tools.webtier.jstl.locale.JstlDocumentLocalizationService;
import oracle.eclipse.tools.webtier.jstl.locale.JstlLocalizer;
import oracle.eclipse.tools.webtier.jstl.tagsupport.TLDConstants;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.wst.common.project.facet.core.FacetedProjectFramework;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

public class JSTLTechnologyExtension extends AbstractTechnologyExtension implements
    ITechnologyDiscoveryStore, IPreferredTagLibraryHandler {
    
    public static final String ID = "jstl";
    /**
     * Built from the discoverer's technology discovery provider; read on every call of the
     * expected-facet service to find the facets this technology expects.
     */
    private final TechnologyToFacetMap _techToFacetMap;
    /**
     * One instance per extension: returned for IAppLocalizer requests, handed to every
     * JstlDocumentLocalizationService the adapter factory creates, and disposed in close.
     */
    private final IAppLocalizer _appLocalizer;
    
    public JSTLTechnologyExtension(Project project, ITechnologyDescriptor techDescriptor) {
        super(project, techDescriptor);
        // getTechExtDescriptor works here only because the superclass constructor has already
        // stored the descriptor.
        _techToFacetMap = new TechnologyToFacetMap(project.getEclipseProject(), getTechExtDescriptor().getDiscovererInstance().getTechnologyDiscoveryProvider());
        _appLocalizer = new JstlAppLocalizer(techDescriptor.getTechnologyIdentifier(), new JstlLocalizer(getProject()));
    }
    
    /**
     * Matches the requested class by identity, not assignability. ITechnologyDiscoveryStore and
     * IPreferredTagLibraryHandler requests get this object, and IAppLocalizer gets the shared
     * localizer. IExpectedFacetService and IVersionProvider get a new anonymous instance on each
     * call, and any other type gets null. The casts are unchecked.
     */
    public <T extends IAppService> T getAppService(Class<T> serviceType) {
        if (serviceType == IPreferredTagLibraryHandler.class) {
            return (T) this;
        }
        
        if (serviceType == IExpectedFacetService.class) {
            return (T) new IExpectedFacetService() {
                public Set<IProjectFacetVersion> getExpectedFacetVersion() {
                    return _techToFacetMap.getExpectedFacets(getTechExtDescriptor().getTechnologyIdentifier());
                }

                // ANDs the result for each expected facet, so one missing facet gives false, and
                // an empty expected set gives true. A CoreException is logged and forces false,
                // but the loop still checks the remaining facets.
                public boolean hasCorrectFacets() {
                    Set<IProjectFacetVersion> expectedFacets = getExpectedFacetVersion();
                    boolean hasFacets = true;
                    for (IProjectFacetVersion expectedFacet : expectedFacets) {
                        try {
                            hasFacets &= FacetedProjectFramework.hasProjectFacet(
                                getProject().getEclipseProject(),
                                expectedFacet.getProjectFacet().getId(),
                                expectedFacet.getVersionString());
                        } catch (CoreException e) {
                            LoggingService.logException(JSTLPlugin.getDefault(), e);
                            hasFacets = false;
                        }
                    }
                    return hasFacets;
                }
            };
        }
        
        if (serviceType == IAppLocalizer.class) {
            return (T) _appLocalizer;
        }
        
        if (serviceType == ITechnologyDiscoveryStore.class) {
            return (T) this;
        }
        
        if ( serviceType == IVersionProvider.class  )
        {
              return (T) new IVersionProvider()
              {

                @Override
                public IVersion getVersion(String uri) {
                    // The five version 1.0 URIs, functions included, always report "1.0", whatever
                    // version this extension has.
                    if ( TLDConstants.TAGLIB.CORE_v10.getUri().equals( uri ) ||
                         TLDConstants.TAGLIB.FORMAT_v10.getUri().equals( uri ) ||
                         TLDConstants.TAGLIB.SQL_v10.getUri().equals( uri ) ||
                         TLDConstants.TAGLIB.XML_v10.getUri().equals( uri ) ||
                         TLDConstants.TAGLIB.FUNCTIONS_v10.getUri().equals( uri ))
                    {
                        return getVersionFactory().getVersion( "1.0" );
                    }
                    
                    // Checked after the 1.0 test, so a 1.0 URI that is also in getAllUris still
                    // reports "1.0". Other known JSTL URIs report the extension's version, and an
                    // unknown URI gets null.
                    if ( TLDConstants.TAGLIB.getAllUris().contains(uri ))
                    {
                        return getVersionFactory().getVersion( JSTLTechnologyExtension.this.getVersion() );
                    }
                    
                    return null;
                }
              
                
                private IVersionFactory getVersionFactory()
                {
                    return Activator.getDefault().getVersionFactory();
                }
              };
        }
        
        return null;
    }

    /**
     * The content provider is new on each call. The document-level version provider delegates to
     * the project-level one, and every other service type falls through to the superclass.
     */
    public IDocumentService getDocumentService( Class<? extends IDocumentService> serviceType, IDocument forDocument )
    {
        if(IDocumentContentProvider.class.equals(serviceType))
        {
            return new DocumentContentProviderForJSTL(forDocument);    
        }

        if(oracle.eclipse.tools.application.common.services.documentservices.IVersionProvider.class.equals(serviceType))
        {
            return new oracle.eclipse.tools.application.common.services.documentservices.IVersionProvider() 
            {
                
                public IDocument getDocument() 
                {
                    return forDocument;
                }
                
                public IVersion getVersion(String nsId) 
                {
                    // Asks getAppService for a fresh project-level provider on each call, so
                    // document and project version answers always agree.
                    return getAppService( IVersionProvider.class ).getVersion( nsId );
                }
            };
        }
        
        return super.getDocumentService( serviceType, forDocument );
    }
    
    /**
     * The factory builds a JstlDocumentLocalizationService for both the localization context and
     * its working-copy type, and returns null for any other adapter type.
     */
    protected TechnologyDocumentServiceAdapterFactory getServiceAdapterFactory() 
    {
        return new TechnologyDocumentServiceAdapterFactory()
        {
            
            @Override
            protected IDocumentService doCreateAdapter( Class<? extends IDocumentService> adapterType, IDocument document ) 
            {
                if (adapterType == IDocumentLocalizationContext.class || 
                    adapterType == IDocumentLocalizationContextWorkingCopy.class)
                {
                    return new JstlDocumentLocalizationService(document, getTechExtDescriptor().getTechnologyIdentifier(), 
                        getAppService(IAppLocalizer.class));
                }
                
                return null;
            }
            
            // Treats any two Class keys assignable to IDocumentLocalizationContext as equal, and
            // gives them the interface's own hash. Such keys therefore share one cache entry.
            // equals and hashCode test the same condition, which keeps them consistent for
            // hashing.
            public HashingComparator getHashingComparator(Class<? extends IDocumentService> adapterType) 
            {
                return new HashingComparator() {
                    
                    public boolean equals(Object first, Object second) 
                    {
                        if (first instanceof Class && second instanceof Class)
                        {
                            if (IDocumentLocalizationContext.class.isAssignableFrom( (Class) first ) &&
                                IDocumentLocalizationContext.class.isAssignableFrom( (Class) second))
                            {
                                return true;
                            }
                        }
                        
                        return super.equals( first, second );
                    }

                    public int hashCode(Class<?> adapterType) 
                    {
                        if (IDocumentLocalizationContext.class.isAssignableFrom( adapterType ))
                        {
                            return IDocumentLocalizationContext.class.hashCode();
                        }
                        
                        return super.hashCode( adapterType );
                    }
                };
            };
        };
    }

    /**
     * Disposes the shared localizer only after the superclass close has run.
     */
    public void close() 
    {
        super.close();
        _appLocalizer.dispose();
    }
    
    ////////////////////////////////////////////////////////////////////////////////
    // IPreferredTagLibraryHandler Impl
    ////////////////////////////////////////////////////////////////////////////////
    
    public Preference handleTagLibrary(String uri)
    {
        // Version "1.1" or "1.2" prefers the newer core, format, sql and xml URIs and ranks the
        // 1.0 and runtime 1.0 URIs as not preferred. Version "1.0" swaps the first two groups,
        // while runtime URIs stay not preferred. Any other version or URI gives NOT_HANDLED. For
        // example, version "1.2" with the 1.0 core URI returns NOT_PREFERRED.
        if (getTechnologyVersion().equals("1.1") || getTechnologyVersion().equals("1.2"))
        {
            if (TLDConstants.TAGLIB.CORE.getUri().equals(uri) ||
                TLDConstants.TAGLIB.FORMAT.getUri().equals(uri) ||
                TLDConstants.TAGLIB.SQL.getUri().equals(uri) ||
                TLDConstants.TAGLIB.XML.getUri().equals(uri))
            {
                return Preference.PREFERRED;
            }
            
            // The functions URIs appear in neither list, so they always fall through to
            // NOT_HANDLED.
            if (TLDConstants.TAGLIB.CORE_v10.getUri().equals(uri) ||
                TLDConstants.TAGLIB.FORMAT_v10.getUri().equals(uri) ||
                TLDConstants.TAGLIB.SQL_v10.getUri().equals(uri) ||
                TLDConstants.TAGLIB.XML_v10.getUri().equals(uri) ||
                isRuntimeTagLib(uri))
            {
                return Preference.NOT_PREFERRED;
            }
        }
        else if (getTechnologyVersion().equals("1.0"))
        {
            if (TLDConstants.TAGLIB.CORE_v10.getUri().equals(uri) ||
                TLDConstants.TAGLIB.FORMAT_v10.getUri().equals(uri) ||
                TLDConstants.TAGLIB.SQL_v10.getUri().equals(uri) ||
                TLDConstants.TAGLIB.XML_v10.getUri().equals(uri))
            {
                return Preference.PREFERRED;
            }
            
            if (TLDConstants.TAGLIB.CORE.getUri().equals(uri) ||
                TLDConstants.TAGLIB.FORMAT.getUri().equals(uri) ||
                TLDConstants.TAGLIB.SQL.getUri().equals(uri) ||
                TLDConstants.TAGLIB.XML.getUri().equals(uri) ||
                isRuntimeTagLib(uri))
            {
                return Preference.NOT_PREFERRED;
            }
        }
        
        return Preference.NOT_HANDLED;
    }

    /**
     * True only for the four runtime 1.0 URIs. Both version branches of handleTagLibrary use it to
     * mark these URIs as not preferred.
     */
    private boolean isRuntimeTagLib(String uri) 
    {
        if (TLDConstants.TAGLIB.CORE_v10_RT.getUri().equals(uri) ||
            TLDConstants.TAGLIB.FORMAT_v10_RT.getUri().equals(uri) ||
            TLDConstants.TAGLIB.SQL_v10_RT.getUri().equals(uri) ||
            TLDConstants.TAGLIB.XML_v10_RT.getUri().equals(uri))
        {
            return true;
        }
        
        return false;
    }
    
    
    
    ////////////////////////////////////////////////////////////////////////////////
    // DocumentContentProviderForJSTL definition
    ////////////////////////////////////////////////////////////////////////////////
    
    private static class DocumentContentProviderForJSTL extends AbstractDocumentService 
            implements IDocumentContentProvider 
    {

        /**
         * A fixed priority of 5, the value the content-provider framework uses to rank this
         * provider.
         */
        public int getPriority() 
        {
            return 5;
        }

        public DocumentContentProviderForJSTL(IDocument doc) 
        {
            super(doc);
        }

        /**
         * No enum-variable generators are offered; the result is always a new empty list.
         */
        public List<EnumVarGenerator> getEnumVarGenerators(ValueReference valueReference) 
        {
            List<EnumVarGenerator> results = new ArrayList<EnumVarGenerator>();
            return results;
        }

        /**
         * Variables resolved at page run get an empty immutable list. Otherwise the method returns
         * one OutTagFieldGenerator when the referenced type has at most one field. For example, a
         * type with 3 fields gets an empty list.
         */
        public List<FieldsGenerator> getFieldGenerators(ValueReference valueReference) 
        {
            Variable var = valueReference.getVariable();
            if (var.getResolutionType()==ResolutionTime.PAGE_RUN) 
            {
               return Collections.emptyList();
            }
            else
            {
                List<FieldsGenerator> results = new ArrayList<FieldsGenerator>();
                // Built from the document's file; both the type lookup and the field count below
                // resolve against it.
                FilePositionContext modelContext = new FilePositionContext(getDocument().getFile());
                if (valueReference.getType(modelContext).getNumFields(modelContext) > 1) 
                {
                  //There is no automatic field generator for multi-field types.
                } 
                else 
                {
                  results.add(new OutTagFieldGenerator(getDocument()));
                }
                return results;
            }
        }
    }

    /**
     * Version "1.1" or "1.2" gives the newer core taglib, and every other version, "1.0" included,
     * gives the 1.0 core taglib.
     */
    public TLDConstants.TAGLIB getCoreTagLib() 
    {
        if (getTechnologyVersion().equals( "1.1" ) || getTechnologyVersion().equals( "1.2" ))
        {
            return TLDConstants.TAGLIB.CORE;
        }
        else
        {
            return TLDConstants.TAGLIB.CORE_v10;
        }
    }
    
    ////////////////////////////////////////////////////////////////////////////////
    // ITechnologyDiscoveryStore Implementation
    ////////////////////////////////////////////////////////////////////////////////
    
    public IStatus load(int saveNumber) 
    {
        // Reads state for this project through a new serializer and returns its status unchanged.
        LocalizationSerializer serializer = new LocalizationSerializer(getProject().getEclipseProject(), this);
        return serializer.load(saveNumber);
    }

    public IStatus store(int saveNumber, int prevSaveNumber) 
    {
        LocalizationSerializer serializer = new LocalizationSerializer(getProject().getEclipseProject(), this);
        // Writes the adapters cached under the IDocumentLocalizationContext key and passes both
        // save numbers to the serializer.
        return serializer.store(getCachedAdapters(IDocumentLocalizationContext.class), saveNumber, prevSaveNumber);
    }
}
