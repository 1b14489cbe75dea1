package oracle.adfdt.model.debug.util;

/**
 * The names of a binding container of the debuggee: its name, its full name and the full name of
 * its definition (the page definition), which may be null.
 */
public final class BindingContainerDescriptor {
  private final String _name;
  private final String _fullName;
  private final String _defFullName;

  public BindingContainerDescriptor(String name, String fullName, String defFullName) {
    _name = name;
    _fullName = fullName;
    _defFullName = defFullName;
  }

  public String getName() {
    return _name;
  }

  public String getFullName() {
    return _fullName;
  }

  public String getDefFullName() {
    return _defFullName;
  }
}
