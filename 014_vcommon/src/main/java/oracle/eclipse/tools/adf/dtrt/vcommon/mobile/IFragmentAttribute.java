/*
 * Named, typed attribute with a description, required flag, default value and a settable current
 * value.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.mobile;

public interface IFragmentAttribute {

    String getName();

    String getDescription();

    String getType();

    boolean isRequired();

    String getDefaultValue();

    String getValue();

    void setValue(String value);

}
