/*
 * Builds in-memory indexes of the binding creator infos defined by the ADF Faces, DVT and project
 * pattern sources. init first routes the creator-info logger through a filtering handler, then
 * collects configuration factories. It then asks each factory for its creator infos and indexes
 * them by name and by property key. The getters return read-only views of the two maps built in
 * that last step.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.ConsoleHandler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import oracle.adfdt.view.common.binding.creator.CreatorInfo;
import oracle.adfdt.view.common.binding.creator.CreatorInfoConfiguration;
import oracle.adfdt.view.common.binding.creator.CreatorInfoConfigurationFactory;
import oracle.adfdt.view.common.binding.creator.CreatorInfoRegistry;
import oracle.adfdt.view.common.binding.registration.DatabindingPatternRegistration;
import oracle.adfdt.view.common.binding.registration.RegistrationConfiguration;
import oracle.adfdt.view.dvt.binding.util.DVTDatabindingRegistration;
import oracle.adfdt.view.rich.binding.Patterns;
import oracle.adfdtinternal.view.common.binding.creator.XmlBasedCreatorInfo;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.OEPEDVTPatternRegistrationSource;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.OEPEPatternRegistrationSource;

public class BindingInfoQuery {
  
  
    /**
     * Order matters. The logger is hooked before factories and creator infos load, so records
     * logged meanwhile are already filtered, and indexing reads the factory list. A getter called
     * before init wraps a null map and throws NullPointerException.
     */
    public void init() {
        hookLogger();
        ensureFactoriesInit(); 
        indexCreatorInfos();
    }
    
    
    public Map<String, List<CreatorInfo>> getByProperty() {
        return Collections.unmodifiableMap(_byProperty);
    }

    public Map<String,CreatorInfo> getIndexByName() {
        return Collections.unmodifiableMap(_indexByName);
    }

    /**
     * Each call rebuilds both maps from scratch. A creator info is stored under its name, so a
     * later one with the same name replaces an earlier one. It is also appended to the list of
     * every property key it declares, so a creator with properties value and label appears under
     * both keys. Each creator info is cast to XmlBasedCreatorInfo.
     */
    private void indexCreatorInfos() {
        _indexByName = new HashMap<String, CreatorInfo>();
        _byProperty  = new HashMap<String, List<CreatorInfo>>();
        
        for (CreatorInfoConfigurationFactory factory : _factories) {
            // Each factory gets a fresh QueryADFContext, which only supplies a locale, so a
            // configuration that calls its other methods gets UnsupportedOperationException.
            CreatorInfoConfiguration creatorInfoConfiguration = factory.createCreatorInfoConfiguration(new QueryADFContext());
            Collection creatorInfos = creatorInfoConfiguration.getCreatorInfos();
            for (Iterator it = creatorInfos.iterator(); it.hasNext();) {
                CreatorInfo ci = (CreatorInfo) it.next();
                _indexByName.put(ci.getName(), ci);
                Map propertiesMap = ((XmlBasedCreatorInfo) ci).getPropertiesMap();
                for (Iterator iterator = propertiesMap.entrySet().iterator(); iterator.hasNext();) {
                    java.util.Map.Entry<String, String> e =
                     (java.util.Map.Entry<String, String>) iterator.next();        
                    List<CreatorInfo> list = _byProperty.get(e.getKey());
                    if (list == null) {
                        list=new ArrayList<CreatorInfo>(2);
                        _byProperty.put(e.getKey(), list);
                    }
                    list.add(ci);                   
                }
            }
        }
    }
    
    private List<CreatorInfoConfigurationFactory>    _factories;
    private Map<String, List<CreatorInfo>> _byProperty;

    /**
     * Built once and then cached. The ADF Faces and DVT sources go through register, which adds
     * each factory to CreatorInfoRegistry and turns exceptions into a log entry. The two project
     * sources are added directly, so their exceptions propagate out of init.
     */
    private List<CreatorInfoConfigurationFactory> ensureFactoriesInit() {
        if (_factories == null) {
            _factories  = register(Patterns.ADF_FACES_PATTERN_SOURCE, new RegistrationConfiguration());
            _factories.addAll(register(DVTDatabindingRegistration.DVT_PATTERN_SOURCE, new RegistrationConfiguration()));
            // the project's own patterns, which the bundle registers at its start
            _factories.addAll(new OEPEPatternRegistrationSource().constructCreatorConfigurationFactories(new RegistrationConfiguration()));
            _factories.addAll(new OEPEDVTPatternRegistrationSource().constructCreatorConfigurationFactories(new RegistrationConfiguration()));
        }
        return _factories;
    }

    private void hookLogger() {
       Logger logger = Logger.getLogger(XmlBasedCreatorInfo.class.getName());
               
       // suppress records caused by ClassNotFoundException
       logger.addHandler(new ConsoleHandler() {

            public void publish(LogRecord record) {
                Throwable thrown = record.getThrown();
                if (!(thrown instanceof ClassNotFoundException)) {
                    super.publish(record);
                }
            }
        });
        // Without this, records would also reach the parent handlers and be printed there
        // unfiltered.
        logger.setUseParentHandlers(false);
    }
  
    private HashMap<String, CreatorInfo> _indexByName;
    
    /**
     * If construction or a registration throws, the factories registered so far are kept and
     * returned. The list can therefore be partial or empty, but is never null.
     */
    private static List<CreatorInfoConfigurationFactory> register(DatabindingPatternRegistration.Source source,
                                                                  RegistrationConfiguration registrationConfiguration) {
        List<CreatorInfoConfigurationFactory> factories = new ArrayList<CreatorInfoConfigurationFactory>();
        
        try {
            List<CreatorInfoConfigurationFactory> list =     
                        source.constructCreatorConfigurationFactories(registrationConfiguration);
            for (CreatorInfoConfigurationFactory cicf: list) {
                CreatorInfoRegistry.registerCreatorInfoConfigurationFactory(cicf);
                factories.add(cicf);
            }
        } catch (Exception e) {
            _LOGGER.log(Level.SEVERE, "Could not register source: " + source.getName(), e);
        }
        return factories;
    }


    private static Logger _LOGGER = Logger.getLogger(BindingInfoQuery.class.getName());
}
