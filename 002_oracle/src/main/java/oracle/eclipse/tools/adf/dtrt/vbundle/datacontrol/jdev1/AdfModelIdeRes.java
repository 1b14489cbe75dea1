package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.jdev1;

class AdfModelIdeRes
{
    public static final String ERROR_BAD_BEAN = "Class {0} not found or not a valid JavaBean";

    /**
     * Replaces every "{0}" in s with bind; a null s gives null, and other placeholders are left as
     * they are.
     */
    public static String format(String s, String bind)
    {
        if (s != null)
        {
            // binds are only in single arguments, so only bind [0] is used.
            return s.replace("{0}", bind);
        }
        return null;
    }
}
