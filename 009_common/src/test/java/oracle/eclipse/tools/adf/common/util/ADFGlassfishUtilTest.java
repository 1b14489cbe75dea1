package oracle.eclipse.tools.adf.common.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ADFGlassfishUtilTest {

  @TempDir
  Path domain;

  @Test
  void installedAdfVersionComesFromTheSecurityJarManifest() throws Exception {
    File lib = domain.resolve("lib").toFile();
    lib.mkdirs();
    try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(lib, "adf-share-security.jar")))) {
      zip.putNextEntry(new ZipEntry("META-INF/MANIFEST.MF"));
      zip.write("Manifest-Version: 1.0\nOracle-Version: 11.1.1.7.0 \n".getBytes(StandardCharsets.UTF_8));
    }
    String version = ADFGlassfishUtil.getInstalledADFVersion(domain.toFile());
    assertEquals("11.1.1.7.0", version);
    assertEquals("11.1", ADFGlassfishUtil.getMajorAndMinorVersion(version));
  }

  @Test
  void domainWithoutAdfJarHasNoVersion() {
    assertNull(ADFGlassfishUtil.getInstalledADFVersion(domain.toFile()));
  }
}
