/*
 * Reads and writes EMF features by delegating to the model objects that DecoratingObject instances
 * wrap. Each call unwraps the decorated object, maps the requested feature through
 * OepeExtendedMetadata.getDerivedFeature, fetches the value with PropertyGetter and, when the two
 * features differ, converts it with ImplicitTypeConverter. Referenced model objects are wrapped by
 * the EMFObjectTranslator into EStoreEObjectImpl instances bound to this adapter's EStore, and
 * reads come back as ReadResult values carrying a set status. Reflection and conversion failures
 * go to the ExceptionHandler, and writes exist only for single-valued features.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.estore;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;

import oracle.adf.controller.ControllerException;
import oracle.adfdt.model.objects.BaseElementObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvBundle;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.EMFObjectTranslator;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.estore.ReadResult.SetStatus;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.DecoratingObject;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EStoreEObjectImpl;
import org.eclipse.emf.ecore.util.ExtendedMetaData;

public class EStoreDtrtBindingAdapter {
    /**
     * Wraps raw referenced model objects as EObjects; a null result means the element is dropped
     * from a list, or the single reference is reported as unset.
     */
    private final EMFObjectTranslator factory;
    /**
     * Installed on every EStoreEObjectImpl produced by reads, so nested objects read and write
     * through the same store as their owner.
     */
    private final InternalEObject.EStore estore;
    /**
     * Receives every caught reflection or conversion exception, and builds the error status for
     * attributes whose stored text cannot be read.
     */
    private final ExceptionHandler excpHandler;
    /**
     * Only used to look up the XML attribute name of a feature for the raw fallback read.
     */
    private final ExtendedMetaData emfExtendedMetaData;

    private final OepeExtendedMetadata oepeExtendedMetadata = OepeExtendedMetadata.INSTANCE;
    private final ImplicitTypeConverter implicitConverter = new ImplicitTypeConverter();
    private final PropertyGetter propertyGetter = new PropertyGetter();
    private final PropertySetter propertySetter = new PropertySetter();

    public EStoreDtrtBindingAdapter(EMFObjectTranslator factory, InternalEObject.EStore estore, ExceptionHandler exceptionHandler, ExtendedMetaData emfExtendedMetaData) {
        this.factory = factory;
        this.estore = estore;
        this.excpHandler = exceptionHandler;
        this.emfExtendedMetaData = emfExtendedMetaData;
    }

    /**
     * Returns the feature value for the given DtrtObject.
     *
     * @return The feature value for the given object together with its set status
     *                 (set and valid, unset, or set but invalid)
     */
    public ReadResult getFeature(DecoratingObject object, EStructuralFeature feature, int index) {
        // The decorated model object receives all reflective reads below, while the
        // DecoratingObject itself is still passed along for conversion and wrapping.
        Object dtrtBaseObject = adaptEObject(object);
        if (!feature.isMany()) {
            // Timing is measured only on the single-valued path, and printed only when the estore
            // trace option is on.
            long curTime = System.nanoTime();
            ReadResult singleValueFeature = getSingleValueFeature(object, dtrtBaseObject, feature);
            if(DTRTvBundle.isTraceOptionEnabled(DTRTvBundle.OPTIONS.ESTORE_TRACE)) {
                // TODO: Write trace.
                System.out.printf("Time in getFeature for %s on %s: %d ns%n", feature.getName(), object.getClass().getName(), System.nanoTime() - curTime);
            }
            return singleValueFeature;
        } else {
            // Multi-valued reads are not timed; an index of -1 asks for the whole list.
            return getMultiValueFeature(object, dtrtBaseObject, feature, index);
        }
    }

    private ReadResult getMultiValueFeature(DecoratingObject object, Object dtrtBaseObject, EStructuralFeature feature, int index) {
        // The derived feature names the property actually read; when it is the same instance as
        // the requested feature, no conversion happens.
        EStructuralFeature actualFeature = oepeExtendedMetadata.getDerivedFeature(feature);
        // A feature whose type is an EClass is a reference and gets its elements wrapped; any
        // other type is an attribute and its elements are copied as they are.
        if (feature.getEType() instanceof EClass) {
            return getMultiValueReference(object, dtrtBaseObject, feature, actualFeature, index);
        } else {
            return getMultiValueAttribute(object, dtrtBaseObject, feature, actualFeature, index);
        }
    }

    private ReadResult getMultiValueAttribute(DecoratingObject object, Object dtrtBaseObject, EStructuralFeature feature, EStructuralFeature actualFeature, int index) {
        // Attributes invoke the resolved getter Method directly instead of calling
        // PropertyGetter.getProperty, so reflective failures surface as the exceptions caught
        // below.
        Method readMethod = propertyGetter.getReadMethod(dtrtBaseObject, actualFeature);

        Object value;
        try {
            value = readMethod.invoke(dtrtBaseObject);

            if (feature != actualFeature)
                // Converting means creating an adapted value:
                value = tryConvertToTargetFeature(feature, actualFeature, object, value);

            // Arrays are rejected by throwing IllegalArgumentException, which the catch below
            // hands to the handler like any other argument error.
            if (value instanceof Object[]) {
                throw new IllegalArgumentException();
            } else if (value instanceof List<?>) {
                // Elements are copied into a new BasicEList sized to the source, so the returned
                // list is a different instance from the model's list.
                EList<Object> newObject = new BasicEList<Object>(((List<?>) value).size());
                for (Iterator<?> it = ((List<?>) value).iterator(); it.hasNext();) {
                    Object listValue = it.next();
                    newObject.add(listValue);
                }

                // Index -1 returns the whole copy; any other index returns one element, and an
                // index outside the list throws IndexOutOfBoundsException, which is not among the
                // caught types.
                if (index == -1) {
                    return ReadResult.create(newObject, SetStatus.SET_VALID);
                } else {
                    return ReadResult.create(newObject.get(index), SetStatus.SET_VALID);
                }
            } else if (value == null) {
                // A null property means the list is unset, whereas an empty list still counts as
                // SET_VALID.
                return ReadResult.create(null, SetStatus.UNSET);
            }
        } catch (IllegalArgumentException e) {
            // Determine what to do with the implicit conversion error.
            defaultHandleException(e);
        } catch (IllegalAccessException e) {
            // Determine what to do with the implicit conversion error.
            defaultHandleException(e);
        } catch (InvocationTargetException e) {
            // Determine what to do with the implicit conversion error.
            defaultHandleException(e);
        }

        // Reached when the value is neither an array, a list nor null, or if the handler returns
        // instead of throwing.
        throw new IllegalStateException();
    }

    private ReadResult getMultiValueReference(DecoratingObject object, Object dtrtBaseObject, EStructuralFeature feature, EStructuralFeature actualFeature, int index) {
        Object value;
        try {
            // References go through PropertyGetter.getProperty with the decorating owner, unlike
            // the attribute path, which invokes the read method itself.
            value = propertyGetter.getProperty(object, actualFeature, dtrtBaseObject);

            if (feature != actualFeature)
                // Converting means creating an adapted value:
                value = tryConvertToTargetFeature(feature, actualFeature, object, value);

            if (value instanceof Object[]) {
                throw new IllegalArgumentException();
            } else if (value instanceof List<?>) {
                // If the associated property is a synthetic reference,
                // then just return the property value as is
                if (!oepeExtendedMetadata.isSyntheticReference(actualFeature)) {
                    // Each element is wrapped by the factory and bound to this store, and elements
                    // the factory maps to null are dropped: with source items a, b, c where b is
                    // unmapped, the result has two entries and index 1 addresses c.
                    EList<EStoreEObjectImpl> newObject = new BasicEList<EStoreEObjectImpl>(((List<?>) value).size());
                    for (Iterator<?> it = ((List<?>) value).iterator(); it.hasNext();) {
                        Object listValue = it.next();
                        EStoreEObjectImpl baseObject = (EStoreEObjectImpl) factory.create(object, listValue);
                        if (baseObject != null) {
                            baseObject.eSetStore(estore);
                            newObject.add(baseObject);
                        }
                    }

                    value = newObject;
                }

                if (index == -1) {
                    return ReadResult.create(value, SetStatus.SET_VALID);
                } else {
                    // The index applies to the wrapped list, or to the raw property list when the
                    // reference is synthetic.
                    return ReadResult.create(((List<?>) value).get(index), SetStatus.SET_VALID);
                }
            } else if (value == null) {
                return ReadResult.create(null, SetStatus.UNSET);
            }
        } catch (IllegalArgumentException e) {
            // Determine what to do with the implicit conversion error.
            defaultHandleException(e);
        } catch (IllegalAccessException e) {
            // Determine what to do with the implicit conversion error.
            defaultHandleException(e);
        } catch (InvocationTargetException e) {
            // Determine what to do with the implicit conversion error.
            defaultHandleException(e);
        }

        // Same fall-through as the attribute case: a value that is not a list, not an array and
        // not null ends here.
        throw new IllegalStateException();
    }

    /**
     * Unwraps the model object behind a DecoratingObject; no null or type check is made.
     */
    private Object adaptEObject(DecoratingObject boundNode) {
        Object dtrtBaseObject;
        dtrtBaseObject = (boundNode).getDecoratedObject();
        return dtrtBaseObject;
    }

    /**
     * Besides serving getFeature, this is called by setSingleValueFeature to capture the previous
     * value before a write.
     */
    private ReadResult getSingleValueFeature(DecoratingObject baseObject, Object boundNode, EStructuralFeature feature) {
        EStructuralFeature actualFeature = oepeExtendedMetadata.getDerivedFeature(feature);

        if (feature.getEType() instanceof EClass) {
            return getSingleValueReference(baseObject, boundNode, feature, actualFeature);
        } else {
            return getSingleValueAttribute(baseObject, boundNode, feature, actualFeature);
        }
    }

    /**
     * Reads the property, converts it when a derived feature applies, and then wraps it through
     * the factory unless the feature is synthetic; the result is SET_VALID whenever a non-null
     * value remains, otherwise UNSET.
     */
    private ReadResult getSingleValueReference(DecoratingObject baseObj, Object boundNode, EStructuralFeature feature, EStructuralFeature actualFeature) {
        try {
            Object value = propertyGetter.getProperty(baseObj, actualFeature, boundNode);

            if (feature != actualFeature)
                // Converting means creating an adapted value:
                value = tryConvertToTargetFeature(feature, actualFeature, baseObj, value);

            // If the associated property is a synthetic reference,
            // then just return the property value as is
            boolean syntheticReference = OepeExtendedMetadata.INSTANCE.isSyntheticReference(feature);
            if (!syntheticReference) {
                // The factory may return null, and the reference is then reported as UNSET.
                value = factory.create(baseObj, value);
            }

            SetStatus status = SetStatus.UNSET;

            if (value != null) {
                // Only values produced by the factory are bound to the store; synthetic values are
                // left untouched even if they are EStoreEObjectImpl instances.
                if (!syntheticReference && value instanceof EStoreEObjectImpl) {
                    ((EStoreEObjectImpl) value).eSetStore(estore);
                }

                status = SetStatus.SET_VALID;
            }

            return ReadResult.create(value, status);
        } catch (IllegalArgumentException e) {
            // Determine what to do with the implicit conversion error.
            defaultHandleException(e);
        } catch (IllegalAccessException e) {
            // Determine what to do with the implicit conversion error.
            defaultHandleException(e);
        } catch (InvocationTargetException e) {
            // Determine what to do with the implicit conversion error.
            defaultHandleException(e);
        }

        throw new IllegalStateException();
    }

    /**
     * An attribute is SET_VALID unless its converted value is the very same instance as the
     * feature default.
     */
    private ReadResult getSingleValueAttribute(DecoratingObject baseObject, Object boundNode, EStructuralFeature feature, EStructuralFeature actualFeature) {
        try {
            Object value = propertyGetter.getProperty(baseObject, actualFeature, boundNode);

            if (feature != actualFeature)
                // Converting means creating an adapted value:
                value = tryConvertToTargetFeature(feature, actualFeature, baseObject, value);

            // The default check is by identity, not equals, so a separate String instance with the
            // same text as a String default still counts as set.
            SetStatus status = SetStatus.SET_VALID;
            // A value identical to the default value counts as unset:
            if (feature.getDefaultValue() == value) {
                status = SetStatus.UNSET;
            }

            ReadResult create = ReadResult.create(value, status);
            return create;
        } catch (IllegalArgumentException e) {
            // Determine what to do with the implicit conversion error.
            defaultHandleException(e);
        } catch (IllegalAccessException e) {
            // Determine what to do with the implicit conversion error.
            defaultHandleException(e);
        } catch (InvocationTargetException e) {
            // Only the cause of the getter failure picks the fallback: a NumberFormatException or
            // ControllerException thrown on a BaseElementObject yields a raw read instead of an
            // exception, and every other cause is rethrown.
            Throwable cause = e.getCause();
            if(boundNode instanceof BaseElementObject && (cause instanceof NumberFormatException || cause instanceof ControllerException)) {
                return rawSingleValueAttribute((BaseElementObject)boundNode, feature, cause);
            } else {
                defaultHandleException(e);
            }
        }

        // Reached only if the handler returns without throwing.
        throw new IllegalStateException();
    }

    /**
     * Thin wrapper over ImplicitTypeConverter.convert; each caller decides the order of the two
     * feature arguments.
     */
    private Object tryConvertToTargetFeature(EStructuralFeature feature, EStructuralFeature actualFeature, DecoratingObject sourceObject, Object value) {
        return implicitConverter.convert(feature, actualFeature, sourceObject, value);
    }

    /**
     * Reads the attribute text straight from the element when the typed getter failed; the value
     * slot stays null and the raw text is carried separately in the result.
     */
    private ReadResult rawSingleValueAttribute(BaseElementObject boundNode, EStructuralFeature feature, Throwable cause) {
        String attrName = guessAttributeName(feature);
        String attribute = boundNode.getAttribute(attrName);
        if (attribute == null) {
            // Retries with the first letter in upper case, so a metadata name of value is looked
            // up again as Value, and a one-letter name x becomes X.
            attrName = Character.toUpperCase(attrName.charAt(0)) + (attrName.length() > 1 ? attrName.substring(1) : "");
            attribute = boundNode.getAttribute(attrName);
        }
        // Text that is equal to the default, or absent under both spellings, counts as UNSET;
        // anything else is SET_INVALID, with a status built from the original cause.
        if (attribute != null && !attribute.equals(feature.getDefaultValue())) {
            return ReadResult.create(null, SetStatus.SET_INVALID, this.excpHandler.createStatus(cause), attribute);

        }
        return ReadResult.create(null, SetStatus.UNSET);
    }

    /**
     * Uses the EMF extended metadata name, which for XML-mapped features is the serialized
     * attribute name.
     */
    private String guessAttributeName(EStructuralFeature feature) {
        return this.emfExtendedMetaData.getName(feature);
    }

    /**
     * With the ExceptionHandler shown, this never returns: unchecked exceptions are rethrown as
     * they are, and checked ones are wrapped in RuntimeException.
     */
    private void defaultHandleException(Exception e) {
        excpHandler.rethrow(e);
    }

    /**
     * Sets a property value of a DtrtObject.
     *
     * @return the value of the feature before it was set
     */
    public Object setFeature(DecoratingObject object, EStructuralFeature feature, int index, Object value) {
        Object dtrtBaseObject = adaptEObject(object);
        // Only single-valued features can be written; many-valued writes throw
        // UnsupportedOperationException.
        if (!feature.isMany()) {
            return setSingleValueFeature(object, dtrtBaseObject, feature, value);
        } else {
            // TODO: Implement this.
            throw new UnsupportedOperationException();
        }
    }

    private Object setSingleValueFeature(DecoratingObject baseObject, Object object, EStructuralFeature feature, Object value) {
        // The previous value is read in full before writing, including factory wrapping for
        // references, and it is what the method returns.
        ReadResult oldValue = getSingleValueFeature(baseObject, object, feature);
        EStructuralFeature actualFeature = oepeExtendedMetadata.getDerivedFeature(feature);

        try {
            Object maybeConvertedValue = value;
            // When a derived feature applies, the value is converted before PropertySetter writes
            // it to the derived property.
            if (feature != actualFeature)
                // Converting means creating an adapted value:
                maybeConvertedValue = tryConvertToTargetFeature(actualFeature, feature, baseObject, value);
            propertySetter.setProperty(baseObject, object, actualFeature, maybeConvertedValue);
            return oldValue.getValue();
        } catch (IllegalArgumentException e) {
            // Determine what to do with the implicit conversion error.
            defaultHandleException(e);
        } catch (IllegalAccessException e) {
            // Determine what to do with the implicit conversion error.
            defaultHandleException(e);
        } catch (InvocationTargetException e) {
            // Determine what to do with the implicit conversion error.
            defaultHandleException(e);
        }

        // Reached only if the handler returns without throwing.
        throw new IllegalStateException();
    }

}
