/*
 * Collects the translatable tag attribute values of a page and sorts them into resource bundle
 * groups for a localization refactoring. The constructor reads the file's structured model and
 * walks it with a DOMVisitor. The visitor turns each string-typed, literal attribute value into an
 * NLSSubstitution that holds its offset and unquoted text. Each substitution is filed under every
 * existing bundle file that one of the project's base names resolves to. When none resolves, it
 * goes to a default messages.properties group in the first source folder. All groups live in one
 * map keyed by bundle file, which getSubstitutionGroups copies out after construction.
 */
package oracle.eclipse.tools.webtier.jsf.ui.refactoring;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.eclipse.tools.application.common.services.appservices.IAppLocalizer;
import oracle.eclipse.tools.application.common.services.appservices.IBundleResource;
import oracle.eclipse.tools.application.common.services.documentservices.IDocumentLocalizationContext;
import oracle.eclipse.tools.application.common.services.util.LocalizeUtil;
import oracle.eclipse.tools.application.common.services.variables.DataType;
import oracle.eclipse.tools.application.common.services.variables.JavaResourceBundleDataType;
import oracle.eclipse.tools.application.common.services.variables.Variable;
import oracle.eclipse.tools.application.common.services.variables.VariablesController;
import oracle.eclipse.tools.application.common.services.variables.VariablesIterator;
import oracle.eclipse.tools.common.services.dependency.structuredmodel.IStructuredXMLModelVisitor;
import oracle.eclipse.tools.common.services.dependency.structuredmodel.IVisitableDOMModel;
import oracle.eclipse.tools.common.services.dependency.structuredmodel.StructuredModelFactory;
import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.common.services.project.Project;
import oracle.eclipse.tools.common.services.util.ObjectUtil;
import oracle.eclipse.tools.common.util.jdt.JavaUtil;
import oracle.eclipse.tools.webtier.jsf.refactoring.internal.JsfRefactoringUtil;
import oracle.eclipse.tools.webtier.jsf.ui.internal.Activator;
import oracle.eclipse.tools.webtier.jsp.model.dom.JSPNamespaceContext;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.internal.corext.refactoring.nls.NLSElement;
import org.eclipse.jst.jsf.common.internal.types.CompositeType;
import org.eclipse.jst.jsf.context.resolver.structureddocument.IStructuredDocumentContextResolverFactory;
import org.eclipse.jst.jsf.context.resolver.structureddocument.ITaglibContextResolver;
import org.eclipse.jst.jsf.context.structureddocument.IStructuredDocumentContext;
import org.eclipse.jst.jsf.context.structureddocument.IStructuredDocumentContextFactory;
import org.eclipse.jst.jsf.metadataprocessors.IMetaDataEnabledFeature;
import org.eclipse.jst.jsf.metadataprocessors.MetaDataEnabledProcessingFactory;
import org.eclipse.jst.jsf.metadataprocessors.features.ELIsNotValidException;
import org.eclipse.jst.jsf.metadataprocessors.features.IValidELValues;
import org.eclipse.jst.jsf.taglibprocessing.attributevalues.BooleanType;
import org.eclipse.jst.jsf.taglibprocessing.attributevalues.ColorType;
import org.eclipse.jst.jsf.taglibprocessing.attributevalues.ComponentIDType;
import org.eclipse.jst.jsf.taglibprocessing.attributevalues.CurrencyCodeType;
import org.eclipse.jst.jsf.taglibprocessing.attributevalues.LanguageCodeType;
import org.eclipse.jst.jsf.taglibprocessing.attributevalues.LinkType;
import org.eclipse.jst.jsf.taglibprocessing.attributevalues.LocaleType;
import org.eclipse.jst.jsf.taglibprocessing.attributevalues.MethodBindingType;
import org.eclipse.jst.jsf.taglibprocessing.attributevalues.NumberType;
import org.eclipse.jst.jsf.taglibprocessing.attributevalues.TimeZoneType;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.sse.core.utils.StringUtils;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMAttr;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Element;

/**
 * Holds the groups built for one file. Subclasses can change the visitor, the bundle name and the
 * extension through the protected hooks, and those hooks run during construction.
 */
public class NLSHint
{
    /**
     * Static, per-namespace rules for attribute values that are plain tokens or names rather than
     * display text, used to drop such attributes before they become substitutions.
     */
    protected static class AttributeValidator
    {
        private final static Map<String, String[]> af_ElementAttrMap = new HashMap<String, String[]>();
        private final static Map<String, String[]> h_ElementAttrMap = new HashMap<String, String[]>();
        private final static Map<String, String[]> f_ElementAttrMap = new HashMap<String, String[]>();
        /**
         * Maps a namespace URI to its element map. The three per-tag maps are registered here
         * before they are filled, which works because the same map objects are shared.
         */
        private final static Map<String, Map<String, String[]>> nsElementMap = new HashMap<String, Map<String, String[]>>();
        /**
         * Namespace URIs whose attributes are all skipped, whatever the element or attribute name.
         */
        private final static Set<String> ignoredNamespaces = new HashSet<String>();
        /**
         * Resolves an element's namespace URI; there is one per validator instance, and
         * getAttributeValidator makes a new validator per call.
         */
        private JSPNamespaceContext nsContext = new JSPNamespaceContext();

        /**
         * Runs once at class load and fills the shared maps that every validator reads.
         */
        static
        {
            // These custom namespace attributes are often confused with MB usage
            ignoredNamespaces.add("http://java.sun.com/jsp/jstl/fmt");
            ignoredNamespaces.add("http://java.sun.com/jstl/fmt");
            ignoredNamespaces.add("http://java.sun.com/jstl/fmt_rt");
            ignoredNamespaces.add("http://java.sun.com/jsp/jstl/core");
            ignoredNamespaces.add("http://java.sun.com/jstl/core");
            ignoredNamespaces.add("http://java.sun.com/jstl/core_rt");
            ignoredNamespaces.add("http://java.sun.com/jsp/jstl/sql");
            ignoredNamespaces.add("http://java.sun.com/jstl/sql");
            ignoredNamespaces.add("http://java.sun.com/jstl/sql_rt");
            ignoredNamespaces.add("http://java.sun.com/jstl/xml");
            ignoredNamespaces.add("http://java.sun.com/jsp/jstl/xml");
            ignoredNamespaces.add("http://java.sun.com/jstl/xml_rt");

            nsElementMap.put("http://xmlns.oracle.com/adf/faces/rich", af_ElementAttrMap);
            nsElementMap.put("http://java.sun.com/jsf/html", h_ElementAttrMap);
            nsElementMap.put("http://java.sun.com/jsf/core", f_ElementAttrMap);

            // The following attributes are often confused with binding/value expressions
            af_ElementAttrMap.put("table", new String[]
            { "var" });
            af_ElementAttrMap.put("column", new String[]
            { "sortProperty" });
            af_ElementAttrMap.put("selectBooleanRadio", new String[]
            { "group" });
            af_ElementAttrMap.put("message", new String[]
            { "for" });
            h_ElementAttrMap.put("commandButton", new String[]
            { "type" });
            h_ElementAttrMap.put("dataTable", new String[]
            { "var" });
            f_ElementAttrMap.put("convertNumber", new String[]
            { "type" });
            f_ElementAttrMap.put("convertDateTime", new String[]
            { "dateStyle", "type", "timeStyle" });
            f_ElementAttrMap.put("selectManyCheckbox", new String[]
            { "layout" });
        }

        /**
         * Returns true when the owner element lies in an ignored namespace, or when that
         * namespace's element map lists this attribute's local name for the element. Example: type
         * on convertDateTime in the core namespace is listed, so it is ignored, while value on the
         * same tag is not. An attribute with no owner element, or whose element has no resolved
         * namespace, is never ignored.
         */
        protected boolean isIgnored(IDOMAttr node)
        {
            if (node.getOwnerElement() != null)
            {
                Element element = node.getOwnerElement();
                String elementName = element.getLocalName();
                String attrName = node.getLocalName();
                String ns = nsContext.getNamespace(element);
                if (ns != null)
                {
                    if (ignoredNamespaces.contains(ns))
                        return true;
                    Map<String, String[]> elementMap = nsElementMap.get(ns);
                    if (elementMap != null)
                    {
                        // Lookup is by local names only, so the prefix the page binds to the
                        // namespace does not matter.
                        String[] attributes = elementMap.get(elementName);
                        if (attributes != null && Arrays.asList(attributes).contains(attrName))
                            return true;
                    }
                }
            }
            return false;
        }
    }

    /**
     * One group per bundle file. A substitution can sit in several groups when several base names
     * resolve to bundle files.
     */
    private Map<IFile, NLSSubstitutionGroup> groupsMap = new HashMap<IFile, NLSSubstitutionGroup>();
    /**
     * Set once in the constructor as default name plus extension, which gives messages.properties
     * unless overridden. It is not updated from the bundle files the groups actually use.
     */
    private String fResourceBundleName;

    /**
     * Create a new instance of NLSHint
     */
    public NLSHint(IFile file)
    {
        // A null file fails here, before any override hook runs.
        Assert.isNotNull(file);
        // These overridable hooks are called during construction, so a subclass override still
        // sees its own fields uninitialized.
        this.fResourceBundleName = getDefaultNLSFileName() + getNLSFileExtension();

        // identify relevant substitutions and create appropriate substitution groups
        createSubstitutionGroups(file);
    }

    /**
     * Returns the relative name of the created resource bundle
     * 
     * @return the resource bundle name
     */
    public String getResourceBundleName()
    {
        return this.fResourceBundleName;
    }

    /**
     * Fills groupsMap, and leaves it empty when the file has no document adapter or no
     * localization context.
     */
    private void createSubstitutionGroups(IFile file)
    {
        IDocument doc = file.getAdapter(IDocument.class);
        if (doc == null)
            return;

        // if the document is not associated with a project/the
        // localization service is not available, simply exit here
        IDocumentLocalizationContext context = doc.getAdapter(IDocumentLocalizationContext.class);
        if (context == null)
            return;

        DOMVisitor visitor;
        IVisitableDOMModel model = null;

        try
        {
            // Opened for read through the named model provider. The visitor takes its structured
            // document from this model, so it must be created after this call.
            model = StructuredModelFactory.getVisitableModelForRead(file, WTP_MODEL_PROVIDER);
            visitor = createDOMVisitor(model, file);

            // Walking the model calls the visitor's visit methods, which fill groupsMap as a side
            // effect.
            model.accept(visitor);
        }
        catch (CoreException e)
        {
            // Read and visit failures are logged and not rethrown; any groups added before a
            // failure stay in groupsMap.
            Activator.log(e);
        }
        catch (IOException e)
        {
            Activator.log(e);
        }
        finally
        {
            // the substitutions keep only offsets: the model read for them is released
            if (model != null)
                model.dispose();
        }
    }

    /**
     * Allows to override the visitor
     * 
     * @param model
     * @param file
     */
    protected DOMVisitor createDOMVisitor(IVisitableDOMModel model, IFile file)
    {
        // Subclasses return their own visitor here; it is called once per construction with the
        // opened model.
        return new DOMVisitor(model, file);
    }

    /**
     * Returns the extension file extension of the created resource bundle
     */
    protected String getNLSFileExtension()
    {
        return ".properties";
    }

    /**
     * Returns the default name of the resource bundle
     * 
     * @return the default name of the created resource bundle
     */
    protected String getDefaultNLSFileName()
    {
        return "messages";
    }

    /**
     * Returns the project-relative fully-qualified name of the file containing the localized resources.
     * 
     * @return The fully qualified name, without file type suffix (i.e. ".properties")
     */
    protected String getFullyQualifiedName(IFile defaultBundleFile)
    {
        return JsfRefactoringUtil.getFullyQualifiedFileName(defaultBundleFile);
    }

    /**
     * Visits the model's nodes and turns qualifying attribute values into substitutions, writing
     * into the outer instance's groupsMap and using its extension and name hooks.
     */
    protected class DOMVisitor implements IStructuredXMLModelVisitor
    {
        private IStructuredDocument doc;
        private IFile file;

        /**
         * Captures the structured document now. The model is disposed right after the visit, so
         * the visitor is not meant to be used beyond createSubstitutionGroups.
         */
        public DOMVisitor(IVisitableDOMModel model, IFile file)
        {
            this.doc = model.getModel().getStructuredDocument();
            this.file = file;
        }

        public boolean visit(IDOMNode node)
        {
            return true;
        }

        /**
         * checkValidElement always answers true, so every element is accepted.
         */
        public boolean visit(IDOMElement node)
        {
            return checkValidElement(node);
        }

        public boolean visit(IDOMDocument node)
        {
            return true;
        }

        /**
         * Adds at most one substitution per attribute.
         */
        public boolean visit(IDOMAttr node)
        {
            // short-circuit processing if the attribute is not relevant
            if (!checkValidAttribute(node))
                return false;

            // Offset and length come from the raw value region, quotes included; addSubstitution
            // narrows them.
            int regOffset = node.getValueRegionStartOffset();
            int regLength = node.getValueRegionText().length();

            // the value might be surrounded by quotes, remove them if yes
            String attValue = node.getValueRegionText();

            addSubstitution(regOffset, regLength, attValue);

            return false;
        }

        /**
         * Returns a fresh validator on each call. Overriding lets a subclass supply other ignore
         * rules.
         */
        protected AttributeValidator getAttributeValidator()
        {
            return new AttributeValidator();
        }

        /**
         * The default package name of the generated properties file; must be given in the form package.subpackage or
         * package/subpackage to denote the name hierarchy. This default implementation returns the empty package name,
         * meaning the properties file will reside in the default (source) folder.
         * 
         * @param project
         * @return The package name
         */
        protected String getDefaultPackageName(IProject project)
        {
            return ""; //$NON-NLS-1$
        }

        /**
         * Builds a substitution whose position covers only the text between the quotes. Example: a
         * region at offset 40 holding "Hello" with its quotes, length 7, becomes offset 41, length
         * 5 and value Hello.
         */
        private void addSubstitution(int regOffset, int regLength, String attValue)
        {
            String value = attValue.trim();
            if (StringUtils.isQuoted(attValue))
            {
                regOffset++;
                regLength -= 2;
                value = value.substring(1);
                value = value.substring(0, value.length() - 1);
            }

            // The element carries the literal value together with its offset and length in the
            // page, so the text can later be replaced by position alone.
            NLSElement element = new NLSElement(value, regOffset, regLength, 0, false);
            NLSSubstitution substitution = new NLSSubstitution(2, value, element);

            // add the substitution to the group matching the target resource bundle
            addToSubstitutionGroup(substitution);
        }

        /**
         * Files the substitution under each base name whose bundle file is found, first through
         * the localization service and then through a source-folder probe. If no base name yields
         * a file, the substitution goes to the default group. The file is expected to still adapt
         * to an IDocument, as checked before the visit started.
         */
        private void addToSubstitutionGroup(NLSSubstitution substitution)
        {
            IDocument document = file.getAdapter(IDocument.class);
            Project project = document.getProject();

            // Each accessible/used bundle file (defined or by default) gets a separate NLSSubstitutionGroup
            Set<String> allBaseNames = getAllBaseNames(project);
            boolean loneSubstitution = true;
            // The loop does not stop at the first match: every base name that yields a bundle file
            // adds this substitution to that file's group.
            for (String basename : allBaseNames)
            {
                IFile bundleFile = getBundleFile(substitution, basename, document);

                // If not found so far, check if there's a <packge path>/<classname>.properties file in the classpath
                if (bundleFile == null)
                {
                    // Probes for a properties file named after the base name. For a package part
                    // com.acme and a class part Msgs, each source folder src is checked for
                    // src/com/acme/Msgs.properties, and the first existing file wins.
                    String packageName = ObjectUtil.getPackageName(basename);
                    String className = ObjectUtil.getClassName(basename);
                    // A base name with no package part is probed directly under each source
                    // folder.
                    packageName = packageName != null ? packageName.replace('.', '/') : ""; //$NON-NLS-1$
                    List<IPath> sourcePaths = JavaUtil.getProjectRelativeSourcePaths(file.getProject());
                    for (IPath srcPath : sourcePaths)
                    {
                        IPath path = srcPath.append(packageName).append(className + getNLSFileExtension());
                        IFile propertyFile = file.getProject().getFile(path);
                        if (propertyFile != null && propertyFile.exists())
                        {
                            bundleFile = propertyFile;
                            break;
                        }
                    }
                }

                if (bundleFile != null)
                {
                    // Groups are keyed by file, so two base names that resolve to the same file
                    // share one group, whose base name and variable come from the first of them.
                    NLSSubstitutionGroup group = groupsMap.get(bundleFile);
                    if (group == null)
                    {
                        group = new NLSSubstitutionGroup(bundleFile, false);
                        // May be null when no page variable is typed with this base name's bundle.
                        String var = getRepresentingVariableFor(basename);
                        group.setBaseName(basename);
                        group.setBundleVariable(var);
                        groupsMap.put(bundleFile, group);
                    }
                    group.addSubstitution(substitution);

                    loneSubstitution = false;
                }
            }

            // Only reached when no base name gave a bundle file.
            if (loneSubstitution)
            {
                // Use the first source folder as the default source folder
                List<IPath> srcPaths = JavaUtil.getProjectRelativeSourcePaths(file.getProject());
                // Without any source folder, the substitution is dropped and belongs to no group.
                IPath srcPath = srcPaths != null && srcPaths.size() > 0 ? srcPaths.get(0) : null;
                if (srcPath == null)
                    // Should not be null, but if so, bail
                    return;

                String pkgName = getDefaultPackageName(file.getProject());
                // Example: source folder src and package com.app give
                // src/com/app/messages.properties, while an empty package gives
                // src/messages.properties.
                IFile defaultBundleFile =
                        file.getProject().getFile(
                                srcPath.append(((pkgName.isEmpty() ? "" : pkgName.replace('.', '/') + "/") + //$NON-NLS-1$ //$NON-NLS-2$
                                        getDefaultNLSFileName() + getNLSFileExtension())));

                // Later lone substitutions reuse the same default group; its variable and base
                // name are set again each time with the same values.
                NLSSubstitutionGroup group = groupsMap.get(defaultBundleFile);
                if (group == null)
                {
                    group = new NLSSubstitutionGroup(defaultBundleFile, true);
                }
                group.addSubstitution(substitution);
                // The default group's variable is DEFAULT_VAR_NAME, and its base name is derived
                // from the default file's project path.
                group.setBundleVariable(NLSHint.DEFAULT_VAR_NAME);
                group.setBaseName(getFullyQualifiedName(defaultBundleFile));
                groupsMap.put(defaultBundleFile, group);
            }
        }

        /**
         * Method lookup enables testing
         * 
         * @param substitution
         * @param baseName
         * @param document
         * @return A bundle file
         */
        protected IFile getBundleFile(NLSSubstitution substitution, String baseName, IDocument document)
        {
            // Resolves the bundle as seen at the substitution's offset in the document. A null
            // result means there is no bundle resource for this base name.
            final IBundleResource bundleResource =
                    LocalizeUtil.INSTANCE.getBundleResource(substitution.getNLSElement().getPosition().getOffset(), baseName, document);
            if (bundleResource != null)
                return bundleResource.getUnderlyingResource();
            return null;
        }

        /**
         * @param project
         * @return A unified set of basenames defined and used for the given resource or any of its underlying
         *         implementations
         */
        protected Set<String> getAllBaseNames(Project project)
        {
            // Base names come from the project's localizer service, and the returned set bounds
            // how many groups a substitution can join.
            final IAppLocalizer appService = project.getAppService(IAppLocalizer.class);
            return appService.getAllBaseNames();
        }

        /**
         * Matches only a variable whose type is a Java resource bundle with exactly this base name
         * and returns that variable's name, otherwise null. Subclasses may widen the match.
         */
        protected String getBundleVariableNameForBaseName(Variable var, DataType dataType, String baseName)
        {
            // the resource bundle is identified by base name
            if (dataType instanceof JavaResourceBundleDataType && baseName.equals(((JavaResourceBundleDataType) dataType).getBaseName()))
                return var.getName();
            else
                return null;
        }

        /**
         * Returns the name of the first page variable, in iterator order, that is bound to this
         * base name's bundle, or null when none is.
         */
        private String getRepresentingVariableFor(String basename)
        {
            VariablesIterator iter = VariablesController.getInstance().iterator(file, false);
            while (iter.hasNext())
            {
                Variable var = iter.next();

                DataType varType = var.getType();
                DataType type = null;
                // For enumerable types, the component type is tested rather than the container
                // type.
                if (varType.isEnumerable())
                {
                    type = varType.getComponentType();
                }
                else
                {
                    type = varType;
                }
                String matchingVarName = getBundleVariableNameForBaseName(var, type, basename);
                if (matchingVarName != null)
                {
                    return matchingVarName;
                }
            }
            return null;
        }

        /**
         * Decides whether an attribute value is a candidate for extraction. The attribute's first
         * metadata processor must be a compatible EL-value kind with an expected runtime type. The
         * value must be literal, non-blank and not statically ignored, and some signature must
         * mention java.lang.String. Every other case, including an invalid EL type, yields false.
         */
        private boolean checkValidAttribute(IDOMAttr node)
        {
            IStructuredDocumentContext context = IStructuredDocumentContextFactory.INSTANCE.getContext(doc, node);
            ITaglibContextResolver contextResolver = IStructuredDocumentContextResolverFactory.INSTANCE.getTaglibContextResolver(context);

            // The owner element's tag URI feeds the metadata lookup by tag and attribute name.
            String uri = contextResolver.getTagURIForNodeName(node);

            List<IMetaDataEnabledFeature> feature =
                    MetaDataEnabledProcessingFactory.getInstance().getAttributeValueRuntimeTypeFeatureProcessors(IValidELValues.class, context,
                            uri, node.getOwnerElement().getLocalName(), node.getName());

            // Only the first registered processor is consulted; an attribute with none is not a
            // candidate.
            IMetaDataEnabledFeature processor = feature.size() > 0 ? feature.get(0) : null;

            if (processor != null)
            {
                if (!isCompatibleType(processor))
                {
                    return false;
                }

                try
                {
                    // The cast holds because isCompatibleType required IValidELValues.
                    CompositeType type = ((IValidELValues) processor).getExpectedRuntimeType();

                    if (type != null)
                    {
                        // If the value is an EL expression, it is of the correct type; do not consider it for refactoring
                        String value = node.getValue();
                        // Values that already hold an expression anywhere, such as Hello
                        // #{user.name}, and blank values are left alone.
                        if (value != null && (value.trim().indexOf("#{") >= 0 || value.trim().indexOf("${") >= 0 || value.trim().indexOf("<%=") >= 0 || value.trim().equals(""))) //$NON-NLS-1$ //$NON-NLS-2$
                            return false;

                        // Some MB-confused values can be identified statically
                        if (getAttributeValidator().isIgnored(node))
                        {
                            return false;
                        }

                        String[] signatures = type.getSignatures();
                        for (String signature : signatures)
                        {
                            // The name must occur after index 0, as in a type signature like
                            // Ljava.lang.String; where it starts at index 1.
                            if (signature.indexOf("java.lang.String") > 0) //$NON-NLS-1$
                            {
                                return true;
                            }
                        }
                    }
                }
                catch (ELIsNotValidException e)
                {
                    // expression non-valid; continue
                }
            }
            return false;
        }

        /**
         * Accepts an IValidELValues processor unless it is one of the listed typed-value kinds,
         * such as boolean, color, number, locale, method binding or component id, whose values are
         * not display text.
         */
        private boolean isCompatibleType(IMetaDataEnabledFeature processor)
        {
            // Only want expression-valued attributes that are EL-valid
            if (processor instanceof IValidELValues &&
                !(processor instanceof BooleanType) &&
                !(processor instanceof ColorType) &&
                !(processor instanceof CurrencyCodeType) &&
                !(processor instanceof LanguageCodeType) &&
                !(processor instanceof LinkType) &&
                !(processor instanceof NumberType) &&
                !(processor instanceof TimeZoneType) &&
                !(processor instanceof MethodBindingType) &&
                !(processor instanceof LocaleType) && !(processor instanceof ComponentIDType))
            {
                return true;
            }
            return false;
        }

        @SuppressWarnings("unused")
        private boolean checkValidElement(IDOMElement node)
        {
            // every element is accepted
            return true;
        }
    }

    /**
     * Returns a new list over the current groups in HashMap order. Callers can change the list
     * without touching groupsMap, but the groups themselves are shared.
     */
    public List<NLSSubstitutionGroup> getSubstitutionGroups()
    {
        return new ArrayList<NLSSubstitutionGroup>(groupsMap.values());
    }

    /**
     * Bundle variable name given to the default group that is created when no existing bundle
     * applies.
     */
    public static final String DEFAULT_VAR_NAME = "msg"; //$NON-NLS-1$
    /**
     * Model provider id passed to StructuredModelFactory when the file's model is opened for read.
     */
    private static final String WTP_MODEL_PROVIDER = "org.eclipse.wst.sse.core.StructuredModelManager";
}
