/*
 * Classifies a runtime version string into one of a fixed set of release buckets. Each enum
 * constant pairs a version range with an IDE version string, and both come from the Activator's
 * version factory. The JRFVersion constructor parses its string once and then tests the ranges in
 * a fixed order. A version that matches no tested range is classed as UNSUPPORTED.
 */
package oracle.eclipse.tools.adf.common;

import oracle.eclipse.tools.application.common.services.Activator;
import oracle.eclipse.tools.application.common.services.metadata.IVersion;
import oracle.eclipse.tools.application.common.services.metadata.internal.IVersionRange;

public class JRFVersion {

  public static enum VERSION_IDENTIFER {
    UNSUPPORTED("[0, 11.1.1.4)", "0"), V11_1_1_PS3("[11.1.1.4, 11.1.1.5)", "11.1.1.59.23"), 
    V11_1_1_PS4("[11.1.1.5, 11.1.1.6)", "11.1.1.60.13"), V11_1_1_PS5("[11.1.1.6.0, 11.1.1.6.1)", "11.1.1.61.11"),
    V11_1_1_PS5_RUP2("[11.1.1.6.1, 11.1.1.6.2)", "11.1.1.62.00"), V11_1_1_PS5_RUP3("[11.1.1.6.2, 11.1.1.6.3)", "11.1.1.63.00"),
    V11_1_1_PS5_RUP4("[11.1.1.6.3, 11.1.1.6.4)", "11.1.1.64.00"),
    V11_1_1_PS6("[11.1.1.7, 11.1.1.8)", "11.1.1.70.0"),
    V11_1_1_PS7("[11.1.1.8, 12)","11.1.1.80.0"),
    V12_1_2_0("[12.1.2.0, 12.1.3)", "12.1.2.65.0");

    private IVersionRange _versionRange;
    private String _ideVersion;
    
    /**
     * The enum constants are built when the enum class is first initialized, so
     * Activator.getDefault() and its version factory must already be available at that point. A
     * failure here would fail the whole enum.
     */
    private VERSION_IDENTIFER(String versionRangeString, String ideeEquivalent){
      this._versionRange = Activator.getDefault().getVersionFactory().getVersionRange(versionRangeString);
      this._ideVersion = ideeEquivalent;
    }
    
    public String getJDevIDEVersion(){
      return this._ideVersion;
    }
    
    public IVersionRange getVersionRange(){
      return this._versionRange;
    }
  }
  
  private VERSION_IDENTIFER _identifer;
  private IVersion _version;
  
  /**
   * The string is parsed and classified once, here. Both getters then return those fixed results
   * and do no further parsing.
   */
  public JRFVersion(String versionString){
    _version = Activator.getDefault().getVersionFactory().getVersion(versionString);
    _identifer = getVersionIdentifier(_version);
  }
  
  
  public VERSION_IDENTIFER getJRFVersionIdentifer(){
    return _identifer;
  }
  
  public IVersion getVersion(){
    return _version;
  }
  
  /**
   * Ranges are tested in the listed order and the first match wins. UNSUPPORTED's own range is
   * never tested; that constant is only the fallback. A version above every listed range, such as
   * 12.1.3, matches nothing and yields UNSUPPORTED.
   */
  private VERSION_IDENTIFER getVersionIdentifier(IVersion version){
    if (VERSION_IDENTIFER.V11_1_1_PS3.getVersionRange().contains(version)){
      return VERSION_IDENTIFER.V11_1_1_PS3;
    }
    else if (VERSION_IDENTIFER.V11_1_1_PS4.getVersionRange().contains(version)){
      return VERSION_IDENTIFER.V11_1_1_PS4;
    }
    else if (VERSION_IDENTIFER.V11_1_1_PS5.getVersionRange().contains(version)){
      return VERSION_IDENTIFER.V11_1_1_PS5;
    } else if (VERSION_IDENTIFER.V11_1_1_PS5.getVersionRange().contains(version)){
      return VERSION_IDENTIFER.V11_1_1_PS5;
    } else if (VERSION_IDENTIFER.V11_1_1_PS5_RUP2.getVersionRange().contains(version)){
      return VERSION_IDENTIFER.V11_1_1_PS5_RUP2;
    } else if (VERSION_IDENTIFER.V11_1_1_PS5_RUP3.getVersionRange().contains(version)){
      return VERSION_IDENTIFER.V11_1_1_PS5_RUP3;
    } else if (VERSION_IDENTIFER.V11_1_1_PS5_RUP4.getVersionRange().contains(version)){
      return VERSION_IDENTIFER.V11_1_1_PS5_RUP4;
    }else if (VERSION_IDENTIFER.V11_1_1_PS6.getVersionRange().contains(version)){
      return VERSION_IDENTIFER.V11_1_1_PS6;
    }
    else if (VERSION_IDENTIFER.V11_1_1_PS7.getVersionRange().contains(version)){
      return VERSION_IDENTIFER.V11_1_1_PS7;
    }

    else if (VERSION_IDENTIFER.V12_1_2_0.getVersionRange().contains(version)){
      return VERSION_IDENTIFER.V12_1_2_0;
    }
    else {
      return VERSION_IDENTIFER.UNSUPPORTED;
    }
  }
  
}
