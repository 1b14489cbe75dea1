package oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.converter;

import org.eclipse.core.databinding.conversion.Converter;
import org.eclipse.core.databinding.conversion.IConverter;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.fieldassist.FieldDecoration;
import org.eclipse.jface.fieldassist.FieldDecorationRegistry;
import org.eclipse.swt.graphics.Image;

/**
 * Provides converters from <code>IStatus</code>, e.g. into an image symbolizing the severity of that status.
 * @see IStatus
 * @see Image
 *  
 */
public class StatusConverter
{
	public static IConverter statusToImage() {
		return new StatusToImageConverter();
	}
	
	static class StatusToImageConverter extends Converter
	{
	    public StatusToImageConverter()
	    {
	        super(IStatus.class, Image.class);
	    }
	
	    public Object convert(Object fromObject)
	    {
	        // Null and non-status values give no image instead of failing.
	        if (!(fromObject instanceof IStatus))
	        {
	            return null;
	        }
	        IStatus status = (IStatus) fromObject;
	        String fieldDecorationID = null;
	        // OK and any other severity leave the ID null, so the registry lookup finds no
	        // decoration and no image is returned.
	        switch (status.getSeverity())
	        {
	        case IStatus.INFO:
	            fieldDecorationID = FieldDecorationRegistry.DEC_INFORMATION;
	            break;
	        case IStatus.WARNING:
	            fieldDecorationID = FieldDecorationRegistry.DEC_WARNING;
	            break;
	        case IStatus.ERROR:
	            fieldDecorationID = FieldDecorationRegistry.DEC_ERROR;
	            break;
	        // A cancelled status uses the same error decoration as an error.
	        case IStatus.CANCEL:
	            fieldDecorationID = FieldDecorationRegistry.DEC_ERROR;
	            break;
	        }
	        FieldDecoration fieldDecoration = FieldDecorationRegistry.getDefault().getFieldDecoration(
	                fieldDecorationID);
	        // Guards against an ID with no registered decoration.
	        if (fieldDecoration == null)
	        {
	            return null;
	        }
	
	        return fieldDecoration.getImage();
	    }
	}
    
    /**
     * Returns a converter which converts from IStatus to boolean
     * @return <code>false</code>, if the status severity is <code>IStatus.ERROR</code>,
     * <code>true</code> else.
     * @see IStatus#ERROR 
     */
    public static IConverter statusToEnableBoolean()
    {
    	return new StatusToEnableBooleanConverter();
    }
    
    /**
     * Converter which returns whether or not the widget should be enabled
     * or disabled.
     *
     */
    static class StatusToEnableBooleanConverter extends Converter
    {
    	StatusToEnableBooleanConverter() 
    	{
    		super(IStatus.class, Boolean.class);
    	}
    
    	public Object convert(Object fromObject) 
    	{
    		// No type check: null input throws NullPointerException and other types throw
    		// ClassCastException.
    		IStatus status = (IStatus) fromObject;
    		// Only ERROR disables; WARNING, INFO, CANCEL and OK all give true.
    		if (status.getSeverity() == IStatus.ERROR)
    		{
    			return false;
    		}
    		else
    		{
    			return true;
    		}
    	}
    }

    /**
     * Returns a converter which converts from <code>IStatus</code>
     * to <code>String</code>
     * @return <code>message</code> if {@link IStatus#isMultiStatus()} returns
     * <code>false</code>, otherwise the concatenated messages of the children
     * are returned.
     * @see IStatus 
     */
    public static IConverter statusToErrorMessageConverter()
    {
    	return new StatusToErrorMessageConverter();
    }
    
    /**
     * Converter which returns the message of a status, or the concatenated
     * messages of its children for a multi status.
     *
     */
    static class StatusToErrorMessageConverter extends Converter
    {
    	public StatusToErrorMessageConverter()
    	{
    		super(IStatus.class, String.class);
    	}
    
    	public Object convert(Object fromObject)
    	{
    		// Null input throws NullPointerException here, as it is not checked.
    		IStatus status = (IStatus) fromObject;
    		// A multi status uses only its direct children's messages; its own message is dropped.
    		if (status.isMultiStatus())
    		{
    			StringBuilder builder = new StringBuilder();
    			for (IStatus child : status.getChildren())
    			{
    				// Messages are joined with no separator, so "A" and "B" become "AB".
    				builder.append(child.getMessage());
    			}
    			return builder.toString();
    		}
    		else
    		{
    			return status.getMessage();
    		}
    	}    	
    }
}
