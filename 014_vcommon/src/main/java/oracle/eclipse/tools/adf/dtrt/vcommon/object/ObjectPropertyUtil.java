package oracle.eclipse.tools.adf.dtrt.vcommon.object;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.common.util.ProjectUtils;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.context.command.IContextCommand;
import oracle.eclipse.tools.adf.dtrt.context.command.ISetCommand;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.DescribableResource;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;
import oracle.eclipse.tools.adf.dtrt.util.IDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.IValidatable;
import oracle.eclipse.tools.adf.dtrt.util.JavaUtil;
import oracle.eclipse.tools.adf.dtrt.util.StringDescriptor;
import oracle.eclipse.tools.adf.dtrt.vcommon.command.CommandImpl;
import oracle.eclipse.tools.common.util.Pair;

import org.eclipse.core.databinding.conversion.IConverter;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.osgi.util.NLS;

/**
 * Utility class that provides methods for working with object properties.
 */
public final class ObjectPropertyUtil
{
    private ObjectPropertyUtil()
    {
    }
    
    /**
     * An instance of this class implements an {@link IConverter} that
     * converts an external value which can be accepted by an
     * {@link IObjectProperty} to an internal value that is
     * returned by this {@link IObjectProperty}.
     * <p/>
     * For example a string object may be adapted to another internal value of a model
     * object property, like for example a {@link TypeValue} object.
     */
    public static class ObjectPropertyConverterDecorator
      implements IConverter
    {
        private IObjectProperty objectProperty;
        
        /**
         * Creates a new object property converter decorator.
         * 
         * @param objectProperty The object property used for creating an converter
         * that converts an external value to an internal value of the
         * object property. {@code null} is not allowed.
         */
        public ObjectPropertyConverterDecorator(
                final IObjectProperty objectProperty )
        {
            assert( objectProperty != null );
            this.objectProperty = objectProperty;
        }
    
        public IObjectProperty getObjectProperty()
        {
            return objectProperty;
        }
        
        /**
         * {@inheritDoc}
         * (Always returns {@code null})
         */
        public Object getFromType()
        {
            // A null source type leaves the accepted input types unrestricted.
            return null;
        }

        /**
         * {@inheritDoc}
         */
        public Object getToType()
        {
            return getObjectProperty().getType();
        }

        /**
         * {@inheritDoc}
         */
        public Object convert( final Object fromObject )
        {
            // A null template means the conversion does not build on any current value of the
            // property.
            return getObjectProperty().toValue( null, fromObject );
        }
    }
    
    /**
     * A public string constant that describes a null object.
     */
    public static final String NULL_OBJECT_MESSAGE = Messages.nullObject;
    
    /**
     * Performs handling {@link IObjectProperty object properties} that is needed
     * when the specified {@link IObject object} is disposed.
     * Object properties
     * which are {@link BaseObjectProperty instances of this class}
     * may perform operations required by the disposal of an object.
     * <p/>
     * If a null object is specified no operation will be performed.
     * 
     * @param objectProperties The object properties to be handled. May be {@code null}.
     * @param object The object that is about to be disposed.
     */
    public static void handleDispose(
            final Collection<? extends IObjectProperty> objectProperties,
            final IObject object)
    {
        // Disposal hooks exist only on BaseObjectProperty; other property implementations are
        // skipped.
        if (objectProperties == null || objectProperties.isEmpty() || object == null)
        {
            return;
        }
        
        for (IObjectProperty objectProperty : objectProperties)
        {
            if (objectProperty instanceof BaseObjectProperty)
            {
                ((BaseObjectProperty)objectProperty).doHandleDispose(object);
            }
        }
    }

    /**
     * Returns the {@link IObjectProperty object properties} of the specified object.
     * If the specified object is a {@link BaseObject} the object properties
     * returned by {@link BaseObject#getObjectProperties()} are returned.
     * <p/>
     * If an null object is specified or if that object
     * does not have object properties
     * an empty {@link List list} is returned.
     * 
     * @param object The object which properties are returned. May be {@code null}.
     * 
     * @return The object properties of the specified object. Never returns {@code null}.
     */
    public static List<? extends IObjectProperty> getObjectProperties(
            final IObject object )
    {
        // Only BaseObject exposes its properties; any other object type, like null, yields the
        // empty list.
        List<? extends IObjectProperty> objectProperties = (object instanceof BaseObject) ?
                ((BaseObject)object).getObjectProperties() : null;

        // Callers may iterate the result without a null check.
        return objectProperties == null ? Collections.<IObjectProperty>emptyList() : objectProperties;
    }

    /**
     * Creates a {@link MultiStatus multistatus} object that may be
     * used for representing the validation status of a specified
     * object or object property.
     * <p/>
     * The message of the created multi status refers to the labels
     * of the object and the object property when they are available.
     * <p/>
     * The returned {@link MultiStatus multistatus} will have
     * a {@link IStatus#OK severity} of IStatus#OK.
     * The severity will change when
     * specified {@link IStatus status children}  of validation errors
     * are {@link MultiStatus#add(IStatus) added}.
     * 
     * @param object The object of the returned multistatus. Should not be {@code null}.
     * @param objectProperty object property The object property of the returned multistatus. May be {@code null}.
     * 
     * @return The resulting multi status. Never returns {@code null}.
     * 
     * @see DTRTUtil#getLabel(Object)
     */
    public static MultiStatus createValidationMultiStatus(
            final IObject object,
            final IObjectProperty objectProperty )
    {
        String objectLabel = DTRTObjectUtil.isNotDisposed(object) ? DTRTUtil.getLabel(object) : null;
        String objectPropertyLabel = objectProperty != null ? DTRTUtil.getLabel(objectProperty) : null;
        // The message names both labels when both exist, otherwise whichever label exists,
        // otherwise a generic text; the object label is read only from an object that is not
        // disposed.
        String message = !DTRTUtil.isEmpty(objectLabel) && !DTRTUtil.isEmpty(objectPropertyLabel) ? NLS.bind(Messages.objectAndObjectPropertyValidationMessage, objectLabel, objectPropertyLabel) : (!DTRTUtil.isEmpty(objectPropertyLabel) ? NLS.bind(Messages.objectPropertyValidationMessage, objectPropertyLabel) : (!DTRTUtil.isEmpty(objectLabel) ? NLS.bind(Messages.propertyValidationMessage, objectLabel) : Messages.validationMessage));

        // The status starts at OK and only becomes an error when children with a worse severity
        // are added.
        return new MultiStatus("oracle.eclipse.tools.adf.dtrt.vcommon", IStatus.OK, message, null);
    }

    /**
     * Validates a value set into a property of an object and if
     * necessery adds new severity errors to a specified
     * multi status object.
     * <p/>
     * Inner {@link IValidatable validatable} values are validated as well.
     * <p/>
     * If an object is specified it shall belong to the property.
     * 
     * @param multiStatus The multistatus which severity will be adjusted and gets error
     * status objects added. 
     * @param context A context of a context command.
     * May be {@code null}.
     * @param object An object of which a property value is being validated. Must belong
     * to the property. May be {@code null}.
     * @param objectProperty An object property of which a value is being validated. Quite
     * obviously not {@code null}.
     * @param value The value that is being validated.
     * 
     * @throws IllegalArgumentException When no multi status is specified.
     * 
     * @see #createValidationMultiStatus(IObject, IObjectProperty)
     * @see IObjectProperty#isPropertyOf(IObject)
     */
    public static void validateValue(
            final MultiStatus multiStatus,
            final IOEPEContext context,
            final IObject object,
            final IObjectProperty objectProperty,
            final Object value )
    {
        validateValue(
                multiStatus,
                context,
                object,
                objectProperty,
                value,
                true);
    }

    /**
     * Validates a value set into a property of an object and if
     * necessery adds new severity errors to a specified
     * multi status object.
     * <p/>
     * If a specified object does not belong to the specified property
     * an error is added and no further validation takes place.
     * <p/>
     * For speed purposes validation of inner {@link IValidatable validatable} values may be skipped.
     * 
     * @param multiStatus The multistatus to which status objects are added.
     * @param context A context of a context command.
     * May be {@code null}.
     * @param object An object of which a property value is being validated. Must belong
     * to the property. May be {@code null}.
     * @param objectProperty An object property of which a value is being validated. Quite
     * obviously not {@code null}.
     * @param value The value that is being validated.
     * @param validateValidatableValue {@code true} if inner {@link IValidatable validatable} values should be validated,
     * {@code false} if no such validation should be performed.
     * 
     * @throws IllegalArgumentException When no multi status is specified.
     * 
     * @see #createValidationMultiStatus(IObject, IObjectProperty)
     * @see IObjectProperty#isPropertyOf(IObject)
     */
    public static void validateValue(
            final MultiStatus multiStatus,
            final IOEPEContext context,
            final IObject object,
            final IObjectProperty objectProperty,
            final Object value,
            final boolean validateValidatableValue )
    {
        // The multistatus is the only output channel; without it results could not be reported.
        if (multiStatus == null)
        {
            throw new IllegalArgumentException("multiStatus cannot be null");
        }

        // An object that does not own the property makes every further check meaningless, so this
        // single error is reported and validation stops.
        if (object != null && !objectProperty.isPropertyOf(object))
        {
            multiStatus.add(DTRTUtil.createErrorStatus(NLS.bind(Messages.invalidObject, DTRTUtil.getLabel(objectProperty), DTRTUtil.getLabel(object))));
            
            return;
        }

        String propertyLabel = DTRTUtil.getLabel(objectProperty);

        // A missing label is reported but validation continues, so type errors can still be added
        // alongside it.
        if (DTRTUtil.isEmpty(propertyLabel))
        {
            multiStatus.add(DTRTUtil.createErrorStatus(Messages.invalidProperty));
        }

        validateValueType(
                multiStatus,
                objectProperty,
                objectProperty.getType(),
                value);

        // Later checks assume the value has the expected type, for example the cast to Collection
        // below, so any type error found so far ends validation here.
        if (!multiStatus.isOK())
        {
            return;
        }

        // Emptiness follows isEmpty below, so an empty string, empty collection or wrapper with no
        // wrapped value counts as missing for a required property.
        if (objectProperty.isRequired(context, object) && isEmpty(value))
        {
            multiStatus.add(DTRTUtil.createErrorStatus(NLS.bind(Messages.requiredPropertyViolation, DTRTUtil.getLabel(objectProperty))));

            return;
        }

        if (objectProperty.isMultiValued())
        {
            // The cast holds because validateValueType above already rejected a multi-valued value
            // that is null or not a Collection, and the isOK check returned in that case.
            Collection<?> collection = (Collection<?>)value;
            
            if (validateValidatableValue)
            {
                for (Object collectionValue : collection)
                {
                    if (collectionValue instanceof IValidatable)
                    {
                        IValidatable validatable = (IValidatable)collectionValue;
                        
                        DTRTUtil.addNotOKStatus(multiStatus, validatable.validate());
                    }
                }
            }

            // Multi-valued properties skip the possible-values check and the single-value
            // validatable check below; only their elements are validated.
            return;
        }
        
        // A default value is accepted without consulting the possible values, so a default need
        // not be listed among them.
        if (!objectProperty.isDefaultValue(context, object, value))
        {
            List<?> possibleValues = objectProperty.getPossibleValues(context, object);

            // An empty list of possible values means no restriction, even when the property
            // reports that values are restricted.
            if (!possibleValues.isEmpty()
                    && !possibleValues.contains(value)
                    && objectProperty.isValueRestrictedToPossibleValues())
            {
                // The 60-character cap keeps the message short: labels are appended with ", "
                // until the builder passes 60 characters, so at most one label beyond the limit is
                // added before the loop stops.
                int maxLenght = 60;
                StringBuilder sb = new StringBuilder();
                
                for (Object possibleValue : possibleValues)
                {
                    String label = DTRTUtil.getLabel(objectProperty.toValueDescriptor(possibleValue));
                    label = DTRTUtil.isEmpty(label) ? Messages.none : label;
                    
                    sb.append(label).append(", ");
                    
                    if (sb.length() > maxLenght)
                    {
                        break;
                    }
                }
                
                // Strips the trailing ", " left by the last appended label; possibleValues is
                // non-empty here, so at least one label was appended and the builder holds at
                // least two characters.
                String possibleValuesString = sb.substring(0, sb.length() - 2);
                // When the joined labels exceed the cap the list was cut short, so the shorter
                // message without the list is used; for example three labels of 25 characters give
                // 81 characters after the third append, and only the value is named.
                IStatus status = possibleValuesString.length() > maxLenght ?
                        DTRTUtil.createErrorStatus(NLS.bind(Messages.notPossibleValue1, DTRTUtil.getLabel(objectProperty.toValueDescriptor(value))))
                        :
                        DTRTUtil.createErrorStatus(NLS.bind(Messages.notPossibleValue2, DTRTUtil.getLabel(objectProperty.toValueDescriptor(value)), possibleValuesString));
                
                multiStatus.add(status);
            
                return;
            }
        }
        
        if (validateValidatableValue && value instanceof IValidatable)
        {
            IValidatable validatableValue = (IValidatable)value;
            
            DTRTUtil.addNotOKStatus(multiStatus, validatableValue.validate());
        }
    }

    /**
     * Helper method that determines if a specified object is empty.
     * A null object is empty as well as collections and strings without
     * any elements or characters as well as value wrappers
     * without a wrapped value.
     * <p/>
     * This method is used for determining if a required property
     * has a value.
     * 
     * @param value The value which is determined of emptyness
     * 
     * @return {@code true} if the specified value is empty, {@code false} otherwise.
     */
    private static boolean isEmpty(final Object value)
    {
        // Wrapper values count as empty when they wrap nothing, so a required property holding an
        // unset wrapper fails the required check exactly like a null value.
        boolean empty = value == null || value instanceof String && ((String)value).isEmpty() || value instanceof Collection<?> && ((Collection<?>)value).isEmpty() || value instanceof ResourceValue && ((ResourceValue)value).getResource() == null || value instanceof TypeValue && ((TypeValue)value).getType() == null || value instanceof URIValue && ((URIValue)value).getAbsoluteURI() == null || value instanceof ExpressionValue && ((ExpressionValue)value).getValue() == null || value instanceof IProxyValue && ((IProxyValue)value).getValue() == null || value instanceof TranslatableValue && DTRTUtil.isEmpty(DTRTUtil.getLabel((TranslatableValue)value));

        return empty;
    }
    
    /**
     * Helper method that validates a specified property type
     * versus a value.
     * <p/>
     * If no expected type is specified an error status is added.
     * <p/>
     * If the specified property is multivalued the specified value 
     * must be a Collection and its elements are validated
     * against the specified property type.
     * <p/>
     * An error status message is created on a multistatus
     * whan an invalid (not assignable) value type is discovered.
     * 
     * @param multiStatus The multistatus that gets eventually new status errors added. Not {@code null}.
     * @param objectProperty The object property which values must match the specified expected type. Not {@code null}.
     * @param expectedType The type that the value or elements of a collection value must match.
     * @param value The value that is validated to match the expected type. Or if the property is
     * multivalued a value that is validates that os a collection which has all elements of
     * the expected type.
     * 
     * @see #validateValue(MultiStatus, IOEPEContext, IObject, IObjectProperty, Object)
     */
    public static void validateValueType(
            final MultiStatus multiStatus,
            final IObjectProperty objectProperty,
            final Class<?> expectedType,
            final Object value)
    {
        if (expectedType == null)
        {
            multiStatus.add(DTRTUtil.createErrorStatus(NLS.bind(Messages.invalidPropertyType, DTRTUtil.getLabel(objectProperty))));
            
            return;
        }
        
        if (objectProperty.isMultiValued())
        {
            // The instanceof test alone already rejects null; the explicit null test only selects
            // the "null" type name used in the message.
            if (value == null || !(value instanceof Collection<?>))
            {
                String valueType = value == null ? "null" : value.getClass().getSimpleName();
                
                multiStatus.add(DTRTUtil.createErrorStatus(NLS.bind(Messages.notCollection, DTRTUtil.getLabel(objectProperty), valueType)));
                
                return;
            }

            Collection<?> collection = (Collection<?>)value;

            for (Object element: collection)
            {
                IStatus status = doValidateValueType(objectProperty, expectedType, element);
                // Stops at the first element with a wrong type, so at most one element error is
                // added per call.
                if (DTRTUtil.addNotOKStatus(multiStatus, status))
                {
                    return;
                }
            }
        }
        else
        {
            DTRTUtil.addNotOKStatus(multiStatus, doValidateValueType(objectProperty, expectedType, value));
        }
    }

    /**
     * Helper method that validates a specified property type
     * versus a value.
     * <p/>
     * The created error status will be returned.
     * <p/>
     * Is used by {@link #validateValueType(MultiStatus, IObjectProperty, Class, Object)}
     * 
     * @param property The object property which values must match the specified type. Not {@code null}.
     * @param type The type that the value must match. Not {@code null}.
     * @param value The value that is validated to match the type. May be {@code null}.
     * 
     * @return The status in the case of erroneous validation a status object that
     * describes the detected problem, {@link Status#OK_STATUS} otherwise.
     * 
     * @see #validateValue(MultiStatus, IOEPEContext, IObject, IObjectProperty, Object)
     */
    private static IStatus doValidateValueType(
            final IObjectProperty property,
            final Class<?> type,
            final Object value)
    {
        // A null value always matches the type here; whether null is acceptable is decided by the
        // required check in validateValue.
        IStatus status = (value == null || type.isInstance(value)) ? Status.OK_STATUS : DTRTUtil.createErrorStatus(NLS.bind(Messages.invalidValueType, new String[]{DTRTUtil.getLabel(property), type.getName(), value.getClass().getName()}));
        
        return status;
    }

    /**
     * Validates a value of an object property set into a property and if
     * necessary adds new severity errors to a specified
     * multi status object.
     * <p/>
     * If a specified structural feature is no attribute no validation takes place.
     * 
     * 
     * @param multiStatus The multistatus to which status objects are added.
     * @param object The object of which a value is validated.
     * @param objectProperty The object property of which a value is validated.
     * @param structuralFeature The structural feature that corresponds to the specified
     * property.
     * @param eValue The given value of which a value is validated.
     * 
     * @see DTRTUtil#validate(org.eclipse.emf.ecore.EAttribute, Object)
     */
    public static void validateValue(
            final MultiStatus multiStatus,
            final IObject object,
            final IObjectProperty objectProperty,
            final EStructuralFeature structuralFeature,
            final Object eValue )
    {
        if (structuralFeature instanceof EAttribute)
        {
            EAttribute eclassifier = (EAttribute)structuralFeature;

            // Only EMF attributes carry data type constraints checked here; references and other
            // features are not validated.
            DTRTUtil.addNotOKStatus(multiStatus, DTRTUtil.validate(eclassifier, eValue));
        }
    }

    /**
     * Validates a {@link FileValue} against the expected container,
     * file content type and file extensions.
     * <p/>
     * The method is responsible for adding new errors if validation problems
     * are discovered.
     * <p/>
     * The method uses {@link #validateFile(MultiStatus, IObjectProperty, IFile, IContainer, String, String[]) validateFile}
     * after accessing the file.
     * <p/>
     * A value which is not an instance of a {@link FileValue} is ignored and no
     * validation takes place.
     * 
     * @param multiStatus The multistatus where new errors are added.
     * @param object The object which contains the property which file value is validate. May be {@code null}.
     * @param objectProperty The object property that is validated. Should not be {@code null}.
     * @param value The value validated. May be {@code null}.
     * @param expectedContainer The container ancestor for the property accepted values. May be {@code null}.
     * @param expectedFileContentType The content type for the property accepted values. May be {@code null}.
     * @param expectedFileExtensions The valid file extensions for the property accepted values. May be {@code null}.
     */
    public static void validateFileValue(
            final MultiStatus multiStatus,
            final IObject object,
            final IObjectProperty objectProperty,
            final Object value,
            final IContainer expectedContainer,
            final String expectedFileContentType,
            final String[] expectedFileExtensions)
    {
        if (value instanceof FileValue)
        {
            FileValue fileValue = (FileValue)value;

            // A file value without a root cannot resolve its file, so only this error is added and
            // the file checks are skipped.
            if (fileValue.getRoot() == null)
            {
                multiStatus.add(DTRTUtil.createErrorStatus(Messages.invalidFileValue));
            }
            else
            {
                IFile file = fileValue.getResource();

                validateFile(multiStatus, objectProperty, file, expectedContainer, expectedFileContentType, expectedFileExtensions);
            }
        }
    }

    /**
     * Validates a file.
     * <p/>
     * If no file is specified the method does nothing.
     * <p/>
     * Is used by {@link #validateFileValue(MultiStatus, IObject, IObjectProperty, Object, IContainer, String, String[]) validateFileValue}
     * 
     * @param multiStatus The multistatus where new errors are added.
     * @param objectProperty The object property that is validated. Should not be {@code null}.
     * @param file The file to validate. May be {@code null} in which case this method does nothing.
     * @param expectedContainer The container ancestor for the property accepted values. May be {@code null}.
     * @param expectedFileContentType The content type for the property accepted values. May be {@code null}.
     * @param expectedFileExtensions The valid file extensions for the property accepted values. May be {@code null}.
     */
    public static void validateFile(
            final MultiStatus multiStatus,
            final IObjectProperty objectProperty,
            final IFile file,
            final IContainer expectedContainer,
            final String expectedFileContentType,
            final String[] expectedFileExtensions)
    {
        if (file == null)
        {
            return;
        }

        if (expectedFileExtensions != null && expectedFileExtensions.length > 0)
        {
            String fileExtension = file.getFileExtension();

            // The extension is lower-cased before lookup, so the expected extensions must be given
            // in lower case to match; a file without any extension passes this check.
            if (fileExtension != null && DTRTUtil.indexOf(expectedFileExtensions, fileExtension.toLowerCase()) < 0)
            {
                multiStatus.add(DTRTUtil.createErrorStatus(NLS.bind(Messages.invalidFileExtension, fileExtension, DTRTUtil.getLabel(objectProperty))));
            }
        }

        if (expectedContainer != null && !DTRTUtil.isAncestor(expectedContainer, file))
        {
            multiStatus.add(DTRTUtil.createErrorStatus(NLS.bind(Messages.fileNotInContainer, DescribableResource.toString(file), expectedContainer)));
        }

        // Extension and container errors, or any error already present in the multistatus, stop
        // validation before the file is touched, so accessibility and content type are checked
        // only for a file in a plausible location.
        if (!multiStatus.isOK())
        {
            return;
        }

        // The content type is read only for an accessible file, so this check must stay before the
        // content type lookup.
        if (!file.isAccessible())
        {
            multiStatus.add(DTRTUtil.createErrorStatus(NLS.bind(Messages.notAccessibleFile, DescribableResource.toString(file))));

            return;
        }

        if (expectedFileContentType != null)
        {
            String fileContentType = DTRTUtil.getContentTypeId(file);
            if (!expectedFileContentType.equals(fileContentType))
            {
                multiStatus.add(DTRTUtil.createErrorStatus(NLS.bind(Messages.invalidFileContentType, fileContentType, DTRTUtil.getLabel(objectProperty))));
            }
        }
    }
    
    /**
     * Validates all object properties of a specified object.
     * Errors found are added in the specified multi status object.
     * <p/>
     * Same method as {@link #validate(MultiStatus, IOEPEContext, IObject, Collection) validate(multiStatus, context, object, getObjectProperties(object))}
     * 
     * @param multiStatus Where new possible discovered errors in properties are added. May not be {@code null}.
     * @param context A context in which validation occurs. Must not be disposed.
     * @param object An object whose properties needs to be validated. May not be {@code null}.
     * 
     * @return {@code true} if the validation succeeded, {@code false} if the validation could not
     * be started.
     */
    public static boolean validate(
            final MultiStatus multiStatus,
            final IOEPEContext context,
            final IObject object )
    {
        return validate(
                multiStatus,
                context,
                object,
                ObjectPropertyUtil.getObjectProperties(object));
    }

    /**
     * Validates all object properties of a specified object.
     * Errors found are added in the specified multi status object.
     * 
     * @param multiStatus Where new possible discovered errors in properties are added. May not be {@code null}.
     * @param context A context in which validation occurs. Must not be disposed.
     * @param object An object whose properties needs to be validated. May not be {@code null}.
     * @param objectProperties The object properties of the specified object to validate.
     * 
     * @return {@code true} if the validation succeeded, {@code false} if the validation could not
     * be started.
     */
    public static boolean validate(
            final MultiStatus multiStatus,
            final IOEPEContext context,
            final IObject object,
            final Collection<? extends IObjectProperty> objectProperties )
    {
        // Returns false without touching the multistatus when validation cannot start, which
        // callers can tell apart from a run that found errors.
        if (multiStatus == null
                || !DTRTUtil.isNotDisposed(context)
                || !DTRTObjectUtil.isNotDisposed(object)
                || objectProperties == null
                || objectProperties.isEmpty())
        {
            return false;
        }

        for (IObjectProperty objectProperty: objectProperties)
        {
            // Every property is validated even after a failure, so the multistatus collects all
            // problems of the object in one pass.
            IStatus status = objectProperty.validateCurrentValue(context, object);

            if (!status.isOK())
            {
                multiStatus.add(status);
            }
        }

        return true;
    }
    
    /**
     * Returns a descriptor that describes a specified value that may be
     * a value of an object property.
     * <p/>
     * If the specified value is an {@link ExpressionValue} the value
     * returned by the expression value is described.
     * {@link StringDescriptor#EMPTY_STRING_DESCRIPTOR The empty string descriptor}
     * is returned as the descriptor of an expression value
     * with a {@code null} value.
     * <p/>
     * If the value is an {@link IDescribable instance of this interface}
     * the {@link IDescribable#getDescriptor() described descriptor} is returned.
     * If the specified value is an instance of {@link IDescriptor}
     * it is returned.
     * <p/>
     * If the specified value is a {@link String} a {@link StringDescriptor}
     * with the string as its text
     * is returned.
     * <p/>
     * If the specified value is an {@link IResource} a {@link DescribableResource}
     * with the specified resource is being created, and its {@link DescribableResource#getDescriptor() descriptor}
     * returned.
     * <p/>
     * If the specified value is an {@link ResourceValue} with a {@link ResourceValue#getResource() resource} that
     * is not {@code null} a {@link DescribableResource} is being created with the resource of the value, and
     * its {@link DescribableResource#getDescriptor() descriptor} returned.
     * <p/>
     * If the specified value is any other value a {@link StringDescriptor}
     * with the {@link Object#toString() string value} of the value
     * is returned.
     * <p/>
     * If a {@code null} value is specified the null value is returned.
     * 
     * @param value The value that is described in the descriptor. May be {@code null}
     * 
     * @return The resulting descriptor. May return {@code null} if a {@code null} is specified
     */
    public static IDescriptor getValueDescriptor(
            final Object value )
    {
        Object actualValue = value;
        
        // An expression is described by its evaluated value; an expression evaluating to null is
        // described as an empty string rather than as null.
        if (actualValue instanceof ExpressionValue)
        {
            actualValue = ((ExpressionValue)actualValue).getValue();
            
            if (actualValue == null)
            {
                return StringDescriptor.EMPTY_STRING_DESCRIPTOR;
            }
        }
        
        // The order of the checks matters: a value that is both describable and a descriptor uses
        // its own descriptor, and a resource value without a resource falls through to its
        // toString text.
        return actualValue instanceof IDescribable ?
                ((IDescribable)actualValue).getDescriptor() :
                    
            (actualValue instanceof IDescriptor ?
                    (IDescriptor)actualValue
                    : (actualValue instanceof String ?
                            new StringDescriptor((String)actualValue)
                            : (actualValue instanceof IResource ?
                                    new DescribableResource((IResource)actualValue).getDescriptor()
                                    : (actualValue instanceof ResourceValue && ((ResourceValue)actualValue).getResource() != null) ?
                                            new DescribableResource(((ResourceValue)actualValue).getResource()).getDescriptor()
                                            : (actualValue != null ?
                                                    new StringDescriptor(actualValue.toString())
                                                    : null))));
    }
    
    /**
     * Finds the best match for an object property which value
     * should be set to an specified object and returns a pair consisting
     * of the object property and a value to be set.
     * <p/>
     * A property that accepts the specified value as valid is returned immediately.
     * Otherwise the specified value is {@link #toValue(IOEPEContext, IObject, IObjectProperty, Object) converted}
     * for each property and the first property accepting the converted value is preferred,
     * followed by the first property whose type matches the specified value and
     * the first property whose type matches the converted value.
     * The returned value of a pair needs not be the same object
     * as the specified value.
     * <p/>
     * In the case that no property is found {@code null} is returned.
     * 
     * @param context A context in which the best match is sought.
     * @param object The object into which a value should be set.
     * @param objectProperties The collection of properties that is searched. May be {@code null}.
     * @param value The value for which the best matching property value is searched. May be {@code null}.
     * 
     * @return The found pair or {@code null} if no such pair can be found.
     * 
     * @see IObjectProperty#validateValue(IOEPEContext, IObject, Object)
     */
    public static Pair<IObjectProperty, ?> findBestObjectPropertyForValue(
            final IOEPEContext context,
            final IObject object,
            final Collection<? extends IObjectProperty> objectProperties,
            final Object value )
    {
        // A null value never yields a match, so callers cannot use this to find a property to
        // clear.
        if (objectProperties == null || objectProperties.isEmpty() || value == null)
        {
            return null;
        }

        Pair<IObjectProperty, ?> valueBestMatch = null;
        Pair<IObjectProperty, ?> propertyValueBestMatch1 = null;
        Pair<IObjectProperty, ?> propertyValueBestMatch2 = null;
                
        for (IObjectProperty objectProperty: objectProperties)
        {
            Pair<IObjectProperty, ?> valuePair = new Pair<IObjectProperty, Object>(objectProperty, value);
            
            // A property that accepts the raw value wins at once, so the order of the collection
            // decides between several accepting properties.
            if (objectProperty.validateValue(context, object, value).isOK())
            {
                return valuePair;
            }
            else if (valueBestMatch == null && objectProperty.getType().isInstance(value))
            {
                valueBestMatch = valuePair;
            }
            
            // Conversion runs only while one of the two converted matches is still open, which
            // avoids converting against every property once both are found.
            if (propertyValueBestMatch1 == null || propertyValueBestMatch2 == null)
            {
                Object propertyValue = toValue(context, object, objectProperty, value);
                
                Pair<IObjectProperty, ?> propertyValuePair = new Pair<IObjectProperty, Object>(objectProperty, propertyValue);
                
                if (propertyValueBestMatch1 == null && objectProperty.validateValue(context, object, propertyValue).isOK())
                {
                    propertyValueBestMatch1 = propertyValuePair;
                }
                
                if (propertyValueBestMatch2 == null && objectProperty.getType().isInstance(propertyValue))
                {
                    propertyValueBestMatch2 = propertyValuePair;
                }
            }
        }
        
        // Preference order: converted value accepted by validation, then the raw value matching
        // the property type, then the converted value matching the type; null if none matched.
        return propertyValueBestMatch1 != null ? propertyValueBestMatch1 : (valueBestMatch != null ?
                valueBestMatch
                : propertyValueBestMatch2);
    }
    
    /**
     * Creates a file value for the specified file which is valid for the web content
     * of the project that is associated with the specified file (the specified
     * file must belong to the web content folder)
     * <p/>
     * If a specified file is {@code null} the method returns {@code null}.
     * If the specified file does not belong to the web content container
     * the method returns {@code null}.
     * 
     * @param file The file which file value is created. May be {@code null}
     * 
     * @return The created file value if the value could be created, null the file value could not
     * be created of if a {@code null} file is specified.
     */
    public static FileValue createWebContentFileValue(
            final IFile file )
    {
        if (file != null)
        {
            // The file value is rooted at the web content container of the file's project; a file
            // outside that container yields null.
            IContainer root = ProjectUtils.getWebContentContainer(file.getProject());
     
            if (DTRTUtil.isAncestor(root, file))
            {
                return new FileValue(root, file);
            }
        }
        
        return null;
    }
    
    /**
     * Sets a specified object property to its first possible
     * value. Possible values are obtained by calling
     * {@code getPossibleValues} on the specified object property
     * with the command stack of the specified command.
     * <p/>
     * If a specified command or object is disposed, or the property does not belong
     * to the object, no operation takes place.
     * 
     * @param command The command that evaluates the possible values. Should not be {@code null}.
     * @param object The object whose property possible values are evaluated.
     * @param objectProperty The object property to set to its first possible value.
     * 
     * @return Always {@code false}.
     * 
     * @throws Exception Exceptions thrown while setting the property value.
     * The method does in no way try to reverse the value set
     * in the event of an thrown exception.
     * 
     * @see IObjectProperty#setValue(oracle.eclipse.tools.adf.dtrt.context.command.IContextCommand, IObject, Object)
     */
    public static boolean setValueToFirstPossibleValue(
            final IContextCommand command,
            final IObject object,
            final IObjectProperty objectProperty )
            throws Exception
    {
        if (DTRTUtil.isNotDisposed(command)
                && DTRTObjectUtil.isNotDisposed(object)
                && objectProperty != null
                && objectProperty.isPropertyOf(object))
        {
            // Possible values are evaluated against the command's command stack rather than a
            // context; with no non-null first value nothing is set.
            Object firstElement = DTRTUtil.getFirstElement(
                     objectProperty.getPossibleValues(command.getCommandStack(), object));
            
            if (firstElement != null)
            {
                objectProperty.setValue(command, object, firstElement);
            }
        }
        
        // The result does not report whether a value was set.
        return false;
    }
    
    /**
     * Converts a specified java class type to the wrapper type
     * when the class object is a primitive class.
     * Other types, including {@code null}, are returned unchanged.
     */
    public static Class<?> toType( Class<?> type )
    {
        if (type != null && type.isPrimitive())
        {
            type = JavaUtil.toPrimitiveWrapperClass(type);
        }
    
        return type;
    }

    /**
     * Tests if the specified value is the default value of the primitive
     * type. This method has interpretation
     * only for primitive values. For object values {@code false}
     * is always returned.
     * 
     * @param objectType The type of the object that is tested.
     *  May be {@code null} in which case the method returns {@code false}.
     * @param value The value tested.
     *  May be {@code null} in which case the method returns {@code false}.
     * 
     * @return {@code true} if the value is the default value
     * of the primitive type, {@code false} otherwise.
     */
    public static boolean isPrimitiveDefaultValue(
            final Class<?> objectType,
            final Object value )
    {
        if (objectType == null)
        {
            return false;
        }

        // Primitive classes are mapped to their wrappers so int.class and Integer.class are tested
        // the same way.
        Class<?> primitiveType =
                objectType.isPrimitive() ?
                        JavaUtil.toPrimitiveWrapperClass(objectType) : objectType;
        
        if (JavaUtil.isPrimitiveWrapperClass(primitiveType) && value != null)
        {
            if (primitiveType == Boolean.class)
            {
                // Only a Boolean false is the default; a false value of another type, or any
                // number, yields false for a Boolean type.
                return Boolean.FALSE.equals(value);
            }
                    
            if (value instanceof Number)
            {
                Number number = (Number)value;
                
                // Each number is narrowed to the property's type before comparing with zero, so
                // for an Integer property a Long of 4294967296 counts as default because its int
                // value is 0; types not listed, such as Character, compare the byte value.
                return primitiveType == Integer.class ?
                        (number.intValue() == 0) :
                            (primitiveType == Byte.class ?
                                    (number.byteValue() == 0) :
                                        (primitiveType == Long.class ?
                                                (number.longValue() == 0L) :
                                                    (primitiveType == Float.class ?
                                                            (number.floatValue() == 0f) :
                                                                (primitiveType == Double.class ?
                                                                        (number.doubleValue() == 0d) :
                                                                            (primitiveType == Short.class ?
                                                                                    (number.shortValue() == 0) :
                                                                                        (number.byteValue() == 0))))));
            }
        }
        
        return false;
    }

    /**
     * Returns the default value of a given type. This method works only for
     * primitive values and {@code null} is returned for all other values.
     * Primitive types are specified with the value corresponding
     * to their default Java representation.
     * <p/>
     * For character types the method returns the character {@code '\0'}.
     * 
     * @param objectType A possibly primitive object class the default value is looked for.
     *  May be {@code null}.
     * 
     * @return The default value of a specified primitive object property type.
     *  {@code null} is returned if a non primitive type is specified,
     *  {@link Boolean#FALSE} if {@code null} is specified as the type.
     */
    public static Object getDefaultValue(
            final Class<?> objectType )
    {
        if (objectType == null)
        {
            // Unlike isPrimitiveDefaultValue, a null type yields Boolean.FALSE here, not null.
            return false;
        }
        
        Class<?> primitiveType =
                objectType.isPrimitive() ?
                        JavaUtil.toPrimitiveWrapperClass(objectType) : objectType;
        
        // Character falls through to the last branch below and yields the null character;
        // non-wrapper types reach the final null.
        if (JavaUtil.isPrimitiveWrapperClass(primitiveType))
        {
            if (primitiveType == Boolean.class)
            {
                return Boolean.FALSE;
            }

            if (primitiveType == Integer.class)
            {
                // Each cast makes autoboxing produce the wrapper matching the type, for example a
                // Long 0 for long rather than an Integer 0.
                return 0;
            }
            
            if (primitiveType == Byte.class)
            {
                return (byte)0;
            }
            
            if (primitiveType == Long.class)
            {
                return (long)0;
            }

            if (primitiveType == Float.class)
            {
                return (float)0;
            }
            
            if (primitiveType == Double.class)
            {
                return (double)0;
            }

            if (primitiveType == Short.class)
            {
                return (short)0;
            }
            
            if (primitiveType == Character.class)
            {
                return (char)0;
            }
        }
        
        return null;
    }

    /**
     * Adds a specified listener to the specified
     * object properties in the order of the specified collection.
     * 
     * @param listener The listener to add. May be {@code null}
     * in which case the method does nothing.
     * @param objectProperties The object properties where the listener
     * is added. May be {@code null} in which case no operation
     * takes place.
     * 
     * @see #removeListener(IObjectPropertyListener, Collection)
     */
    public static void addListener(
            final IObjectProperty.IObjectPropertyListener listener,
            final Collection<? extends IObjectProperty> objectProperties )
    {
        if (listener == null || objectProperties == null)
        {
            return;
        }
        
        for (IObjectProperty objectProperty: objectProperties)
        {
            objectProperty.addListener(listener);
        }
    }

    /**
     * Adds a specified listener to the specified
     * object properties in the order of the specified array.
     * 
     * @param listener The listener to add. May be {@code null}
     * in which case the method does nothing.
     * @param objectProperties The object properties where the listener
     * is added. May be {@code null} in which case no operation
     * takes place.
     * 
     * @see #removeListener(IObjectPropertyListener, IObjectProperty...)
     */
    public static void addListener(
            final IObjectProperty.IObjectPropertyListener listener,
            final IObjectProperty... objectProperties )
    {
        // An empty array returns early; the collection variant simply loops zero times on an empty
        // collection.
        if (listener == null || objectProperties == null || objectProperties.length <= 0)
        {
            return;
        }
        
        for (IObjectProperty objectProperty: objectProperties)
        {
            objectProperty.addListener(listener);
        }
    }

    /**
     * Removes the specified listener from the specified
     * object properties in the order of the specified collection.
     * 
     * @param listener The listener to remove. May be {@code null}
     * in which case the method does nothing.
     * @param objectProperties The object properties from which the
     * listener is removed. May be {@code null} in which case no operation
     * takes place.
     */
    public static void removeListener(
            final IObjectProperty.IObjectPropertyListener listener,
            final Collection<? extends IObjectProperty> objectProperties )
    {
        if (listener == null || objectProperties == null)
        {
            return;
        }
        
        for (IObjectProperty objectProperty: objectProperties)
        {
            objectProperty.removeListener(listener);
        }
    }

    /**
     * Removes the specified listener from the specified
     * object properties in the order of the specified array.
     * 
     * @param listener The listener to remove. May be {@code null}
     * in which case the method does nothing.
     * @param objectProperties The object properties from which the
     * listener is removed. May be {@code null} in which case no operation
     * takes place.
     */
    public static void removeListener(
            final IObjectProperty.IObjectPropertyListener listener,
            final IObjectProperty... objectProperties )
    {
        if (listener == null || objectProperties == null || objectProperties.length <= 0)
        {
            return;
        }
        
        for (IObjectProperty objectProperty: objectProperties)
        {
            objectProperty.removeListener(listener);
        }
    }
    
    /**
     * Creates a set value command for the specified object property and
     * executes it as an after command of a specified command.
     * <p/>
     * If a specified command or object is disposed, if the command already has
     * a last operation or if no object property is specified
     * no operation occurs.
     * <p/>
     * When {@code onlyNewValue} is {@code true} and the command stack of the command is a
     * context, the method does not create a set property value
     * command if the current property value of the specified object equals the specified value.
     * 
     * @param command The command to which the newly created set value command is added. May not be {@code null}.
     * @param object The object whose property value is set. May be a disposed object in
     * which case the method does nothing.
     * @param objectProperty The property whose value of the object shall be set.
     * @param value The value to be set into the property of the object.
     * @param onlyNewValue Determines if a set property value command should only be created
     * if the current value differs from the specified value.
     * @param monitor The progress monitor for executing the command.
     * 
     * @throws Exception Any exception thrown by {@link CommandImpl#addAndExecuteAfterCommand(IContextCommand, IProgressMonitor) executing}
     * a command.
     */
    public static void executeAsAfterCommand(
            final CommandImpl command,
            final IObject object,
            final IObjectProperty objectProperty,
            final Object value,
            final boolean onlyNewValue,
            final IProgressMonitor monitor )
            throws Exception
    {
        // A command that already has a last operation takes no more after commands here, so the
        // set command is skipped silently.
        if (!DTRTUtil.isNotDisposed(command)
                || command.getLastOperation() != null
                || objectProperty == null
                || !DTRTObjectUtil.isNotDisposed(object))
        {
            return;
        }

        boolean isNewValue = true;
        
        // The current value can only be read when the command stack is a context; otherwise the
        // set command is always created even if onlyNewValue is true.
        if (onlyNewValue && command.getCommandStack() instanceof IOEPEContext)
        {   
            Object currentValue =
                    objectProperty.getValue((IOEPEContext)command.getCommandStack(), object);
            
            isNewValue = !DTRTUtil.equals(currentValue, value);
        }
        
        if (isNewValue)
        {
            // Command creation may return null, in which case the value is not set and no error is
            // raised.
            ISetCommand setCommand = command.getCommandStack().createCommand(ISetCommand.class);
            
            if (setCommand != null)
            {
                // Object, property and value must be set before execution, since the command runs
                // immediately in addAndExecuteAfterCommand.
                setCommand.setObject(object).setProperty(objectProperty).setValue(value);
                command.addAndExecuteAfterCommand(setCommand, monitor);
            }
        }
    }
    
    /**
     * Converts a specified external value to the
     * {@link IObjectProperty#getValue(IOEPEContext, IObject) internal value}
     * of a specified object property.
     * <p/>
     * If the specified context is not disposed the
     * {@link IObjectProperty#getValue(IOEPEContext, IObject) current value}
     * of the object property, or its default value
     * if the current value is {@code null}, is used as the template
     * in the conversion with {@link IObjectProperty#toValue(Object, Object) IObjectProperty#toValue}.
     * Otherwise a {@code null} template is used.
     * <p/>
     * If an object property {@code null} is specified the method returns
     * a {@code null} value.
     * 
     * @param context The context used for obtaining the template value. May be disposed.
     * @param object The object the value of which is converted.
     * @param objectProperty The object property used for convert the specified
     * value. May be {@code null}.
     * @param externalValue The external value of the object property which is converted to the
     * internal value of the property. May be {@code null}.
     * 
     * @return The converted internal value of the object property.
     */
    public static Object toValue(
            final IOEPEContext context,
            final IObject object,
            final IObjectProperty objectProperty,
            final Object externalValue )
    {
        if (objectProperty != null)
        {
            if (DTRTUtil.isNotDisposed(context))
            {
                // The current value, or the default when it is null, serves as template so the
                // conversion can build on the existing internal value.
                Object template = objectProperty.getValue(context, object);
                
                if (template == null)
                {
                    template = objectProperty.getDefaultValue(context, object);
                }
                
                return objectProperty.toValue(template, externalValue);
            }
            else
            {
                return objectProperty.toValue(null, externalValue);
            }
        }
        
        return null;
    }

    /**
     * Clears cached values of the
     * object properties of the specified object.
     * <p/>
     * This method calls {@code unsetCachedValue} on all BaseObjectProperties
     * of the {@link #getObjectProperties(IObject) object properties} of the specified object.
     * <p/>
     * The method does nothing if a specified object is {@code null}.
     * 
     * @param object The object for which the value cache of all its object properties is cleared.
     *  May be {@code null}.
     */
    public static void clearCachedData(final IObject object)
    {
        clearCachedData(
                object,
                ObjectPropertyUtil.getObjectProperties(object));
    }
    
    /**
     * Clears cached values of the specified
     * object properties of the specified object.
     * <p/>
     * This method calls {@code unsetCachedValue} on the specified BaseObjectProperties.
     * <p/>
     * The method does nothing if a specified object is {@code null}.
     * 
     * @param object The object for which the value cache is cleared.
     *  May be {@code null}.
     * @param valueObjectProperties The array of object properties which cached value is cleared.
     *  May be {@code null}.
     * 
     * @see #notifyStale(IObject, IObjectProperty...)
     * @see BaseObjectProperty#unsetCachedValue(IObject)
     */
    public static void clearCachedData(
        final IObject object, final IObjectProperty ... valueObjectProperties)
    {
        // An empty or null array does nothing; the object is checked for null by the collection
        // variant.
        if (valueObjectProperties != null && valueObjectProperties.length > 0)
          {
            clearCachedData(
                  object,
                  Arrays.asList(valueObjectProperties));
          }
    }
    
    /**
     * Clears cached values of the specified
     * object properties of the specified object.
     * <p/>
     * This method calls {@code unsetCachedValue} on the specified BaseObjectProperties.
     * The method does nothing if a specified object is {@code null}.
     * 
     * @param object The object for which the value cache is cleared.
     *  May be {@code null}.
     * @param objectProperties The object properties which cached value is cleared.
     *  May be {@code null}.
     * 
     * @see #notifyStale(IObject, IObjectProperty...)
     * @see BaseObjectProperty#unsetCachedValue(IObject)
     */
    public static void clearCachedData(
        final IObject object, final Collection<? extends IObjectProperty> objectProperties)
    {
        if ( objectProperties == null || objectProperties.isEmpty()
              || object == null )
          {
            return;
          }

        for ( IObjectProperty objectProperty: objectProperties )
          {
            // Only BaseObjectProperty holds cached values; other properties are left as they are.
            if ( objectProperty instanceof BaseObjectProperty )
              {
                ((BaseObjectProperty)objectProperty).unsetCachedValue(object);
              }
          }
    }
    
    /**
     * Notifies stale to the
     * object properties of the specified object.
     * <p/>
     * This method calls {@code notifyStale} on all BaseObjectProperties
     * of the {@link #getObjectProperties(IObject) object properties} of the specified object.
     * <p/>
     * The method does nothing if a specified object is {@code null}.
     * 
     * @param object The object for which all its object properties are notified.
     *  May be {@code null}.
     * 
     * @see #clearCachedData(IObject, IObjectProperty...) 
     */
    public static void notifyStale(final IObject object)
    {
        notifyStale(
                object,
                ObjectPropertyUtil.getObjectProperties(object));
    }
    
    /**
     * Notifies stale to the specified
     * object properties of the specified object.
     * <p/>
     * This method calls {@code notifyStale} on the specified BaseObjectProperties.
     * <p/>
     * The method does nothing if a specified object is {@code null}.
     * 
     * @param object The object for which the object properties are notified.
     *  May be {@code null}.
     * @param objectProperties The object properties which are notified.
     *  May be {@code null}.
     * 
     * @see #clearCachedData(IObject, IObjectProperty...)
     */
    public static void notifyStale(
            final IObject object, final IObjectProperty ... objectProperties)
    {
        if ( objectProperties != null
              && objectProperties.length > 0 )
          {
            notifyStale(
                  object,
                  Arrays.asList(objectProperties));
          }
    }
    
    /**
     * Notifies stale to the specified
     * object properties of the specified object.
     * <p/>
     * This method calls {@code notifyStale} on the specified BaseObjectProperties.
     * The method does nothing if a specified object is {@code null}.
     * 
     * @param object The object for which the object properties are notified.
     *  May be {@code null}.
     * @param objectProperties The object properties which are notified.
     *  May be {@code null}.
     * 
     * @see #clearCachedData(IObject, Collection)
     */
    public static void notifyStale(
        final IObject object, final Collection<? extends IObjectProperty> objectProperties)
    {
        if ( objectProperties == null || objectProperties.isEmpty()
              || object == null )
          {
            return;
          }

        for ( IObjectProperty objectProperty: objectProperties )
          {
            // Only BaseObjectProperty receives the stale notification; other properties are
            // skipped.
            if ( objectProperty instanceof BaseObjectProperty )
              {
                ((BaseObjectProperty)objectProperty).notifyStale(object);
              }
          }
    }
}
