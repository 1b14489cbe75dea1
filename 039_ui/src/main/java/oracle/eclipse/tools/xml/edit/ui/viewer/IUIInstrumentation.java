package oracle.eclipse.tools.xml.edit.ui.viewer;

import org.eclipse.swt.widgets.Control;

public interface IUIInstrumentation {
    
    /**
     * The Control data key that is used to determine if a Control should
     * be instrumented with a particular InstrumentationFlag.
     */
    public final static String  INSTRUMENT_FLAG = 
        "oracle.eclipse.tools.xml.edit.ui.InstrumentFlag";

    /*
     * The InstrumentFlags have the following meaning:
     * 
     * LABEL_IS_TITLE: the Label is used as a Category title. 
     * It is not something that the user would like to edit.
     * 
     * LABEL_IS_PROPERTY: the Label is used to indicate that is has
     * an associated control on the right hand size of the editor.
     */
    public enum InstrumentFlags {
        /**
         * The bit values must be distinct powers of two so flags can be combined. For example, a
         * label with both flags set stores 1 | 2 = 3.
         */
        LABEL_IS_TITLE(1),
        LABEL_IS_PROPERTY(2);
        
        private final int _bitValue;
        
        InstrumentFlags(int bitValue) {
            _bitValue = bitValue;
        }
        
        /**
         * Tests if a bit flag is set.
         * 
         * @param control the control
         * 
         * @return true if the flag is set
         */
        public boolean isSet(Control control) {
            Integer data = getData(control);
            
            if (data != null) {
                if ((data.intValue() & _bitValue) != 0) {
                    return true;
                }
                
                return false;
            }

            return false;
        }

        /**
         * Sets a bit flag on the control to indicate that the Control
         * is instrumented.
         * 
         * @param control the control
         */
        public void set(Control control) {            
            Integer data = getData(control);
            Integer newValue;
            
            if (data == null) {
                newValue = Integer.valueOf(_bitValue);
            }
            else {
                // Adds the bit by OR-ing it with any bits already stored. Setting the same flag
                // twice changes nothing.
                newValue = Integer.valueOf(data.intValue() | _bitValue);                
            }
            
            setData(control, newValue);
        }
        
        private void setData(Control control, Integer newValue) {
            control.setData(INSTRUMENT_FLAG, newValue);
        }

        private static Integer getData(Control control) {
            // Any non-Integer value stored under the key is treated as no flags at all.
            Object data = control.getData(INSTRUMENT_FLAG);

            if (data instanceof Integer) {
                return (Integer) data;
            }

            return null;            
        }
        
        /**
         * Gets the instrumentation flag from the control, if any.
         * @param control the control
         */
        public static InstrumentFlags getFlag(Control control) {
            // When several flags are set, the first one in declaration order is returned, so
            // LABEL_IS_TITLE takes precedence.
            for (InstrumentFlags flag : values()) {
                if (flag.isSet(control)) {
                    return flag;
                }
            }
            
            return null;
        }
        
    }
}
