/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.core.jsfappconfig.internal;

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.jst.jsf.facesconfig.emf.ConverterType;
import org.eclipse.jst.jsf.facesconfig.emf.FacesConfigType;
import org.eclipse.jst.jsf.facesconfig.emf.ManagedBeanType;
import org.eclipse.jst.jsf.facesconfig.emf.NavigationRuleType;
import org.eclipse.jst.jsf.facesconfig.emf.ValidatorType;

/** The merged application configuration of a web project. */
public interface IJSFAppConfigManager {
    /** @return the faces configurations of the application, WEB-INF/faces-config.xml first */
    List<FacesConfigType> getFacesConfigs();

    /** @return all managed beans */
    List<ManagedBeanType> getManagedBeans();

    /** @return all converters */
    List<ConverterType> getConverters();

    /** @return all validators */
    List<ValidatorType> getValidators();

    /** @return all navigation rules */
    List<NavigationRuleType> getNavigationRules();

    /**
     * @param pageFile a page of the project
     * @return the rules whose from-view-id matches the page
     */
    List<NavigationRuleType> getNavigationRulesForPage(IFile pageFile);
}
