/*
 * Runs each test once per format, ZIP and RAR, through FachadaCompressao, with files written into
 * a per-test temporary folder. Each row also names the other format, so one test can check that
 * each format refuses an archive of the other kind. The RAR rows need the rar program on the PATH.
 */
package com.fensaro.scm.lib.compressao;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.junit.runners.Parameterized;
import org.junit.runners.Parameterized.Parameter;
import org.junit.runners.Parameterized.Parameters;

/**
 * Os trabalhos de cada formato, pedidos a FachadaCompressao
 */
@RunWith(Parameterized.class)
public class FormatosTest
{
  @Parameters(name = "{0}")
  public static Object[][] formatos()
  {
    return new Object[][] {{"ZIP", ".zip", "RAR"}, {"RAR", ".rar", "ZIP"}};
  }
  
  @Parameter(0) public String id;
  @Parameter(1) public String extensao;
  @Parameter(2) public String outroId;
  @Rule public TemporaryFolder pasta = new TemporaryFolder();
  
  /**
   * Creates missing parent folders, so names such as docs/sub/b.txt work, and returns the written
   * path.
   */
  private String arquivo( String nome, String conteudo ) throws Exception
  {
    File arquivo = new File(pasta.getRoot(), nome);
    arquivo.getParentFile().mkdirs();
    return Files.writeString(arquivo.toPath(), conteudo).toString();
  }
  
  private String raiz( String nome )
  {
    return pasta.getRoot()+"/"+nome;
  }
  
  @Test
  public void compactaArquivoConfigurado() throws Exception
  {
    String a = arquivo("a.txt", "um");
    FormatoCompressao formato = FachadaCompressao.getFormatoCompressao(id, a);
    formato.compacta();
    // With no arguments, compacta uses the configured file and appends the extension to its full
    // name, giving a.txt.zip or a.txt.rar.
    assertEquals(a+extensao, formato.getNomeFinalArquivo());
    assertEquals(List.of("a.txt"), formato.getFileList(a+extensao));
  }
  
  @Test
  public void compactaLista() throws Exception
  {
    FormatoCompressao formato = FachadaCompressao.getFormatoCompressao(id, null);
    formato.compacta(new String[]{arquivo("a.txt", "um"), arquivo("b.txt", "dois")}, raiz("saida"));
    // Listing order is compared, so entries must come back in the order given.
    assertEquals(List.of("a.txt", "b.txt"), formato.getFileList(raiz("saida")+extensao));
  }
  
  @Test
  public void compactaArquivosEDiretoriosEDescompacta() throws Exception
  {
    String a = arquivo("a.txt", "um");
    arquivo("docs/sub/b.txt", "dois");
    FormatoCompressao formato = FachadaCompressao.getFormatoCompressao(id, null);
    formato.compacta(new String[]{a}, new String[]{raiz("docs")}, raiz("saida"));
    formato = FachadaCompressao.getFormatoCompressao(id, formato.getNomeFinalArquivo());
    formato.setDiretorioDescompactacao(raiz("extraido"));
    // Extracted paths are expected under this prefix with the trailing slash, and the directory
    // keeps its own name and subfolders.
    String destino = raiz("extraido/");
    assertEquals(Set.of(destino+"a.txt", destino+"docs/sub/b.txt"), new HashSet<String>(formato.descompacta()));
    assertEquals("dois", Files.readString(Path.of(destino, "docs/sub/b.txt")));
  }
  
  @Test
  public void testaArquivoCompactado() throws Exception
  {
    String a = arquivo("a.txt", "um");
    FormatoCompressao formato = FachadaCompressao.getFormatoCompressao(id, a);
    FormatoCompressao outro = FachadaCompressao.getFormatoCompressao(outroId, a);
    formato.compacta();
    // Both archives come from the same a.txt, so their names differ only by extension.
    outro.compacta();
    assertTrue(formato.testaArquivoCompactado(formato.getNomeFinalArquivo()));
    // Each format must refuse the other's archive and, on the next line, the plain text file.
    assertFalse(formato.testaArquivoCompactado(outro.getNomeFinalArquivo()));
    assertFalse(formato.testaArquivoCompactado(a));
  }
}
