/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.core.jsfappconfig.internal;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jst.jsf.common.internal.componentcore.AbstractVirtualComponentQuery;
import org.eclipse.jst.jsf.core.jsfappconfig.JSFAppConfigUtils;
import org.eclipse.jst.jsf.facesconfig.emf.ConverterType;
import org.eclipse.jst.jsf.facesconfig.emf.FacesConfigType;
import org.eclipse.jst.jsf.facesconfig.emf.ManagedBeanType;
import org.eclipse.jst.jsf.facesconfig.emf.NavigationRuleType;
import org.eclipse.jst.jsf.facesconfig.emf.ValidatorType;
import org.eclipse.jst.jsf.facesconfig.util.FacesConfigArtifactEdit;

/** Hands out the configuration manager of a project. */
public final class JSFAppConfigManagerFactory {
    private JSFAppConfigManagerFactory() {
    }

    /**
     * @param project a web project
     * @return a manager reading its faces-config files at each query
     */
    public static IJSFAppConfigManager getJSFAppConfigManagerInstance(final IProject project) {
        // This stub makes a new manager on each call, and that manager reads the files again at
        // each query; the JSF tools' factory instead hands out one manager that is kept for each
        // project.
        return project == null ? null : new Manager(project);
    }

    /**
     * Reads WEB-INF/faces-config.xml and the files of the javax.faces.CONFIG_FILES parameter; the
     * managed beans also include the annotated bean classes of the project's sources.
     */
    private static final class Manager implements IJSFAppConfigManager {
        private final IProject project;

        Manager(IProject project) {
            this.project = project;
        }

        private List<FacesConfigType> configs() {
            Set<String> uris = new LinkedHashSet<String>();
            // In this stub, only this file and the files named by the javax.faces.CONFIG_FILES
            // parameter are read. The JSF tools also read the META-INF/faces-config.xml files of
            // the jars on the project's classpath.
            uris.add("WEB-INF/faces-config.xml"); //$NON-NLS-1$
            for (String uri : JSFAppConfigUtils.getConfigFilesFromContextParam(project)) {
                uris.add(uri.startsWith("/") ? uri.substring(1) : uri); //$NON-NLS-1$
            }
            List<FacesConfigType> result = new ArrayList<FacesConfigType>();
            for (String uri : uris) {
                FacesConfigArtifactEdit edit = FacesConfigArtifactEdit.getFacesConfigArtifactEditForRead(project, uri);
                if (edit != null) {
                    try {
                        if (edit.getFacesConfig() != null) {
                            result.add(edit.getFacesConfig());
                        }
                    } finally {
                        edit.dispose();
                    }
                }
            }
            return result;
        }

        public List<FacesConfigType> getFacesConfigs() {
            return configs();
        }

        public List<ManagedBeanType> getManagedBeans() {
            List<ManagedBeanType> result = new ArrayList<ManagedBeanType>();
            for (FacesConfigType fc : configs()) {
                result.addAll(fc.getManagedBean());
            }
            annotatedBeans(result);
            return result;
        }

        /**
         * The classes of the project's sources annotated @ManagedBean (javax.faces.bean): the bean
         * of the annotation's name, else of the class's name with a small first letter, in the scope
         * its scope annotation names (request without one).
         */
        private void annotatedBeans(List<ManagedBeanType> result) {
            org.eclipse.jdt.core.IJavaProject javaProject = org.eclipse.jdt.core.JavaCore.create(project);
            try {
                if (!project.hasNature(org.eclipse.jdt.core.JavaCore.NATURE_ID)) {
                    return;
                }
                for (org.eclipse.jdt.core.IPackageFragmentRoot root : javaProject.getPackageFragmentRoots()) {
                    if (root.getKind() != org.eclipse.jdt.core.IPackageFragmentRoot.K_SOURCE) {
                        continue;
                    }
                    for (org.eclipse.jdt.core.IJavaElement pkg : root.getChildren()) {
                        for (org.eclipse.jdt.core.ICompilationUnit unit : ((org.eclipse.jdt.core.IPackageFragment) pkg).getCompilationUnits()) {
                            for (org.eclipse.jdt.core.IType type : unit.getTypes()) {
                                annotatedBean(type, result);
                            }
                        }
                    }
                }
            } catch (org.eclipse.core.runtime.CoreException e) {
                // sources that cannot be read give no beans
            }
        }

        private static void annotatedBean(org.eclipse.jdt.core.IType type, List<ManagedBeanType> result) throws org.eclipse.jdt.core.JavaModelException {
            String name = null;
            String scope = "request"; //$NON-NLS-1$
            boolean bean = false;
            for (org.eclipse.jdt.core.IAnnotation a : type.getAnnotations()) {
                String simple = a.getElementName().substring(a.getElementName().lastIndexOf('.') + 1);
                if (simple.equals("ManagedBean")) { //$NON-NLS-1$
                    bean = true;
                    for (org.eclipse.jdt.core.IMemberValuePair pair : a.getMemberValuePairs()) {
                        if ("name".equals(pair.getMemberName()) && pair.getValue() instanceof String) { //$NON-NLS-1$
                            name = (String) pair.getValue();
                        }
                    }
                } else if (simple.endsWith("Scoped")) { //$NON-NLS-1$
                    scope = java.beans.Introspector.decapitalize(simple.substring(0, simple.length() - "Scoped".length())); //$NON-NLS-1$
                }
            }
            if (!bean) {
                return;
            }
            org.eclipse.jst.jsf.facesconfig.emf.FacesConfigFactory f = org.eclipse.jst.jsf.facesconfig.emf.FacesConfigFactory.eINSTANCE;
            ManagedBeanType mb = f.createManagedBeanType();
            mb.setManagedBeanName(f.createManagedBeanNameType());
            mb.getManagedBeanName().setTextContent(name == null || name.length() == 0 ? java.beans.Introspector.decapitalize(type.getElementName()) : name);
            mb.setManagedBeanClass(f.createManagedBeanClassType());
            mb.getManagedBeanClass().setTextContent(type.getFullyQualifiedName());
            mb.setManagedBeanScope(f.createManagedBeanScopeType());
            mb.getManagedBeanScope().setTextContent(scope);
            result.add(mb);
        }

        public List<ConverterType> getConverters() {
            List<ConverterType> result = new ArrayList<ConverterType>();
            for (FacesConfigType fc : configs()) {
                result.addAll(fc.getConverter());
            }
            return result;
        }

        public List<ValidatorType> getValidators() {
            List<ValidatorType> result = new ArrayList<ValidatorType>();
            for (FacesConfigType fc : configs()) {
                result.addAll(fc.getValidator());
            }
            return result;
        }

        public List<NavigationRuleType> getNavigationRules() {
            List<NavigationRuleType> result = new ArrayList<NavigationRuleType>();
            for (FacesConfigType fc : configs()) {
                result.addAll(fc.getNavigationRule());
            }
            return result;
        }

        public List<NavigationRuleType> getNavigationRulesForPage(IFile pageFile) {
            IContainer web = AbstractVirtualComponentQuery.getWebContentContainer(project);
            List<NavigationRuleType> result = new ArrayList<NavigationRuleType>();
            if (web == null || pageFile == null) {
                return result;
            }
            String page = "/" + pageFile.getFullPath().makeRelativeTo(web.getFullPath()).toString(); //$NON-NLS-1$
            for (NavigationRuleType rule : getNavigationRules()) {
                String from = rule.getFromViewId() == null ? "*" : rule.getFromViewId().getTextContent(); //$NON-NLS-1$
                if (from == null || from.length() == 0 || "*".equals(from) || from.equals(page) //$NON-NLS-1$
                    || from.endsWith("*") && page.startsWith(from.substring(0, from.length() - 1))) { //$NON-NLS-1$
                    result.add(rule);
                }
            }
            return result;
        }
    }
}
