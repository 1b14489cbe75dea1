/*
 * Exposes an application-scope EL variable named "preferenceScope" whose fields are built lazily
 * from the EL metadata of the mobile application that owns the view project. On its first
 * getFields call, PreferenceScopeVariableDataType finds the assembly project and the mobile
 * application. It then takes the child properties of the first EL property with id
 * "preferenceScope" and wraps each one in an ELPropertyProviderField. That field's
 * ELPropertyProviderDataType then fills its own fields from the IELField children of its property,
 * one level per call. The property reference is transient, so on deserialization readObject walks
 * the field tree and re-attaches properties by matching ids.
 */
package oracle.eclipse.tools.adf.view.variables.amx;

import java.io.ObjectInputStream;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import oracle.eclipse.tools.adf.dtrt.el.IELField;
import oracle.eclipse.tools.adf.dtrt.el.IELMetadata;
import oracle.eclipse.tools.adf.dtrt.el.IELProperty;
import oracle.eclipse.tools.adf.dtrt.el.IELPropertyProvider;
import oracle.eclipse.tools.adf.dtrt.locator.IObjectLocator;
import oracle.eclipse.tools.adf.dtrt.locator.ObjectLocatorManager;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileApplication;
import oracle.eclipse.tools.adf.dtrt.util.DTRTApplicationUtil;
import oracle.eclipse.tools.adf.dtrt.util.ELMetadataElement;
import oracle.eclipse.tools.adf.dtrt.util.ELRoot;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;
import oracle.eclipse.tools.application.common.services.variables.DataType;
import oracle.eclipse.tools.application.common.services.variables.ExternalVariable;
import oracle.eclipse.tools.application.common.services.variables.ILabeledMember;
import oracle.eclipse.tools.application.common.services.variables.ResolutionTime;
import oracle.eclipse.tools.application.common.services.variables.Variable;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;
import oracle.eclipse.tools.common.services.project.Project;

import org.eclipse.core.resources.IProject;
import org.eclipse.jst.jsf.context.IModelContext;

public class MobilePreferenceScopeVariable extends ExternalVariable {

    private static final long serialVersionUID = 1L;

    /**
     * Field whose name is the EL property id and whose image and tooltip come from that property's
     * descriptor, reached through its data type.
     */
    private static class ELPropertyProviderField extends DataType.Field implements ILabeledMember {

        private static final long serialVersionUID = 1L;

        public ELPropertyProviderField (Project project, IELProperty elProperty) {
            // The data type keeps the property as its describable, which is what getImage and
            // getToolTipText read.
            super (elProperty.getId (), new ELPropertyProviderDataType (project, elProperty));
        }

        /**
         * The cast holds because the constructor only ever passes an ELPropertyProviderDataType to
         * super.
         */
        public ELPropertyProviderDataType getType () {
            return (ELPropertyProviderDataType)super.getType ();
        }

        public Object getImage () {
            return getType ().getDescribable ().getDescriptor ().getImage ();
        }

        public String getToolTipText () {
            return getType ().getDescribable ().getDescriptor ().getToolTipText ();
        }
    }

    /**
     * The variable is named "preferenceScope", lives in application scope and resolves at page run
     * or compile; definitionLocation is passed through unchanged.
     */
    public MobilePreferenceScopeVariable (Project viewProject, ResourceLocation definitionLocation) {
        super ("preferenceScope", new PreferenceScopeVariableDataType (viewProject), Variable.SCOPE.APPLICATION_SCOPE,
               ResolutionTime.PAGE_RUN_OR_COMPILE, definitionLocation);
    }

    private static class PreferenceScopeVariableDataType extends DataType {
        private static final long serialVersionUID = 1L;

        private PreferenceScopeVariableDataType (Project viewProject) {
            super (null, "preferenceScope", viewProject);
        }

        @Override
        public List<Field> getFields (IModelContext modelContext) {
            // Fields are added only while super reports none, so later calls reuse the list built
            // by the first successful call.
            List<Field> fields = super.getFields (modelContext);
            if (fields == null || fields.size () == 0) {
                IObjectLocator locator = ObjectLocatorManager.getDefault ();

                if (locator == null) {
                    // With no locator nothing is added, and a later call can try again.
                    return fields;
                }

                // Null when no "preferenceScope" property is found, which leaves the variable
                // without fields.
                List<? extends IELProperty> prefScopeProps = getPreferenceScopeProperties ();
                if (prefScopeProps != null) {
                    for (IELProperty prefScopeProp : prefScopeProps) {
                        addField (new ELPropertyProviderField (getProject (), prefScopeProp));
                    }
                }
            }

            // Read from super again so the caller gets the list that includes the fields just
            // added through addField.
            return super.getFields (modelContext);
        }

        public boolean isNecessaryToUnload () {
            return false;
        }

        /**
         * Goes from the view project to its assembly project and mobile application, then scans
         * every EL root's metadata elements in order. It returns the children of the first
         * property whose id is "preferenceScope". For example, if only the second root holds that
         * property, its children are returned. The result is null when there is no locator, no
         * application or no matching property.
         */
        private List<? extends IELProperty> getPreferenceScopeProperties () {
            IProject iProject = getProject ().getEclipseProject ();
            IObjectLocator locator = ObjectLocatorManager.getDefault ();

            if (locator == null) {
                return null;
            }

            IProject assemblyProject = DTRTApplicationUtil.getAssemblyProject (iProject);
            IMobileApplication mobileApp = locator.getMobileApplicationForViewProject (assemblyProject, iProject);
            if (mobileApp != null) {
                Collection<? extends ELRoot> elRoots = mobileApp.getELRoots ();
                if (elRoots != null) {
                    Iterator<? extends ELRoot> itr = elRoots.iterator ();
                    while (itr.hasNext ()) {
                        ELRoot elRoot = itr.next ();
                        List<? extends ELMetadataElement> metadataElements = elRoot.getELMetadataElements ();
                        if (metadataElements != null) {
                            for (ELMetadataElement mElement : metadataElements) {
                                IELMetadata elmetadata = mElement.getELMetadata ();
                                // Unlike the roots and element lists above, the metadata and its
                                // property list are not null-checked, so each metadata element
                                // must supply both.
                                List<? extends IELProperty> elProps = elmetadata.getProperties ();
                                for (IELProperty elProp : elProps) {
                                    if (elProp.getId ().equals ("preferenceScope")) {
                                        return elProp.getProperties ();
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return null;
        }

        /**
         * Empty override: this type adds no super class signatures.
         */
        protected void addSuperClassSignatures (Set<String> superClasses) {
        }

        /**
         * Empty override: this type adds no super interface signatures.
         */
        protected void addSuperInterfaceSignatures (Set<String> superClasses) {
        }

        /**
         * Java serialization hook for restoring transient state. For each top-level field whose
         * type is an ELPropertyProviderDataType, it looks up the current preferenceScope
         * properties again. It then sets the property with the same id as the field name as the
         * type's describable and re-links the nested fields.
         */
        private void readObject (ObjectInputStream in) {
            List<Field> fields = getFields (null);
            if (fields != null && fields.size () > 0) {
                for (Field field : fields) {
                    DataType dataType = field.getType ();
                    if (dataType instanceof ELPropertyProviderDataType) {
                        ELPropertyProviderDataType propProviderDataType = (ELPropertyProviderDataType)dataType;
                        // The lookup runs again for each field; if two properties share an id,
                        // both match and the last one wins.
                        List<? extends IELProperty> prefScopeProps = getPreferenceScopeProperties ();
                        if (prefScopeProps != null) {
                            for (IELProperty elProp : prefScopeProps) {
                                if (field.getName ().equals (elProp.getId ())) {
                                    propProviderDataType.describable = elProp;
                                    readBindingsFieldDataType (propProviderDataType);
                                }
                            }
                        }
                    }
                }
            }
        }

        /**
         * Recursive re-link. Each child field whose type is an ELPropertyProviderDataType gets the
         * property with the same id from the parent's provider. The recursion goes deeper only
         * when that child already had fields, and they are counted before its describable is
         * replaced.
         */
        private void readBindingsFieldDataType (ELPropertyProviderDataType propertyProviderDataType) {
            List<Field> fields = propertyProviderDataType.getFields (null);
            if (fields != null && fields.size () > 0) {
                // getPropertyProvider casts the describable, so the parent must already have been
                // re-linked to an IELPropertyProvider.
                IELPropertyProvider elPropertyProvider = propertyProviderDataType.getPropertyProvider ();
                if (elPropertyProvider != null) {
                    List<? extends IELProperty> elProperties = elPropertyProvider.getProperties ();
                    for (Field field : fields) {
                        DataType dataType = field.getType ();
                        if (dataType instanceof ELPropertyProviderDataType) {
                            ELPropertyProviderDataType fieldDataType = (ELPropertyProviderDataType)dataType;
                            for (IELProperty property : elProperties) {
                                if (field.getName ().equals (property.getId ())) {
                                    int fieldSize = fieldDataType.getNumFields (null);
                                    fieldDataType.describable = property;
                                    if (fieldSize > 0) {
                                        readBindingsFieldDataType (fieldDataType);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Data type for one EL property, named after the property's EL type; its fields are the
     * IELField children of that property.
     */
    public static final class ELPropertyProviderDataType extends DataType {
        private static final long serialVersionUID = 1L;
        /**
         * Not serialized; readObject of the enclosing preference type sets it again after
         * deserialization.
         */
        private transient IDescribable describable;

        private ELPropertyProviderDataType (Project project, IELProperty elProperty) {
            super (null, elProperty.getELType ().getType (), project);
            this.describable = elProperty;
        }

        private IDescribable getDescribable () {
            return describable;
        }

        public IELPropertyProvider getPropertyProvider () {
            // Cast of the describable: null stays null, while a describable that is not a provider
            // throws ClassCastException.
            return (IELPropertyProvider)describable;
        }

        protected void addSuperClassSignatures (Set<String> superClasses) {
        }

        protected void addSuperInterfaceSignatures (Set<String> superClasses) {
        }

        @Override
        public List<Field> getFields (IModelContext modelContext) {
            List<Field> fields = super.getFields (modelContext);

            // Fields are built only while the list is empty and a property is attached; right
            // after deserialization the describable is null, so only the deserialized fields come
            // back.
            if ((fields == null || fields.size () == 0) && describable != null) {
                IELPropertyProvider propProvider = getPropertyProvider ();
                if (propProvider != null) {
                    List<? extends IELField> elFields = propProvider.getProperties (IELField.class);
                    if (elFields != null) {
                        for (IELField elField : elFields) {
                            // Each child gets its own ELPropertyProviderDataType, so the tree
                            // grows by one level each time a nested type's getFields is called.
                            addField (new ELPropertyProviderField (getProject (), elField));
                        }
                    }
                }

            }
            return super.getFields (modelContext);
        }
    }

}
