package oracle.eclipse.tools.adf.dtrt.vbundle.facade.estore;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Immutable outcome of reading one value: the converted value, its set state, a status and the raw
 * value before conversion.
 */
public final class ReadResult {
	
    public static enum SetStatus
    {
        UNSET, SET_VALID, SET_INVALID;
    }
    
    private final Object _value;
    private final SetStatus _setStatus;
    private final IStatus _status;
    private final Object _rawValue;
	
	// a (singleton) null/default result, indicating nothing set
	public static final ReadResult UNSET_RESULT = 
			new ReadResult(null,SetStatus.UNSET, Status.OK_STATUS, null);
	
	/** factory methods **/
	
	// create a successful result
	public static ReadResult create(Object value, SetStatus setStatus)
	{
		return new ReadResult(value, setStatus, Status.OK_STATUS, null);
	}
	
	// create a result with a conversion failure
	public static ReadResult create(Object value, SetStatus setStatus, Throwable failure, Object rawValue)
	{
		// A null failure gives OK_STATUS, so the raw value is kept but no error is reported.
		IStatus status = (failure == null) ? 
				Status.OK_STATUS
				: new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.v120102", failure.getLocalizedMessage(), failure);
		return new ReadResult(value, setStatus, status, rawValue);
	}

	// create a result with a validation failure
	public static ReadResult create(Object value, SetStatus setStatus, IStatus validityInfo, String rawValue)
	{
		return new ReadResult(value, setStatus, validityInfo, rawValue);
	}

	// constructor
	public ReadResult(Object value, SetStatus setStatus, IStatus validityInfo, Object rawValue)
	{			
		_value = value;
		_setStatus = setStatus;
		_status = validityInfo;
		_rawValue = rawValue;
	}
	
	/** accessors **/
	
	// get native extracted value
	public Object getValue() {
		return _value;
	}
	
	// get validity
	public boolean isValid()
	{
		// UNSET counts as valid; only SET_INVALID makes this false.
		return _setStatus != SetStatus.SET_INVALID;
	}

	// get set status
	public boolean isSet()
	{
		return _setStatus != SetStatus.UNSET;
	}

	// get conversion/validation status info
	public IStatus getStatus()
	{
		return _status;
	}
	
	// get original raw value before validation
	public Object getRawValue()
	{
		return _rawValue;
	}
}
