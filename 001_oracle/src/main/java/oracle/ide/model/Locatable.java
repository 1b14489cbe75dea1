package oracle.ide.model;

import java.net.URL;

/**
 * Something with a location, such as the file of a page or page definition.
 */
public interface Locatable {

  public URL getURL();

  public void setURL(URL url);
}
