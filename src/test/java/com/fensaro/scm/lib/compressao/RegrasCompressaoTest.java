/*
 * Checks which format class the facade returns for each identifier and which error code each bad
 * argument produces. It uses falha to match the code at the start of an ExcecaoLocal message.
 */
package com.fensaro.scm.lib.compressao;

import static org.junit.Assert.*;

import com.fensaro.scm.lib.exceptions.ExcecaoLocal;
import java.nio.file.Files;
import org.junit.Rule;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.rules.TemporaryFolder;

/**
 * A escolha do formato pela fachada e os erros de que os
 * trabalhos dependem
 */
public class RegrasCompressaoTest implements ConstantesExcecoesCompressor
{
  @Rule public TemporaryFolder pasta = new TemporaryFolder();
  
  private static void falha( String codigo, ThrowingRunnable acao )
  {
    // Only the first 8 characters are compared, which is where ExcecaoCompressao puts the code, so
    // the bracketed detail after it is ignored.
    assertEquals(codigo, assertThrows(ExcecaoLocal.class, acao).getMessage().substring(0, 8));
  }
  
  @Test
  public void fachadaEscolheFormato() throws Exception
  {
    assertTrue(FachadaCompressao.getFormatoCompressao("ZIP", null) instanceof FormatoZip);
    assertTrue(FachadaCompressao.getFormatoCompressao("RAR", "") instanceof FormatoRar);
    // Matching is case-sensitive: lowercase "rar" and a null identifier both fall back to ZIP.
    assertTrue(FachadaCompressao.getFormatoCompressao("rar", null) instanceof FormatoZip);
    assertTrue(FachadaCompressao.getFormatoCompressao(null, null) instanceof FormatoZip);
    // A RAR archive name that does not exist is refused when the instance is built.
    falha(EXCECAO_INSTANCIA_COMPRESSOR, () -> FachadaCompressao.getFormatoCompressao("RAR", pasta.getRoot()+"/falta"));
  }
  
  @Test
  public void recusaLimiteEArquivos() throws Exception
  {
    String a = Files.writeString(pasta.newFile("a.txt").toPath(), "um").toString();
    FormatoCompressao zip = FachadaCompressao.getFormatoCompressao("ZIP", a);
    falha(EXCECAO_LIMITE_INVALIDO, () -> zip.setLimite(-1));
    zip.setLimite(3);
    try
    {
      // "um" is 2 bytes, below the limit of 3; the finally block puts the limit back to 0 even
      // when the assertion fails.
      falha(EXCECAO_ARQUIVO_MENOR_LIMITE, () -> zip.compacta());
    }
    finally
    {
      zip.setLimite(0);
    }
    FormatoCompressao rar = FachadaCompressao.getFormatoCompressao("RAR", null);
    falha(EXCECAO_NOME_ARQUIVO_INVALIDO, () -> rar.compacta());
    falha(EXCECAO_LISTA_ARQUIVOS_INVALIDA, () -> rar.compacta(new String[0], "saida"));
    falha(EXCECAO_LISTA_ARQUIVOS_INVALIDA, () -> rar.compacta(null, null, "saida"));
    falha(EXCECAO_NOME_ARQUIVO_INVALIDO, () -> rar.compacta(new String[]{a}, " "));
    // The directory list is checked too: a nonexistent path in it is refused.
    falha(EXCECAO_ARQUIVO_INEXISTENTE, () -> rar.compacta(new String[]{a}, new String[]{a+"x"}, "saida"));
    falha(EXCECAO_NOME_DIRETORIO_INVALIDO, () -> rar.setDiretorioDescompactacao(" "));
  }
  
  @Test
  public void recusaArquivoForaDoFormato() throws Exception
  {
    String a = Files.writeString(pasta.newFile("a.txt").toPath(), "um").toString();
    falha(EXCECAO_ZIP_INVALIDO, () -> FachadaCompressao.getFormatoCompressao("ZIP", a).descompacta());
    falha(EXCECAO_ZIP_INVALIDO, () -> new FormatoZip().getFileList(a));
    // RAR has no format check of its own here, so the plain file makes the rar process fail.
    falha(EXCECAO_ERRO_CMD_EXTERNO, () -> FachadaCompressao.getFormatoCompressao("RAR", a).descompacta());
  }
}
