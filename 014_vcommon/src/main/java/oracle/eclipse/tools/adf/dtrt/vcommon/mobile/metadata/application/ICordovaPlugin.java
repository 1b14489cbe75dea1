/*
 * Extends the shared plugin attributes with a contained local source and three platform support
 * flags.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application;

public interface ICordovaPlugin extends IPlugin {
    public ILocalSource getLocalSource();

    public void setLocalSource(ILocalSource localSource);

    boolean isSupportsAndroid();

    void setSupportsAndroid(boolean supportsAndroid);

    /**
     * In EMF these flags are unsettable: unset clears the explicit value so that isSet returns
     * false, which lets an absent flag differ from an explicit false.
     */
    void unsetSupportsAndroid();

    boolean isSetSupportsAndroid();

    boolean isSupportsIOS();

    void setSupportsIOS(boolean supportsIOS);

    void unsetSupportsIOS();

    boolean isSetSupportsIOS();

    boolean isSupportsWindows();

    void setSupportsWindows(boolean supportsWindows);

    void unsetSupportsWindows();

    boolean isSetSupportsWindows();
}
