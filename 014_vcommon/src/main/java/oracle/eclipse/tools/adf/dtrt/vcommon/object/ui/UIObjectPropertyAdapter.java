package oracle.eclipse.tools.adf.dtrt.vcommon.object.ui;

import java.util.Map;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.IObjectProperty;

import org.eclipse.swt.widgets.Display;

/**
 *  the {@code UIObjectPropertyAdapter} class is the UI-friendly
 *  {@code IObjectProperty.IObjectPropertyListener} that ensures that all notifications
 *  are performed in the UI thread.
 *
 *  @see oracle.eclipse.tools.adf.dtrt.vcommon.object.IObjectProperty.IObjectPropertyListener
 */
public final class UIObjectPropertyAdapter implements IObjectProperty.IObjectPropertyListener
{
    private IObjectProperty.IObjectPropertyListener objectPropertyListener;

    /**
     *  {@code ObjectPropertyListenerMethod} enumeration enumerates all methods on the
     *  {@code IObjectProperty.IObjectPropertyListener} to be invoked.
     *  
     *  @see IObjectProperty.IObjectPropertyListener
     */
    enum ObjectPropertyListenerMethod
    {
        HANDLE_SET,
        HANDLE_MULTIVALUE_OPERATION,
        HANDLE_STALE;

        /**
         *  Invokes the method associated to this {@code ObjectPropertyListenerMethod}
         *  on the specified {@code IObjectPropertyListener}, the specified
         *  {@code IOEPEExecutableContext}, for the specified {@code IObject} and for
         *  the given property, using the specified arguments.
         *
         *  @param objectPropertyListener the {@code IObjectPropertyListener} on which the method will be invoked
         *  @param context the associated {@code IOEPEExecutableContext}
         *  @param object the associated {@code IObject}
         *  @param objectProperty the associated {@code IObjectProperty}
         *  @param argValuesVarArray the arguments to be passed to the {@code IObjectPropertyListener} method
         *
         *  @return the result of the invocation
         *
         *  @see IObjectProperty.IObjectPropertyListener
         */
        public Object invoke(
            final IObjectProperty.IObjectPropertyListener objectPropertyListener,
            final IOEPEExecutableContext                  context,
            final IObject                                 object,
            final IObjectProperty                         objectProperty,
            final Object...                               argValuesVarArray)
        {
            // If a display is available, the call is switched to its UI thread. Otherwise it runs
            // directly on the calling thread.
            Display display = DTRTUIUtil.getDisplayForRunnableExecution();

            if (display != null)
            {
                // The result is stored in a one-element array because the anonymous Runnable
                // cannot assign to a local variable. syncExec blocks until run() has finished, so
                // ret[0] is already set when it is read.
                final Object[] ret = new Object[1];

                // This blocks the calling thread until the UI thread has run the listener. A
                // caller that holds a lock the UI thread is waiting for would therefore deadlock.
                display.syncExec(
                    new Runnable()
                    {
                        public void run()
                        {
                            ret[0] = 
                                ObjectPropertyListenerMethod.this.
                                    doInvoke(
                                        objectPropertyListener,
                                        context,
                                        object,
                                        objectProperty,
                                        argValuesVarArray);
                        }
                    });

                return ret[0];
            }

            // No display; Execute directly in the current thread. 
            return doInvoke(
                       objectPropertyListener,
                       context,
                       object,
                       objectProperty,
                       argValuesVarArray);
        }
        
        // For use in invoke(IObjectPropertyListener,...) only.
        final Object doInvoke(
            IObjectProperty.IObjectPropertyListener objectPropertyListener,
            IOEPEExecutableContext                  context,
            IObject                                 object,
            IObjectProperty                         objectProperty,
            Object...                               argValuesVarArray)
        {
            // The expected arguments depend on the constant. HANDLE_SET takes original and new
            // values at index 0 and 1. HANDLE_MULTIVALUE_OPERATION takes a MultiValueOperation at
            // index 0 and a Map<Integer,?> at index 1. HANDLE_STALE takes no arguments. Fewer
            // arguments cause an ArrayIndexOutOfBoundsException, and wrong types cause a
            // ClassCastException.
            switch (this)
            {
                case HANDLE_SET: 
                {
                    objectPropertyListener.
                        handleSet(
                            context,
                            object,
                            objectProperty,
                            argValuesVarArray[0],
                            argValuesVarArray[1]);
                        
                    return null;
                }
                
                case HANDLE_MULTIVALUE_OPERATION:
                {
                    objectPropertyListener.
                        handleMultiValueOperation(
                            (IObjectProperty.MultiValueOperation)(argValuesVarArray[0]),
                            context,
                            object,
                            objectProperty,
                            (Map<Integer,?>)(argValuesVarArray[1])); 
                        
                    return null;
                }
                
                case HANDLE_STALE:
                {
                    objectPropertyListener.handleStale(object, objectProperty);
    
                    return null;
                }
                
                // This is reached only if a constant is added to the enum without a matching case.
                default: throw new IllegalStateException("Unhandled enumeration literal: " + this);
            }
        }
    }
    
    /**
     *  Creates a new {@code UIObjectPropertyAdapter} object for the specified
     *  object property adapted.
     *
     *  @param objectPropertyListener the {@code IObjectProperty.IObjectPropertyListener} to adapt
     */
    public UIObjectPropertyAdapter(
        IObjectProperty.IObjectPropertyListener objectPropertyListener)
    {
        this.objectPropertyListener = objectPropertyListener;
    }

    /**
     *  Returns the {@code IObjectPropertyListener} being adapted by this 
     *  {@code UIObjectPropertyAdapter}.
     *
     *  @return the {@code IObjectPropertyListener} being adapted by this {@code UIObjectPropertyAdapter}
     */
    public IObjectProperty.IObjectPropertyListener getObjectPropertyListener()
    {
        return objectPropertyListener;
    }

    @Override
    public void handleSet(
                      final IOEPEExecutableContext context,
                      final IObject                object,
                      final IObjectProperty        objectProperty,
                      final Object                 originalValue,
                      final Object                 newValue) 
    {
        ObjectPropertyListenerMethod.HANDLE_SET.invoke(getObjectPropertyListener(),
                                                     context, 
                                                     object, 
                                                     objectProperty, 
                                                     originalValue, 
                                                     newValue);
    }

    @Override
    public void handleMultiValueOperation(
                final IObjectProperty.MultiValueOperation operation,
                final IOEPEExecutableContext   context,
                final IObject                  object,
                final IObjectProperty          objectProperty,
                final Map<Integer,?>           indexElementMap) 
    {
        // The operation is passed after objectProperty here but comes first in the listener's
        // signature. doInvoke reads it back from the first variable argument.
        ObjectPropertyListenerMethod.HANDLE_MULTIVALUE_OPERATION.
            invoke(
                getObjectPropertyListener(),
                context, 
                object, 
                objectProperty, 
                operation, 
                indexElementMap);
    }

    @Override
    public void handleStale(
        final IObject         object,
        final IObjectProperty objectProperty)
    {
        // handleStale receives no context, so null is passed. This is harmless because
        // HANDLE_STALE never forwards the context.
        ObjectPropertyListenerMethod.HANDLE_STALE.invoke(getObjectPropertyListener(),
                                                         null, // No context available 
                                                         object, 
                                                         objectProperty);
    }
}
