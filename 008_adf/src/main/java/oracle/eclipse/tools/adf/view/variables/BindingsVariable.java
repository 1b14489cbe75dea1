/*
 * Models the EL bindings variable as a page-scoped Variable whose data type fills its fields
 * lazily. BindingsVariableDataType finds the page definition through the object locator from the
 * stored file, or, as a working copy, through a page context, and adds one ELPropertyProviderField
 * per IELField of the binding EL metadata; each field's ELPropertyProviderDataType builds nested
 * fields and method infos from its own property provider. Only the page definition file is
 * serialized, and readObject reattaches the transient describables to loaded nested types by
 * matching ids. The page-context variable listens for resets to reload its type.
 */
package oracle.eclipse.tools.adf.view.variables;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IBindableViewPageContext;
import oracle.eclipse.tools.adf.dtrt.el.IELField;
import oracle.eclipse.tools.adf.dtrt.el.IELMetadata;
import oracle.eclipse.tools.adf.dtrt.el.IELMethod;
import oracle.eclipse.tools.adf.dtrt.el.IELProperty;
import oracle.eclipse.tools.adf.dtrt.el.IELPropertyProvider;
import oracle.eclipse.tools.adf.dtrt.locator.IObjectLocator;
import oracle.eclipse.tools.adf.dtrt.locator.ObjectLocatorManager;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionChild;
import oracle.eclipse.tools.adf.dtrt.util.DTRTApplicationUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;
import oracle.eclipse.tools.application.common.services.variables.DataType;
import oracle.eclipse.tools.application.common.services.variables.ILabeledMember;
import oracle.eclipse.tools.application.common.services.variables.MethodInfo;
import oracle.eclipse.tools.application.common.services.variables.ResolutionTime;
import oracle.eclipse.tools.application.common.services.variables.Variable;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;
import oracle.eclipse.tools.common.services.project.Project;
import oracle.eclipse.tools.common.services.util.SerializationUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jst.jsf.context.IModelContext;

/**
 * Represent an ADF "bindings" variable, <code>#{bindings}</code>, that is,
 * the bindings for a particular page definition file.
 */
public class BindingsVariable extends Variable implements IOEPEContext.IContextListener {
    /**
     * Name under which the variable is exposed in EL, also given as the type name of
     * BindingsVariableDataType.
     */
    private static final String VAR_NAME = "bindings"; //$NON-NLS-1$

    private static final long serialVersionUID = 1L;
    
    /**
     * Field of a bindings data type, named by the id of its source, whose type wraps that source
     * so that nested members, image and tooltip come from the EL metadata.
     */
    private static class ELPropertyProviderField extends DataType.Field implements ILabeledMember
    {
        /**
         * Used for a page definition child: the field name is the child's id.
         */
        public ELPropertyProviderField(Project project, IPageDefinitionChild pageDefinitionChild)
        {
            super(pageDefinitionChild.getId(), 
                  new ELPropertyProviderDataType(project, pageDefinitionChild));
        }

        /**
         * Used for a nested EL field: the field name is the EL field's id.
         */
        public ELPropertyProviderField(Project project, IELField elField)
        {
            super(elField.getId(),
                  new ELPropertyProviderDataType(project, elField));
        }
        
        /**
         * Both constructors hand super an ELPropertyProviderDataType, so this cast matches the
         * type they set.
         */
        @Override
        public ELPropertyProviderDataType getType()
        {
            return (ELPropertyProviderDataType)super.getType();
        }

        @Override
        public Object getImage()
        {
            // The describable is transient, so on a deserialized type it stays null until
            // BindingsVariableDataType.readObject restores it for a matching id.
            ELPropertyProviderDataType type = getType();
            return (type != null ? DTRTUtil.getImage(type.getDescribable()) : null);
        }

        @Override
        public String getToolTipText()
        {
            ELPropertyProviderDataType type = getType();
            return (type != null ? DTRTUtil.getToolTipText(type.getDescribable()) : null);
        }
    }
    
    /**
     * Page context this variable listens to; null for the file-backed constructor and, being
     * transient, after deserialization.
     */
    private transient IBindableViewPageContext pageContext = null;

    /**
     * Constructor. Constructs a "bindings" variable, backed by the data type
     * which fields are the binding elements for a particular page definition
     * file.
     * 
     * @param project [in] the project
     * @param pagedefFile [in] the page definition file
     * @param definitionLocation [in] the definition location corresponding to
     *            the page definition file. May be a <code>null</code>.
     */
    public BindingsVariable(final Project project,
                            final IFile pagedefFile,
                            final ResourceLocation definitionLocation) {
        // File-backed form: the data type looks the page definition up through the object locator,
        // and no listener is registered.
        super(VAR_NAME, new BindingsVariableDataType(pagedefFile, project), SCOPE.PAGE_SCOPE,
              ResolutionTime.PAGE_RUN_OR_COMPILE, definitionLocation);
    }

    public BindingsVariable(final Project project,
                            final IBindableViewPageContext pageContext,
                            final ResourceLocation definitionLocation) {
        // Working-copy form: the page definition comes from the context; the file is taken from
        // the definition location's resource, or is null when no location is given.
        super(VAR_NAME, new BindingsVariableDataType(pageContext, project, (definitionLocation != null ? (IFile)definitionLocation.getResource() : null)), 
              SCOPE.PAGE_SCOPE, ResolutionTime.PAGE_RUN_OR_COMPILE, definitionLocation);
        // Registering lets handleReset reload the type when the context resets; dispose removes
        // this listener again.
        if (pageContext != null)
            pageContext.addListener(this);
        this.pageContext = pageContext;
    }

    /**
     * This data type depends on the corresponding page definition. It works in
     * conjunction with its owner <code>BindingsVariable</code>. The owner
     * variable manages its caching strategy.
     */
    public static final class BindingsVariableDataType extends DataType {
        private static final long serialVersionUID = 1L;
        
        /**
         * The only state written by writeObject; also the key for the locator lookup in getFields
         * and readObject.
         */
        private IFile pagedefFile = null;
        /**
         * Chooses the lookup path in getFields; transient, so a deserialized type reads false and
         * takes the locator path.
         */
        private transient boolean isWorkingCopy = false;
        private transient IBindableViewPageContext pageContext = null;
        
        private BindingsVariableDataType(final IFile pagedefFile, final Project project) {
            super(null, VAR_NAME, project);
            this.pagedefFile = pagedefFile;
        }

        public BindingsVariableDataType(final IBindableViewPageContext pageCtx, final Project project, final IFile pageDefFile) {
            super(null, VAR_NAME, project);
            this.pagedefFile = pageDefFile;
            isWorkingCopy = true;
            pageContext = pageCtx;
        }
        
        @Override
        public List<Field> getFields(final IModelContext modelContext) {
            List<Field> fields = super.getFields(modelContext);
            // Fields are built only when none are cached, so later calls reuse the first result;
            // each early return hands back that empty or null list unchanged.
            if ((fields == null) || (fields.size() == 0)) {                
                IObjectLocator locator = ObjectLocatorManager.getDefault();
                if (locator == null)
                    return fields;
                
                IPageDefinition pageDefinition = null;
                // A file-backed copy needs the assembly project and the locator; a working copy
                // asks its page context directly, and finds nothing when it has none.
                if (!isWorkingCopy) {
                    // Both the assembly project and the page definition must be found; if either
                    // is missing no fields are added.
                    IProject assemblyProject = DTRTApplicationUtil.getAssemblyProject(locator, pagedefFile);
                    if (assemblyProject == null)
                        return fields;
                    pageDefinition = locator.getPageDefinition(assemblyProject, pagedefFile);
                    if (pageDefinition == null)
                        return fields;
                }
                else if (pageContext != null)
                    pageDefinition = pageContext.getPageDefinition();

                if (pageDefinition == null)
                    return fields;

                IELMetadata bindingELMetadata = pageDefinition.getBindingELMetadata();
                if (bindingELMetadata != null)
                {
                    List<? extends IELProperty> properties = bindingELMetadata.getProperties();
                    for (IELProperty child : properties)
                    {
                        // Only IELField entries become fields; nulls and any other IELProperty
                        // kinds are skipped.
                        if (child == null || (!(child instanceof IELField)))
                        {
                            continue;
                        }
                        IELField field = (IELField)child;
                        addField(new ELPropertyProviderField(getProject(), field));
                    }
                }
            }
            // Asked again so that the fields just added through addField are in the returned list.
            return super.getFields(modelContext);
        }

        /**
         * Override <code>addSuperClassSignatures</code> to have no implementation, those
         * super classes present in the metadata will not be there.
         */
        @Override
        protected void addSuperClassSignatures(Set<String> superClasses)
        {
        }

        /**
         * Override <code>addSuperInterfaceSignatures</code> to have no implementation, those
         * super interfaces present in the metadata will not be there.
         */
        @Override
        protected void addSuperInterfaceSignatures(Set<String> superClasses)
        {
        }

        @Override
        public boolean isNecessaryToUnload() {
            return false;
        }

        /**
         * Restores the page definition file, then gets the fields and reattaches the transient
         * describable of each nested ELPropertyProviderDataType to the binding whose id equals the
         * field name. A missing locator, assembly project, page definition or binding list ends
         * the repair early, leaving describables null.
         */
        private void readObject(final ObjectInputStream in) throws ClassNotFoundException, IOException {
            final SerializationUtil su = SerializationUtil.forInput(in);
            pagedefFile = (IFile) su.readResource(); 
            
            // The file must be read first, because getFields uses it for the locator lookup when
            // no fields are cached.
            List<Field> fields = getFields(null);
            if ((fields == null) || (fields.size() <= 0))
                return;
            
            IObjectLocator locator = ObjectLocatorManager.getDefault();
            if (locator == null)
                return;
            
            IProject assemblyProject = DTRTApplicationUtil.getAssemblyProject(locator, pagedefFile);
            if (assemblyProject == null)
                return;
            
            IPageDefinition pageDefinition = locator.getPageDefinition(assemblyProject, pagedefFile);
            if (pageDefinition == null)
                return;
            
            isWorkingCopy = false;

            // Only children of the BINDING kind are matched against the top-level fields.
            List<? extends IPageDefinitionChild> bindings = pageDefinition.getChildren(IPageDefinitionChild.BindingObjectType.BINDING);
            if ((bindings == null) || (bindings.size() == 0))
                return;

            for (Field field : fields) {
                DataType type = field.getType();
                if (!(type instanceof ELPropertyProviderDataType))
                    continue;
                
                ELPropertyProviderDataType bindingFieldDataType = (ELPropertyProviderDataType)type;
                for (IPageDefinitionChild binding : bindings)
                {
                    if (!binding.getId().equals(field.getName()))
                        continue;
                    IELMetadata elMetadata = binding.getELMetadata();
                    if (elMetadata == null)
                        continue;

                    // The count is taken before the describable is set, so it counts only fields
                    // that were already present; a type holding fields needs its nested
                    // describables restored recursively, while one without fields can now build
                    // them lazily from the binding.
                    int fieldSize = bindingFieldDataType.getNumFields(null);
                    bindingFieldDataType.describable = binding;
                    if (fieldSize > 0) {
                        readBindingsFieldDataType(bindingFieldDataType);
                    }
                }
            }
        }
        
        /**
         * Applies the same repair one level down: each nested field whose name equals an EL
         * property id of this type's provider gets that property as describable, and recursion
         * continues while the nested type holds fields.
         */
        private void readBindingsFieldDataType(final ELPropertyProviderDataType bindingDataType)
        {
            List<Field> fields = bindingDataType.getFields(null);
            if ((fields == null) || (fields.size() <= 0))
            {
                return;
            }
            // The caller set this type's describable just before the call, so the provider
            // resolves from it.
            IELPropertyProvider elPropertyProvider = bindingDataType.getPropertyProvider();
            if (elPropertyProvider == null)
            {
                return;
            }
            
            List<? extends IELProperty> elProperties = elPropertyProvider.getProperties();
            for (Field field : fields)
            {
                DataType type = field.getType();
                if (!(type instanceof ELPropertyProviderDataType))
                {
                    continue;
                }
                
                ELPropertyProviderDataType fieldDataType = (ELPropertyProviderDataType)type;
                for (IELProperty property : elProperties)
                {
                    if (!field.getName().equals(property.getId()))
                    {
                        continue;
                    }
                    int fieldSize = fieldDataType.getNumFields(null);
                    fieldDataType.describable = property;
                    if (fieldSize > 0)
                    {
                        readBindingsFieldDataType(fieldDataType);
                    }
                }
            }
            
        }
        
        /**
         * Writes only the page definition file; the working-copy flag and page context are
         * transient and are not written.
         */
        private void writeObject(final ObjectOutputStream out) throws IOException {
            final SerializationUtil su = SerializationUtil.forOutput(out);
            su.writeResource(pagedefFile);
        }
    }

    @Override
    public void dispose() {
        // Removing the listener stops reset callbacks from reaching a disposed variable.
        super.dispose();
        if (pageContext != null)
            pageContext.removeListener(this);
    }

    /**
     * Only handleReset reacts to context events; this callback and the next two do nothing.
     */
    @Override
    public void handleDispose(IOEPEContext context) {        
    }

    @Override
    public void handleReversibleExternalChange(IOEPEContext context) {        
    }

    @Override
    public void handleExternalChange(IOEPEContext context, Set<? extends IObject> changed) {
    }

    @Override
    public void handleInternalChange(IOEPEContext context) {        
    }

    /**
     * Only a type that has already loaded fields is reset: its loaded flag is cleared and
     * getFields is called right away rather than on the next lookup.
     */
    @Override
    public void handleReset(IOEPEContext context) {
        final DataType dt = getType();
        if (dt.getNumFields(null) > 0)
        {
            dt.setLoaded(false);
            dt.getFields(null);
        }
    }
    
    /**
     * Method entry built from an IELMethod: name from its id, return type from its EL type,
     * parameter types through DTRTObjectUtil, with image and tooltip taken from the method's
     * descriptor.
     */
    private static class ELMethodInfo extends MethodInfo implements ILabeledMember
    {
        private IELMethod elMethod;
        
        public ELMethodInfo(Project project, IELMethod elMethod)
        {
            super(project, elMethod.getId(),
                  elMethod.getELType().getType(),
                  DTRTObjectUtil.getParameterTypes(elMethod));
            this.elMethod = elMethod;
        }

        @Override
        public Object getImage()
        {
            return this.elMethod.getDescriptor().getImage();
        }

        @Override
        public String getToolTipText()
        {
            return this.elMethod.getDescriptor().getToolTipText();
        }
    }

    /**
     * Data type backed by one EL metadata object, an IPageDefinitionChild or an IELProperty, whose
     * type name comes from that object's EL metadata type.
     */
    public final static class ELPropertyProviderDataType extends DataType
    {
        private static final long serialVersionUID = 1L;

        /**
         * Transient, so it is null after deserialization until the bindings type's readObject sets
         * it; while null, getFields adds nothing and getPublicMethods returns an empty list.
         */
        private transient IDescribable describable;
        
        private ELPropertyProviderDataType(final Project project, final IELProperty elProperty)
        {
            super(null, elProperty.getELType().getType(), project);
            this.describable = elProperty;
        }
        
        private ELPropertyProviderDataType(final Project project, final IPageDefinitionChild pageDefinitionChild)
        {
            super(null, DTRTObjectUtil.getELMetadataType(pageDefinitionChild), project);
            this.describable = pageDefinitionChild;
        }
        
        private IDescribable getDescribable()
        {
            return this.describable;
        }
        
        /**
         * A page definition child supplies its EL metadata as the provider; any other describable,
         * such as an IELField, is cast to IELPropertyProvider itself.
         */
        public IELPropertyProvider getPropertyProvider()
        {
            return (this.describable instanceof IPageDefinitionChild ?
                    (IELPropertyProvider)((IPageDefinitionChild)this.describable).getELMetadata() :
                    (IELPropertyProvider)this.describable);
        }

        /**
         * Override <code>addSuperClassSignatures</code> to have no implementation, those
         * super classes present in the metadata will not be there.
         */
        @Override
        protected void addSuperClassSignatures(Set<String> superClasses)
        {
        }

        /**
         * Override <code>addSuperInterfaceSignatures</code> to have no implementation, those
         * super interfaces present in the metadata will not be there.
         */
        @Override
        protected void addSuperInterfaceSignatures(Set<String> superClasses)
        {
        }

        @Override
        public List<Field> getFields(final IModelContext modelContext)
        {
            List<Field> fields = super.getFields(modelContext);
            // Nested fields are built once, when none are cached and a describable is present;
            // only IELField entries become fields, while methods are served by getPublicMethods.
            if ((fields == null || fields.size() == 0) && this.describable != null)
            {
                IELPropertyProvider propProvider = getPropertyProvider();
                if (propProvider != null)
                {
                    List<? extends IELField> elFields = propProvider.getProperties(IELField.class);
                    if (elFields != null)
                    {
                        for (IELField elField : elFields)
                        {
                            addField(new ELPropertyProviderField(getProject(), elField));
                        }
                    }
                }
            }
            return super.getFields(modelContext);
        }

        @Override
        public List<MethodInfo> getPublicMethods()
        {
            // A new list is built on every call from the provider's IELMethod entries and is not
            // cached; it is empty when the describable, provider or method list is missing.
            List<MethodInfo> list = new ArrayList<MethodInfo>();
            if (this.describable != null)
            {
                IELPropertyProvider propProvider = getPropertyProvider();
                if (propProvider != null)
                {
                    List<? extends IELMethod> elMethods = propProvider.getProperties(IELMethod.class);
                    if (elMethods != null)
                    {
                        for (IELMethod elMethod : elMethods)
                        {
                            list.add(new ELMethodInfo(getProject(), elMethod));
                        }
                        return list;
                    }
                }
            }
            return list;
        }   
    }
}
