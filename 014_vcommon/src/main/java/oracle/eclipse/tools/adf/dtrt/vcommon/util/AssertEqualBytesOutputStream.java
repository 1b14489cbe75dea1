package oracle.eclipse.tools.adf.dtrt.vcommon.util;

import java.io.IOException;
import java.io.OutputStream;

import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;

/**
 * A sink that checks written bytes against an expected array, throwing AssertionError with the
 * failing offset at the first mismatch. Bytes listed in filteredBytes may be extra on either side.
 */
public class AssertEqualBytesOutputStream extends OutputStream {

	private byte[] expected;
	/**
	 * The index of the next expected byte still to be matched.
	 */
	private int count;
	
	private int[] filteredBytes;
	
	public AssertEqualBytesOutputStream(byte[] expected) throws IllegalArgumentException {
		if(expected == null ){
			throw new IllegalArgumentException("Argument cannot be null");
		}
		this.expected = expected;
	}
	
	public AssertEqualBytesOutputStream(byte[] expected, int[] filteredBytes) throws IllegalArgumentException{
		this(expected);
		this.filteredBytes = filteredBytes;
	}
	
	@Override
	public synchronized void write(int b) throws AssertionError {
		// Once all expected bytes are matched, only filtered bytes may still be written.
		if( count >= expected.length ){
			if( !isFilteredByte(b)){
				throw new AssertionError(this.count);
			}
		}else{
			// The comparison uses the int argument. It matches only when the written value and the
			// stored byte agree after sign extension, so callers passing values 128 to 255 never
			// match negative expected bytes.
			if( expected[this.count] == b){
				this.count++;
			}else{
				if( isFilteredByte(b)){
					// decided to use a relaxed matching of
					// not interested in extra characters 
					return;
				}else{
					// Skips every filtered byte in the expected data and then checks b again
					// against the next unfiltered byte.
					if( isFilteredByte(expected[count])){
						// signal cursor movement in the stream
						count++;
						// extra filtered byte, just move cursor
						while( count < expected.length && isFilteredByte(expected[count]) ){ count++; }
						// retry write
						write(b);
					}else{
						// actual test of inequality
						throw new AssertionError(this.count);
					}
				}
			}
		}
	}
	
	
	private boolean isFilteredByte(int b){
		if(filteredBytes != null && DTRTUtil.indexOf(filteredBytes, b) >= 0){
			return true;
		}
		return false;
	}

	@Override
	public void write(byte[] b) throws AssertionError {
		try {
			// The inherited array writes route each byte through write(int), so the same checks
			// apply.
			super.write(b);
		} catch (IOException e) {
			// don't do anything, an AssertionError would be thrown
			// by the write(b) call.
		}
	}

	@Override
	public void write(byte[] b, int off, int len)  throws AssertionError {
		try {
			super.write(b, off, len);
		} catch (IOException e) {
			// don't do anything, an AssertionError would be thrown
			// by the write(b) call.
		}
	}

	@Override
	public void close() {
		// don't do anything
	}

	@Override
	public void flush() {
		// don't do anything
	}

}
